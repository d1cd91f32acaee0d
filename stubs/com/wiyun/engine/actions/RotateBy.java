/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Turns the target by a number of degrees from its angle when the action starts. */
public class RotateBy extends TimedAction {
	private final float delta;
	private float from;

	protected RotateBy(float duration, float delta) {
		super(duration);
		this.delta = delta;
	}

	public static RotateBy make(float duration, float delta) {
		return new RotateBy(duration, delta);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(from + delta * t);
	}
}
