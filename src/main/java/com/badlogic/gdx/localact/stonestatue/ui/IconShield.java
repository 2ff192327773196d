/*
 * A small actor that draws one of two shield textures depending on setOn, sized to the natural
 * size of the on texture.
 */
package com.badlogic.gdx.localact.stonestatue.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;

public class IconShield extends Actor {

    TextureRegion on = TextureMgr.getInstance().getTexture("images/ui/localact/act_stone/zhi2-hudun1.png");
    TextureRegion off = TextureMgr.getInstance().getTexture("images/ui/localact/act_stone/zhi2-hudun2.png");

    public IconShield() {
        setSize(on.getRegionWidth(), on.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Both states draw at the actor's size, which comes from the on texture even when the off
        // texture is shown.
        DU.drawTextureByActor(batch, parentAlpha, isOn ? on : off, this);
    }

    boolean isOn;

    public void setOn(boolean on) {
        isOn = on;
    }
}
