/*
 * A callback that takes two values, of types T and E, and returns nothing.
 */
package com.evvebex.lib.base.apis;

/**
 * 基础回调接口
 */
public interface ApiBaseCallBackArg2<T,E>
{
	public void call(T t,E e);
}
