package com.badlogic.gdx.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.group.TargetGroup;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level goals other than clearing the rail, set as the server's level config sets them
 * (LevelCustomSets, the "CKLCCG" config): level 11 turned into a collect level with one bird as
 * its target, and level 5, the time level, given 10 seconds: its tutorial explains the timer, and
 * surviving until the time is up passes the level. Level 42 ships as a collect level: its three
 * birds show as its goal, and a bird cleared with its neighbours counts.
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
        assertTrue(k.until(() -> k.chain().first().getPos() > 20 && s.shooter.canShoot(), 1500));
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

    @Test
    public void theShippedCollectLevelShowsItsBirdsAndCountsOneCleared() {
        GameStage s = kit().passed(41).play(42);
        assertTrue(s.level.isTargetTypeCollect());
        TargetGroup goal = s.renwuGroup.getTargetGroups().get(TargetType.Bird);
        assertEquals("the goal shows three birds", 3, goal.getTargetNum());
        Array<RollBall> chain = k.chain();
        int bird = -1;
        for (int i = 0; i + 2 < chain.size && bird < 0; i++) {
            if (chain.get(i).isBird()) bird = i;
        }
        assertTrue("a bird rolled in", bird >= 0);
        // the two balls before it of one colour, as the chain may roll in; a third shot between them
        RollBall a = chain.get(bird + 1), b = chain.get(bird + 2);
        b.setBallColor(a.getBallColor());
        k.load(a.getBallColor()).aimAt((a.getX(Align.center) + b.getX(Align.center)) / 2, (a.getY(Align.center) + b.getY(Align.center)) / 2);
        assertTrue("the bird is collected", k.until(() -> goal.getTargetNum() == 2, 300));
    }
}
