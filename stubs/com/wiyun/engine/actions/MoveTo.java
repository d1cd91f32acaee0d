/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

/** Moves the target in a straight line from (startX, startY) to (endX, endY). */
public class MoveTo extends TimedAction {
	private final float startX, startY, endX, endY;

	protected MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
