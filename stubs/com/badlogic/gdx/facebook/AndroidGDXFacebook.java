// Stand-in for the gdx-facebook extension's Android implementation (not served here). Facebook sign-in
// is a remote service that this build does not have: no one is ever signed in, sign-in and Graph calls
// answer with an error on the render thread.
package com.badlogic.gdx.facebook;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.badlogic.gdx.utils.Array;

public class AndroidGDXFacebook implements GDXFacebook, AndroidEventListener {
    private static final String UNAVAILABLE = "Facebook sign-in is not available";
    private final GDXFacebookConfig config;

    public AndroidGDXFacebook(AndroidApplication application, GDXFacebookConfig config) {
        this.config = config;
    }

    @Override
    public GDXFacebookConfig getConfig() {
        return config;
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signIn(SignInMode mode, Array<String> permissions, final GDXFacebookCallback<SignInResult> callback) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.onError(new GDXFacebookError(UNAVAILABLE));
            }
        });
    }

    @Override
    public void offSignIn() {
    }

    @Override
    public void signOut() {
    }

    @Override
    public void graph(GDXFacebookGraphRequest request, final GDXFacebookCallback<JsonResult> callback) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.onError(new GDXFacebookError(UNAVAILABLE));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
