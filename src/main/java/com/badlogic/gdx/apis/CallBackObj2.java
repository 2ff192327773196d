/*
 * Callback given two values at once, of types A and B.
 */
package com.badlogic.gdx.apis;

public interface CallBackObj2<A, B> {
    void call(A a, B b);
}
