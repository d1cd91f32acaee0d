/*
 * Downloads the top of the server ranking for a rank type. It turns each name,id,score line into a
 * numbered RankInfo, with isSelf set when the id equals the current user's. On the UI thread it
 * stores the list through RankHelper and redraws the menu's top-rank view.
 */
package cn.dorrotec.android.games.crosslink.core.rank;

import android.os.AsyncTask;

import cn.dorrotec.android.games.crosslink.entity.RankInfo;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.util.DC;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GetTop10RankAsyncTask extends
		AsyncTask<Integer, Integer, List<RankInfo>> {
	@Override
	protected List<RankInfo> doInBackground(Integer... args) {
		if (args == null || args.length <= 0) {
			return null;
		}
		Integer type = args[0];
		try {
			List<RankInfo> ranks = new ArrayList<RankInfo>();
			String spec = String.format("%s%s?type=%d", SAEHelper.SAE_SERVER_URL,
					SAEHelper.GET_TOP10_URL, type);
			URL url = new URL(spec);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openConnection().getInputStream()));
			String str = null;
			// Numbering starts at 1 and moves on with every reply line. A malformed or unparsable
			// line leaves a gap rather than shifting later entries up.
			int i = 1;
			while ((str = reader.readLine()) != null) {
				String[] elements = str.split(",");
				// Only lines with exactly three comma-separated fields become entries.
				if (elements != null && elements.length == 3) {
					RankInfo rankInfo = new RankInfo();
					try {
						String name = elements[0];
						String id = elements[1];
						int score = Integer.parseInt(elements[2]);
						rankInfo.setNo(i);
						rankInfo.setName(name);
						rankInfo.setScore(score);
						rankInfo.setSelf(DC.getUser().getId().equals(id));
						ranks.add(rankInfo);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				i++;
			}
			reader.close();
			return ranks;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<RankInfo> ranks) {
		if (ranks != null) {
			try {
				// Persists first and then reads back through getTop10Rank, which now returns the
				// list just stored.
				RankHelper.updateTop10Rank(ranks);
				MenuScene.getInstance().getRankLayer()
						.updateTopRank(RankHelper.getTop10Rank());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
