/*
 * Plays a round to its end and checks the timed sequence: the alarm under 15 s left, then the end
 * title on the mask layer with the board no longer taking touches, and finally the end panel
 * showing score, coins and a tip about the gap to the next local rank.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.scene.GameScene;

import com.wiyun.engine.nodes.Node;

import org.junit.Test;

public class TimeUpTest extends BoardTestBase {
	@Test
	public void whenTimeRunsOutTheAlarmBannerAndEndPanelShowScoreCoinsAndTheRankTip() throws Exception {
		// The local list holds 300 and 100.
		activity.getSharedPreferences("Rank", 0).edit().putInt("local_no_1", 1).putString("local_name_1", "A")
				.putInt("local_score_1", 300).putInt("local_no_2", 2).putString("local_name_2", "B")
				.putInt("local_score_2", 100).commit();
		startGame();
		board(100, 5, 3, 2, 5, 5, 2, 10, 7, 7, 10, 9, 7);
		tapCell(5, 4); // 4 points, 2 coins of 10

		// After 74 s, 16 s remain, so there is no alarm yet; 2 s more leave 14 s.
		advance(74);
		assertFalse(played(R.raw.alarm));
		advance(2); // under 15 s left
		assertTrue(played(R.raw.alarm));

		// This brings the total past 90 s, so the game has ended but the panel is not shown yet.
		advance(14.2);
		Node end = GameScene.getInstance().getEndLayer();
		assertTrue(BoardTestBase.<Node>get(get(GameScene.getInstance(), "maskLayer"), "titleGameEnd").isVisible());
		assertFalse(layer().isTouchEnabled());
		assertFalse(end.isVisible());

		// The 2.6 s cover the end banner.
		advance(2.6);
		assertTrue(end.isVisible());
		assertEquals("4", text(end, "lbScore"));
		assertEquals("20", text(end, "lbCoins"));
		assertEquals("520", text(end, "lbTotalCoins"));
		// 4 points sit below 100, the last local entry, so the gap is 100 - 4 = 96.
		assertEquals("加油!离上一名只有96分啦", text(end, "lbTip"));
	}
}
