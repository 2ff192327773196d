/*
 * Callback an effect runs while drawing, to copy the screen snapshot into its own buffer.
 */
package com.badlogic.gdx.screeneffects;

public interface IDrawFBO
{
	public void cacheDrawFBO(IScreenEffecter effecter);
}
