package com.badlogic.gdx.actors;

import com.badlogic.gdx.screens.GameStage;

/**
 * Anti-tamper helper of the APK check: the same transformation as GameStage.getEncryption.
 */
public class Test {

    public static String getEncryption(String text) {
        return GameStage.getEncryption(text);
    }
}
