package com.badlogic.gdx.leadapis;

/**
 * Answer of one MbHandler request; each method is called on the render thread, once per request.
 */
public interface MbCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(MbError error);

    void onFail(Throwable t);
}
