/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

/** A text node; it keeps its text (font size and line width draw nothing). */
public class Label extends Node {
	private volatile String text;

	protected Label(String text) {
		this.text = text;
	}

	public static Label make(String text, float fontSize) {
		return new Label(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setLineWidth(float width) {
	}
}
