/*
 * Tests Back on the menu: with the task, store or rank panel open it only closes that panel and no
 * exit dialog shows; with none open it asks to exit. Cancel leaves the activity running, and OK
 * finishes it after writing the current tasks into the Task preferences.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;

import com.wiyun.engine.nodes.Layer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuBackTest extends GameTestBase {
	@Test
	public void backClosesAnOpenPanelElseAsksToExitAndOkSavesTasksAndCloses() throws Exception {
		// The panels, the rank one included, are opened below with no active network.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MenuScene menu = MenuScene.getInstance();
		Layer[] panels = { menu.getTaskLayer(), menu.getStoreLayer(), menu.getRankLayer() };
		// Design y of the task, store and rank buttons, in the order of panels.
		int[] buttonY = { 368, 272, 176 };
		for (int i = 0; i < 3; i++) {
			tap(240, buttonY[i]); // also shows the menu took touches again after the last close
			assertTrue(panels[i].isVisible());
			back();
			assertFalse(panels[i].isVisible());
		}
		// Closing the panels with Back raised no exit dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A game's score moves the score task (type 1) on; leaving by the menu doesn't save it.
		startGame();
		// Two pairs, around (0, 1) and around (5, 6); clearing one scores and leaves the board
		// uncleared.
		board(0, 0, 0, 1, 0, 2, 1, 5, 5, 2, 5, 7, 2);
		tapCell(0, 1);
		back();
		tap(240, 230);
		advance(0.5);
		SharedPreferences tasks = activity.getSharedPreferences("Task", 0);
		// What the Task preferences hold for the score task after leaving by the pause panel's
		// menu button.
		String saved = tasks.getString("task_1", null);

		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		advance(0.02);
		// Cancel only closes the dialog.
		assertFalse(dialog.isShowing() || activity.isFinishing());

		back();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(0.02);
		assertTrue(activity.isFinishing());
		// OK wrote task_1 anew, with the in-memory score task that the game moved on.
		assertNotEquals(saved, tasks.getString("task_1", null));
		assertEquals(TaskManager.getCurrentTasks().get(0).save(), tasks.getString("task_1", null));
	}
}
