package cn.dorrotec.android.games.crosslink;

import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;

/** Plays on known boards: fixed dice, and what the board and the game layer show. */
abstract class BoardTestBase extends GameTestBase {
	/** The game's dice, fixed: every roll lands at p % of its range (nextInt(n) gives p * n / 100). */
	static class Rolls extends Random {
		int p;

		@Override
		public int nextInt(int n) {
			return p * n / 100;
		}
	}

	protected static Rolls rolls(int p) throws Exception {
		Rolls r = new Rolls();
		r.p = p;
		set(GameUtil.class, "rand", r);
		return r;
	}

	@After
	public void realDice() throws Exception {
		set(GameUtil.class, "rand", new Random());
	}

	/** Every cell colour 1 but the given columns. */
	protected static void fill(int... emptyCols) {
		int[][] b = new int[11][10];
		for (int[] row : b) {
			Arrays.fill(row, 1);
			for (int c : emptyCols)
				row[c] = 0;
		}
		map().initMap(b, 0);
	}

	/** On fill(1, 4, 7), clear k (from 0) takes the two blocks beside (k / 3, k % 3 * 3 + 1). */
	protected void clear(int k) {
		tapCell(k / 3, k % 3 * 3 + 1);
	}

	/** "1" for each filled cell of the (row, col) pairs, "0" for each empty one. */
	protected static String filled(int... rc) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rc.length; i += 2)
			s.append(map().isEmpty(rc[i], rc[i + 1]) ? 0 : 1);
		return s.toString();
	}

	protected static int emptyCells() {
		int n = 0;
		for (int r = 0; r < 11; r++)
			for (int c = 0; c < 10; c++)
				n += map().isEmpty(r, c) ? 1 : 0;
		return n;
	}

	/** True if the game layer holds a label with this text (the floating combo score). */
	protected static boolean shows(String text) throws Exception {
		for (Node n : BoardTestBase.<List<Node>>get(layer(), "children"))
			if (n instanceof Label && text.equals(((Label) n).getText()))
				return true;
		return false;
	}
}
