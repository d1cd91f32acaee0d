/*
 * Keeps the player's profile in the "User" preferences file and caches it in one static UserInfo.
 * getUser loads it once with defaults, and saveUser writes all six fields and replaces the cache.
 * Goods data goes through to GoodsInfoSaver, and init hands it the first-run flag. Every method
 * here needs MainActivity.Instance to be set.
 */
package cn.dorrotec.android.games.crosslink.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.entity.GoodsInfo;
import cn.dorrotec.android.games.crosslink.entity.UserInfo;
import cn.dorrotec.android.games.crosslink.util.persitent.GoodsInfoSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DC {

	private static final String IsFirstRun = "isFirstRun";
	
	private static final String Coins = "coins";
	
	private static final String PREFS_NAME_User = "User";
	
	private static final String IS_MUSIC_ON = "isMusicOn";
	
	private static final String GoldFingerItemCount = "goldFingerItemCount";
	
    private static final String Id = "id";
    
    private static final String LastRankName = "lastRankName";
    
    private static final String IsFirstPlay = "isFirstPlay";
	
	/**
	 * Null until the first getUser or saveUser. After that, every caller shares this object, so
	 * edits to it are seen app-wide before they are saved.
	 */
	private static UserInfo user = null;

	public static UserInfo getUser() {
		if(user == null) {
			UserInfo newUser = new UserInfo();
			//去拿资料咯
			SharedPreferences settings = MainActivity.Instance.getSharedPreferences(PREFS_NAME_User, Context.MODE_PRIVATE);
			newUser.setMusicOn(settings.getBoolean(IS_MUSIC_ON, true));
			newUser.setCoins(settings.getInt(Coins, 500));
			newUser.setGoldFingerItemCount(settings.getInt(GoldFingerItemCount, 0));
			// A missing id gets a fresh random UUID, which stays only in memory until saveUser
			// stores it.
			newUser.setId(settings.getString(Id, UUID.randomUUID().toString()));
			newUser.setLastRankName(settings.getString(LastRankName, "匿名玩家"));
			newUser.setFirstPlay(settings.getBoolean(IsFirstPlay, true));
			user = newUser;
		}
		
		return user;
	}
	
	public static void saveUser(UserInfo u) {
		if(u != null) {
			SharedPreferences settings = MainActivity.Instance.getSharedPreferences(PREFS_NAME_User, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(IS_MUSIC_ON, u.isMusicOn());
			editor.putInt(Coins, u.getCoins());
			editor.putInt(GoldFingerItemCount, u.getGoldFingerItemCount());
			editor.putString(Id, u.getId());
			editor.putString(LastRankName, u.getLastRankName());
			editor.putBoolean(IsFirstPlay, u.isFirstPlay());
			// commit writes synchronously before the cached user is replaced.
			editor.commit();
			user = u;
		}
	}
	
	public static void saveGoodsInfo(GoodsInfo info) {
		GoodsInfoSaver.save(info);
	}

	public static GoodsInfo getGoodsInfo(int index) {
		return GoodsInfoSaver.get(index);
	}
	
	public static List<GoodsInfo> getAllNormalGoodsInfo() {
		List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
		// Fetches items 1 to 4 in order; index 0 is not included.
		for(int i = 1; i <= 4; ++i) {
			goods.add(getGoodsInfo(i));
		}
		return goods;
	}

	
	public static void init() {
		SharedPreferences settings = MainActivity.Instance.getSharedPreferences(PREFS_NAME_User, Context.MODE_PRIVATE);
		// The flag is read before it is cleared, so GoodsInfoSaver.init sees true only until false
		// has been committed.
		boolean isFirstRun = settings.getBoolean(IsFirstRun, true);
		GoodsInfoSaver.init(isFirstRun);
		if(isFirstRun) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(IsFirstRun, false);
			editor.commit();
		}
	}
}
