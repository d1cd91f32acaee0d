/*
 * Holds the rank server's base address and endpoint paths, and starts the ranking network tasks.
 * Each public method checks connectivity first, then creates and executes its AsyncTask inside
 * runOnUiThread. Android expects AsyncTask.execute to run on the main thread, so callers may be on
 * any thread.
 */
package cn.dorrotec.android.games.crosslink.core.rank;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

public class SAEHelper {
	/**
	 * Read once from the crosslink.rank.url system property when the class loads, with a fixed
	 * fallback. Request URLs are this value + an endpoint path + a query string.
	 */
	public static final String SAE_SERVER_URL = System.getProperty("crosslink.rank.url", "http://rank-server.example");
	public static final String SUBMIT_SCORE_URL = "/submitScore.php";
	public static final String GET_TOP10_URL = "/getTop10Rank.php";
	public static final String GET_MY_RANK_URL = "/getMyRank.php";
	public static final String GET_RANK_IN_RANGE_URL = "/getRankInRange.php";
	public static final String PARAM_ID = "id";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_SCORE = "score";
	public static final String PARAM_START = "start";
	public static final String PARAM_COUNT = "count";

	private static void showNoInternetTip() {
		MainActivity.Instance.showTip("无法连接到网络，请检查网络设置");
	}

	/**
	 * Only this method tells the user when there is no connection. The two fetch methods return
	 * silently.
	 */
	public static void submitScore(final String id, final String name,
			final int type, final int score) {
		if (!GameUtil.canAccessInternet()) {
			showNoInternetTip();
			return;
		}
		// Final parameters are captured by the runnable. The task is built later, on the main
		// thread.
		MainActivity.Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SubmitScoreAsyncTask task = new SubmitScoreAsyncTask();
				SubmitScoreAsyncTask.Param param = task.new Param();
				param.id = id;
				param.name = name;
				param.type = type;
				param.score = score;
				task.execute(param);
			}
		});
	}

	public static void getTop10Rank(final int type) {
		if (!GameUtil.canAccessInternet()) {
			return;
		}
		MainActivity.Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GetTop10RankAsyncTask task = new GetTop10RankAsyncTask();
				task.execute(type);
			}
		});
	}

	/**
	 * Starts GetMyRankAsyncTask, which chains a range fetch to fill the nearby ranking.
	 */
	public static void getNearby10Rank(final int type) {
		if (!GameUtil.canAccessInternet()) {
			return;
		}
		MainActivity.Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GetMyRankAsyncTask task = new GetMyRankAsyncTask();
				task.execute(type);
			}
		});
	}
}
