// Stand-in for the Sign in with Apple libGDX wrapper's callback (not served here).
package com.badlogic.gdx.apple;

public interface GDXAppleCallback {
    void onSuccess(String userId, String email);

    void onCancel();

    void onError(String error);

    void onFail(Throwable t);
}
