/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.types;

/** A colour with alpha, each part 0..255. */
public class WYColor4B {
	public int r;
	public int g;
	public int b;
	public int a;

	public static WYColor4B make(int r, int g, int b, int a) {
		WYColor4B c = new WYColor4B();
		c.r = r;
		c.g = g;
		c.b = b;
		c.a = a;
		return c;
	}
}
