/*
 * An Image that can be drawn through the grayscale shader while isGray is true. It swaps the
 * batch's shader around the normal Image drawing and puts the previous shader back afterwards. Its
 * constructors wrap a nine-patch, region, texture, skin entry or drawable.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * 灰度图Pic
 */
public class GrayPic extends Image{

    public boolean isGray;

    public GrayPic() {
        // The cast picks the Drawable overload, because a bare null would match several of the
        // single-argument constructors.
        super((Drawable) null);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isGray){
            super.draw(batch, parentAlpha);
        }else {
            // The current shader is kept so that actors drawn after this one go back to it.
            ShaderProgram shader = batch.getShader();
            batch.setShader(GrayscaleShader.grayscaleShader());
            super.draw(batch, parentAlpha);
            // Unlike GrayGroup, there is no flush around the swap here.
            batch.setShader(shader);
        }
    }


    public GrayPic(NinePatch patch) {
        // Wrapping constructors default to stretch scaling and centre alignment.
        super(new NinePatchDrawable(patch), Scaling.stretch, Align.center);
    }

    public GrayPic(TextureRegion region) {
        super(new TextureRegionDrawable(region), Scaling.stretch, Align.center);
    }

    public GrayPic(Texture texture) {
        // Only this overload leaves scaling and alignment to Image's one-argument constructor.
        super(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public GrayPic(Skin skin, String drawableName) {
        super(skin.getDrawable(drawableName), Scaling.stretch, Align.center);
    }

    public GrayPic(Drawable drawable) {
        super(drawable, Scaling.stretch, Align.center);
    }

    public GrayPic(Drawable drawable, Scaling scaling) {
        super(drawable, scaling, Align.center);
    }

    public GrayPic(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

}
