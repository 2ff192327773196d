/*
 * Looping four-frame laser beam. It takes the first cell of each of the first four rows of a sheet
 * cut into 700×160 cells, plays them at 0.06 s each, and draws them 1.5 times wider than a cell.
 * Time advances in draw, and the beam is drawn with the actor's origin, scale and rotation, so it
 * can be turned about its centre.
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

public class LaserEffectActor extends Actor {
    private TextureRegion[] imgs = new TextureRegion[4];
    float stateTime = 0;
    private Animation<TextureRegion> animation;

    public LaserEffectActor() {
        TextureRegion[][] splitTexture = TextureMgr.getInstance().getTexture("images/gameeffects/combo_lazer/jiguangzhu-texiao.png")
                .split(700, 160);
        // The frames are stacked vertically in the sheet, one per row in column 0.
        imgs[0] = splitTexture[0][0];
        imgs[1] = splitTexture[1][0];
        imgs[2] = splitTexture[2][0];
        imgs[3] = splitTexture[3][0];

        animation = new Animation<TextureRegion>(0.06f, imgs);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // Only the width is stretched, to 1050 wide by 160 high.
        setSize(imgs[0].getRegionWidth() * 1.5f, imgs[0].getRegionHeight());

        setOrigin(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // stateTime grows without limit; LOOP mode wraps it onto the four frames.
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
