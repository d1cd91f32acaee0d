/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** An image node; only its size is kept. Atlas frames come from ZwoptexManager.makeSprite. */
public class Sprite extends Node {
	/** A sprite of size 0; ZwoptexManager gives it its frame's size. */
	public Sprite() {
	}

	/** A sprite the size of the PNG drawable. */
	public static Sprite make(int drawableId) {
		Texture2D tex = Texture2D.makePNG(drawableId);
		Sprite s = new Sprite();
		s.setContentSize(tex.getWidth(), tex.getHeight());
		return s;
	}
}
