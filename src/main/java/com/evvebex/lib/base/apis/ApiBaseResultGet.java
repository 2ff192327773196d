/*
 * A supplier that returns a value of type T each time it is called.
 */
package com.evvebex.lib.base.apis;

/**
 * 基础返回值获取接口
 */
public interface ApiBaseResultGet<T>
{
	public T call();
}
