/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A text node drawn from a character map; it keeps its text. */
public class AtlasLabel extends Node {
	private volatile String text;

	private AtlasLabel(String text) {
		this.text = text;
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
