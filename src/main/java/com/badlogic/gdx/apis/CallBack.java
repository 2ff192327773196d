/*
 * Callback with no arguments; the caller decides when call runs.
 */
package com.badlogic.gdx.apis;

public interface CallBack {
    void call();
}
