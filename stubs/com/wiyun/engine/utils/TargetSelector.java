/* Stand-in for the engine's TargetSelector (see actions/Action.java): a method found by reflection. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A public method of target named by a signature such as "name(float,com.example.Type)", with
 * arguments to call it with. Types are primitive names or class names, which load with the
 * target's class loader.
 */
public class TargetSelector {
	private static final Map<String, Class<?>> PRIMITIVES = Map.of("boolean", boolean.class,
			"byte", byte.class, "char", char.class, "short", short.class, "int", int.class,
			"long", long.class, "float", float.class, "double", double.class);

	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.args = args;
		int open = signature.indexOf('(');
		String name = open < 0 ? signature : signature.substring(0, open).trim();
		String list = open < 0 ? "" : signature.substring(open + 1, signature.lastIndexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				String type = names[i].trim();
				types[i] = PRIMITIVES.containsKey(type) ? PRIMITIVES.get(type)
						: Class.forName(type, false, target.getClass().getClassLoader());
			}
			method = target.getClass().getMethod(name, types);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No method " + signature + " on " + target.getClass().getName(), e);
		}
		// A public method of a class that is not public still needs this.
		method.setAccessible(true);
	}

	/** Calls the method with the arguments given at construction. */
	public Object invoke() {
		return invoke(args);
	}

	/** Calls the method with these arguments instead. */
	public Object invoke(Object... args) {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		}
	}
}
