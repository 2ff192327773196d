/*
 * A callback with no arguments and no return value.
 */
package com.evvebex.lib.base.apis;

/**
 * 基础回调接口
 */
public interface ApiBaseCallBack {
    public void call();
}
