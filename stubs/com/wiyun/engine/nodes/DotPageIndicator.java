/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Dots under a PageControl's pages (nothing drawn here). */
public class DotPageIndicator extends Node {
	private DotPageIndicator() {
	}

	public static DotPageIndicator make(Texture2D normal, Texture2D selected) {
		return new DotPageIndicator();
	}
}
