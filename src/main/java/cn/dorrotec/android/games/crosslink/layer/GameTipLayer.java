/*
 * Shows a dark, partly transparent overlay that pages through three tip images, loading their
 * atlas once in the constructor. showTip restarts at the first image. Each touch advances one
 * page. After the last page, the image is removed, GameScene is told the tips have ended, and
 * isShow is cleared.
 */
package cn.dorrotec.android.games.crosslink.layer;

import android.view.MotionEvent;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.scene.GameScene;

import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameTipLayer extends ColorLayer {
	private static final int TipCount = 3; 

	private int currentTip = 1;
	private boolean isShow = false;
	private Sprite tip;

	public GameTipLayer() {
		super(WYColor4B.make(0, 0, 0, 180));

		// tips image should be in the big one image layout
		Texture2D img = Texture2D.makePNG(R.drawable.image_tip);
		img.loadTexture();
		ZwoptexManager.addZwoptex("tip", R.drawable.plist_tip, img);

		setTouchEnabled(true);
	}

	public void showTip() {
		this.isShow = true;
		this.currentTip = 1;

		showNextTip();
	}

	public void showNextTip() {
		// Example: showTip shows tip 1, and touches show tips 2 and 3. The fourth touch finds
		// currentTip at 4 and takes the end branch.
		if (currentTip <= TipCount) {
			if (tip != null) {
				removeChild(tip, true);
			}
			tip = ZwoptexManager.makeSprite("game_tip" + currentTip + ".png");
			addChild(tip);

			WYSize s = Director.getInstance().getWindowSize();
			// The first tip sits 40 px above the centre, and the others are centred.
			if (currentTip == 1) {
				tip.setPosition(s.width / 2, s.height / 2 + 40);
			} else {
				tip.setPosition(s.width / 2, s.height / 2);
			}
		} else {
			if (tip != null) {
				removeChild(tip, true);
			}
			// run callback
			GameScene.getInstance().showGameTipEnd();
			// no longer showing
			isShow = false;
		}

		// Incremented on both branches, after the image for the current value has been chosen.
		currentTip++;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		showNextTip();
		return true;
	}

	public boolean isShow() {
		return isShow;
	}
}
