/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Fades the target's alpha from its current value down to 0. */
public class FadeOut extends TimedAction {
	private int from;

	protected FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getAlpha();
	}

	@Override
	protected void update(float t) {
		target.setAlpha(Math.round(from * (1 - t)));
	}
}
