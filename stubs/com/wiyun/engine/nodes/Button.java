/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * A node the size of its normal image. A touch pressed and released on it, while it and all its
 * parents are visible in the running scene, calls target's public no-argument method of that
 * name, whatever its layer's touchEnabled says.
 */
public class Button extends Node {
	private TargetSelector selector;

	private Button() {
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Node target, String method) {
		Button b = new Button();
		b.setContentSize(normal.getWidth(), normal.getHeight());
		b.selector = new TargetSelector(target, method, new Object[0]);
		return b;
	}

	void click() {
		selector.invoke();
	}
}
