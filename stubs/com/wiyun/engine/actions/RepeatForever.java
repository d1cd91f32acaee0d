/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Restarts its action each time it finishes, until the node stops its actions. */
public class RepeatForever extends Action {
	private final Action action;

	protected RepeatForever(Action action) {
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public float step(float dt) {
		float left = action.step(dt);
		if (action.isDone()) {
			// One restart a step at most, so an action taking no time cannot loop forever here.
			action.start(target);
			action.step(left);
		}
		return 0;
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
