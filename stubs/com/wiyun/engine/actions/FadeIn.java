/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Fades the target's alpha from its current value up to 255. */
public class FadeIn extends TimedAction {
	private int from;

	protected FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getAlpha();
	}

	@Override
	protected void update(float t) {
		target.setAlpha(Math.round(from + (255 - from) * t));
	}
}
