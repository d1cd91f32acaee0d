/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

/**
 * A node the size of the window at (0, 0), without anchor offset. While touch is enabled (it is
 * off by default) and the layer is shown, touches no Button, TextBox, PageControl or
 * ScrollableLayer took reach wyTouchesBegan, front layer first, until one returns true.
 */
public class Layer extends Node {
	private volatile boolean touchEnabled;

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		relativeAnchorPoint = false;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	/** Returns true to keep the touch from the layers behind. */
	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	// ---- drags (PageControl, ScrollableLayer) ----

	boolean isDraggable() {
		return false;
	}

	/** The finger moved by dx, dy design units. */
	void dragBy(float dx, float dy) {
	}

	void dragEnd() {
	}
}
