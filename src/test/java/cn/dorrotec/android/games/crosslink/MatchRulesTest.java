package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules under touches: what matches and what it scores. */
public class MatchRulesTest extends BoardTestBase {
	@Test
	public void aTouchTakesTheNearestBlockEachWayAndOnlyColoursThatPair() throws Exception {
		startGame();
		board(0, 1, 0, 1, 1, 9, 1, 0, 1, 1, 10, 1, 1, // all four ways, at the edges, around (1, 1)
				3, 2, 4, 3, 0, 2, 3, 5, 2, // (3, 3): nearest left is 4; the 2 behind it does not count
				6, 4, 5, 6, 8, 5, 8, 6, 6, // (6, 6): two 5s and a lone 6
				10, 7, 7, 10, 9, 7); // a pair left for later
		tapCell(6, 4); // a filled cell: nothing happens
		assertEquals("1", filled(6, 4));
		assertFalse(played(R.raw.wrong));

		tapCell(1, 1);
		assertEquals("0000", filled(1, 0, 1, 9, 0, 1, 10, 1));
		tapCell(3, 3);
		assertTrue(played(R.raw.wrong));
		assertEquals("111", filled(3, 2, 3, 0, 3, 5));
		tapCell(6, 6);
		assertEquals("001", filled(6, 4, 6, 8, 8, 6));
	}

	@Test
	public void scoreIsComboTimes2TimesNTimesNMinus1TimesRatioAndTheComboLapsesAfter18Seconds() throws Exception {
		activity.getSharedPreferences("Task", 0).edit().putInt("taskLevel", 2).commit(); // ratio 2
		startGame();
		board(0, 0, 0, 1, 0, 2, 1, // 2 blocks around (0, 1)
				3, 3, 2, 3, 5, 2, 4, 4, 2, // 3 around (3, 4)
				7, 3, 3, 7, 5, 3, 8, 4, 3, 6, 4, 3, // 4 around (7, 4)
				9, 0, 4, 9, 2, 4, 10, 7, 7, 10, 9, 7); // 2 around (9, 1), a pair left
		Object bar = layer().getTitlebar();
		tapCell(0, 1);
		assertEquals("8", text(bar, "lbScore")); // 1 x 2 x 2 x 2
		tapCell(3, 4);
		assertEquals("56", text(bar, "lbScore")); // + 2 x 2 x 6 x 2
		advance(1.5);
		tapCell(7, 4);
		assertEquals("200", text(bar, "lbScore")); // + 3 x 2 x 12 x 2
		advance(2);
		tapCell(9, 1);
		assertEquals("208", text(bar, "lbScore")); // combo 1 again
	}
}
