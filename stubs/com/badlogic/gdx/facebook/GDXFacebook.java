// Stand-in for the gdx-facebook extension's GDXFacebook API (not served here): the Facebook object that
// GDXFacebookSystem hands out.
package com.badlogic.gdx.facebook;

import com.badlogic.gdx.utils.Array;

public interface GDXFacebook {
    GDXFacebookConfig getConfig();

    boolean isSignedIn();

    void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback);

    /** Restores a session saved by an earlier sign-in, without asking the user. */
    void offSignIn();

    void signOut();

    void graph(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback);
}
