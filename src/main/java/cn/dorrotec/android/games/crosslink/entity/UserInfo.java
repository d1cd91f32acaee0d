/*
 * Stores the player's persistent settings and progress: music switch, first-play flag, coin
 * balance, gold-finger item count, rank name and id.
 */
package cn.dorrotec.android.games.crosslink.entity;

import cn.dorrotec.android.games.crosslink.scene.MenuScene;

/**
 * 用户信息
 */
public class UserInfo {
	private String id;
	private boolean isMusicOn = true;
	private boolean isFirstPlay = true;
	private int coins = 0;
	private int goldFingerItemCount = 0;
	/**
	 * Starts empty rather than null, so it can be shown as text before any rank submission.
	 */
	private String lastRankName = ""; //最近一次提交排行时使用的名字

	public boolean isMusicOn() {
		return isMusicOn;
	}

	public void setMusicOn(boolean isMusicOn) {
		this.isMusicOn = isMusicOn;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getGoldFingerItemCount() {
		return goldFingerItemCount;
	}

	public void setGoldFingerItemCount(int goldFingerItemCount) {
		this.goldFingerItemCount = goldFingerItemCount;
	}

	public String getLastRankName() {
		return lastRankName;
	}

	public void setLastRankName(String lastRankName) {
		this.lastRankName = lastRankName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isFirstPlay() {
		return isFirstPlay;
	}

	public void setFirstPlay(boolean isFirstPlay) {
		this.isFirstPlay = isFirstPlay;
	}
	
	public void addCoins(int coin){
		coins += coin;
		try{
			// Refreshes the store's coin display; any failure there is printed and ignored, and
			// the coin total has already changed by then.
			MenuScene.getInstance().getStoreLayer().updateCoins();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
