/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import java.lang.reflect.InvocationTargetException;

/**
 * A node the size of its normal image. A touch pressed and released on it, while it and all its
 * parents are visible in the running scene, calls target's public no-argument method of that
 * name, whatever its layer's touchEnabled says.
 */
public class Button extends Node {
	private Node target;
	private String method;

	private Button() {
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Node target, String method) {
		Button b = new Button();
		b.setContentSize(normal.getWidth(), normal.getHeight());
		b.target = target;
		b.method = method;
		return b;
	}

	void click() {
		try {
			target.getClass().getMethod(method).invoke(target);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No method " + method + "() on " + target.getClass().getName(), e);
		}
	}
}
