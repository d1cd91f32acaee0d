/*
 * Sends one score to the rank server in the background and shows a tip on the UI thread saying
 * whether it was accepted.
 */
package cn.dorrotec.android.games.crosslink.core.rank;

import android.os.AsyncTask;

import cn.dorrotec.android.games.crosslink.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

public class SubmitScoreAsyncTask extends
		AsyncTask<SubmitScoreAsyncTask.Param, Integer, Boolean> {
	public class Param {
		public String id;
		public String name;
		public int type;
		public int score;
	}

	@Override
	protected Boolean doInBackground(Param... args) {
		if (args == null || args.length <= 0) {
			return false;
		}
		Param param = args[0];
		try {
			String spec = String.format(
					"%s%s?id=%s&name=%s&type=%d&score=%d",
					SAEHelper.SAE_SERVER_URL, SAEHelper.SUBMIT_SCORE_URL,
					param.id, URLEncoder.encode(param.name), param.type,
					param.score);
			URL url = new URL(spec);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openConnection().getInputStream()));
			String str = reader.readLine();
			reader.close();
			if (str != null && str.toLowerCase().trim().equals("true")) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Shows one fixed message with a success or failure suffix chosen from the task's result.
		MainActivity.Instance.showTip("分数提交"
				+ (result ? "成功" : "失败"));
	}
}
