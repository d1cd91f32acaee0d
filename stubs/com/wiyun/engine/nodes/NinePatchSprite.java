/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A stretchable image (a ScrollableLayer's thumb; nothing drawn here). */
public class NinePatchSprite extends Node {
	private NinePatchSprite() {
	}

	public static NinePatchSprite make(Texture2D texture, WYRect patch) {
		return new NinePatchSprite();
	}
}
