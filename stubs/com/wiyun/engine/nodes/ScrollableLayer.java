/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layer whose scrollable children move together with a vertical drag. Unscrolled, the top left
 * corner of their joint box (from each child's position, anchor and content size) sits at the
 * layer's top left corner; a drag moves them by the finger's movement, no further than the joint
 * box allows. Buttons inside are hit at their scrolled places, and only within the layer's box.
 */
public class ScrollableLayer extends Layer {
	private final List<Node> scrollables = new CopyOnWriteArrayList<>();
	private boolean vertical;
	private float scroll;

	private ScrollableLayer() {
	}

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/** The thumb is drawn by nobody here. */
	public void setVerticalThumb(NinePatchSprite thumb) {
	}

	public void setThumbFadeOutTime(float seconds) {
	}

	public void addScrollableChild(Node child) {
		scrollables.add(child);
		addChild(child);
	}

	public void removeScrollableChild(Node child, boolean cleanup) {
		scrollables.remove(child);
		removeChild(child, cleanup);
	}

	/** {left, bottom, top} of the scrollable children's joint box, in content coordinates. */
	private float[] bounds() {
		float left = Float.MAX_VALUE, bottom = Float.MAX_VALUE, top = -Float.MAX_VALUE;
		for (Node c : scrollables) {
			float l = c.getPositionX() - (c.relativeAnchorPoint ? c.anchorX * c.width : 0);
			float b = c.getPositionY() - (c.relativeAnchorPoint ? c.anchorY * c.height : 0);
			left = Math.min(left, l);
			bottom = Math.min(bottom, b);
			top = Math.max(top, b + c.height);
		}
		return scrollables.isEmpty() ? new float[3] : new float[] { left, bottom, top };
	}

	private float clampedScroll(float[] b) {
		return Math.max(0, Math.min(scroll, b[2] - b[1] - height));
	}

	@Override
	float childOffsetX(Node child) {
		return scrollables.contains(child) ? -bounds()[0] : 0;
	}

	@Override
	float childOffsetY(Node child) {
		if (!scrollables.contains(child))
			return 0;
		float[] b = bounds();
		return height - b[2] + clampedScroll(b);
	}

	@Override
	boolean isDraggable() {
		return vertical;
	}

	@Override
	void dragBy(float dx, float dy) {
		float[] b = bounds();
		scroll = clampedScroll(b) + dy;
		scroll = clampedScroll(b);
	}
}
