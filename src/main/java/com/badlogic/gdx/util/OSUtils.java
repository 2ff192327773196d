package com.badlogic.gdx.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/**
 * Which platform the game runs on, from the libGDX application type.
 */
public class OSUtils {

    public static boolean isIOS() {
        return is(ApplicationType.iOS);
    }

    public static boolean isAndroid() {
        return is(ApplicationType.Android);
    }

    public static boolean isDesktop() {
        return is(ApplicationType.Desktop);
    }

    private static boolean is(ApplicationType type) {
        return Gdx.app != null && Gdx.app.getType() == type;
    }
}
