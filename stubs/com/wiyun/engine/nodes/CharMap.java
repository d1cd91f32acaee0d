/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

/** Where each character lies in an AtlasLabel's texture (nothing is drawn, so nothing is kept). */
public class CharMap {
	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int charCode) {
	}
}
