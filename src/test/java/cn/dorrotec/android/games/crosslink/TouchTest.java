/*
 * Seeds a one-game task group through preferences and relaunches so that group is loaded. It then
 * taps cells on a prepared board to check score, combo, sounds, the saved coin balance and task
 * progress. A final miss must cost 5 s of clock time. tasks joins the current tasks' descriptions
 * with spaces for comparison.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;

import org.junit.Test;

public class TouchTest extends BoardTestBase {
	private static String tasks() {
		StringBuilder s = new StringBuilder();
		for (Task t : TaskManager.getCurrentTasks())
			s.append(s.length() > 0 ? " " : "").append(t.getTaskDesc());
		return s.toString();
	}

	@Test
	public void aTouchClearsMatchesForScoreComboCoinsAndTasksAndAMissCostsFiveSeconds() throws Exception {
		// A saved task group, one game each: 1000 points, 100 blocks of any colour, 1000 coins.
		activity.getSharedPreferences("Task", 0).edit().putString("currentTaskTypes", "1,2,3")
				.putString("task_1", "true-1000-0").putString("task_2", "true-100-0-0")
				.putString("task_3", "true-1000-false-0").commit();
		// The relaunch makes the game read the seeded task group.
		launch();
		startGame();
		// Two pairs of coin blocks, and a pair at the top so the level goes on.
		board(100, 5, 3, 2, 5, 5, 2, 7, 3, 4, 7, 5, 4, 10, 7, 7, 10, 9, 7);
		Object bar = layer().getTitlebar();

		tapCell(5, 4);
		assertEquals("00", filled(5, 3, 5, 5));
		assertEquals("4", text(bar, "lbScore")); // combo 1 x 2 x 2 blocks
		assertTrue(shows("4X1"));
		assertTrue(played(R.raw.disappear1));
		assertEquals(520, activity.getSharedPreferences("User", 0).getInt("coins", 0));
		assertEquals("一局游戏获得(4/1000)分 一局游戏消除(2/100)个方块 一局游戏获得(20/1000)个金币", tasks());

		tapCell(7, 4);
		assertEquals("00", filled(7, 3, 7, 5));
		// The second match at combo 2 adds 2 x 2 x 2 = 8, so 4 + 8 = 12.
		assertEquals("12", text(bar, "lbScore"));
		assertTrue(shows("4X2"));
		assertTrue(played(R.raw.disappear2));
		// Each coin pair adds 20 to the saved balance, taking it from 520 to 540.
		assertEquals(540, activity.getSharedPreferences("User", 0).getInt("coins", 0));
		assertEquals("一局游戏获得(12/1000)分 一局游戏消除(4/100)个方块 一局游戏获得(40/1000)个金币", tasks());

		float time = get(bar, "curTime");
		assertFalse(played(R.raw.wrong));
		tapCell(0, 0); // nothing in line with it
		assertTrue(played(R.raw.wrong));
		// The 0.11 tolerance allows for the clock ticking during the tap's frame.
		assertEquals(time - 5, (float) get(bar, "curTime"), 0.11);
		assertEquals("12", text(bar, "lbScore"));
	}
}
