/*
 * A static logging facade that forwards each message to the sink set in log.
 */
package com.evvebex.lib.base.log;

/**
 * API内部日志输入类
 */
public class ApiBaseLog
{
	/**
	 * While this is null, e, v and w drop their messages silently.
	 */
	public static IApiBaseLog log;

	public static void e(Object message, Object... args)
	{
		if (log != null) log.e(message, args);
	}

	public static void v(Object message, Object... args)
	{
		if (log != null) log.v(message, args);
	}

	public static void w(Object message, Object... args)
	{
		if (log != null) log.w(message, args);
	}
}
