/*
 * Draws one of two fixed textures at the actor's position, chosen by the selected flag, tinted by
 * the actor colour and faded by parent alpha.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BallSelActor extends Actor {

    private boolean isSel = false;

    TextureRegion ballsel;
    TextureRegion ballunsel;

    public BallSelActor() {
        TextureMgr mgr = TextureMgr.getInstance();
        ballsel = mgr.getTexture("images/ui/levelmain/levelselect/ballsel.png");
        ballunsel = mgr.getTexture("images/ui/levelmain/levelselect/ballunsel.png");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color co = getColor();
        batch.setColor(co.r, co.g, co.b, co.a * parentAlpha);
        if (isSel) {
            // Both textures are drawn at their own pixel size; the actor's width, height, scale
            // and rotation play no part.
            batch.draw(ballsel, getX(), getY());
        } else {
            batch.draw(ballunsel, getX(), getY());
        }
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
