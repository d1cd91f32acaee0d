/* Stand-in for the engine's actions (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves the target by (dx, dy) from where it is when the action starts. */
public class MoveBy extends TimedAction {
	private final float dx, dy;
	private float startX, startY;

	protected MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
