/*
 * Checks the store panel starting from a preset coin balance. It covers buying goods, raising an
 * item's level until its price and buy button disappear at level 5, and skip-task items that
 * complete the matching current task. Rows are reached by screen points worked out from row 0's
 * expand and buy buttons and the row height. They are read back through the store layer's
 * reflected fields. Goods levels are written into the Goods preferences before the store opens, so
 * the rows are built from them.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.StoreItem;
import cn.dorrotec.android.games.crosslink.util.DC;

import com.wiyun.engine.nodes.Node;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends GameTestBase {
	@Test
	public void storeSellsGoodsUpgradesToLevel5AndSkipsTasks() throws Exception {
		DC.getUser().setCoins(5000);
		// Saved as well, so the store shows 5000 when it opens.
		DC.saveUser(DC.getUser());
		// Row 1's item starts at level 3 with the 1200 price; one purchase brings it to level 4 at
		// 1500, and the next one reaches level 5.
		activity.getSharedPreferences("Goods", 0).edit().putInt("level_2", 3).commit();
		tap(240, 272);
		assertEquals("5000", coins());
		assertEquals("金手指(0) 200|炸弹 1200|流星 400|金手指时间 300|跳过任务1 2000|跳过任务2 2000|跳过任务3 2000|", list());

		// Rows are 116 high, 180 when expanded; row 0's expand button is at (370, 578), its buy at (380, 542).
		tap(370, 578);
		tap(380, 542);
		tap(370, 578 - 180); // row 1 under the expanded row 0
		// 5000 - 200 for row 0 - 1200 for row 1 leaves 3600.
		tap(380, 542 - 116);
		assertEquals("3600", coins());
		assertTrue(list().startsWith("金手指(1) 200|炸弹 1500|"));
		tap(380, 542 - 116); // to level 5: the price and the buy button go
		// 3600 - 1500 leaves 2100.
		assertEquals("2100", coins());
		assertEquals(5, activity.getSharedPreferences("Goods", 0).getInt("level_2", 0));
		assertFalse(((Node) get(item(1), "lbCoins")).isVisible());
		assertFalse(((Node) get(item(1), "btnBuy")).isVisible());
		// Only the one item bought from row 0 is counted.
		assertEquals(1, DC.getUser().getGoldFingerItemCount());
	}

	@Test
	public void skipItemsFinishTasksAndTooFewCoinsBuyNothing() throws Exception {
		// 2100 covers one 2000 skip and leaves 100.
		DC.getUser().setCoins(2100);
		DC.saveUser(DC.getUser());
		tap(240, 272);
		tap(370, 578 - 4 * 116); // row 4: skip task 1
		tap(380, 542 - 4 * 116);
		assertEquals("100", coins());
		assertTrue(TaskManager.getCurrentTasks().get(0).isCompleted());
		// The used skip row drops out, so row 4 now holds skip task 2.
		assertTrue(list().endsWith("金手指时间 300|跳过任务2 2000|跳过任务3 2000|"));

		// This is skip task 2, which costs 2000 against the 100 left.
		tap(370, 578 - 4 * 116);
		tap(380, 542 - 4 * 116);
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		assertEquals("100", coins());
		assertFalse(TaskManager.getCurrentTasks().get(1).isCompleted());

		back();
		// The level is written while the store is closed, so reopening builds row 2 at level 5.
		activity.getSharedPreferences("Goods", 0).edit().putInt("level_3", 5).commit();
		tap(240, 272);
		tap(370, 578 - 2 * 116); // a row made at level 5 shows no price and no buy button
		assertFalse(((Node) get(item(2), "lbCoins")).isVisible());
		assertFalse(((Node) get(item(2), "btnBuy")).isVisible());
	}

	String coins() throws Exception {
		return text(get(MenuScene.getInstance().getStoreLayer(), "coinsItem"), "lbCoins");
	}

	StoreItem item(int i) throws Exception {
		return this.<List<StoreItem>>get(MenuScene.getInstance().getStoreLayer(), "items").get(i);
	}

	/** Each row's "title price|". */
	String list() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (StoreItem it : this.<List<StoreItem>>get(MenuScene.getInstance().getStoreLayer(), "items"))
			sb.append(text(it, "lbTitle")).append(' ').append(text(it, "lbCoins")).append('|');
		return sb.toString();
	}
}
