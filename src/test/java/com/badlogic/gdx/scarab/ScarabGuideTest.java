package com.badlogic.gdx.scarab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.PlayKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level 21, the first with the scarab, shows its box as the level starts, with a guide pointing at
 * it; a tap on the box opens the scarab's hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ScarabGuideTest {

    @Test
    public void level21ShowsTheScarabBoxAndItsGuide() {
        PlayKit kit = new PlayKit().passed(20);
        MainGame.instance.setScreen(new GameScreen(2, 1));
        kit.stage = ((GameScreen) MainGame.instance.getScreen()).stage;
        assertTrue("the guide points at the scarab box",
                kit.until(() -> !HubKit.all(kit.stage.getRoot(), GuideMask.class).isEmpty(), 600));
        assertFalse(HubKit.all(kit.stage.getRoot(), ScarabBox.class).isEmpty());
        kit.frames(30);
        kit.tapActor(HubKit.all(kit.stage.getRoot(), GuideMask.class).first());
        assertNotNull("its hint opens", kit.dialog(ScarabStartHintDialog.class));
    }
}
