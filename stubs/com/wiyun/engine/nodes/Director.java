/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYSize;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs one scene at a time. attachInView starts a frame loop on the main thread (a Handler, about
 * 60 frames a second); each frame first puts in the next scene given to runWithScene or
 * replaceScene (from any thread, one a frame, in order), then advances the running scene's actions and schedules by the
 * time elapsed (SystemClock.uptimeMillis) and calls jDraw of its visible nodes. The view hands
 * touches and keys to dispatchTouch and dispatchKeyDown.
 */
public class Director {
	private static final Director INSTANCE = new Director();
	private static final long FRAME_MS = 16;
	private static final float SLOP = 10;

	/** Draws nothing: every call returns 0, false or null. */
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	private volatile float designWidth = 480, designHeight = 800;
	private volatile View view;
	private Handler handler;
	private boolean looping;
	private long lastTime;
	private final Queue<Scene> pending = new ConcurrentLinkedQueue<>();
	private final Queue<Runnable> glTasks = new ConcurrentLinkedQueue<>();
	private volatile Scene running;

	// the touch in progress (main thread)
	private Node pressed;
	private Layer dragger;
	private boolean dragging;
	private float downX, downY, lastX, lastY;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!looping)
				return;
			handler.postDelayed(this, FRAME_MS);
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			for (Runnable task; (task = glTasks.poll()) != null;)
				task.run();
			Scene next = pending.poll();
			if (next != null) {
				Scene old = running;
				if (old != null)
					old.notifyTree(Node.EXIT);
				running = next;
				next.notifyTree(Node.ENTER);
				next.notifyTree(Node.ENTER_DONE);
			}
			Scene s = running;
			if (s != null) {
				s.tickTree(dt);
				s.drawTree();
			}
		}
	};

	private Director() {
	}

	public static Director getInstance() {
		return INSTANCE;
	}

	/** The window size getWindowSize gives; touches are scaled from the view's pixels to it. */
	public void setDesignSize(int width, int height) {
		designWidth = width;
		designHeight = height;
	}

	public WYSize getWindowSize() {
		return WYSize.make(designWidth, designHeight);
	}

	/** Keeps the view (and its context) and starts the frame loop. */
	public void attachInView(View view) {
		stopLoop();
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
		startLoop();
	}

	/** The context of the attached view, or null. */
	public Context getContext() {
		View v = view;
		return v == null ? null : v.getContext();
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/** Takes effect on the next frame; callable from any thread. */
	public void replaceScene(Scene scene) {
		if (scene != null)
			pending.add(scene);
	}

	/** Runs task at the start of the next frame, on the frame loop's thread; callable from any thread. */
	public void runOnGLThread(Runnable task) {
		glTasks.add(task);
	}

	public Scene getRunningScene() {
		return running;
	}

	public void pause() {
		stopLoop();
	}

	public void resume() {
		startLoop();
	}

	/** Stops the frame loop and drops the running (and any pending) scene and the queued tasks. */
	public void end() {
		stopLoop();
		pending.clear();
		glTasks.clear();
		Scene s = running;
		running = null;
		if (s != null)
			s.notifyTree(Node.EXIT);
	}

	private void startLoop() {
		if (looping || handler == null)
			return;
		looping = true;
		lastTime = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	private void stopLoop() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	/** The event's point in design space (y up), scaled by the attached view's size. */
	float[] toDesign(MotionEvent event) {
		View v = view;
		float w = v == null ? 0 : v.getWidth(), h = v == null ? 0 : v.getHeight();
		float sx = w > 0 ? designWidth / w : 1, sy = h > 0 ? designHeight / h : 1;
		return new float[] { event.getX() * sx, designHeight - event.getY() * sy };
	}

	/**
	 * A touch of the view. On the way down it goes to the frontmost Button, TextBox, PageControl or
	 * ScrollableLayer under it (so a PageControl or ScrollableLayer hides the buttons behind it;
	 * the buttons inside it are in front of it); else to the touch-enabled layers' wyTouchesBegan,
	 * front to back, until one returns true. Only nodes shown in the running scene take part. A
	 * PageControl or ScrollableLayer then follows the drag. A button fires on release over it,
	 * unless the touch moved over 10 units and so became a drag of a PageControl or ScrollableLayer
	 * around it.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		float[] p = toDesign(event);
		Scene scene = running;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = null;
			dragger = null;
			dragging = false;
			downX = lastX = p[0];
			downY = lastY = p[1];
			if (scene == null)
				return true;
			List<Node> nodes = new ArrayList<>();
			scene.collectVisible(nodes);
			Collections.reverse(nodes);
			for (Node n : nodes) {
				if ((n instanceof Button || n instanceof TextBox) && hits(n, p[0], p[1])) {
					pressed = n;
					dragger = dragParent(n);
					return true;
				}
				if (n instanceof Layer && ((Layer) n).isDraggable() && hits(n, p[0], p[1])) {
					dragger = (Layer) n;
					return true;
				}
			}
			for (Node n : nodes)
				if (n instanceof Layer && ((Layer) n).isTouchEnabled() && ((Layer) n).wyTouchesBegan(event))
					break;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragger != null && !dragging && Math.hypot(p[0] - downX, p[1] - downY) > SLOP) {
				dragging = true;
				pressed = null;
				lastX = downX;
				lastY = downY;
			}
			if (dragging)
				dragger.dragBy(p[0] - lastX, p[1] - lastY);
			lastX = p[0];
			lastY = p[1];
			return true;
		case MotionEvent.ACTION_UP:
			Node n = pressed;
			if (dragging)
				dragger.dragEnd();
			pressed = null;
			dragger = null;
			dragging = false;
			if (n != null && scene != null && n.shownIn(scene) && hits(n, p[0], p[1])) {
				if (n instanceof Button)
					((Button) n).click();
				else
					((TextBox) n).click();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging)
				dragger.dragEnd();
			pressed = null;
			dragger = null;
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	/** Inside n's box and inside the box of every ScrollableLayer around it. */
	private static boolean hits(Node n, float x, float y) {
		if (!n.boxContains(x, y))
			return false;
		for (Node p = n.getParent(); p != null; p = p.getParent())
			if (p instanceof ScrollableLayer && !p.boxContains(x, y))
				return false;
		return true;
	}

	private static Layer dragParent(Node n) {
		for (Node p = n.getParent(); p != null; p = p.getParent())
			if (p instanceof Layer && ((Layer) p).isDraggable())
				return (Layer) p;
		return null;
	}

	/** A key press for the running scene's wyKeyDown; returns whether it consumed the key. */
	public boolean dispatchKeyDown(KeyEvent event) {
		Scene s = running;
		return s != null && s.wyKeyDown(event);
	}
}
