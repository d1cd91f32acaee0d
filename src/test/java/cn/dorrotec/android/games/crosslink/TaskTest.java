/*
 * Tests the three-task system. It covers the task panel's progress text, the score ratio earned
 * when every task in a group is done and kept across relaunches, goals that follow the saved task
 * level, how each task type counts events and comes back from its save string, and the cap at
 * level 15. Tasks are driven directly through TaskManager and Task methods as well as through the
 * menu. restore rebuilds a task of the same class from save() to show that the saved state is
 * complete.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.Task;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.core.task.impl.CoinTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.DestoryBlockParam;
import cn.dorrotec.android.games.crosslink.core.task.impl.DestoryCountTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.ScoreTask;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.TaskItem;
import cn.dorrotec.android.games.crosslink.util.persitent.TaskSaver;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends GameTestBase {
	@Test
	public void taskPanelShowsProgressAndAllDoneRaisesTheRatioKeptAcrossLaunches() throws Exception {
		List<String> shown = panel();
		assertEquals(3, shown.size());
		for (String s : shown)
			assertTrue(s, s.contains("(0/"));

		// Completing all three ends the group: the level and the ratio rise to 2 and new goals are
		// drawn.
		for (int i = 0; i < 3; i++)
			TaskManager.completeTaskByItem(i);
		assertEquals("完成所有任务获得游戏分数X2的奖励", ShadowToast.getTextOfLatestToast());
		String goal = TaskManager.getCurrentTasks().get(0).getTaskSummany();
		assertTrue(goal, goal.matches("一局获得4000分|累计获得40000分")); // level 2's goals

		startGame();
		assertEquals("x2", text(layer().getTitlebar(), "lbCombo"));
		board(0, 0, 0, 1, 0, 2, 1, 0, 4, 2, 0, 6, 2);
		// With ratio 2, the 4-point match counts 8 toward the score task.
		tapCell(0, 1); // 4 points at ratio 2
		// Back pauses the game and the menu point leaves it; the half second lets the scene change
		// finish.
		back();
		tap(240, 230);
		advance(0.5);
		shown = panel();
		assertTrue(shown.get(0), shown.get(0).contains("获得(8/")); // the score task comes first
		back(); // exit, which saves the tasks
		// Confirms the exit dialog, and the frame lets the confirmation run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(0.02);

		// A relaunch reads the tasks back from storage, so the panel must match what was shown
		// before.
		launch();
		assertEquals(shown, panel());
		// This menu point starts a game, and x2 shows that the ratio was kept as well.
		tap(240, 464);
		advance(0.5);
		assertEquals("x2", text(layer().getTitlebar(), "lbCombo"));
	}

	/** The task panel's rows' text (the panel is closed again). */
	List<String> panel() throws Exception {
		// Opens the task panel, and the back() below closes it again so callers start from the
		// menu.
		tap(240, 368);
		List<String> texts = new ArrayList<>();
		for (TaskItem item : this.<List<TaskItem>>get(MenuScene.getInstance().getTaskLayer(), "taskItems"))
			texts.add(text(item, "lbDesc"));
		back();
		return texts;
	}

	@Test
	public void newGoalsFollowTheTaskLevel() {
		// Level 2 is saved first because genNewTaskGoal reads the level.
		TaskSaver.saveTaskLevel(2);
		Task[] tasks = { new ScoreTask(1), new DestoryCountTask(2), new CoinTask(3) };
		// Repeated so each type meets the different goal kinds it can pick.
		for (int i = 0; i < 30; i++)
			for (Task t : tasks) {
				t.genNewTaskGoal();
				String s = t.getTaskSummany(), d = t.getTaskDesc();
				assertFalse(t.isCompleted());
				assertTrue(d, d.contains("(0/"));
				if (t instanceof ScoreTask)
					assertEquals(t.isOneGame() ? "一局获得4000分" : "累计获得40000分", s);
				else if (t instanceof DestoryCountTask)
					assertTrue(s, s.matches(t.isOneGame() ? "消除(200个|25个.色)方块" : "消除(1000个|200个.色)方块"));
				else
					assertEquals(s.startsWith("使用") ? "使用3000个金币" : t.isOneGame() ? "获得300个金币" : "获得2500个金币", s);
				assertFalse(s.startsWith("使用") && t.isOneGame()); // spending goals are cumulative
			}
	}

	@Test
	public void tasksCountOnlyTheirEventsAndRestoreFromTheirSave() throws Exception {
		ScoreTask score = new ScoreTask(1);
		// Save strings read oneGame-goal-progress for score tasks, oneGame-goal-spend-progress for
		// coin tasks, and oneGame-goal-colour-progress for block tasks.
		score.init("false-100-0");
		CoinTask spend = new CoinTask(3);
		spend.init("false-100-true-0");
		DestoryCountTask red = new DestoryCountTask(2);
		red.init("true-3-3-0");
		// Every task gets every event kind, but only its own kind counts: 60 points, 60 coins
		// used, and from the block events only colour 3's 2 blocks.
		for (Task t : new Task[] { score, spend, red }) {
			t.action(EventType.AddScore, 60);
			t.action(EventType.AddCoins, 60);
			t.action(EventType.UseCoins, 60);
			t.action(EventType.DestoryBlock, new DestoryBlockParam(1, 2));
			t.action(EventType.DestoryBlock, new DestoryBlockParam(3, 2));
			// A copy rebuilt from save() must show the same progress.
			assertEquals(t.getTaskDesc(), restore(t).getTaskDesc());
			assertFalse(restore(t).isCompleted());
		}
		assertEquals("累计获得(60/100)分", score.getTaskDesc());
		assertEquals("累计使用(60/100)个金币", spend.getTaskDesc());
		assertEquals("一局游戏消除(2/3)个红色方块", red.getTaskDesc());

		// Adding 40, 40 and 1 brings each task exactly to its goal (100/100 and 3/3), and reaching
		// the goal counts as completed.
		score.action(EventType.AddScore, 40);
		spend.action(EventType.UseCoins, 40);
		red.action(EventType.DestoryBlock, new DestoryBlockParam(3, 1));
		for (Task t : new Task[] { score, spend, red })
			assertTrue(t.isCompleted() && restore(t).isCompleted());
	}

	static Task restore(Task t) throws Exception {
		// Needs a public constructor taking the int task type.
		Task copy = t.getClass().getConstructor(int.class).newInstance(t.getTaskType());
		copy.init(t.save());
		return copy;
	}

	@Test
	public void oneGameProgressRestartsAtAGameStartCumulativeProgressStays() {
		Task[] tasks = { new ScoreTask(1), new DestoryCountTask(2), new CoinTask(3) };
		// The oneGame flag is put into each save in turn.
		String[] saves = { "%s-100-40", "%s-100-0-40", "%s-100-false-40" };
		for (int i = 0; i < 3; i++)
			for (boolean oneGame : new boolean[] { true, false }) {
				tasks[i].init(String.format(saves[i], oneGame));
				// GameStart clears only one-game progress, so 40 becomes 0 for one-game tasks and
				// stays 40 for cumulative ones.
				tasks[i].action(EventType.GameStart, null);
				String d = tasks[i].getTaskDesc();
				assertTrue(d, d.contains(oneGame ? "(0/100)" : "(40/100)"));
			}
	}

	@Test
	public void theTaskLevelRisesWhenAllAreDoneUpTo15() {
		// Level 14 means the next completed group reaches the top level.
		TaskSaver.saveTaskLevel(14);
		TaskManager.completeTaskByItem(0);
		TaskManager.completeTaskByItem(1);
		TaskManager.action(EventType.AddCoins, 99999); // the coin task, by play
		if (TaskManager.getTaskLevel() == 14) // a spending one; else the new group would take it
			TaskManager.action(EventType.UseCoins, 99999);
		// Finishing the group raises the level to 15 and the ratio with it, and the new group
		// starts with nothing completed.
		assertEquals(15, TaskManager.getTaskLevel());
		assertEquals("完成所有任务获得游戏分数X15的奖励", ShadowToast.getTextOfLatestToast());
		for (Task t : TaskManager.getCurrentTasks())
			assertFalse(t.isCompleted());

		for (int i = 0; i < 3; i++)
			TaskManager.completeTaskByItem(i);
		// At 15 a finished group brings no new level, only the no-more-tasks toast.
		assertEquals(15, TaskManager.getTaskLevel());
		assertEquals("暂时没有新任务啦，请等待新的版本吧", ShadowToast.getTextOfLatestToast());
	}
}
