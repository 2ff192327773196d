/*
 * Plays a four-frame looping animation cut from one texture sheet and draws it with the actor's
 * position, origin, scale, rotation and tint. The constructor builds the frames and sizes the
 * actor from the first frame. draw advances stateTime on each call, so the animation runs only
 * while the actor is drawn.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class MeteoroliteActor extends Actor {
	private Animation<TextureRegion> animation;
	float stateTime = 0f;
	private TextureRegion[] imgs = new TextureRegion[4];

	public MeteoroliteActor() {

		// The sheet is split into 400x130 cells, and only the first column of the first four rows
		// is used, so the sheet needs at least four rows.
		TextureRegion[][] split = TextureMgr.getInstance().getTexture("images/gameeffects/yunshi-xuliezhen.png").split(
				400, 130);
		imgs[0] = split[0][0];
		imgs[1] = split[1][0];
		imgs[2] = split[2][0];
		imgs[3] = split[3][0];

		animation = new Animation<TextureRegion>(0.06f, imgs);
		animation.setPlayMode(Animation.PlayMode.LOOP);

		setSize(imgs[0].getRegionWidth(), imgs[0].getRegionHeight());
		setOrigin(Align.center);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		stateTime += Gdx.graphics.getDeltaTime();

		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());

	}

	/**传入当前已经执行缩放之后的图块位置
	 */
	public Vector2 getMoveToPos(float x, float y) {
		// The offset grows with the actor's scale: at scale 0.5, the point (100, 50) becomes
		// (147.736915, 97.736915).
		return new Vector2(x + getScaleX() * 95.47383f, y + getScaleY() * 95.47383f);
	}

}
