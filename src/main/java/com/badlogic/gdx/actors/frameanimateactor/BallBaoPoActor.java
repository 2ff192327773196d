/*
 * One-shot explosion sprite: the first row of a sheet is cut into 100×100 frames, played at 0.06 s
 * each and drawn at 80% size. Time advances inside draw from the global frame delta, so the
 * animation moves on only while the actor is drawn. The actor removes itself once the last frame
 * has played.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class BallBaoPoActor extends Actor {
    private TextureRegion[] imgs;
    float stateTime = 0;
    private Animation<TextureRegion> animation;
    boolean isFinished = true;

    public BallBaoPoActor() {
        // Only row 0 of the split grid is used.
        imgs = TextureMgr.getInstance().getTexture("images/gameeffects/dilei-xiaodilei.png").split(100,100)[0];

        animation =  new Animation<TextureRegion>(0.06f,imgs);
        setSize(imgs[0].getRegionWidth() * .8f, imgs[0].getRegionHeight() * 0.8f);

        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        isFinished = animation.isAnimationFinished(stateTime);
        // Removed from inside draw, so it disappears starting from the next frame.
        if (isFinished) {
            remove();
        }
    }
}
