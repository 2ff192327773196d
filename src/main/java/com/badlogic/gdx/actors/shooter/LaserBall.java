/*
 * Ball actor that plays a looping animation cut from the first row of 150x150 frames on one sheet,
 * at 0.06 s per frame. It draws at 80% of a frame, with the actor's color, scale and rotation.
 * After shoot, only the base drawing runs.
 */
package com.badlogic.gdx.actors.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.Align;

public class LaserBall extends BaseBall {
    private TextureRegion[] imgs;
    private Animation<TextureRegion> animation;
    public boolean isHitedBoss;//发射出去的激光球有没有碰撞到Boss
    /**
     * Grows by the frame delta on each draw; loop mode wraps it, so 0.13 s picks frame index 2.
     */
    float stateTime = 0;

    public LaserBall() {
        isClearTypePropBall = true;
        imgs = TextureMgr.getInstance().getTexture("images/gameeffects/laserball-texiao.png").split(150, 150)[0];
        animation = new Animation<>(0.06f, imgs);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // With 150 px frames this gives 120x120.
        setSize(imgs[0].getRegionWidth() * 0.8f, imgs[0].getRegionHeight() * 0.8f);
        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isShooter) return;
        Color oriColor = getColor();
        // Multiplying alpha by parentAlpha lets a fading parent fade the animation too.
        batch.setColor(oriColor.r, oriColor.g, oriColor.b, oriColor.a * parentAlpha);

        stateTime += Gdx.graphics.getDeltaTime();//时间流逝
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY(),
            getOriginX(), getOriginY(),
            getWidth(), getHeight(),
            getScaleX(), getScaleY(),
            getRotation());
    }

    private boolean isShooter = false;//标记是射手发射的

    public void shoot() {
        isShooter = true;
    }
}
