/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.transitions;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/**
 * A scene that runs for its duration (a fade through a colour, drawn by nobody here), then puts
 * its scene in. It takes no touches, and swallows Back meanwhile.
 */
public class ColorFadeTransition extends Scene {
	private final float duration;
	private final Scene next;
	private float elapsed;
	private boolean done;

	private ColorFadeTransition(float duration, Scene next) {
		this.duration = duration;
		this.next = next;
	}

	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(duration, scene);
	}

	@Override
	protected void frameUpdate(float dt) {
		elapsed += dt;
		if (!done && elapsed >= duration) {
			done = true;
			Director.getInstance().replaceScene(next);
		}
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}
}
