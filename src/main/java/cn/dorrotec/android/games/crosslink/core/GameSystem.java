/*
 * Adds shared resource loading and sound playback on top of GameLogic, whose static state,
 * GameState included, it shares. loadAllResource builds three digit glyph maps, loads and
 * registers two texture atlases and preloads the sound effects, then initialises DC and
 * TaskManager. Playback reads the user's music setting from DC, which is set up in that same call.
 * dispose saves task progress before releasing ads.
 */
package cn.dorrotec.android.games.crosslink.core;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.R;
import cn.dorrotec.android.games.crosslink.core.task.TaskManager;
import cn.dorrotec.android.games.crosslink.util.DC;
import cn.dorrotec.android.games.crosslink.util.ad.ADHelper;

import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * 游戏系统
 */

public class GameSystem extends GameLogic {

	public static final int ChooseBlockSound = 8;

	public static CharMap CharMap_Red_36;
	public static CharMap CharMap_White_36;
	public static CharMap CharMap_DrakBlue_36;

	/**
	 * Disappear sounds in combo order, one per combo step up to the eighth.
	 */
	private static final int[] comboSounds = new int[] { R.raw.disappear1,
			R.raw.disappear2, R.raw.disappear3, R.raw.disappear4,
			R.raw.disappear5, R.raw.disappear6, R.raw.disappear7,
			R.raw.disappear8 };

	public static void loadAllResource() {
		// 加载全部资源
		initCharMap();
		loadTexture();
		loadSound();
		DC.init();
		TaskManager.init();
	}

	private static void initCharMap() {

		CharMap_Red_36 = CharMap.make();
		CharMap_White_36 = CharMap.make();
		CharMap_DrakBlue_36 = CharMap.make();
		float x = 0;
		float y = 0;
		// 数字 '0' - '9'
		for (int i = 0; i < 10; i++) {
			// Digits sit in one row of 18 by 36 cells keyed by character code 48 + i, so '3'
			// starts at x = 54; all three maps share this layout.
			CharMap_Red_36.mapChar(WYRect.make(x, y, 18, 36), i + 48);
			CharMap_White_36.mapChar(WYRect.make(x, y, 18, 36), i + 48);
			CharMap_DrakBlue_36.mapChar(WYRect.make(x, y, 18, 36), i + 48);
			x += 18;
		}
	}

	// 资源加载
	private static void loadTexture() {
		// 加载图片集
		Texture2D texture1 = Texture2D.makePNG(R.drawable.image_1);
		texture1.loadTexture();
		ZwoptexManager.addZwoptex("1", R.drawable.plist_1, texture1);

		Texture2D texture2 = Texture2D.makePNG(R.drawable.image_2);
		texture2.loadTexture();
		ZwoptexManager.addZwoptex("2", R.drawable.plist_2, texture2);
	}

	private static void loadSound() {
		AudioManager.preloadEffect(R.raw.wrong, 3);
		AudioManager.preloadEffect(R.raw.bomb, 3);
		AudioManager.preloadEffect(R.raw.nuclear, 3);
		AudioManager.preloadEffect(R.raw.click, 3);
		AudioManager.preloadEffect(R.raw.alarm, 3);
		AudioManager.preloadEffect(R.raw.disappear1, 3);
		AudioManager.preloadEffect(R.raw.disappear2, 3);
		AudioManager.preloadEffect(R.raw.disappear3, 3);
		AudioManager.preloadEffect(R.raw.disappear4, 3);
		AudioManager.preloadEffect(R.raw.disappear5, 3);
		AudioManager.preloadEffect(R.raw.disappear6, 3);
		AudioManager.preloadEffect(R.raw.disappear7, 3);
		AudioManager.preloadEffect(R.raw.disappear8, 3);
	}

	public static void playComboEffect(int combo) {
		// Clamps the combo to 1..8: combo 0 plays disappear1, combo 3 disappear3, combo 12
		// disappear8.
		int temp = Math.min(Math.max(1, combo), comboSounds.length);
		playEffect(comboSounds[temp - 1]);
	}

	public static void playButtonClickEffect() {
		playEffect(R.raw.click);
	}

	public static void playEffect(int resId) {
		// Every effect is silent while the user's music setting is off.
		if (DC.getUser().isMusicOn())
			AudioManager.playEffect(resId);
	}

	public static void playBGMusic() {
		if (DC.getUser().isMusicOn()) {
			AudioManager.isBackgroundPlaying();
		}
	}

	/**
	 * 停止背景音乐
	 */
	public static void stopBGMusic() {
		// Stops the music only when something is playing.
		if (AudioManager.isBackgroundPlaying()) {
			AudioManager.stopBackgroundMusic();
		}
	}

	/**
	 * 资源释放
	 */
	public static void dispose() {
		// 保存当前游戏进度
		TaskManager.saveCurrentTask();
		// 销毁广告
		ADHelper.dispose(MainActivity.Instance);
	}

}
