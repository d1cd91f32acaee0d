/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/** Waits; a negative delay counts as 0. */
public class DelayTime extends TimedAction {
	protected DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
