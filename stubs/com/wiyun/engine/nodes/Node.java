/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node of the scene tree. Children are kept in z order, then in insertion order. A node's box
 * starts at its origin: the parent's origin plus the node's position, less anchor x content size
 * while the anchor point is relative (the default; Layers and Scenes turn it off). The lists are
 * copy-on-write, so a walk over them survives nodes removed or added meanwhile, from any thread.
 */
public class Node {
	static final int ENTER = 0, ENTER_DONE = 1, EXIT = 2;

	final List<Node> children = new CopyOnWriteArrayList<>();
	private final List<Action> actions = new CopyOnWriteArrayList<>();
	private final List<Schedule> schedules = new CopyOnWriteArrayList<>();
	private volatile Node parent;
	private int z;
	private float x, y;
	float anchorX = 0.5f, anchorY = 0.5f;
	float width, height;
	boolean relativeAnchorPoint = true;
	private volatile boolean visible = true;
	private WYColor3B color = WYColor3B.make(255, 255, 255);
	private int alpha = 255;
	private float scale = 1;
	private float rotation;
	private INodeVirtualMethods virtualMethods;

	private static final class Schedule {
		final TargetSelector selector;
		final float interval;
		float elapsed;

		Schedule(TargetSelector selector, float interval) {
			this.selector = selector;
			this.interval = interval;
		}
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		Node old = child.parent;
		if (old != null)
			old.removeChild(child, false);
		synchronized (children) {
			child.z = z;
			child.parent = this;
			int i = 0;
			while (i < children.size() && children.get(i).z <= z)
				i++;
			children.add(i, child);
		}
	}

	/** With cleanup, the child's subtree stops its actions and schedules. */
	public void removeChild(Node child, boolean cleanup) {
		boolean removed;
		synchronized (children) {
			removed = children.remove(child);
		}
		if (!removed)
			return;
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	private void cleanup() {
		actions.clear();
		schedules.clear();
		for (Node c : children)
			c.cleanup();
	}

	public Node getParent() {
		return parent;
	}

	/** Frees nothing: the garbage collector does that. */
	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls selector every interval seconds (every frame for 0), with the seconds elapsed since its last call. */
	public void schedule(TargetSelector selector, float interval) {
		schedules.add(new Schedule(selector, interval));
	}

	/** Called once a frame on every node of the running scene, after its actions and schedules. */
	protected void frameUpdate(float dt) {
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		this.virtualMethods = methods;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	/** 0..255. */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	/** Degrees. */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	/** The touch in this node's space: design units, y up, from this node's origin. */
	public WYPoint convertTouchToNodeSpace(MotionEvent event) {
		float[] p = Director.getInstance().toDesign(event);
		return WYPoint.make(p[0] - originX(), p[1] - originY());
	}

	// ---- used by the Director and the nodes of this package ----

	/** Where this node's box starts, in design space. Scale and rotation are not applied. */
	float originX() {
		Node p = parent;
		return p == null ? 0 : p.originX() + p.childOffsetX(this) + x - (relativeAnchorPoint ? anchorX * width : 0);
	}

	float originY() {
		Node p = parent;
		return p == null ? 0 : p.originY() + p.childOffsetY(this) + y - (relativeAnchorPoint ? anchorY * height : 0);
	}

	/** Extra offset of a child (pages, scrolled content). */
	float childOffsetX(Node child) {
		return 0;
	}

	float childOffsetY(Node child) {
		return 0;
	}

	boolean boxContains(float px, float py) {
		float ox = originX(), oy = originY();
		return px >= ox && px < ox + width && py >= oy && py < oy + height;
	}

	/** True if this node and all its parents are visible and its root is scene. */
	boolean shownIn(Scene scene) {
		for (Node n = this;; n = n.parent) {
			if (!n.visible)
				return false;
			if (n.parent == null)
				return n == scene;
		}
	}

	/** Advances actions and schedules of this subtree; nodes removed meanwhile drop out. */
	void tickTree(float dt) {
		Node p = parent;
		for (Action a : actions) {
			if (!actions.contains(a))
				continue;
			a.step(dt);
			if (a.isDone())
				actions.remove(a);
		}
		for (Schedule s : schedules) {
			if (!schedules.contains(s))
				continue;
			s.elapsed += dt;
			if (s.elapsed >= s.interval) {
				float elapsed = s.elapsed;
				s.elapsed = 0;
				s.selector.invoke(elapsed);
			}
		}
		if (parent != p)
			return;
		frameUpdate(dt);
		for (Node c : children)
			if (c.parent == this)
				c.tickTree(dt);
	}

	/** Calls jDraw of the visible nodes, back to front. */
	void drawTree() {
		List<Node> nodes = new ArrayList<>();
		collectVisible(nodes);
		for (Node n : nodes)
			if (n.virtualMethods != null)
				n.virtualMethods.jDraw();
	}

	/** Adds the visible nodes of this subtree to out, back to front. */
	void collectVisible(List<Node> out) {
		if (!visible)
			return;
		boolean self = false;
		for (Node c : children) {
			if (!self && c.z >= 0) {
				self = true;
				out.add(this);
			}
			c.collectVisible(out);
		}
		if (!self)
			out.add(this);
	}

	void notifyTree(int what) {
		INodeVirtualMethods m = virtualMethods;
		if (m != null) {
			if (what == ENTER)
				m.jOnEnter();
			else if (what == ENTER_DONE)
				m.jOnEnterTransitionDidFinish();
			else
				m.jOnExit();
		}
		for (Node c : children)
			c.notifyTree(what);
	}
}
