/*
 * Looping bird animation of eight separate images, 0.08 s each, drawn at 70% scale, that mirrors
 * itself to face the way it moves. act compares the horizontal centre before and after actions run
 * and flips all eight regions only when the direction changes, with left tracking the current
 * facing. Time advances in draw, and drawing uses the actor's origin, scale and rotation.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Align;

public class BirdActor extends Actor {
    private TextureRegion[] imgs = new TextureRegion[8];
    private boolean left = true;
    float stateTime = 0;
    private Animation<TextureRegion> animation;

    public BirdActor() {
        for (int i = 0; i < 8; i++) {
            TextureRegion texture = TextureMgr.getInstance().getTexture(StringUtil.format("images/game/balls_append/bird/niao%d.png", i + 1));
            // Copies each region so that flipping in place changes only this actor's frames, not
            // the one TextureMgr returned.
            imgs[i] = new TextureRegion(texture);
        }
        animation = new Animation<TextureRegion>(0.08f, imgs);
        setSize(imgs[0].getRegionWidth(), imgs[0].getRegionHeight());

        setOrigin(Align.center);
        setScale(0.7f);
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    float lastX;

    @Override
    public void act(float delta) {
        // Captured before super.act, because running actions is what moves the bird.
        lastX = getX(Align.center);
        super.act(delta);
        // Equal positions count as moving right: an idle bird that starts facing left flips to the
        // right on its first frame.
        if (lastX > getX(Align.center)) {
            if (!left) {
                for (int i = 0; i < imgs.length; i++) {
                    imgs[i].flip(true, false);
                }
                left = true;
            }
        } else {
            if (left) {
                for (int i = 0; i < imgs.length; i++) {
                    imgs[i].flip(true, false);
                }
                left = false;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        stateTime += Gdx.graphics.getDeltaTime();
        // Passing the origin and scale applies the 0.7 scale about the centre set in the
        // constructor.
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
