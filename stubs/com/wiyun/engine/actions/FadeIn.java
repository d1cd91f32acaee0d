/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Fades the target's alpha from its current value up to 255 (FadeOut: down to 0). */
public class FadeIn extends TimedAction {
	private int from;
	private final int to;

	protected FadeIn(float duration, int to) {
		super(duration);
		this.to = to;
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration, 255);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getAlpha();
	}

	@Override
	protected void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}
}
