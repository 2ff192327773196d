/*
 * Explosion made of a two-row 300×300 frame animation plus a particle effect, both placed on the
 * actor's position. act advances the animation time and moves the particles. Once the animation
 * has finished, a one-second countdown starts, and the actor removes itself and disposes the
 * particles when they complete or the countdown ends. No size is set; frames are offset by half a
 * cell, so the position is the explosion's centre.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.PacParticleEffect;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.ArraysUtil;
import com.badlogic.gdx.utils.ParticleU;

public class BaoPoActor extends Actor {
    private TextureRegion[] imgs;
    float stateTime = 0;
    private Animation<TextureRegion> animation;
    boolean isFinished = true;
    float sx = 0, sy = 0;

    private float time = 1;
    PacParticleEffect particleEffect;

    public BaoPoActor() {
        TextureRegion[][] splitT = TextureMgr.getInstance().getTexture("images/gameeffects/boom/baopo-texiao.png")
                .split(300, 300);
        // Rows 0 and 1 are joined into one frame sequence.
        imgs = ArraysUtil.concat(splitT[0], splitT[1]);

        animation = new Animation<TextureRegion>(0.06f, imgs);
        sx = imgs[0].getRegionWidth() / 2;
        // Uses the width, which matches the height because the cells are square.
        sy = imgs[0].getRegionWidth() / 2;

        particleEffect = ParticleU.getPacParticle("particles/baopao-lizi");
        particleEffect.start();
    }

    @Override
    public void act(float delta) {
        // isFinished starts true, so the first act already spends one frame of the countdown
        // before it is set false below.
        if (isFinished) {
            time -= Gdx.graphics.getDeltaTime();
            if (particleEffect.isComplete() || time <= 0) {
                this.remove();
                particleEffect.dispose();
            }
        }

        super.act(delta);
        stateTime += Gdx.graphics.getDeltaTime();
        particleEffect.setPosition(getX(), getY());
        isFinished = animation.isAnimationFinished(stateTime);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (!isFinished) {
            TextureRegion img = animation.getKeyFrame(stateTime);
            batch.draw(img, getX() - sx, getY() - sy, img.getRegionWidth(), img.getRegionHeight());
        }

        // The particles are advanced here by the global delta as well as drawn.
        particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
