/*
 * Tests the first-play tip shown in front of the board when a game starts. Three touches on the
 * board area step through it and start play, after which the User preferences record it as seen
 * and the next game shows no tip. Leaving with Back before the last step keeps it for the next
 * game, and a button behind it takes no touch.
 */
package cn.dorrotec.android.games.crosslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameStates;
import cn.dorrotec.android.games.crosslink.layer.GameTipLayer;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.scene.MenuScene;

import com.wiyun.engine.nodes.Director;

import org.junit.Test;

public class FirstPlayTipTest extends GameTestBase {
	private GameTipLayer startFirstPlay() throws Exception {
		// The menu's start button; the half second lets the game scene come in.
		tap(240, 464);
		advance(0.5);
		// Null when the game starts without a tip, as the first test checks on its second game.
		return get(GameScene.getInstance(), "tipLayer");
	}

	private void stepTip(int touches) {
		for (int i = 0; i < touches; i++)
			tap(240, 600); // no button there; the tip is in front of the board
	}

	@Test
	public void threeTouchesStepThroughTheTipOnceThenNeverAgain() throws Exception {
		GameTipLayer tip = startFirstPlay();
		assertTrue(Director.getInstance().getRunningScene() instanceof GameScene);
		assertTrue(tip.isVisible() && tip.isShow());
		stepTip(2);
		assertTrue(tip.isShow());
		// The game stays paused until the third touch ends the tip.
		assertEquals(GameStates.Pause, GameSystem.GameState);
		stepTip(1);
		assertFalse(tip.isShow());
		assertEquals(GameStates.Start, GameSystem.GameState);
		assertFalse(activity.getSharedPreferences("User", 0).getBoolean("isFirstPlay", true));

		back();
		tap(240, 230); // pause panel's menu button
		advance(0.5);
		// isFirstPlay is now false, so this game starts playing at once.
		assertNull(startFirstPlay());
		assertEquals(GameStates.Start, GameSystem.GameState);
	}

	@Test
	public void backDuringTheTipGoesToTheMenuAndTheTipStartsOverNextGame() throws Exception {
		startFirstPlay();
		stepTip(2);
		back();
		advance(0.5);
		assertTrue(Director.getInstance().getRunningScene() instanceof MenuScene);

		GameTipLayer tip = startFirstPlay();
		stepTip(2); // from the first screen again: two touches don't end it
		assertTrue(tip.isVisible() && tip.isShow());
		tap(30, 770); // the pause button, behind the tip, must not pause the game
		assertFalse("paused behind the tip", GameScene.getInstance().getEndLayer().isVisible());
	}
}
