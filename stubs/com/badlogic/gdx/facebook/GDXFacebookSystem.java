// Stand-in for the gdx-facebook extension's entry point (not served here). As in the extension, the
// platform loader is found by name, so this holder does not depend on the platform code.
package com.badlogic.gdx.facebook;

import com.badlogic.gdx.Gdx;

public class GDXFacebookSystem {
    private static final String ANDROID_LOADER = "com.badlogic.gdx.facebook.AndroidFacebookLoader";
    private static GDXFacebook facebook;

    public static GDXFacebook install(GDXFacebookConfig config) {
        try {
            FacebookLoader loader = (FacebookLoader) Class.forName(ANDROID_LOADER).getDeclaredConstructor().newInstance();
            facebook = loader.load(config);
        } catch (Exception e) {
            Gdx.app.error("gdx-facebook", "no platform loader, Facebook stays unavailable", e);
            facebook = new AndroidGDXFacebook(null, config);
        }
        return facebook;
    }

    public static GDXFacebook getFacebook() {
        return facebook;
    }
}
