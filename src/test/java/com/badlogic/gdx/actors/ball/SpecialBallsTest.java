package com.badlogic.gdx.actors.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Blockers in the chain (level 11, no tutorial): a stone is not cleared by a match beside it; a
 * caged ball's cage opens when it is matched, the ball staying; a frozen ball does not match, and
 * its ice cracks when a ball of its colour hits it. And stones placed by the level's data (the server's level config
 * "CST", positions in the order balls come) come with the chain of level 15.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBallsTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) {
            k = new PlayKit().passed(10);
            LevelCustomSets.updateConfigs(0, "M15,CST0_2_4");
        }
        return k;
    }

    static void ready() {
        assertTrue(k.until(() -> k.chain().first().getPos() > 20 && k.stage.shooter.canShoot() && k.stage.canShoot, 1500));
    }

    static void shootBetween(int colour, int i) {
        ready();
        k.load(colour).tapBetween(k.chain().get(i), k.chain().get(i + 1));
        k.frames(90);
    }

    static String dump() {
        StringBuilder b = new StringBuilder();
        for (RollBall r : k.chain()) {
            b.append(r.getBallColor()).append(r.getIce() > 0 ? "i" : "").append(r.isCage() ? "c" : "").append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void aStoneBesideAMatchStays() {
        kit().play(11, 2, RollBall.StoneBall, 1, 1, 0);
        shootBetween(1, 2);
        assertEquals("2 20 0", dump());
        assertEquals(60, k.score(), 0);
    }

    @Test
    public void aMatchOpensTheCageAndTheCagedBallStays() {
        kit();
        RollBall caged = new RollBall(1);
        caged.setCage(1);
        k.playBalls(11, new RollBall(2), caged, new RollBall(1), new RollBall(0));
        assertEquals("2 1c 1 0", dump());
        shootBetween(1, 1);
        assertEquals("2 1 0", dump());
        assertTrue(k.chain().contains(caged, true));
    }

    @Test
    public void aFrozenBallDoesNotMakeAThree() {
        kit();
        RollBall frozen = new RollBall(1);
        frozen.setIce(1);
        k.playBalls(11, new RollBall(2), frozen, new RollBall(1), new RollBall(0));
        shootBetween(1, 1);
        assertEquals("2 1i 1 1 0", dump());
        assertEquals(0, k.score(), 0);
    }

    @Test
    public void aBallOfItsColourCracksTheIce() {
        kit();
        RollBall frozen = new RollBall(1);
        frozen.setIce(1);
        // at the head, so that the shot meets it first
        k.playBalls(11, new RollBall(2), new RollBall(0), frozen);
        ready();
        k.load(1).tap(frozen.getX(Align.center), frozen.getY(Align.center));
        k.frames(90);
        assertFalse(frozen.isIce());
    }

    @Test
    public void stonesComeWhereTheLevelDataPutsThem() {
        kit().play(15);
        assertEquals(2, k.stage.level.getStoneNum());
        assertTrue(k.until(() -> k.chain().size >= 5, 300));
        int stones = 0;
        for (RollBall r : k.chain()) {
            if (r.isStone()) stones++;
        }
        assertEquals(2, stones);
    }
}
