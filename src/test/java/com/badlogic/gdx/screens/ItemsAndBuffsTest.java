/*
 * Plays level 15 through a single PlayKit held in a static field, created once with levels up to
 * 14 passed. Each test starts the level, sometimes with given ball values or prebuilt balls, waits
 * in ready until the chain has rolled in and the shooter can fire, then taps an item, the energy
 * meter, the start-dialog box or the treasure box. It then uses until to wait for the result.
 * Because the kit is shared, item counts carry over between tests, so stock checks read the count
 * after adding.
 */
package com.badlogic.gdx.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.actors.group.GiftStartItemBox;
import com.badlogic.gdx.actors.shooter.BoomBall;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What helps the player in a level (level 15, no tutorial): the bomb item, the energy meter's
 * charged shot, the start bomb chosen on the level-start dialog, a road buff carried by a ball,
 * and the treasure box that appears on the road.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsAndBuffsTest {
    /**
     * Static and shared by every test; ready and the test bodies use it directly, so kit() must
     * run first in each test.
     */
    static PlayKit k;

    static PlayKit kit() {
        // Built only on the first call; later calls reuse the same kit and its state.
        if (k == null) k = new PlayKit().passed(14);
        return k;
    }

    static void ready() {
        // Waits, with a limit of 1500 passed to until, for the chain's first ball to pass position
        // 20 and for both the shooter and the stage to allow shooting.
        assertTrue(k.until(() -> k.chain().first().getPos() > 20 && k.stage.shooter.canShoot() && k.stage.canShoot, 1500));
    }

    @Test
    public void theBombItemTurnsTheShotIntoABombThatBlowsUpBalls() {
        kit();
        // One bomb is added, then stock is read, so the count left by earlier tests does not
        // matter.
        ItemData.Bomb.itemCountAdd(1);
        int stock = ItemData.Bomb.getItemCount();
        GameStage s = k.play(15, 0, 1, 2, 3, 0, 1, 2, 3);
        ready();
        ItemActor bomb = GameScreen.instance.itemBomb;
        assertFalse(bomb.isLocked());
        k.tapActor(bomb);
        // Tapping the unlocked bomb item replaces the loaded ball with a BoomBall and costs one
        // bomb.
        assertTrue(k.until(() -> s.shooter.getCurrentBall() instanceof BoomBall, 120));
        assertEquals(stock - 1, ItemData.Bomb.getItemCount());
        k.until(() -> s.shooter.canShoot(), 120);
        k.tapBetween(k.chain().get(3), k.chain().get(4));
        // The shot at the gap between chain balls 3 and 4 passes once the chain holds five balls
        // or fewer.
        assertTrue(k.until(() -> k.chain().size <= 5, 200));
    }

    @Test
    public void aFullEnergyMeterChargesTheShooter() {
        GameStage s = kit().play(15, 2, 1, 1, 0, 3);
        ready();
        // Three short of full, so clearing three balls fills the meter; it then resets to 0 and
        // the shooter's ball becomes a BoomBall.
        s.getEnergyChargeer().energy = s.getEnergyChargeer().energyMax - 3;
        k.load(1).tapBetween(k.chain().get(1), k.chain().get(2));
        assertTrue("three cleared balls fill the meter", k.until(() -> s.getEnergyChargeer().energy == 0, 300));
        assertTrue(k.until(() -> s.shooter.getCurrentBall() instanceof BoomBall, 200));
    }

    @Test
    public void theStartBombBringsLightningBallsIntoTheChain() {
        kit();
        ItemData.GSP_StartBomb.itemCountAdd(1);
        int stock = ItemData.GSP_StartBomb.getItemCount();
        // A hook given the level-start dialog: the first item box must hold the start bomb, and
        // tapping it sets the stage's start-bomb flag.
        k.atStart = gift -> {
            GiftStartItemBox[] boxes = PlayKit.field(gift, "itemBoxs");
            assertEquals(ItemData.GSP_StartBomb, boxes[0].itemData);
            k.tapActor(boxes[0]);
            assertTrue(k.stage.isUseGSPStartBomb);
        };
        GameStage s = k.play(15);
        // Starting the level with the start bomb chosen spends one from stock.
        assertEquals(stock - 1, ItemData.GSP_StartBomb.getItemCount());
        // colours() holds strings, so the lightning value is compared as text.
        assertTrue(k.until(() -> k.colours().contains(String.valueOf(RollBall.LightningBall)), 1200));
    }

    @Test
    public void clearingABallWithTheBackBuffPushesTheChainBack() {
        kit();
        RollBall back = new RollBall(1);
        // The BACK buff sits on the chain's second ball, and the later shot aims between chain
        // entries 1 and 2 next to it.
        back.setBallAppendBuffType(RollBallAppendBuffType.BACK);
        GameStage s = k.playBalls(15, new RollBall(2), back, new RollBall(1), new RollBall(0), new RollBall(3));
        ready();
        k.load(1).tapBetween(k.chain().get(1), k.chain().get(2));
        assertTrue(k.until(s::isBack, 120));
        // head is the position of the chain's last element when the buff fires; a lower value 30
        // frames later shows the chain moving backwards.
        int head = k.chain().peek().getPos();
        k.frames(30);
        assertTrue("the chain rolls back", k.chain().peek().getPos() < head);
    }

    @Test
    public void aShotOpensTheTreasureBox() {
        GameStage s = kit().play(15);
        // The box counts as present once its scale passes 0.9, so it is grown enough to be hit.
        assertTrue("a treasure box appears", k.until(() -> s.treasureBox != null && s.treasureBox.getScaleX() > 0.9f, 3000));
        k.until(() -> s.shooter.canShoot() && s.canShoot, 200);
        // Tapping the box's centre fires the shot at it.
        k.tap(s.treasureBox.getX(Align.center), s.treasureBox.getY(Align.center));
        assertTrue(k.until(() -> s.treasureBox.isOpen(), 120));
    }

    @Test
    public void aBoxShotJustBeforeItExpiresStillGivesItsReward() {
        GameStage s = kit().play(15);
        assertTrue("a treasure box appears", k.until(() -> s.treasureBox != null && s.treasureBox.getScaleX() > 0.9f, 3000));
        // its 8 s run out to the last half second, as the player's shot comes
        assertTrue(k.until(() -> (Float) PlayKit.field(s.treasureBox, "time") < 0.5f && s.shooter.canShoot() && s.canShoot, 600));
        float score = k.score();
        k.tap(s.treasureBox.getX(Align.center), s.treasureBox.getY(Align.center));
        assertTrue(k.until(() -> s.treasureBox.isOpen(), 120));
        assertTrue(k.until(() -> s.treasureBox.isOpenDone(), 300));
        // The delta is 0, so the score must rise by exactly 500 from the box.
        assertEquals("the first box gives 500 points", score + 500, k.score(), 0);
    }
}
