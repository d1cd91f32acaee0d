/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs actions together; it is done when the longest one is. */
public class Spawn extends Action {
	private final Action[] actions;

	protected Spawn(Action... actions) {
		this.actions = actions;
	}

	public static Spawn make(Action... actions) {
		return new Spawn(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (Action a : actions)
			a.start(target);
	}

	@Override
	public float step(float dt) {
		float left = dt;
		for (Action a : actions) {
			if (!a.isDone())
				left = Math.min(left, a.step(dt));
		}
		return isDone() ? left : 0;
	}

	@Override
	public boolean isDone() {
		for (Action a : actions) {
			if (!a.isDone())
				return false;
		}
		return true;
	}
}
