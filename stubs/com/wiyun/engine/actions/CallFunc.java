/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Calls a method once, on its first step, and passes the whole step's time on. The call may
 * remove or stop the node running this action.
 */
public class CallFunc extends Action {
	private final TargetSelector selector;
	private boolean done;

	protected CallFunc(TargetSelector selector) {
		this.selector = selector;
	}

	/** Calls target's public no-argument method of that name. */
	public static CallFunc make(Node target, String method) {
		return new CallFunc(new TargetSelector(target, method + "()", null));
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		done = false;
	}

	@Override
	public float step(float dt) {
		if (!done) {
			done = true;
			selector.invoke();
		}
		return dt;
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
