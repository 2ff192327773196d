/*
 * Plays a looping sprite-sheet animation as a scene2d actor. The constructor cuts the first row of
 * one texture into 100x100 frames and sizes the actor to one frame. Each draw call adds the frame
 * delta to an accumulated time and uses it to pick the current frame. That frame is drawn with the
 * actor's colour times parent alpha, and with its origin, scale and rotation.
 */
package com.badlogic.gdx.actors.shooter.skin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class BoomBallSkin1 extends Actor {

    private Animation<TextureRegion> animation;
    private TextureRegion[] imgs;
    //加载动画切片, 缓存
    float stateTime = 0;
    public BoomBallSkin1(){
        // Only the first row ([0]) of the 100x100 grid is used as frames.
        imgs = TextureMgr.getInstance().getTexture("images/gameeffects/zhadan-xuliezhen.png").split(100, 100)[0];
        animation = new Animation<>(0.06f, imgs);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        setSize(imgs[0].getRegionWidth(), imgs[0].getRegionHeight());
        setOrigin(Align.center);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Time advances only when draw runs, so the animation does not progress while the actor is
        // not drawn.
        stateTime += Gdx.graphics.getDeltaTime();           // 将自上一帧以来经过的时间添加到状态时间
        TextureRegion currentFrame = animation.getKeyFrame(stateTime);
        batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
