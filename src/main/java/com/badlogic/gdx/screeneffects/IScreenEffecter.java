/*
 * Screen effect as ScreenEffectU tracks it: an end test plus a slot for the copy callback.
 */
package com.badlogic.gdx.screeneffects;

public interface IScreenEffecter
{
	boolean isEnd();

	void signDrawFBO(IDrawFBO drawFBO);
}
