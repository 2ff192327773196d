/*
 * An animated tree actor that switches between two textures once per second. act adds up the
 * elapsed time and toggles a frame index, and draw picks the texture from that index. The actor is
 * sized to the first texture and its origin is centred.
 */
package com.badlogic.gdx.christmas;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Align;

//圣诞树,每秒切换一帧
public class ChristmasTree extends Actor {

    int frame = 0;
    float frameTimer = 0;

    TextureRegion frameTexture1 = TextureMgr.getInstance()
            .getTexture("images/ui/crismas/shendanshu-1.png");
    TextureRegion frameTexture2 = TextureMgr.getInstance()
            .getTexture("images/ui/crismas/shendanshu-2.png");

    public ChristmasTree() {
        // The first texture sets the actor's size, and both frames are drawn into that same box.
        setSize(frameTexture1.getRegionWidth(), frameTexture1.getRegionHeight());
        setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        frameTimer += delta;
        // Once a second has built up, the timer goes back to zero and any extra time is dropped. 1
        // - frame toggles the index between 0 and 1.
        if (frameTimer >= 1) {
            frameTimer = 0;
            frame = 1 - frame;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        {
            DU.drawTextureByActor(batch, parentAlpha,
                    frame == 0 ? frameTexture1 : frameTexture2,this);
        }
    }
}
