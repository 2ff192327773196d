// Stand-in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-core, not usable here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
