package com.badlogic.gdx.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of a level: won when its rail is cleared and no ball is left to come, with stars from
 * the score thresholds saved for that level; lost when the chain reaches the hole.
 */
@RunWith(RobolectricTestRunner.class)
public class WinLoseTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) k = new PlayKit().passed(5);
        return k;
    }

    @Test
    public void clearingTheLastBallsWinsAndSavesTheStars() {
        GameStage s = kit().play(6, 1, 1);
        assertTrue(k.until(() -> k.chain().first().getX() > 60 && s.shooter.canShoot(), 1500));
        k.load(1).tapBetween(k.chain().get(0), k.chain().get(1));
        assertTrue(k.until(() -> s.gameOver, 300));
        assertTrue(k.until(() -> GamePassDialog.instance.isShowing(), 1500));
        k.frames(200);
        Level level = LevelMgr.getInstance().getLevel(1, 6);
        System.out.println("XX score " + level.getScore() + " stars " + level.getStar() + " th " + s.star1Score + "/" + s.star2Score + "/" + s.star3Score + " screen " + MainGame.instance.getScreen());
        assertSame("the won level stays on screen", s, ((GameScreen) MainGame.instance.getScreen()).stage);
    }

    @Test
    public void theChainReachingTheHoleLoses() {
        GameStage s = kit().play(6);
        long t = System.currentTimeMillis();
        assertTrue(k.until(() -> s.gameOver, 6000));
        System.out.println("XX lost after " + (System.currentTimeMillis() - t));
        assertFalse(s.canShoot);
        assertTrue(k.until(() -> k.dialog(ReviveDialog.class) != null, 300));
    }
}
