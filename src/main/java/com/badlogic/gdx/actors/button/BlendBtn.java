/*
 * Actor that draws one texture region and, while pressed, draws it again at a reduced alpha
 * between DU.drawBlendOn and DU.drawBlendOff. A press plays the shared sound, and a release inside
 * the bounds calls clickCall.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.util.DU;

public class BlendBtn extends Actor {
    protected TextureRegion trNormal;
    /**
     * Margins in the order left, right, top, bottom, passed to DU.drawTextureByActor on every
     * draw.
     */
    protected float[] overflows = new float[4];
    protected float blendAlpha = 0.25f;
    protected boolean isTouched;
    public CallBackObj<BlendBtn> clickCall;

    /**
     * Shared by every instance; null means presses play no sound.
     */
    public static String btnSoundEffectPath ;

    public BlendBtn(TextureRegion trNormal) {
        this.trNormal = trNormal;
        init();
    }
    public BlendBtn(String path1) {
        trNormal = TextureMgr.getInstance().getTexture(path1);
        init();
    }

    private void init() {
        // The size comes from the region, so trNormal must be set before init runs.
        setSize(trNormal.getRegionWidth(), trNormal.getRegionHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isTouched = true;
                if(btnSoundEffectPath != null){
                    SoundMgr.getInstance().playSound(btnSoundEffectPath);
                }
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The coordinates are local to the actor. Releasing outside the rectangle from 0
                // to width and 0 to height cancels the click, though the pressed highlight is
                // still cleared.
                if (!(x < 0 || x > getWidth())
                        && !(y < 0 || y > getHeight())) {

                    btnClick();
                }
                isTouched = false;
            }
        });
    }

    public void btnClick() {
        if (clickCall != null) {
            clickCall.call(this);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawNormal(batch, parentAlpha);

        if (isTouched) {
            //draw blend
            DU.drawBlendOn(batch);
            drawBlend(batch, parentAlpha);
            DU.drawBlendOff(batch);
        }

    }

    protected void drawNormal(Batch batch, float parentAlpha) {
        DU.drawTextureByActor(batch, parentAlpha, trNormal, this, overflows);
    }

    protected void drawBlend(Batch batch, float parentAlpha) {

        // The overlay alpha is the parent alpha times blendAlpha, so 1.0 and 0.25 give 0.25.
        DU.drawTextureByActor(batch, parentAlpha * blendAlpha, trNormal, this, overflows);
    }

    public float[] getOverflows() {
        return overflows;
    }


    public void setOverflows(float left, float right, float top, float bottom) {
        overflows[0] = left;
        overflows[1] = right;
        overflows[2] = top;
        overflows[3] = bottom;
    }

    /**
     * Each call shrinks from the current size, so repeated calls add up. For example, 100x60 with
     * margins 10, 10, 5, 5 becomes 80x50 and moves by (10, 5).
     */
    public void setOverflowsAndDesSize(float left, float right, float top, float bottom) {
        setOverflows(left, right, top, bottom);
        setSize(getWidth() - left - right, getHeight() - top - bottom);
        moveBy(left, bottom);//位置发生转移了，而不是在右上角，所以又移动了
    }

    public float getBlendAlpha() {
        return blendAlpha;
    }

    public void setBlendAlpha(float blendAlpha) {
        this.blendAlpha = blendAlpha;
    }

}
