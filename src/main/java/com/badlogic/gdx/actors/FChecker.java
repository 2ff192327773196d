/*
 * Calls a method on the application object by reflection, using names from Test.getEncryption, and
 * exits the app when the returned string differs or the call throws.
 */
package com.badlogic.gdx.actors;

import com.badlogic.gdx.Gdx;

/**
 * APK检测工具
 */
public class FChecker {
	
	public static void checkApk(){
        try {
            if (!((String) Gdx.app.getClass().getMethod(Test.getEncryption("")).
                    invoke(Gdx.app)).equals(Test.getEncryption(""))) {
                Gdx.app.exit();
            }
        } catch (Exception e) {
            Gdx.app.exit();
        }
    }
}
