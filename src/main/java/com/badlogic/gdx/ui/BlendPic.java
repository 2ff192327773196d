/*
 * Image that, after setBlending(true), draws itself with additive blending (source alpha, one);
 * otherwise it draws as a plain Image.
 */
package com.badlogic.gdx.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that can draw with additive blending (for glows and flashes).
 */
public class BlendPic extends Image {
    private boolean blending;

    public BlendPic(String path) {
        this(TextureMgr.getInstance().getTexture(path));
    }

    public BlendPic(TextureRegion region) {
        super(region);
    }

    public void setBlending(boolean blending) {
        this.blending = blending;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!blending) {
            super.draw(batch, parentAlpha);
            return;
        }
        // The batch's current blend functions are saved and restored after drawing, so actors
        // drawn later keep whatever blending the caller had.
        int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        super.draw(batch, parentAlpha);
        batch.setBlendFunction(src, dst);
    }
}
