/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/**
 * Hides and shows the target the given number of times over the duration (each blink: hidden
 * for its first half, shown for its second), and leaves it visible.
 */
public class Blink extends TimedAction {
	private final int times;

	protected Blink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	@Override
	protected void update(float t) {
		target.setVisible(t >= 1 || t * times % 1 >= 0.5f);
	}
}
