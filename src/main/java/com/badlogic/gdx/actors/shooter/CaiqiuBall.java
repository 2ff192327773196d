/*
 * Ball actor drawn as a single rainbow image, with its bounds and center origin fitted to that
 * image.
 */
package com.badlogic.gdx.actors.shooter;

import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class CaiqiuBall extends BaseBall {

	public CaiqiuBall() {
		isClearTypePropBall = true;
		setSize(60, 60);
		setOrigin(Align.center);
		TextureRegion infi = TextureMgr.getInstance().getTexture("images/game/balls_append/rainbow/caiqiu.png");
		Actor huang = new Image(infi);
		huang.setOrigin(Align.center);
		// Replaces the earlier 60x60 size, so the origin must be set again after it.
		setSize(huang.getWidth(), huang.getHeight());
		setOrigin(Align.center);
		addActor(huang);
	}
}
