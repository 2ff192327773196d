/*
 * Plays a looping effect animation at the actor's position, size, scale and rotation until shoot()
 * is called, after which it draws nothing.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class LaserEffectBall extends Actor {
    private Animation<TextureRegion> animation;
    float stateTime = 0;
    private boolean isShooter = false;

    public LaserEffectBall() {
        TextureRegion[] imgs;
        // Frames are the first row of 150x150 cells in the effect sheet, each shown for 0.06
        // seconds.
        imgs = TextureMgr.getInstance().getTexture("images/gameeffects/laserball-texiao.png").split(150, 150)[0];
        animation = new Animation<TextureRegion>(0.06f, imgs);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // Actor is 80% of one frame, 120x120, with origin centered for rotation and scale.
        setSize(imgs[0].getRegionWidth() * 0.8f, imgs[0].getRegionHeight() * 0.8f);
        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isShooter)
            return;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // Time advances only in draw, so the animation pauses whenever the actor is not drawn.
        stateTime += Gdx.graphics.getDeltaTime();           // Accumulate elapsed animation time
        TextureRegion currentFrame = animation.getKeyFrame(stateTime);
        batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation());
    }

    public void shoot() {
        isShooter = true;
    }
}
