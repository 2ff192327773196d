package com.badlogic.gdx.scarab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scarab win-streak bonus (level 21 on): wins in a row raise its level, an unplayed main level then
 * starts with the streak's free start bombs, and a loss ends the streak.
 */
@RunWith(RobolectricTestRunner.class)
public class ScarabTest {

    @Test
    public void aStreakStartsTheNextLevelWithBombsUntilALoss() {
        PlayKit kit = new PlayKit().passed(19);
        ScarabSet.levelPassContinueAdd();
        assertEquals("locked before level 21: wins do not count", 0, ScarabSet.getScarabLevel());
        kit.passed(20);
        assertTrue(ScarabSet.isUnlocked());

        // two first wins in a row (as GameStage records them)
        ScarabSet.levelPassContinueAdd();
        ScarabSet.levelPassContinueAdd();
        assertEquals(2, ScarabSet.getScarabLevel());

        GameStage stage = kit.play(21);
        assertTrue(stage.isHasScarab);
        int bombs = ScarabSet.getBonusBallCount();
        assertTrue(bombs > 0);
        int[] gen = PlayKit.field(PlayKit.field(stage, "startPropBombBallGen"), "genCountSet");
        assertTrue("the level starts with the streak's bombs", gen[0] >= bombs);

        stage.gameOver();
        assertEquals("a loss ends the streak", 0, ScarabSet.getScarabLevel());
        assertFalse(ScarabSet.isScarabValid(true));
    }
}
