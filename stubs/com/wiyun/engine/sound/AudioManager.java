/* Stand-in for the engine's AudioManager (see actions/Action.java): sound effects through Android's SoundPool. */
package com.wiyun.engine.sound;

import android.content.Context;
import android.media.SoundPool;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays raw resources as sound effects, loaded with the context of the Director's view. There
 * is no background music.
 */
public final class AudioManager {
	private static SoundPool soundPool;
	private static Context poolContext;
	private static final Map<Integer, Integer> soundIds = new HashMap<>();

	private AudioManager() {
	}

	/** Loads a raw resource for playEffect; the second argument is not used. */
	public static void preloadEffect(int rawId, int type) {
		load(rawId);
	}

	/** Plays a raw resource once, loading it first if needed. */
	public static synchronized void playEffect(int rawId) {
		Integer soundId = load(rawId);
		if (soundId != null)
			soundPool.play(soundId, 1, 1, 1, 0, 1);
	}

	public static boolean isBackgroundPlaying() {
		return false;
	}

	public static void stopBackgroundMusic() {
	}

	/** The pool effects play through (for tests: shadowOf(getSoundPool()).wasResourcePlayed(id)). */
	public static synchronized SoundPool getSoundPool() {
		return soundPool;
	}

	/** The SoundPool id of rawId, or null while no view gives a context. */
	private static synchronized Integer load(int rawId) {
		Context context = Director.getInstance().getContext();
		if (context == null)
			return null;
		if (context != poolContext) {
			// A new view (or test) gets a fresh pool; ids of the old one mean nothing to it.
			if (soundPool != null)
				soundPool.release();
			soundPool = new SoundPool.Builder().setMaxStreams(8).build();
			poolContext = context;
			soundIds.clear();
		}
		Integer soundId = soundIds.get(rawId);
		if (soundId == null) {
			soundId = soundPool.load(context, rawId, 1);
			soundIds.put(rawId, soundId);
		}
		return soundId;
	}
}
