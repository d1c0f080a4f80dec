/*
 * Reads a frame of the current thread's stack at a fixed depth to name the running method or
 * class, or its caller.
 */
package org.telrovik.lang;

public abstract class ThreadUtils {

	public static StackTraceElement getCallingStackTraceElement() {
		return getStackTrace(4);
	}

	public static String getCallingMethodName() {
		return getStackTrace(4).getMethodName();
	}

	public static String getCallingClassName() {
		return getStackTrace(4).getClassName();
	}

	public static StackTraceElement getOwnStackTraceElement() {
		return getStackTrace(3);
	}

	public static String getOwnMethodName() {
		return getStackTrace(3).getMethodName();
	}

	public static String getOwnClassName() {
		return getStackTrace(3).getClassName();
	}

	public static String getOwnSimpleClassName() {
		final String className = getStackTrace(3).getClassName();
		// Keeps the text after the last dot, so "org.a.Outer$In" gives "Outer$In". With no dot,
		// lastIndexOf gives -1 and the whole name is kept.
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/**
	 * Index 0 is normally Thread.getStackTrace and index 1 is this method. From the public helpers
	 * here, level 3 is the helper's caller ("own") and level 4 is that caller's caller
	 * ("calling").
	 */
	protected static StackTraceElement getStackTrace(final int level) {
		if (level < 0) throw new IllegalArgumentException("level");
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		if (st.length < level) throw new UnsupportedOperationException("StackTraceElement");
		return st[level];
	}
}
