/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/** Fades the target's alpha from its current value down to 0. */
public class FadeOut extends FadeIn {
	protected FadeOut(float duration) {
		super(duration, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}
}
