/*
 * Keeps a shared stage reference and coin coordinates (defaults 60, 660), and switches to the
 * world screen, reusing WorldScreen.instance when it is set.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.ui.AbstractStage;

public class StageHelper {

	public static AbstractStage stage;

	public static float coiny = 660;

	public static float coinx = 60;

	public static void transToScreenWorld() {
		if (WorldScreen.instance!=null)
		MainGame.instance.setScreen(WorldScreen.instance);
else
		MainGame.instance.setScreen(new WorldScreen(1));
	}
}
