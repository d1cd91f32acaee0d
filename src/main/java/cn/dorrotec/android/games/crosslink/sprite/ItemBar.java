/*
 * Shows the two item buttons with their remaining counts and carries out the bomb and meteor items
 * on the game layer. A tap runs useBomb() or useMeteor(). Each checks that the game layer accepts
 * touches and that items remain, spends one, and starts a sprite or emitter moving to a cell from
 * GameSystem.getBombLocation(). When the move ends, a TargetSelector calls back by signature
 * string into useBomb(Sprite, Location) or userMeteor(Location), which play the blast and clear
 * the area. update(GameInfo) must be called to replace the placeholder counts with real ones.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameMap;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.entity.Location;
import cn.dorrotec.android.games.crosslink.layer.GameLayer;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.sprite.effect.BombEffect;
import cn.dorrotec.android.games.crosslink.sprite.effect.MeteorEffect;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class ItemBar extends Node {
	private Button bomb;
	private Button meteor;
	private Label lbBombCount;
	private Label lbMeteorCount;

	/**
	 * Pixels per second for the thrown bomb; flight time is distance divided by this, so 400 px
	 * takes 0.5 s.
	 */
	private static final float Speed = 800f;
	/**
	 * Pixels per second for meteors, used the same way as Speed.
	 */
	private static final float MeteorSpeed = 1000f;

	/**
	 * Fixed screen point the thrown bomb starts from; inside useBomb a local of the same name
	 * hides it, hence the ItemBar. qualifier there.
	 */
	private static final WYPoint bombLocation = WYPoint.make(406,
			GameLayer.offsetY + 124);

	public ItemBar() {
		Sprite bg = ZwoptexManager.makeSprite("bg_item_bar.png");
		addChild(bg);
		bg.autoRelease();

		bomb = GameUtil.createBtnByZwoptex("icon_item_bomb.png", this,
				"useBomb");
		// The bomb is anchored at its right edge at x -10 and the meteor at its left edge at x 8,
		// which places the two buttons either side of the bar's centre.
		bomb.setAnchorX(1.0f);
		bomb.setPosition(-10, 0);
		addChild(bomb);
		bomb.autoRelease();

		meteor = GameUtil.createBtnByZwoptex("icon_item_meteor.png", this,
				"useMeteor");
		meteor.setAnchorX(0.0f);
		meteor.setPosition(8, 0);
		addChild(meteor);
		meteor.autoRelease();

		// These texts are placeholders until update(GameInfo) runs.
		lbBombCount = Label.make("13", 30f);
		lbBombCount.setPosition(-10, -20);
		addChild(lbBombCount);
		lbBombCount.autoRelease();
		lbMeteorCount = Label.make("9", 30f);
		lbMeteorCount.setPosition(68, -20);
		addChild(lbMeteorCount);
		lbMeteorCount.autoRelease();
	}

	public void update(GameInfo gameInfo) {
		lbBombCount.setText("" + gameInfo.getBombItemCount());
		lbMeteorCount.setText("" + gameInfo.getMeteorItemCount());
	}

	public void useBomb() {
		GameLayer layer = GameScene.getInstance().getGameLayer();

		// Taps are ignored while the game layer has touches disabled.
		if (layer.isTouchEnabled()) {
			GameUtil.playButtonClickEffect(bomb);

			GameInfo gameInfo = GameSystem.gameInfo;
			if (gameInfo.getBombItemCount() <= 0) {
				return;
			}

			// The item is spent only after a target is found, so a null location costs nothing.
			Location bombLocation = GameSystem.getBombLocation();
			if (bombLocation == null) {
				return;
			}
			gameInfo.setBombItemCount(gameInfo.getBombItemCount() - 1);

			WYPoint to = GameMap.getPointByLocation(bombLocation);
			Sprite temp = ZwoptexManager.makeSprite("item_bomb.png");
			temp.setPosition(ItemBar.bombLocation);
			layer.addChild(temp, GameLayer.ITEM_ZINDEX);

			Object[] objs = new Object[] { temp, bombLocation };
			temp.autoRelease();

			// Builds the fully qualified Location name needed in the selector signature.
			String name = Location.class.getPackage().getName() + ".Location";
			float duraton = WYPoint.distance(ItemBar.bombLocation, to) / Speed;
			// Moves the bomb sprite to the target cell, then calls useBomb(Sprite, Location) with
			// objs as its arguments; the signature string must match that overload exactly for the
			// callback to resolve.
			temp.runAction(Sequence.make(
					MoveTo.make(duraton, temp.getPositionX(),
							temp.getPositionY(), to.x, to.y).autoRelease(),
					CallFunc.make(
							new TargetSelector(this, "useBomb("
									+ Sprite.class.getName() + "," + name + ")",
									objs)).autoRelease()).autoRelease());
		}
	}

	/**
	 * Callback at the end of the bomb's flight: plays the blast effect and sound at the cell,
	 * clears blocks around it with range DC.getGoodsInfo(2) level plus 2 (level 1 gives 3), then
	 * removes the flying sprite.
	 */
	public void useBomb(Sprite sprite, Location bombLocation) {
		WYPoint loc = GameMap.getPointByLocation(bombLocation);
		BombEffect emitter = BombEffect.make();
		emitter.setAutoRemoveOnFinish(true);
		emitter.setPosition(loc);
		GameScene.getInstance().getGameLayer().addChild(emitter, GameLayer.ITEM_ZINDEX);

		GameSystem.playEffect(R.raw.bomb);

		GameSystem.destoryAreaBlock(bombLocation, DC.getGoodsInfo(2)
				.getLevel() + 2);

		GameScene.getInstance().getGameLayer().removeChild(sprite, true);
	}

	public void useMeteor() {
		GameLayer layer = GameScene.getInstance().getGameLayer();

		if (layer.isTouchEnabled()) {
			GameUtil.playButtonClickEffect(meteor);

			GameInfo gameInfo = GameSystem.gameInfo;
			if (gameInfo.getMeteorItemCount() <= 0) {
				return;
			}
			gameInfo.setMeteorItemCount(gameInfo.getMeteorItemCount() - 1);

			int level = DC.getGoodsInfo(3).getLevel();
			// Meteor count grows with the level of goods record 3: level 0 or 1 gives 2, and level
			// 4 gives 4.
			int count = level / 2 + 2;
			float delayTime = 0.1f;
			float span = 0.5f;

			WYSize winSize = Director.getInstance().getWindowSize();
			for (int i = 0; i < count; i++) {
				Location bombLocation = GameSystem.getBombLocation();
				WYPoint to = GameMap.getPointByLocation(bombLocation);

				MeteorEffect emitter = MeteorEffect.make();
				emitter.setAutoRemoveOnFinish(true);
				// Every meteor starts at the point (window width, window height).
				emitter.setPosition(winSize.width, winSize.height);
				layer.addChild(emitter, GameLayer.ITEM_ZINDEX);

				float duration = WYPoint.distance(
						WYPoint.make(winSize.width, winSize.height), to)
						/ MeteorSpeed;
				// The emitter lives through its start delay plus its flight.
				emitter.setDuration(duration + delayTime);

				String name = Location.class.getPackage().getName()
						+ ".Location";
				Object[] objs = new Object[] { bombLocation };

				emitter.runAction(Sequence.make(
						DelayTime.make(delayTime).autoRelease(),
						MoveTo.make(duration, winSize.width,
								winSize.height, to.x, to.y).autoRelease(),
						CallFunc.make(
								new TargetSelector(this, "userMeteor(" + name
										+ ")", objs)).autoRelease())
						.autoRelease());

				// Staggers launches by 0.5 s, so three meteors start after 0.1, 0.6 and 1.1 s.
				delayTime += span;
			}

		}
	}

	/**
	 * Callback named in the selector string built in useMeteor; for level 3 the range is (3+1)/2+3
	 * = 5.
	 */
	public void userMeteor(Location bombLocation) {
		WYPoint loc = GameMap.getPointByLocation(bombLocation);
		BombEffect emitter = BombEffect.make();
		emitter.setAutoRemoveOnFinish(true);
		emitter.setPosition(loc);
		GameScene.getInstance().getGameLayer().addChild(emitter, GameLayer.ITEM_ZINDEX);

		GameSystem.playEffect(R.raw.nuclear);
		int range = (DC.getGoodsInfo(3).getLevel() + 1) / 2 + 3;
		GameSystem.destoryAreaBlock(bombLocation, range);
	}
}
