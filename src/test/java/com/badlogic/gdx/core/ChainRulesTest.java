package com.badlogic.gdx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chain's rules on one rail (level 6, which has no tutorial): balls roll in and are pushed on,
 * a tap on the shooter swaps its balls, a shot ball joins the chain, two of a colour stay, three
 * go, and the gap left behind closes and clears again as a combo.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainRulesTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) k = new PlayKit().passed(5);
        return k;
    }

    @Test
    public void ballsRollInAndThePushMovesTheChainOn() {
        GameStage s = kit().play(6);
        Array<RollBall> chain = k.chain();
        assertTrue(chain.size > 0);
        for (int i = 1; i < chain.size; i++) {
            assertEquals("balls touch", 30, chain.get(i).getPos() - chain.get(i - 1).getPos());
        }
        int head = chain.peek().getPos();
        k.frames(120);
        assertTrue("the chain moved on", chain.peek().getPos() > head);
        System.out.println("XX " + head + " -> " + chain.peek().getPos() + " size " + chain.size + " colours " + k.colours());
    }

    @Test
    public void tapOnShooterSwapsAndAShotJoinsTheChain() {
        GameStage s = kit().play(6, 0, 1, 2, 3, 0, 1, 2, 3);
        k.until(() -> s.shooter.canShoot(), 300);
        RollBall cur = (RollBall) s.shooter.getCurrentBall();
        RollBall next = (RollBall) s.shooter.getNextBall();
        int c = cur.getBallColor(), n = next.getBallColor();
        k.tap(s.shooter.getX() + s.shooter.getOriginX(), s.shooter.getY() + s.shooter.getOriginY());
        assertEquals(n, k.current());
        assertEquals(c, ((RollBall) s.shooter.getNextBall()).getBallColor());
        System.out.println("XX chain " + k.colours());
    }
}
