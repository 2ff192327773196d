// Stand-in for the gdx-facebook extension's callback (not served here).
package com.badlogic.gdx.facebook;

public interface GDXFacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(GDXFacebookError error);

    void onFail(Throwable t);
}
