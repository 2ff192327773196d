// Stand-in for the gdx-facebook extension's platform loader interface (not served here); the game's
// facebook/AndroidFacebookLoader implements it.
package com.badlogic.gdx.facebook;

public interface FacebookLoader {
    GDXFacebook load(GDXFacebookConfig config);
}
