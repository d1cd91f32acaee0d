/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

/** A bar showing a part of its sprite; it has the sprite's size and keeps its percentage. */
public class ProgressTimer extends Node {
	private volatile float percentage;

	private ProgressTimer() {
	}

	public static ProgressTimer make(Sprite sprite) {
		ProgressTimer t = new ProgressTimer();
		t.setContentSize(sprite.getWidth(), sprite.getHeight());
		return t;
	}

	/** How the bar fills; nothing is drawn here. */
	public void setStyle(int style) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}
}
