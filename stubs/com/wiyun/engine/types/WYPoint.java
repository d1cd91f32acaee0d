/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.types;

/** A point (or vector) in design units, y up. */
public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static float distance(WYPoint a, WYPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
