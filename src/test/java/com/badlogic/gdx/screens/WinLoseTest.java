package com.badlogic.gdx.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of a level: won when its rail is cleared and no ball is left to come, with stars from
 * the score thresholds saved for that level (the loss, when the chain reaches the hole, is in
 * ReviveDialogsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WinLoseTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) k = new PlayKit().passed(5);
        return k;
    }

    /** Clears a two-ball chain of level n with one shot and waits for the win dialog. */
    static GameStage win(int n) {
        GameStage s = kit().play(n, 1, 1);
        assertTrue(k.until(() -> k.chain().first().getPos() > 20 && s.shooter.canShoot(), 1500));
        k.load(1).tapBetween(k.chain().get(0), k.chain().get(1));
        assertTrue("cleared rail wins", k.until(() -> s.gameOver, 300));
        assertTrue(k.until(() -> GamePassDialog.instance.isShowing(), 1500));
        return s;
    }

    @Test
    public void clearingTheRailWinsWithAtLeastOneStarSavedForTheLevel() throws Exception {
        GameStage s = win(6);
        Level level = LevelMgr.getInstance().getLevel(1, 6);
        assertTrue(level.getScore() < s.star1Score);
        assertEquals("a pass gives one star at least", 1, level.getStar());
        assertFalse(LevelMgr.getInstance().getLevel(1, 7).isLock());
        // the next start reads the saved stars back
        Field instance = LevelMgr.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(1, LevelMgr.getInstance().getLevel(1, 6).getStar());
        assertFalse(LevelMgr.getInstance().getLevel(1, 7).isLock());
        assertTrue(LevelMgr.getInstance().getLevel(1, 8).isLock());
        // no tutorial of another level takes over the won level
        k.frames(200);
        assertSame(s, ((GameScreen) MainGame.instance.getScreen()).stage);
    }

    @Test
    public void starsFollowTheLevelsScoreThresholds() {
        // level 18 sets its thresholds at 100 / 200 / 2000
        win(18);
        Level level = LevelMgr.getInstance().getLevel(1, 18);
        assertTrue(level.getScore() >= 200 && level.getScore() < 2000);
        assertEquals(2, level.getStar());
        assertEquals(2, LevelMgr.getLevelSaveFile(18).getInteger("w1_star_18", 0));
        assertEquals(level.getScore(), LevelMgr.getLevelSaveFile(18).getInteger("w1_bs_18", 0));
    }
}
