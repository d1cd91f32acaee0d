package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class ItemsTest extends BoardTestBase {
	@Test
	public void aBombEarnedAtCombo5BlastsTheBlocksAroundOneBlock() throws Exception {
		startGame();
		fill(1, 4, 7);
		for (int k = 0; k < 5; k++)
			clear(k);
		Object items = get(layer(), "itembar");
		assertEquals("1", text(items, "lbBombCount"));

		fill();
		rolls(50); // of the 110 blocks, block 55 at (5, 5) is picked
		tap(346, 128);
		advance(1.5);
		assertEquals("0", text(items, "lbBombCount"));
		assertTrue(played(R.raw.bomb));
		// Bomb level 0 (size 2): the 2 x 2 cells from it down and to the left.
		assertEquals(4, emptyCells());
		assertEquals("001001111", filled(4, 4, 4, 5, 4, 6, 5, 4, 5, 5, 5, 6, 6, 4, 6, 5, 6, 6));
	}

	@Test
	public void combos5And15EarnABombAnd10And20AMeteorThatStrikesSeveralTimes() throws Exception {
		startGame();
		fill(1, 4, 7);
		Object items = get(layer(), "itembar");
		String bombs = "", meteors = "";
		for (int k = 0; k < 20; k++) {
			clear(k);
			bombs += text(items, "lbBombCount");
			meteors += text(items, "lbMeteorCount");
		}
		assertEquals("00001111111111222222", bombs);
		assertEquals("00000000011111111112", meteors);

		fill();
		tap(420, 128);
		advance(2);
		assertEquals("1", text(items, "lbMeteorCount"));
		// Meteor level 0: two strikes, each at least a 2 x 2 corner of its 3 x 3 box.
		assertEquals(2, shadowOf(AudioManager.getSoundPool()).getResourcePlaybacks(R.raw.nuclear).size());
		assertTrue(emptyCells() >= 4);
	}

	/** Whether the tip sprite shows at some moment of the next 0.6 s (it blinks). */
	private boolean tipShown(Node tip) {
		boolean shown = false;
		for (int i = 0; i < 6; i++, advance(0.1))
			shown |= tip.isVisible();
		return shown;
	}

	@Test
	public void aGoldFingerPointsAtAMatchForFiveSeconds() throws Exception {
		UserInfo u = DC.getUser();
		u.setGoldFingerItemCount(1); // bought in the store
		DC.saveUser(u);
		startGame();
		// Only (5, 4) and (8, 7) can clear anything.
		board(0, 5, 3, 2, 5, 5, 2, 8, 6, 3, 8, 8, 3);
		Node tip = get(layer(), "goldFingerTip");
		assertFalse(tipShown(tip));

		tap(410, 770);
		assertEquals(0, activity.getSharedPreferences("User", 0).getInt("goldFingerItemCount", -1));
		assertTrue(tipShown(tip));
		float x = tip.getPositionX(), y = tip.getPositionY();
		assertTrue(x == 216 && y == 440 || x == 360 && y == 584);
		tap(x, y); // the player takes the tip; it moves to the one match left
		assertEquals(x == 216 ? 360 : 216, tip.getPositionX(), 0);
		assertEquals("x0", text(layer().getTitlebar(), "lbCount"));

		advance(3.6);
		assertTrue(tipShown(tip)); // still, near 5 s
		advance(0.5);
		assertFalse(tipShown(tip));
	}
}
