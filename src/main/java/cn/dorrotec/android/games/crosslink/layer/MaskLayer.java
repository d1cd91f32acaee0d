/*
 * Dims the screen for the level-up and game-end messages, whose sprites are created once and kept
 * hidden. showLevelUp or showGameEnd reveals its sprites and runs a timed sequence that places
 * five random celebration effects 0.5 s apart. At the end of each sequence, all sprites are hidden
 * and control passes to GameScene: either the next level or the end layer with the current game
 * info.
 */
package cn.dorrotec.android.games.crosslink.layer;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.sprite.effect.LevelUpEffect;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class MaskLayer extends ColorLayer {
	private Sprite titleLevelUp;
	private Sprite tipLevelUp1;
	private Sprite tipLevelUp2;
	
	private Sprite titleGameEnd;

	public MaskLayer() {
		super(WYColor4B.make(0, 0, 0, 180));

		WYSize s = Director.getInstance().getWindowSize();

		titleGameEnd = ZwoptexManager.makeSprite("title_game_end.png");
		titleGameEnd.setPosition(s.width / 2, s.height / 2);
		addChild(titleGameEnd);
		titleGameEnd.autoRelease();
		titleGameEnd.setVisible(false);
		
		titleLevelUp = ZwoptexManager.makeSprite("title_levelup.png");
		titleLevelUp.setPosition(s.width / 2, 500);
		addChild(titleLevelUp);
		titleLevelUp.autoRelease();
		titleLevelUp.setVisible(false);

		tipLevelUp1 = ZwoptexManager.makeSprite("tip_levelup_score.png");
		tipLevelUp1.setPosition(s.width / 2, 350);
		addChild(tipLevelUp1);
		tipLevelUp1.autoRelease();
		tipLevelUp1.setVisible(false);

		tipLevelUp2 = ZwoptexManager.makeSprite("tip_levelup_time.png");
		tipLevelUp2.setPosition(s.width / 2, 250);
		addChild(tipLevelUp2);
		tipLevelUp2.autoRelease();
		tipLevelUp2.setVisible(false);
	}

	public void showNormal() {
		hideAll();
	}

	public void showLevelUp() {
		titleLevelUp.setVisible(true);
		tipLevelUp1.setVisible(true);
		tipLevelUp2.setVisible(true);

		// Effects fire at 0.5, 1.0, 1.5, 2.0 and 2.5 s, and showLevelUpEnd runs at 3.5 s. The
		// callbacks are looked up by method-name strings.
		runAction(Sequence.make(DelayTime.make(0.5F).autoRelease(),
								CallFunc.make(this, "showWinAnimation").autoRelease(),
								DelayTime.make(0.5F).autoRelease(),
								CallFunc.make(this, "showWinAnimation").autoRelease(),
								DelayTime.make(0.5F).autoRelease(),
								CallFunc.make(this, "showWinAnimation").autoRelease(),
								DelayTime.make(0.5F).autoRelease(),
								CallFunc.make(this, "showWinAnimation").autoRelease(),
								DelayTime.make(0.5F).autoRelease(),
								CallFunc.make(this, "showWinAnimation").autoRelease(),
								DelayTime.make(1.0F).autoRelease(),
								CallFunc.make(this, "showLevelUpEnd").autoRelease()
				).autoRelease());
	}

	/**
	 * Hides the messages before GameScene switches to the next level.
	 */
	public void showLevelUpEnd() {
		hideAll();
		
		GameScene.getInstance().gotoNextLevel();
	}
	
	public void showGameEnd() {
		titleGameEnd.setVisible(true);
		
		// Same timing as the level-up sequence, except that showGameEndEnd runs straight after the
		// fifth effect, with no extra delay.
		runAction(Sequence.make(DelayTime.make(0.5F).autoRelease(),
				CallFunc.make(this, "showWinAnimation").autoRelease(),
				DelayTime.make(0.5F).autoRelease(),
				CallFunc.make(this, "showWinAnimation").autoRelease(),
				DelayTime.make(0.5F).autoRelease(),
				CallFunc.make(this, "showWinAnimation").autoRelease(),
				DelayTime.make(0.5F).autoRelease(),
				CallFunc.make(this, "showWinAnimation").autoRelease(),
				DelayTime.make(0.5F).autoRelease(),
				CallFunc.make(this, "showWinAnimation").autoRelease(),
				CallFunc.make(this, "showGameEndEnd").autoRelease()
				).autoRelease());
	}
	
	/**
	 * Makes the end layer visible, then hands it the shared GameSystem.gameInfo.
	 */
	public void showGameEndEnd() {
		hideAll();
		
		GameScene.getInstance().getEndLayer().setVisible(true);
		GameScene.getInstance().getEndLayer().endGame(GameSystem.gameInfo);
	}

	/**
	 * Used by showNormal and by both sequence-end callbacks, so every message sprite is hidden
	 * before the mask is reused.
	 */
	private void hideAll() {
		titleLevelUp.setVisible(false);
		tipLevelUp1.setVisible(false);
		tipLevelUp2.setVisible(false);
		titleGameEnd.setVisible(false);
	}

	/**
	 * nextInt(n) yields 0 to n-1, so x falls in 50..349 and y in 50..749. Auto-removal keeps
	 * finished effects from piling up as children.
	 */
	public void showWinAnimation() {
		float x = GameUtil.getRand().nextInt(300) + 50;
		float y = GameUtil.getRand().nextInt(700) + 50;

		LevelUpEffect effect = LevelUpEffect.make();
		effect.setAutoRemoveOnFinish(true);
		effect.setPosition(x, y);
		addChild(effect);
	}
}
