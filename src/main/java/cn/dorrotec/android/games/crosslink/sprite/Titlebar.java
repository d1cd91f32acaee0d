/*
 * Builds the in-game top bar: pause and item buttons, combo, score and item-count labels, and a
 * time bar driven by a countdown. init loads a round's state and update refreshes the labels.
 * timeTick advances the countdown, ends the game at zero, expires the gold finger effect and
 * sounds an alarm in the last 15 seconds. The buttons call pause and useGoldFinger by their names,
 * so renaming either method breaks its button.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.entity.GameInfo;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.GameUtil;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

public class Titlebar extends Node {

	private AtlasLabel lbScore;
	/**
	 * Seconds since the last alarm. It grows on every tick and drops to 0 when the alarm plays, so
	 * the alarm repeats at most once every 2 seconds.
	 */
	private float curAlarmDuration = 0;
	private final float Max_Alarm_Duration = 2;
	
	private float offsetY = 0;
	
	public Titlebar() {
		
		Button btnPause = GameUtil.createBtnByZwoptex("btn_pause_normal.png", "btn_pause_active.png", this, "pause");
		btnPause.setPosition(-210, 0 - offsetY);
		addChild(btnPause);
		btnPause.autoRelease();
		
		Sprite bgCombo = ZwoptexManager.makeSprite("bg_combo.png");
		bgCombo.setPosition(-110, 0 - offsetY);
		addChild(bgCombo);
		bgCombo.autoRelease();
		
		Sprite bgScore = ZwoptexManager.makeSprite("bg_score.png");
		bgScore.setPosition(20, 0 - offsetY);
		addChild(bgScore);
		bgScore.autoRelease();
		
		//道具按钮
		Button bgItem = GameUtil.createBtnByZwoptex("bg_item.png",this,"useGoldFinger");
		bgItem.setPosition(170, 0 - offsetY);
		addChild(bgItem);
		bgItem.autoRelease();
		//道具黄金手指
		Sprite fingetItem = ZwoptexManager.makeSprite("icon_goldenfinger.png");
		fingetItem.setPosition(140, 0 - offsetY);
		addChild(fingetItem);
		fingetItem.autoRelease();
		
		lbCombo = Label.make("", 36);
		lbCombo.setColor(WYColor3B.make(255, 216, 36));
		lbCombo.setPosition(-110, 0 - offsetY);
		addChild(lbCombo);
		lbCombo.autoRelease();
		
		Texture2D tex = Texture2D.makePNG(R.drawable.charmap_white_36);
		lbScore = AtlasLabel.make("", tex, GameSystem.CharMap_White_36);
		lbScore.setPosition(20, 0 - offsetY);
		addChild(lbScore);
		lbScore.autoRelease();
		
		lbCount = Label.make("", 36);
		lbCount.setColor(WYColor3B.make(255, 96, 0));
		lbCount.setPosition(190, 0 - offsetY);
		addChild(lbCount);
		lbCount.autoRelease();
		
		Sprite timebg = ZwoptexManager.makeSprite("timebar_bg.png");
		timebg.setPosition(0, -36);
		addChild(timebg);
		timebg.autoRelease();
		
		Sprite timebody = ZwoptexManager.makeSprite("timebar_body.png");
		// The bar body is wrapped in a ProgressTimer. It starts at 0 percent and rises as time is
		// used up.
		timer = ProgressTimer.make(timebody);
		timer.setStyle(3);
		timer.setPosition(0, -36);
		timer.setPercentage(0);
		addChild(timer);
		timer.autoRelease();
		timebody.autoRelease();
	}
	
	private float curTime;
	private Label lbCombo;
	private ProgressTimer timer;
	private Label lbCount;
	
	/**
	 * Must run before timeTick or addTime, because it sets curTime to the full round length. It
	 * also cancels any gold finger time still running.
	 */
	public void init(GameInfo gameInfo) {
		goldFingerRemainTime = 0;//初始化为0
		curTime = gameInfo.getTotalTime();
		lbCombo.setText("x" + gameInfo.getRatio());
		lbScore.setText(gameInfo.getScore() + "");
		lbCount.setText("x"+DC.getUser().getGoldFingerItemCount());
		timer.setPercentage(0);
	}

	/**
	 * Adds bonus seconds but never goes above the total. The bar shows the share of time used, for
	 * example a total of 60 with curTime 45 gives 100 - 75 = 25 percent.
	 */
	public void addTime(float time) {
		curTime += time;
		curTime = Math.min(curTime, GameSystem.gameInfo.getTotalTime());
		timer.setPercentage(100 - curTime / GameSystem.gameInfo.getTotalTime() * 100);
	}
	
	public void update(GameInfo gameInfo) {
		lbCombo.setText("x" + gameInfo.getRatio());
		lbScore.setText(gameInfo.getScore() + "");
		lbCount.setText("x"+DC.getUser().getGoldFingerItemCount());
	}

	/**
	 * Takes the total from GameSystem.gameInfo rather than from the object passed to init, so both
	 * must describe the same round.
	 */
	public void timeTick(float dt) {
		curTime -= dt;
		if(curTime <= 0) {
			GameSystem.endGame();
		}
		timer.setPercentage(100 - curTime / GameSystem.gameInfo.getTotalTime() * 100);
		// The gold finger tip flag is cleared on each tick once the remaining time reaches 0 or
		// below.
		goldFingerRemainTime -= dt;
		if(goldFingerRemainTime <= 0) {
			GameSystem.gameInfo.setShowGoldFingerTip(false);
		}
		
		curAlarmDuration += dt;
		if(curTime <= 15 && curAlarmDuration > Max_Alarm_Duration) {
			//重置报警间隔
			curAlarmDuration = 0;
			GameSystem.playEffect(R.raw.alarm);
		}
	}
	
	private float goldFingerRemainTime = 0;

	/**
	 * Does nothing while the game layer ignores touches, which is how a paused game shows up here.
	 * With a count of 0, only the click sound plays.
	 */
	public void useGoldFinger() {
		if(!GameScene.getInstance().getGameLayer().isTouchEnabled()) {
			//暂停游戏不能使用道具!!
			return;
		}
		GameSystem.playButtonClickEffect();
		UserInfo user = DC.getUser();
		if(user.getGoldFingerItemCount()>0){
			user.setGoldFingerItemCount(user.getGoldFingerItemCount()-1);
			DC.saveUser(user);
			
			// The effect lasts the level of item 4 times 2, plus 5 seconds. For example, level 3
			// gives 11 seconds, which timeTick then counts down.
			goldFingerRemainTime = DC.getGoodsInfo(4).getLevel()*2+5;
			GameSystem.gameInfo.setShowGoldFingerTip(true);
		}
	}
	
	public void pause() {
		if(GameScene.getInstance().getGameLayer().isTouchEnabled()) {
			GameSystem.playButtonClickEffect();
			GameScene.getInstance().pauseGame();
		}
	}
}
