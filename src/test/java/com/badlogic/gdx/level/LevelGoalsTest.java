package com.badlogic.gdx.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level goals other than clearing the rail, set as the server's level config sets them
 * (LevelCustomSets, the "CKLCCG" config): level 11 turned into a collect level with one bird as
 * its target, and level 5, the time level, given 10 seconds: its tutorial explains the timer, and
 * surviving until the time is up passes the level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelGoalsTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) {
            k = new PlayKit().passed(4);
            LevelCustomSets.updateConfigs(0, "M11,LTY1,CBD1_99;M5,LTT10");
        }
        return k;
    }

    @Test
    public void collectingTheTargetBirdWinsTheCollectLevel() {
        GameStage s = kit().play(11, 3, 2, RollBall.BirdBall, 1, 1, 0);
        assertEquals(1, s.level.getLevelType());
        assertTrue(s.level.isBirdIsTarget());
        assertTrue(k.until(() -> k.chain().first().getX() > 60 && s.shooter.canShoot(), 1500));
        k.load(1).tapBetween(k.chain().get(3), k.chain().get(4));
        assertTrue(k.until(() -> !k.colours().contains(String.valueOf(RollBall.BirdBall)), 300));
        assertTrue("the bird cleared beside the ones is the target", k.until(() -> s.gameOver, 300));
        assertTrue(k.until(() -> GamePassDialog.instance.isShowing(), 1500));
        assertTrue(LevelMgr.getInstance().getLevel(1, 11).getStar() > 0);
    }

    @Test
    public void theTimeLevelIsPassedWhenItsTimeRunsOut() {
        GameStage s = kit().play(5);
        assertEquals(10, s.level.getTime());
        // the tutorial explains the timer; a tap once its hint shows goes on
        assertEquals(GuideStep.TimeTypeLevelInfos, s.getGuideStep());
        k.frames(200);
        assertFalse(s.canShoot);
        // a tap on its "touch to continue"
        k.tap(s.getWidth() / 2, s.getHeight() / 2 - 20);
        assertTrue(k.until(() -> s.canShoot, 200));
        assertTrue(k.until(() -> s.gameOver, 900));
        assertTrue(k.until(() -> GamePassDialog.instance.isShowing(), 600));
        assertTrue(LevelMgr.getInstance().getLevel(1, 5).getStar() > 0);
    }
}
