/*
 * A button actor that draws one texture, loaded by path from TextureMgr, through
 * DU.drawTextureByActor, enlarged by the overflow margins. Touch down sets isTouched and plays the
 * shared static sound if one is set; releasing inside the bounds calls clickCall. While pressed it
 * draws the texture a second time at parentAlpha * blendAlpha, between DU.drawBlendOn and
 * drawBlendOff. When not touchable it draws only with the grayscale shader and never adds the
 * pressed pass.
 */
package com.badlogic.gdx.test;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Align;

public class BlendBtn extends Actor {

    /**
     * Static, so one value serves every BlendBtn; null plays no sound.
     */
    public static String btnSoundEffectPath;

    /**
     * 暗化程度（0-1），0.0-1.0依次逐步提高，默认0.25.
     */
    protected float blendAlpha = 0.25f;

    /**
     * 点击回调，null不会调用。
     * 会传递一个参数{@link BlendBtn}.
     */
    public CallBackObj<BlendBtn> clickCall;

    protected boolean isTouched;// 非disable且按下才为true

    /**
     * 向外伸展的量，单位像素，默认[0,0,0,0]
     */
    protected float[] overflows = new float[4];

    protected TextureRegion trNormal;

    /**
     * The same listener the constructor adds, kept in a public field.
     */
    public InputListener inputListener;

    public BlendBtn(String texture) {
        trNormal = TextureMgr.getInstance().getTexture(texture);

        // The button starts at the region's pixel size, and the origin is centred so scaling and
        // rotation pivot on the middle.
        setSize(trNormal.getRegionWidth(), trNormal.getRegionHeight());

        setOrigin(Align.center);

        addListener(inputListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isTouched = true;

                if (btnSoundEffectPath != null) {
                    SoundMgr.getInstance().playSound(btnSoundEffectPath);
                }

                // Returning true makes scene2d send the matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are in local coordinates, so a release outside the bounds cancels the
                // click (for example x = 130 on a 120-wide button). isTouched is cleared either
                // way.
                if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
                } else {
                    btnClick();
                }
                isTouched = false;
            }

        });
    }

    private void drawDisable(Batch batch, float parentAlpha) {
        // The previous shader is restored afterwards so later batch draws are not grayscale.
        ShaderProgram before = batch.getShader();
        batch.setShader(GrayscaleShader.grayscaleShader());

        DU.drawTextureByActor(batch, parentAlpha, trNormal, this, overflows);

        batch.setShader(before);
    }

    /**
     * 按钮点击后调用，会调用回到函数{@link #clickCall}
     */
    public void btnClick() {
        if (clickCall != null) {
            clickCall.call(this);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The disabled check comes first, so a disabled button never shows the pressed overlay
        // even if isTouched is set.
        if (!isTouchable()) {
            drawDisable(batch, parentAlpha);
            return;
        }

        drawNormal(batch, parentAlpha);

        if (isTouched) {
            DU.drawBlendOn(batch);

            drawBlend(batch, parentAlpha);// 绘制高亮框

            DU.drawBlendOff(batch);
        }
    }

    /**
     * 按下混合绘制
     *
     * @param batch
     * @param parentAlpha
     */
    protected void drawBlend(Batch batch, float parentAlpha) {
        // Example: parentAlpha 1 with the default blendAlpha 0.25 draws the overlay at alpha 0.25.
        DU.drawTextureByActor(batch, parentAlpha * blendAlpha, trNormal, this, overflows);
    }

    /**
     * 正常绘制
     *
     * @param batch
     * @param parentAlpha
     */
    protected void drawNormal(Batch batch, float parentAlpha) {
        DU.drawTextureByActor(batch, parentAlpha, trNormal, this, overflows);
    }

    public float getBlendAlpha() {
        return blendAlpha;
    }

    public float[] getOverflows() {
        // Returns the live array, so changes to it affect the next draw.
        return overflows;
    }

    /**
     * setBlendAlpha
     *
     * @param blendAlpha 暗化量（0-1）
     */
    public void setBlendAlpha(float blendAlpha) {
        this.blendAlpha = blendAlpha;
    }

    /**
     * 设置绘制时向外伸展的范围，0代表没有伸展
     */
    public void setOverflows(float left, float right, float top, float bottom) {
        this.overflows[0] = left;
        this.overflows[1] = right;
        this.overflows[2] = top;
        this.overflows[3] = bottom;
    }

    /**
     * 设置绘制时向外伸展的范围，0代表没有伸展<br>
     * 设置后size减去伸展的量，并moveBy(left, bottom)，这样绘制的范围保持不变。
     */
    public void setOverflowsAndDesSize(float left, float right, float top, float bottom) {
        setOverflows(left, right, top, bottom);
        // Example: a 200x100 button given overflows 10, 10, 5, 5 becomes 180x90 and moves by (10,
        // 5).
        setSize(getWidth() - left - right, getHeight() - top - bottom);
        moveBy(left, bottom);
    }

}
