/* Stand-in for the engine's actions (see Action.java): shared base of the actions that take time. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * An action that runs for a fixed duration (negative durations count as 0). Subclasses apply
 * progress t, from 0 to 1, in update(t); t is 1 on the step that finishes.
 */
public abstract class TimedAction extends Action {
	protected final float duration;
	private float elapsed;
	private boolean done;

	protected TimedAction(float duration) {
		this.duration = Math.max(0, duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
		done = false;
	}

	@Override
	public float step(float dt) {
		if (done)
			return dt;
		elapsed += dt;
		float left = elapsed - duration;
		done = left >= 0;
		update(done ? 1 : elapsed / duration);
		return done ? left : 0;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	protected abstract void update(float t);
}
