/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/** Turns the target from one angle to another, in degrees. */
public class RotateTo extends TimedAction {
	private final float from, to;

	protected RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setRotation(from + (to - from) * t);
	}
}
