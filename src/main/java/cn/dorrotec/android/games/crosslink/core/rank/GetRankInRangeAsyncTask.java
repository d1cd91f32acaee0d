/*
 * Downloads a slice of the server ranking, given as type, start offset and count. It turns each
 * reply line into a RankInfo and hands the list to RankHelper as the nearby ranking. It then
 * refreshes the menu scene's rank layer.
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

public class GetRankInRangeAsyncTask extends
		AsyncTask<GetRankInRangeAsyncTask.Param, Integer, List<RankInfo>> {
	/**
	 * Declared as an inner, non-static class, so callers create it through an existing task, as in
	 * task.new Param().
	 */
	public class Param {
		public int type;
		public int start;
		public int count;
	}

	@Override
	protected List<RankInfo> doInBackground(Param... args) {
		if (args == null || args.length <= 0) {
			return null;
		}
		Param param = args[0];
		try {
			List<RankInfo> ranks = new ArrayList<RankInfo>();
			String spec = String
					.format("%s%s?type=%d&start=%d&count=%d",
							SAEHelper.SAE_SERVER_URL,
							SAEHelper.GET_RANK_IN_RANGE_URL, param.type,
							param.start, param.count);
			URL url = new URL(spec);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openConnection().getInputStream()));
			String str = null;
			// Positions are 1-based, so offset 8 makes the first line number 9.
			int no = param.start + 1;
			while ((str = reader.readLine()) != null) {
				String[] elements = str.split(",");
				// Expects each line as name,id,score. A line with any other field count is
				// skipped.
				if (elements != null && elements.length == 3) {
					RankInfo rankInfo = new RankInfo();
					try {
						String name = elements[0];
						String id = elements[1];
						int score = Integer.parseInt(elements[2]);
						rankInfo.setNo(no);
						rankInfo.setName(name);
						rankInfo.setScore(score);
						rankInfo.setSelf(DC.getUser().getId().equals(id));
						ranks.add(rankInfo);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// Advances for every line, even skipped ones, so each number follows the line's
				// place in the reply.
				no++;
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
		// A null list means the fetch failed. The cached and stored nearby ranking then stay as
		// they were.
		if (ranks != null) {
			try {
				RankHelper.updateNearbyRank(ranks);
				MenuScene.getInstance().getRankLayer()
						.updateNearbyRank(RankHelper.getNearbyRank());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
