// Stand-in for the gdx-facebook extension's config (not served here).
package com.badlogic.gdx.facebook;

public class GDXFacebookConfig {
    /** The token of the signed-in user: none, since sign-in is unavailable. */
    public String getAccessToken() {
        return "";
    }
}
