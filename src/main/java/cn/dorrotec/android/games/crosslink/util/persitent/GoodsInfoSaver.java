package cn.dorrotec.android.games.crosslink.util.persitent;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.entity.GoodsInfo;

/**
 * The store's goods 1 to 4. Their texts and prices are fixed here; only each one's level is saved,
 * in the "Goods" preferences under "level_" + id.
 */
public class GoodsInfoSaver {
	private static final String PREFS_NAME_Goods = "Goods";
	private static final String Level = "level_";

	// Indexed by id - 1. Goods 1 is the gold finger itself (counted in the user's items); 2 to 4
	// are upgrades read by ItemBar (bomb range, meteors) and Titlebar (gold finger time).
	private static final String[] titles = { "金手指", "炸弹", "流星", "金手指时间" };
	private static final String[] descs = { "使用后一段时间内提示可以消除的方块", "升级后炸弹的爆炸范围更大",
			"升级后流星更多，范围更大", "升级后金手指的提示时间更长" };
	private static final String[] summaries = { "提示可以消除的方块", "增大炸弹的爆炸范围", "增加流星的数量和范围",
			"延长金手指的提示时间" };
	private static final String[] icons = { "icon_goldenfinger.png", "icon_item_bomb.png",
			"icon_item_meteor.png", "icon_goldenfinger.png" };
	private static final int[] prices = { 200, 300, 400, 300 };

	private static SharedPreferences getPrefs() {
		return MainActivity.Instance.getSharedPreferences(PREFS_NAME_Goods, Context.MODE_PRIVATE);
	}

	/**
	 * On the first run every goods starts at level 0.
	 */
	public static void init(boolean isFirstRun) {
		if (isFirstRun) {
			SharedPreferences.Editor editor = getPrefs().edit();
			for (int id = 1; id <= titles.length; id++) {
				editor.putInt(Level + id, 0);
			}
			editor.commit();
		}
	}

	public static GoodsInfo get(int id) {
		GoodsInfo info = new GoodsInfo();
		info.setId(id);
		info.setTitle(titles[id - 1]);
		info.setDesc(descs[id - 1]);
		info.setSummary(summaries[id - 1]);
		info.setIcon(icons[id - 1]);
		info.setPrice(prices[id - 1]);
		info.setConsumable(id == 1);
		info.setLevel(getPrefs().getInt(Level + id, 0));
		return info;
	}

	public static void save(GoodsInfo info) {
		getPrefs().edit().putInt(Level + info.getId(), info.getLevel()).commit();
	}
}
