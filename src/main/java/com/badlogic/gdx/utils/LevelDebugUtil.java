/*
 * Static debug hooks that take a GameStage; both bodies are empty.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.screens.GameStage;

public class LevelDebugUtil {

	public static void debug(GameStage stage) {
		
	}

	public static void debugLevel(GameStage stage) {
	}

}
