/*
 * Holds the per-game counters (items, coins, score, combo, multiplier, time left), which init
 * restores to their starting values. The add and combo methods update a counter and then report
 * the change to TaskManager as an event, so task progress follows play. addCoin also credits the
 * stored user and saves it right away. setShowGoldFingerTip triggers the gold-finger hint on the
 * current game map.
 */
package cn.dorrotec.android.games.crosslink.entity;

import cn.dorrotec.android.games.crosslink.core.GameSystem;
import cn.dorrotec.android.games.crosslink.core.task.EventType;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.scene.GameScene;
import cn.dorrotec.android.games.crosslink.util.DC;

/**
 * 记录游戏中的信息
 */
public class GameInfo {
	/**
	 * Seconds per game; init copies this into totalTime, which then holds the remaining time.
	 */
	private static final float MaxGameTime = 90; //一局游戏最大的时长
	private int bombItemCount = 0; //炸弹数量
	private int thunderItemCount = 0; //闪电数量
	private int meteorItemCount = 0; //流星数量
	private int coins = 0; //金币个数
	private int score = 0; //分数
	private int maxCombo = 0; //最大连击数
	private int curCombo = 0;
	private int ratio = 1;
	private float totalTime = MaxGameTime; //剩余时间(秒)
	/**
	 * Coins granted per addCoin call, added both to this game's total and to the user's saved
	 * balance.
	 */
	private static final int CoinUnit = 10; //一次获得多少个金币
	private int levelCount = 0;
	private boolean isShowGoldFingerTip = false;
	private boolean isSubmit = false;
	
	public void init(){
		levelCount = 0;
		ratio = 1;
		bombItemCount = 0;
		thunderItemCount = 0;
		meteorItemCount = 0;
		coins = 0;
		score = 0;
		maxCombo = 0;
		curCombo = 0;
		isShowGoldFingerTip = false;
		isSubmit = false;
		totalTime = MaxGameTime; //剩余时间(秒)
	}
	
	public int getBombItemCount() {
		return bombItemCount;
	}

	public void setBombItemCount(int bombItemCount) {
		this.bombItemCount = bombItemCount;
	}

	public int getThunderItemCount() {
		return thunderItemCount;
	}

	public void setThunderItemCount(int thunderItemCount) {
		this.thunderItemCount = thunderItemCount;
	}

	public int getMeteorItemCount() {
		return meteorItemCount;
	}

	public void setMeteorItemCount(int meteorItemCount) {
		this.meteorItemCount = meteorItemCount;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getMaxCombo() {
		return maxCombo;
	}

	public void setMaxCombo(int maxCombo) {
		this.maxCombo = maxCombo;
	}
	
	public int getCurCombo() {
		return curCombo;
	}

	public void setCurCombo(int curCombo) {
		this.curCombo = curCombo;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}
	
	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void addScore(int score){
		this.score += score;
		// The event carries only the added amount, not the running total, so listeners such as
		// ScoreTask add it up themselves.
		TaskManager.action(EventType.AddScore, score);
	}
	
	public void addCoin(){
		coins += CoinUnit;
		// The user's balance is updated and saved at once, so collected coins are stored apart
		// from this object.
		UserInfo user = DC.getUser();
		user.setCoins(user.getCoins() + CoinUnit);
		DC.saveUser(user);
		TaskManager.action(EventType.AddCoins, CoinUnit);
	}
	
	public void combo(){
		// The count is raised before the effect and the event run, so both receive the new value;
		// the first combo after init reports 1.
		curCombo ++;
		GameSystem.playComboEffect(curCombo);
		TaskManager.action(EventType.Combo, curCombo);
	}

	public int getLevelCount() {
		return levelCount;
	}

	public void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}

	public boolean isShowGoldFingerTip() {
		return isShowGoldFingerTip;
	}

	public void setShowGoldFingerTip(boolean isShowGoldFingerTip) {
		this.isShowGoldFingerTip = isShowGoldFingerTip;
		// Setting the flag also shows the tip on the current game map, whatever value is passed.
		GameSystem.showGoldFingerTip(GameScene.getInstance().getGameLayer().getMap());
	}

	public boolean isSubmit() {
		return isSubmit;
	}

	public void setSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}
	
	
}
