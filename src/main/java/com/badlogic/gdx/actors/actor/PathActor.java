/*
 * Draws the level's path image behind every sibling. It uses the image for the level number from
 * PathTextureMgr, or else a region the manager supplies through a callback.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.PathTextureMgr;

public class PathActor extends Actor {

    private TextureRegion pathBackground;

    public PathActor(Level level, int mapWidth, int mapHeight) {
        if (pathBackground == null) {
            pathBackground = PathTextureMgr.getInstance().getPathTextureRegion("paths/" + "path" + level.getLevelNum() + ".png");
            if (pathBackground == null) {
                // While the callback has not delivered a region, pathBackground stays null and
                // draw renders nothing.
                PathTextureMgr.getInstance().autoPathTextureRegion(level, mapWidth, mapHeight, new CallBackObj<TextureRegion>() {
                    @Override
                    public void call(TextureRegion obj) {
                        pathBackground = obj;
                    }
                });
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = batch.getColor().cpy();
        batch.setColor(getColor());

        if (pathBackground != null) {
            // The actor resizes to the region on every draw, so any size set from outside is
            // overwritten.
            setSize(pathBackground.getRegionWidth(), pathBackground.getRegionHeight());
            setOrigin(Align.center);
            batch.draw(pathBackground, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), getRotation());
        }
        batch.setColor(c);
        // Moves to the back of its parent's children each frame, keeping the path under actors
        // added later.
        toBack();
    }
}
