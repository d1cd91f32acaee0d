/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A window-sized layer of pages side by side, pageSpacing apart; the current page's origin is the
 * window's centre. A horizontal swipe of more than 50 units turns to the next or previous page.
 */
public class PageControl extends Layer {
	private static final float SWIPE = 50;

	private final List<Node> pages = new CopyOnWriteArrayList<>();
	private float spacing;
	private volatile int current;
	private float dragX;

	private PageControl() {
	}

	public static PageControl make() {
		return new PageControl();
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
	}

	public void setInitialPage(int index) {
		current = index;
	}

	/** The dots are drawn by nobody here. */
	public void setPageIndicator(DotPageIndicator indicator) {
	}

	public int getCurrentPage() {
		return current;
	}

	@Override
	float childOffsetX(Node child) {
		int i = pages.indexOf(child);
		return i < 0 ? 0 : width / 2 + (i - current) * spacing + dragX;
	}

	@Override
	float childOffsetY(Node child) {
		return pages.contains(child) ? height / 2 : 0;
	}

	@Override
	boolean isDraggable() {
		return true;
	}

	@Override
	void dragBy(float dx, float dy) {
		dragX += dx;
	}

	@Override
	void dragEnd() {
		if (dragX < -SWIPE && current < pages.size() - 1)
			current++;
		else if (dragX > SWIPE && current > 0)
			current--;
		dragX = 0;
	}
}
