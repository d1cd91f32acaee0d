/*
 * Keeps three rankings: local scores, the server top ten and the server entries near the user.
 * Each is cached in a static list loaded lazily from the "Rank" SharedPreferences file. Keys are
 * built as prefix + field + 1-based slot, such as local_ + score_ + 3. Server rankings are
 * refreshed by the sync methods, which start async tasks. Those tasks later call the update
 * methods on the UI thread to cache and persist the results.
 */
package cn.dorrotec.android.games.crosslink.core.rank;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.entity.RankInfo;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.util.DC;

import java.util.ArrayList;
import java.util.List;

public class RankHelper {
	private static final String PREFS_NAME_Rank = "Rank";
	private static final int RankType = 1;
	/**
	 * Number of slots read back by getRank and kept in the local ranking.
	 */
	private static final int MaxRankCount = 10;
	private static final String No = "no_";
	private static final String Name = "name_";
	private static final String Score = "score_";
	private static final String IsSelf = "isSelf_";
	private static final String Local = "local_";
	private static final String Top = "top_";
	private static final String Nearby = "nearby_";

	private static List<RankInfo> top10Rank = null;
	private static List<RankInfo> nearbyRank = null;
	private static List<RankInfo> localRank = null;

	/**
	 * Treats the local ranking as ordered by score, highest first. It walks down while entries
	 * beat the given score and returns the gap to the last one that does. Example: 500, 300, 200
	 * with score 250 stops at 300 and returns 50. It returns 0 when the first entry does not beat
	 * the score.
	 */
	public static int getNextRankScoreDiff(int score) {
		List<RankInfo> ranks = getLocalRank();
		int index = -1;
		for (int i = 0; i < ranks.size(); i++) {
			RankInfo ri = ranks.get(i);
			if (ri.getScore() > score) {
				index = i;
			} else {
				break;
			}
		}
		return index == -1 ? 0 : ranks.get(index).getScore() - score;
	}

	/**
	 * Remembers the name on the user, inserts the score locally if it qualifies, then submits it
	 * to the server. The server submission happens whether or not the local ranking changed.
	 */
	public static void submitScore(String name, int score) {
		UserInfo user = DC.getUser();
		user.setLastRankName(name);
		DC.saveUser(user);
		List<RankInfo> ranks = getLocalRank();
		int index = -1;
		for (int i = 0; i < ranks.size(); i++) {
			// Finds the first entry the score strictly beats, so a tie lands after the existing
			// equal score.
			if (score > ranks.get(i).getScore()) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			RankInfo thisRank = new RankInfo();
			// Example: 500, 300, 200 with score 400 gives index 1 and number 2. The old 300 is
			// renumbered 3 by the loop below.
			thisRank.setNo(index + 1);
			thisRank.setName(name);
			thisRank.setScore(score);
			thisRank.setSelf(false);
			ranks.add(index, thisRank);
			// Trims back to MaxRankCount by dropping the entry pushed past the last slot.
			if (ranks.size() > MaxRankCount) {
				ranks.remove(MaxRankCount);
			}
			for (int i = index + 1; i < ranks.size(); i++) {
				ranks.get(i).setNo(i + 1);
			}
			saveRank(Local, ranks);
		}
		SAEHelper.submitScore(DC.getUser().getId(), name, RankType, score);
	}

	public static List<RankInfo> getLocalRank() {
		if (localRank == null) {
			localRank = getRank(Local);
		}
		return localRank;
	}

	public static List<RankInfo> getTop10Rank() {
		if (top10Rank == null) {
			top10Rank = getRank(Top);
		}
		return top10Rank;
	}

	public static void syncTop10Rank() {
		SAEHelper.getTop10Rank(RankType);
	}

	public static void updateNearbyRank(List<RankInfo> ranks) {
		nearbyRank = ranks;
		saveRank(Nearby, ranks);
	}

	public static List<RankInfo> getNearbyRank() {
		if (nearbyRank == null) {
			nearbyRank = getRank(Nearby);
		}
		return nearbyRank;
	}

	public static void syncNearbyRank() {
		SAEHelper.getNearby10Rank(RankType);
	}

	public static void updateTop10Rank(List<RankInfo> ranks) {
		top10Rank = ranks;
		saveRank(Top, ranks);
	}

	/**
	 * Always returns MaxRankCount entries. A slot with no stored number becomes a placeholder
	 * numbered by its slot, with a null name and isSelf false.
	 */
	private static List<RankInfo> getRank(String type) {
		List<RankInfo> rank = new ArrayList<RankInfo>();
		SharedPreferences settings = MainActivity.Instance
				.getSharedPreferences(PREFS_NAME_Rank, Context.MODE_PRIVATE);
		for (int i = 1; i <= MaxRankCount; i++) {
			RankInfo info = new RankInfo();
			int no = settings.getInt(type + No + i, -1);
			if (no != -1) {
				info.setNo(no);
				info.setName(settings.getString(type + Name + i, null));
				info.setScore(settings.getInt(type + Score + i, 0));
				info.setSelf(settings.getBoolean(type + IsSelf + i, false));
			} else {
				info.setNo(i);
				info.setName(null);
				info.setSelf(false);
			}
			rank.add(info);
		}
		return rank;
	}

	/**
	 * Writes entries to slots 1 upward in list order and commits synchronously. A null list writes
	 * nothing.
	 */
	private static void saveRank(String type, List<RankInfo> ranks) {
		if (ranks != null) {
			SharedPreferences settings = MainActivity.Instance
					.getSharedPreferences(PREFS_NAME_Rank, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			int i = 1;
			for (RankInfo info : ranks) {
				editor.putInt(type + No + i, info.getNo());
				editor.putString(type + Name + i, info.getName());
				editor.putInt(type + Score + i, info.getScore());
				editor.putBoolean(type + IsSelf + i, info.isSelf());
				i++;
			}
			editor.commit();
		}
	}
}
