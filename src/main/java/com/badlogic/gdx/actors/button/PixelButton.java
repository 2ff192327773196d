/*
 * A button that answers touches only on the pixels PixelCheck reports as hit in its normal
 * texture, instead of its whole rectangle. Debug drawing plots those same pixels as points.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.data.PixelCheck;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PixelButton extends BlendBtn {


    public PixelButton(TextureRegion img) {
        super(img);
    }

    public PixelButton(String img) {
        super(img);
    }


    /**
     * Field initialisers run after the superclass constructor, so trNormal must already be set by
     * BlendBtn's constructor.
     */
    PixelCheck pc = new PixelCheck(trNormal);


    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
        // Tests every integer local coordinate inside the size, so debug cost grows with width ×
        // height.
        for (int y = 0; y < getHeight(); y++) {
            for (int x = 0; x < getWidth(); x++) {
                if (pc.isHit(x, y)) {
                    shapes.point(getX() + x, getY() + y, 0);
                }
            }
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // 只有本身事件才能检验
        if (super.hit(x, y, touchable) == this) {
            // 使用scale转像素点
            if (pc.isHit(xOf(x), yOf(y))) {
                return this;
            }
        }
        return null;
    }

    public int xOf(float x) {
        return (int) (x / getScaleX());
    }

    public int yOf(float y) {
        return (int) (y / getScaleY());
    }


}
