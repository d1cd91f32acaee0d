/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Base of every action. A node starts an action with start(node), then steps it once a frame
 * until isDone().
 */
public abstract class Action {
	protected Node target;

	public Action autoRelease() {
		return this;
	}

	public void start(Node target) {
		this.target = target;
	}

	/**
	 * Advances the action by dt seconds and returns the part of dt left over once it finished
	 * (0 while it still runs).
	 */
	public abstract float step(float dt);

	public abstract boolean isDone();
}
