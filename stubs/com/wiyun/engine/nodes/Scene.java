/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import android.view.KeyEvent;

import com.wiyun.engine.types.WYSize;

/** The root of a tree the Director runs: the size of the window at (0, 0). */
public class Scene extends Node {
	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		relativeAnchorPoint = false;
	}

	/** Key presses reach the running scene here; true consumes the key. */
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}
}
