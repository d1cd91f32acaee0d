/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/** Scales the target from one factor to another. */
public class ScaleTo extends TimedAction {
	private final float from, to;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}
