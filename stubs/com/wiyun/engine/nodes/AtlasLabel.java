/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A text node drawn from a character map; like a Label, it keeps its text. */
public class AtlasLabel extends Label {
	private AtlasLabel(String text) {
		super(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text);
	}
}
