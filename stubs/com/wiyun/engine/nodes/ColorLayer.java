/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

/** A Layer filled with a colour (drawn by nobody here). */
public class ColorLayer extends Layer {
	public ColorLayer() {
		this(WYColor4B.make(0, 0, 0, 0));
	}

	public ColorLayer(WYColor4B color) {
		setColor(WYColor3B.make(color.r, color.g, color.b));
		setAlpha(color.a);
	}
}
