/*
 * A Group version of the blend button: it wraps any picture actor, plus any extra actors added
 * through the helpers, and acts as one button. Its input listener works the same way: touch down
 * marks it pressed and plays the static sound, and a release inside the bounds calls clickCall.
 * hit hands back the group itself, so a touch on any child lands on this group. Drawing reuses
 * Group.draw: grayscale when not touchable, otherwise a normal pass, plus a second pass of every
 * child at reduced alpha under DU's blend mode while pressed.
 */
package com.badlogic.gdx.test;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class BlendBtnG extends Group {

    /**
     * A separate static from BlendBtn's; null plays no sound.
     */
    public static String btnSoundEffectPath;

    public Actor btnPic;

    /**
     * 暗化程度，默认0.25
     */
    protected float blendAlpha = 0.25f;

    /**
     * 点击回调，null不会调用。
     * 会传递一个参数{@link BlendBtnG}.
     */
    public CallBackObj<BlendBtnG> clickCall;

    protected boolean isTouched;// 非disable且按下才为true

    public BlendBtnG(Actor btnPic) {
        this.btnPic = btnPic;
        addActor(btnPic);
        // The group takes the picture's size and a centred origin.
        resizeToBtnPic();

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isTouched = true;

                if (btnSoundEffectPath != null) {
                    SoundMgr.getInstance().playSound(btnSoundEffectPath);
                }

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
                } else {
                    btnClick();
                }
                isTouched = false;
            }

        });
    }

    public BlendBtnG(String texture) {
        // Loads the picture through UIUtils.getImage and uses it as btnPic.
        this(UIUtils.getImage(texture));
    }

    private void drawDisable(Batch batch, float parentAlpha) {
        ShaderProgram before = batch.getShader();
        batch.setShader(GrayscaleShader.grayscaleShader());
        // super.draw renders every child with the grayscale shader; the previous shader is put
        // back afterwards.
        super.draw(batch, parentAlpha);
        batch.setShader(before);
    }

    /**
     * 加入一个Actor到Group内，并相对上层移动指定量
     *
     * @param actor
     * @param offX
     * @param offY
     */
    public Actor addActorAndMoveOff(Actor actor, float offX, float offY) {
        addActor(actor);
        actor.moveBy(offX, offY);
        return actor;
    }

    public Actor addActorAndMoveOffCenter(Actor actor, float offX, float offY) {
        addActor(actor);

        // The actor is centred on this group by U.centerBy, then shifted by the offset.
        U.centerBy(actor, this);
        actor.moveBy(offX, offY);
        return actor;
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
        if (!isTouchable()) {
            drawDisable(batch, parentAlpha);
            return;
        }

        drawNormal(batch, parentAlpha);

        if (isTouched) {
            drawBlend(batch, parentAlpha);// 绘制高亮框
        }
    }

    /**
     * 按下混合绘制
     *
     * @param batch
     * @param parentAlpha
     */
    protected void drawBlend(Batch batch, float parentAlpha) {
        DU.drawBlendOn(batch);
        // Scaling parentAlpha fades every child together. Example: 0.8 * 0.25 = 0.2.
        super.draw(batch, parentAlpha * blendAlpha);
        DU.drawBlendOff(batch);
    }

    /**
     * 正常绘制
     *
     * @param batch
     * @param parentAlpha
     */
    protected void drawNormal(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    public float getBlendAlpha() {
        return blendAlpha;
    }

    public Actor getBtnPic() {
        return btnPic;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Any hit on the group or a child is redirected to the group itself, so the group's
        // listener sees touches on children.
        if (super.hit(x, y, touchable) != null) {
            return this;
        }
        return null;
    }

    public void resizeTo(float w, float h) {
        // Only btnPic is resized; other children keep their size.
        btnPic.setSize(w, h);
        resizeToBtnPic();
    }

    public void resizeToBtnPic() {
        setSize(btnPic.getWidth(), btnPic.getHeight());
        // The origin is re-centred because the size changed.
        setOrigin(Align.center);
    }

    /**
     * setBlendAlpha
     *
     * @param blendAlpha 暗化量（0-1）
     */
    public void setBlendAlpha(float blendAlpha) {
        this.blendAlpha = blendAlpha;
    }


}
