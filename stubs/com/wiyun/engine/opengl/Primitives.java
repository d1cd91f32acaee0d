/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.opengl;

import com.wiyun.engine.types.WYPoint;

/** Drawing helpers; they draw nothing here. */
public class Primitives {
	private Primitives() {
	}

	public static void drawLine(WYPoint from, WYPoint to) {
	}
}
