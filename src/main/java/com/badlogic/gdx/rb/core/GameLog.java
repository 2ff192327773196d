/*
 * Writes error lines prefixed "E|" and single stack frames to a replaceable stream, System.err by
 * default.
 */
package com.badlogic.gdx.rb.core;

import java.io.PrintStream;

/**
 * 错误日志
 */
public class GameLog {
	public static PrintStream streamError = System.err;

	public static void error(Object... msgs) {
		StringBuilder sb = new StringBuilder("E|");
		for (Object o : msgs) sb.append(o);
		streamError.println(sb);
	}

	/** 打印调用栈的第 depth 层, 0 为本方法, 1 为调用者 */
	public static void printCallStackAt(int depth) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// Depths outside the stack print nothing.
		if (depth >= 0 && depth < stack.length) streamError.println("\tat " + stack[depth]);
	}
}
