/*
 * Builds the play screen and routes play input to the game core. The constructor adds the
 * backgrounds, the title bar, the item bar and a hidden hint marker once. init then resets the
 * hint and refills the board through GameMap. A timer every 0.1 seconds drives GameSystem, and it
 * drives the title bar clock only while the state is Start. A touch is turned into a board cell
 * and passed to GameSystem.tryMatch. The hint methods set fields that jDraw reads every frame to
 * draw lines, and item and combo sprites remove themselves through callbacks when their animations
 * end.
 */
package cn.dorrotec.android.games.crosslink.layer;

import android.view.MotionEvent;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameMap;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.entity.GameStates;
import cn.dorrotec.android.games.crosslink.entity.MatchResult;
import cn.dorrotec.android.games.crosslink.sprite.Block;
import cn.dorrotec.android.games.crosslink.sprite.ItemBar;
import cn.dorrotec.android.games.crosslink.sprite.Titlebar;

import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import javax.microedition.khronos.opengles.GL10;

public class GameLayer extends Layer implements INodeVirtualMethods {
	private ItemBar itembar;
	private Titlebar titlebar;
	private Sprite goldFingerTip;

	private GameMap map;
	private boolean isShowGoldFingerTip = false;
	private MatchResult tipInfo = null;

	/**
	 * Static and read when children are positioned: in the constructor and in
	 * showGetItemAnimation. A change made after construction only moves later item animations.
	 */
	public static int offsetY = 0;

	/**
	 * Draw order, lowest first: the background pieces and bars, then blocks, then the hint marker,
	 * then item and combo sprites on top.
	 */
	public static final int BG_ZINDEX = -2;
	public static final int BLOCK_ZINDEX = -1;
	public static final int TIP_ZINDEX = 1;
	public static final int ITEM_ZINDEX = 2;
	public static final int COMBO_ZINDEX = 3;

	public GameLayer() {
		map = new GameMap(this);

		WYSize s = Director.getInstance().getWindowSize();

		Sprite bg = Sprite.make(R.drawable.bg);
		bg.setPosition(s.width / 2, s.height / 2);
		addChild(bg, BG_ZINDEX);
		bg.autoRelease();

		Sprite gamebg = ZwoptexManager.makeSprite("bg_game.png");
		gamebg.setPosition(s.width / 2, s.height / 2 + 40 + offsetY);
		addChild(gamebg, BG_ZINDEX);
		gamebg.autoRelease();

		titlebar = new Titlebar();
		titlebar.setPosition(s.width / 2, s.height - 30 + offsetY);
		addChild(titlebar, BG_ZINDEX);
		titlebar.autoRelease();

		itembar = new ItemBar();
		itembar.setPosition(384, 124 + 4 + offsetY);
		addChild(itembar, BG_ZINDEX);
		itembar.autoRelease();

		goldFingerTip = ZwoptexManager.makeSprite("tip_location.png");
		addChild(goldFingerTip, TIP_ZINDEX);
		goldFingerTip.setVisible(false);
		goldFingerTip.autoRelease();

		// Registers this object for the engine's virtual callbacks, so jDraw and the jOn methods
		// below are called on it.
		setJavaVirtualMethods(this);
		setTouchEnabled(true);
		// The selector finds timeTick by its signature string, so renaming timeTick or changing
		// its parameter breaks this schedule without a compile error.
		schedule(new TargetSelector(this, "timeTick(float)", new Object[] { 0F }), 0.1F);
	}

	/**
	 * Clears the hint state first, so jDraw stops drawing lines for a board that initMap is about
	 * to replace.
	 */
	public void init(GameInfo gameInfo) {
		this.isShowGoldFingerTip = false;
		this.tipInfo = null;

		titlebar.init(gameInfo);
		itembar.update(gameInfo);
		map.initMap(Block.MAX_TYPE_COUNT, GameSystem.FillRateBase, GameSystem.CoinRateBase);
	}

	public GameMap getMap() {
		return map;
	}

	public void timeTick(float d) {
		GameSystem.timeTick(d);

		// GameSystem ticks in every state, but the title bar only advances during Start.
		if (GameSystem.GameState == GameStates.Start) {
			titlebar.timeTick(d);
		}
	}

	public void update(GameInfo gameInfo) {
		titlebar.update(gameInfo);
		itembar.update(gameInfo);
	}

	public Titlebar getTitlebar() {
		return titlebar;
	}

	// gold finger match tip
	public void hideMatchTip() {
		this.isShowGoldFingerTip = false;
		this.tipInfo = null;

		goldFingerTip.setVisible(false);
		goldFingerTip.stopAllActions();
	}

	/**
	 * The stored info is what jDraw uses to draw the hint lines. stopAllActions keeps repeated
	 * hints from stacking blink actions on the marker.
	 */
	public void showMatchTip(MatchResult info) {
		this.isShowGoldFingerTip = true;
		this.tipInfo = info;

		WYPoint p = GameMap.getPointByLocation(info.getTouchLocation());
		goldFingerTip.setPosition(p.x, p.y);
		goldFingerTip.setVisible(true);

		goldFingerTip.stopAllActions();
		goldFingerTip.runAction(Blink.make(30, 60).autoRelease());
	}

	/**
	 * Any item type other than 2 or 3 leaves item null, so nothing is shown. The sprite first
	 * rises 120 px in 0.5 s, then flies to its slot on the item bar, then removes itself.
	 */
	public void showGetItemAnimation(WYPoint p, int itemType) {
		Sprite item = null;
		WYPoint end = null;
		// 2: bomb, 3: meteor
		if (itemType == 2) {
			item = ZwoptexManager.makeSprite("icon_item_bomb.png");
			end = WYPoint.make(406, offsetY + 124);
		} else if (itemType == 3) {
			item = ZwoptexManager.makeSprite("icon_item_meteor.png");
			end = WYPoint.make(456, offsetY + 124);
		}

		if (item != null && end != null) {
			item.setPosition(p);
			addChild(item, COMBO_ZINDEX);
			item.autoRelease();

			// Speed is about 800 px per second, measured from p rather than from the raised start
			// point. For example, p=(100,300) to end=(406,124) is about 353 px, which takes about
			// 0.44 s.
			float time = WYPoint.distance(p, end) / 800;
			item.runAction(Sequence.make(MoveBy.make(0.5F, 0, 120).autoRelease(),
					MoveTo.make(time, p.x, p.y + 120, end.x, end.y).autoRelease(),
					CallFunc.make(new TargetSelector(this, "removeSprite(com.wiyun.engine.nodes.Sprite)", new Object[] { item })).autoRelease()).autoRelease());
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint p = convertTouchToNodeSpace(event);

		// Touches below y=176 never reach the board.
		if (p.y >= 176) {
			// Adding half a block before truncating picks the nearest cell centre. A point up to
			// half a block away from a centre still maps to that cell.
			int row = (int) ((p.y - GameMap.MAP_OFFSET_Y + GameMap.BLOCK_HEIGHT / 2) / GameMap.BLOCK_HEIGHT);
			int col = (int) ((p.x - GameMap.MAP_OFFSET_X + GameMap.BLOCK_WIDTH / 2) / GameMap.BLOCK_WIDTH);

			// Only an empty cell inside the map starts a match attempt, and that touch is
			// consumed. All other touches fall through to the default handling.
			if (map.isInMap(row, col) && map.isEmpty(row, col)) {
				GameSystem.tryMatch(map, row, col);
				return true;
			}
		}
		return super.wyTouchesBegan(event);
	}

	/**
	 * The text joins the two numbers, so base 10 with combo 3 shows "10X3". The label rises 120 px
	 * over 1 s, fades out during the second half, and is then removed.
	 */
	public void showCombo(WYPoint p, int base, int combo) {
		Label label = Label.make(base + "X" + combo, 32);
		label.setColor(WYColor3B.make(250, 0, 0));
		label.setPosition(p);
		addChild(label, COMBO_ZINDEX);
		label.autoRelease();

		label.runAction(Sequence.make(Spawn.make(
					MoveBy.make(1F, 0, 120).autoRelease(),
					Sequence.make(DelayTime.make(0.5F).autoRelease(), FadeOut.make(0.5F).autoRelease()).autoRelease()).autoRelease(),
				CallFunc.make(new TargetSelector(this, "removeComboLabel(com.wiyun.engine.nodes.Label)", 
						new Object[] { label })).autoRelease()).autoRelease());
	}

	/**
	 * Called by name from CallFunc selectors, so the signature must match the strings used in
	 * showGetItemAnimation and showCombo.
	 */
	public void removeSprite(Sprite sp) {
		removeChild(sp, true);
	}

	public void removeComboLabel(Label l) {
		removeChild(l, true);
	}

	@Override
	public void jDraw() {
		if (isShowGoldFingerTip && tipInfo != null) {
			GL10 gl = Director.getInstance().gl;
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glLineWidth(2.0f);

			WYPoint start = GameMap.getPointByLocation(tipInfo.getTouchLocation());
			for (Block b : tipInfo.getMatchBlocks()) {
				WYPoint dest = GameMap.getPointByLocation(b.getLocation());
				Primitives.drawLine(start, dest);
			}
		}
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jOnExit() {
	}
}
