/*
 * Tests clearing the last pair on the board: the score and time rewards, the level-up banner with
 * touches off, and the next board dealt after it, with fill and coin rates fixed by the dice.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.scene.GameScene;

import org.junit.Test;

public class LevelUpTest extends BoardTestBase {
	@Test
	public void clearingTheBoardRewardsShowsTheBannerThenDealsTheNextBoard() throws Exception {
		activity.getSharedPreferences("Task", 0).edit().putInt("taskLevel", 2).commit(); // score ratio 2
		startGame();
		board(0, 5, 3, 2, 5, 5, 2);
		advance(20); // room under the 90 s cap for the reward
		Object bar = layer().getTitlebar(), mask = get(GameScene.getInstance(), "maskLayer");
		float time = get(bar, "curTime");

		tapCell(5, 4);
		// Pair of 2 at combo 1: 1 x 2 x 2 x 1 x ratio 2 = 8; the level bonus adds 500 x 2 = 1000.
		assertEquals("1008", text(bar, "lbScore")); // 8 for the pair, 2 x 500 for the level
		assertEquals(time + 15, (float) get(bar, "curTime"), 0.11);
		assertTrue(BoardTestBase.<com.wiyun.engine.nodes.Node>get(mask, "titleLevelUp").isVisible());
		// The board takes no touches while the banner shows.
		assertFalse(layer().isTouchEnabled());

		advance(3.6);
		assertFalse(BoardTestBase.<com.wiyun.engine.nodes.Node>get(mask, "titleLevelUp").isVisible());
		assertEquals(1, GameSystem.gameInfo.getLevelCount());
		assertTrue(emptyCells() < 110);
		assertTrue(layer().isTouchEnabled());
	}

	@Test
	public void fillAndCoinRatesRiseWithTheLevelUpToTheirCaps() throws Exception {
		startGame();
		// The fixed dice are installed once; each case below only changes p.
		Rolls rolls = rolls(0);
		// level: fill %, coin %; a roll under the rate fills (or coins) all 110 cells, the rate itself none.
		int[][] rates = { { 1, 55, 14 }, { 2, 60, 18 }, { 3, 65, 20 }, { 4, 70, 20 }, { 5, 75, 20 }, { 6, 80, 20 }, { 7, 80, 20 } };
		for (int[] r : rates)
			for (int p : new int[] { r[1] - 1, r[1], r[2] - 1, r[2] }) {
				rolls.p = p;
				// The count is set one below the row's level before each deal.
				GameSystem.gameInfo.setLevelCount(r[0] - 1);
				GameScene.getInstance().gotoNextLevel();
				int coins = 0;
				for (int i = 0; i < 110; i++)
					coins += map().getBlock(i / 10, i % 10).isCoinBlock() ? 1 : 0;
				String at = "level " + r[0] + " roll " + p;
				// At level 1, p = 54 fills every cell and p = 55 none; with coins, p = 13 makes
				// all 110 coin blocks and p = 14 none. Level 7 keeps level 6's 80 and 20, the
				// caps.
				assertEquals(at, p < r[1] ? 0 : 110, emptyCells());
				assertEquals(at, p < r[2] ? 110 : 0, coins);
			}
	}
}
