/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs actions one after another. Time left over when one finishes goes to the next in the
 * same step, so instant actions (CallFunc, zero delays) run as soon as they are reached.
 */
public class Sequence extends Action {
	private final Action[] actions;
	private int index;

	protected Sequence(Action... actions) {
		this.actions = actions;
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		if (actions.length > 0)
			actions[0].start(target);
	}

	@Override
	public float step(float dt) {
		while (index < actions.length) {
			float left = actions[index].step(dt);
			if (!actions[index].isDone())
				return 0;
			dt = left;
			if (++index < actions.length)
				actions[index].start(target);
		}
		return dt;
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}
}
