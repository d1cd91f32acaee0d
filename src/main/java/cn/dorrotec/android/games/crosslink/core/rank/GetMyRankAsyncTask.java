/*
 * Fetches the current user's server rank for a rank type in the background. It then starts a
 * GetRankInRangeAsyncTask for a window of ten entries around that rank. That second task fills the
 * nearby ranking.
 */
package cn.dorrotec.android.games.crosslink.core.rank;

import android.os.AsyncTask;

import cn.dorrotec.android.games.crosslink.util.DC;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class GetMyRankAsyncTask extends AsyncTask<Integer, Integer, Integer> {
	/**
	 * Keeps the requested type so onPostExecute, which gets only the rank, can pass it on.
	 */
	private Integer type;

	@Override
	protected Integer doInBackground(Integer... args) {
		// A missing argument, an empty reply, a non-numeric reply or any I/O error all give -1.
		// That value stops the chain.
		if (args == null || args.length <= 0) {
			return -1;
		}
		Integer type = args[0];
		this.type = type;
		try {
			String spec = String
					.format("%s%s?id=%s&type=%d", SAEHelper.SAE_SERVER_URL,
							SAEHelper.GET_MY_RANK_URL, DC.getUser().getId(),
							type);
			URL url = new URL(spec);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openConnection().getInputStream()));
			String str = reader.readLine();
			reader.close();
			if (str != null) {
				return Integer.parseInt(str);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	@Override
	protected void onPostExecute(Integer myRank) {
		if (myRank != -1) {
			// Starts the window four places before the rank, never below 0. Rank 12 gives start 8
			// with count 10. Rank 2 gives -2, raised to 0.
			int startRank = myRank - 4;
			startRank = Math.max(startRank, 0);
			GetRankInRangeAsyncTask task = new GetRankInRangeAsyncTask();
			GetRankInRangeAsyncTask.Param param = task.new Param();
			param.type = type;
			param.start = startRank;
			param.count = 10;
			task.execute(param);
		}
	}
}
