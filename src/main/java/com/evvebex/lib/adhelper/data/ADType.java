/*
 * Ad kinds that ADHelper matches against each slot's type when choosing one to show.
 */
package com.evvebex.lib.adhelper.data;

/**
 * 广告类型
 */
public enum ADType {
    Banner,
    FullScreen,
    Video
}
