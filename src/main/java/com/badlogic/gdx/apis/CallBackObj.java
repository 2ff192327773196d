/*
 * Callback given one value of type T, e.g. the clicked Btn.
 */
package com.badlogic.gdx.apis;

public interface CallBackObj<T> {
    void call(T t);
}
