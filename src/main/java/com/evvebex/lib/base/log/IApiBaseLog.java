/*
 * A logging sink with error, verbose and warning levels, each taking a message plus format
 * arguments.
 */
package com.evvebex.lib.base.log;

/**
 * API 内部日志功能接口
 */
public interface IApiBaseLog
{
	public void e(Object msg, Object... args);

	public void v(Object msg, Object... args);

	public void w(Object msg, Object... args);
}
