/*
 * Drives a started game through the pause panel. The title bar's pause button and the Back key
 * each pause the game, and the panel's resume, restart and menu buttons are tapped by screen
 * point. The helpers read private fields of the title bar and end layer through the base class's
 * reflective get, so they depend on names such as curTime and btnResume. The second test plays the
 * round out until the end panel shows its submit button, then checks that the pause button is
 * ignored and that Back leaves for the menu.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameStates;
import cn.dorrotec.android.games.crosslink.layer.EndLayer;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;
import cn.dorrotec.android.games.crosslink.sprite.Titlebar;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class PauseTest extends GameTestBase {
	/**
	 * Both fields are set in startGame, so a test must call startGame before any helper uses them.
	 */
	private Titlebar bar;
	private EndLayer end;

	@Override
	protected void startGame() {
		super.startGame();
		// super.startGame runs first because the game layer and the scene come from it.
		bar = layer().getTitlebar();
		end = GameScene.getInstance().getEndLayer();
	}

	private float timeLeft() throws Exception {
		return get(bar, "curTime");
	}

	private boolean shown(String button) throws Exception {
		// A hidden end layer makes every button count as hidden, which lets assertPaused require
		// that submit is absent.
		return end.isVisible() && ((Node) get(end, button)).isVisible();
	}

	private boolean adShown() {
		// Runs the pending main-looper work so the banner's visibility is current; with no view
		// tagged ad_banner the result is false.
		shadowOf(Looper.getMainLooper()).idle();
		View ad = activity.getWindow().getDecorView().findViewWithTag("ad_banner");
		return ad != null && ad.getVisibility() == View.VISIBLE;
	}

	private void assertPaused() throws Exception {
		assertEquals(GameStates.Pause, GameSystem.GameState);
		// Resume and restart without submit is what tells the pause panel apart from the
		// end-of-game panel.
		assertTrue(shown("btnResume") && shown("btnRestart") && !shown("btnSubmit"));
	}

	@Test
	public void buttonOrBackPausesThenResumeRestartOrMenu() throws Exception {
		startGame();
		assertTrue(Director.getInstance().getRunningScene() instanceof GameScene);
		assertTrue(adShown());
		board(0, 0, 0, 1, 0, 2, 1, 5, 5, 2, 5, 7, 2);
		// Scoring here lets the restart check later see lbScore drop back to 0.
		tapCell(0, 1);
		advance(5);

		// This is the title bar's pause button.
		tap(30, 770);
		assertPaused();
		float left = timeLeft();
		advance(3);
		assertEquals(left, timeLeft(), 0.001); // the clock stops while paused
		tap(240, 350); // resume
		assertEquals(GameStates.Start, GameSystem.GameState);
		assertFalse(end.isVisible());
		advance(1);
		// After resuming, one more second lowers curTime below the value frozen while paused.
		assertTrue(timeLeft() < left);

		back();
		assertPaused();
		back(); // Back on the pause panel resumes
		assertEquals(GameStates.Start, GameSystem.GameState);
		assertFalse(end.isVisible());

		// Pauses again so that restart can be tapped.
		back();
		assertTrue(!"0".equals(text(bar, "lbScore")));
		tap(240, 290); // restart
		assertEquals("0", text(bar, "lbScore"));
		// Restart puts the clock back to the full 90 s, within 0.2.
		assertEquals(90, timeLeft(), 0.2);
		assertEquals(GameStates.Start, GameSystem.GameState);
		assertFalse(end.isVisible());

		back();
		tap(240, 230); // menu
		// The half second lets the change to the menu scene finish, and the ad banner must be gone
		// afterwards.
		advance(0.5);
		assertTrue(Director.getInstance().getRunningScene() instanceof MenuScene);
		assertFalse(adShown());
	}

	@Test
	public void afterTheGameEndsThePauseButtonIsIgnoredAndBackGoesToTheMenu() throws Exception {
		startGame();
		advance(93); // 90 s of play, then the 2.5 s end banner
		assertTrue(shown("btnSubmit"));
		// Clears the recorded sounds so played(click) sees only the next tap.
		shadowOf(AudioManager.getSoundPool()).clearPlayed();
		tap(30, 770);
		assertFalse(played(R.raw.click));
		assertTrue(shown("btnSubmit") && !shown("btnResume"));
		assertEquals(GameStates.Stop, GameSystem.GameState);

		back();
		advance(0.5);
		assertTrue(Director.getInstance().getRunningScene() instanceof MenuScene);
	}
}
