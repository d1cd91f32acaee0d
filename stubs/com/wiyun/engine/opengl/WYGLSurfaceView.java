/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * The engine's view (a plain View that draws nothing). Touches go to the Director, which scales
 * them from this view's pixels to the design size, y up. It takes focus so that key presses reach
 * the running scene's wyKeyDown; a key the scene consumes on the way down is consumed on the way
 * up too.
 */
public class WYGLSurfaceView extends View {
	private int consumedKey = KeyEvent.KEYCODE_UNKNOWN;

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return Director.getInstance().dispatchTouch(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Director.getInstance().dispatchKeyDown(event)) {
			consumedKey = keyCode;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == consumedKey) {
			consumedKey = KeyEvent.KEYCODE_UNKNOWN;
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
