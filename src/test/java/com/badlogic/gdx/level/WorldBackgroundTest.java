/*
 * Plays level 221 with 220 levels passed, scans the stage's top-level actors for the road
 * background and requires its texture's file path to end with world 12's background name.
 */
package com.badlogic.gdx.level;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.screens.part.PartGameScreenRoadBg;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level of the last world (12) is played over that world's own background, as its map shows. */
@RunWith(RobolectricTestRunner.class)
public class WorldBackgroundTest {

    @Test
    public void theLastWorldsLevelShowsItsOwnBackground() {
        GameStage s = new PlayKit().passed(220).play(221);
        // An empty start means that if no background actor is found, the assertion fails, and the
        // path is its message.
        String path = "";
        for (Actor a : s.getActors()) {
            if (a instanceof PartGameScreenRoadBg) {
                // The cast holds only for a texture loaded from a file; if several background
                // actors exist, the last one wins.
                path = ((FileTextureData) ((PartGameScreenRoadBg) a).background.getTexture().getTextureData()).getFileHandle().path();
            }
        }
        assertTrue(path, path.endsWith("world" + LevelMgr.getWorldRESID(12) + "bg.jpg"));
    }
}
