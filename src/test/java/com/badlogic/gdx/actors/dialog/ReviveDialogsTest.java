package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Losing a main level: the revive offer costs 1000 coins, then 2000; with too few coins the coin
 * shop opens and the player stays dead; declining twice (the second press confirms the life lost)
 * costs a life and restarts the level as a retry. The first levels revive for free, and level 1's
 * retry dialog starts the level again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviveDialogsTest {

    /** Lets the chain roll into the hole (nobody shoots) until a revive dialog shows. */
    private static ReviveDialog lose(DialogKit k) {
        for (int i = 0; i < 400 && k.dialog(ReviveDialog.class) == null; i++) {
            k.frames(100);
        }
        ReviveDialog d = k.dialog(ReviveDialog.class);
        assertNotNull("the chain reached the hole" + k.actors(), d);
        // its opening (and the revive lesson's pointer) settles
        k.frames(60);
        return d;
    }

    private static GameStage stageOf(DialogKit k) {
        GameStage s = ((GameScreen) MainGame.instance.getScreen()).stage;
        k.stage = s;
        return s;
    }

    @Test
    public void reviveOrLose() {
        // level 6: its item bar is not shown yet (from level 12), yet a 2000-coin revive gives a bomb
        DialogKit k = new DialogKit().passed(5);
        final GameStage s = k.play(6);
        // level 6's lesson on boosters: a tap ends it
        GiftDialog start = k.await(GiftDialog.class, 100);
        k.frames(60).tap(((Actor[]) DialogKit.field(start, "itemBoxs"))[0]);
        k.tap(DialogKit.field(start, "btnPlay"));
        assertFalse(start.isShowing());

        // the first loss ever is the revive lesson: free, the level goes on
        ReviveDialog revive = lose(k);
        assertTrue(revive instanceof FreeReviveDialog);
        int head = s.getEngine()[0].getBallArray().peek().getPos();
        k.tap(((FreeReviveDialog) revive).getBtnFree()).frames(60);
        assertFalse(revive.isShowing());
        assertFalse(s.gameOver);
        assertTrue("the chain was pushed back", s.getEngine()[0].getBallArray().peek().getPos() < head);
        assertEquals(2000, IU.getCoin());

        // then revives cost coins, 1000 more each time (no video offered: no ad loaded)
        revive = lose(k);
        assertFalse(revive instanceof FreeReviveDialog);
        assertEquals(2000, revive.getRevivePrice());
        assertFalse(((Actor) DialogKit.field(revive, "btnFree")).isVisible());
        int bombs = ItemData.Bomb.getItemCount();
        k.tap(DialogKit.field(revive, "btnCoin")).frames(60);
        assertEquals(0, IU.getCoin());
        assertTrue("a 2000-coin revive gives a bomb", k.until(() -> ItemData.Bomb.getItemCount() == bombs + 1, 180));
        assertFalse(revive.isShowing());
        assertFalse(s.gameOver);

        // too few coins: the coin shop opens, the player stays dead
        revive = lose(k);
        assertEquals(3000, revive.getRevivePrice());
        IU.coinAdd(2999);
        k.tap(DialogKit.field(revive, "btnCoin"));
        assertNotNull(k.dialog(ShopDialog.class));
        assertEquals(2999, IU.getCoin());
        assertTrue(revive.isShowing());
        k.back();
        assertTrue(revive.isShowing());

        // declining: the first press shows the life it costs, the second confirms
        int lives = LifeGroup.getLife();
        k.tap(DialogKit.field(revive, "btnClose"));
        assertTrue(((Actor) DialogKit.field(revive, "confirmBox")).isVisible());
        assertTrue(revive.isShowing());
        assertEquals(lives, LifeGroup.getLife());
        k.tap(DialogKit.field(revive, "btnClose"));
        assertEquals(lives - 1, LifeGroup.getLife());
        assertTrue(k.until(() -> ((GameScreen) MainGame.instance.getScreen()).stage != s, 1200));
        assertSame(s.level, stageOf(k).level);
        assertNotNull("the level restarts as a retry", k.await(GiftDialog.class, 100));
        assertEquals(0, LevelMgr.getInstance().getLevel(1, 6).getStar());

        // level 1: the first-shot lesson fired, then the chain let in
        GameStage s1 = k.play(1);
        k.until(() -> s1.isGuideStopShoot, 600);
        k.frames(30);
        Array<RollBall> chain = s1.getEngine()[0].getBallArray();
        RollBall a = chain.get(chain.size - 1), b = chain.get(chain.size - 2);
        Vector2 aim = s1.stageToScreenCoordinates(new Vector2((a.getX(Align.center) + b.getX(Align.center)) / 2,
                (a.getY(Align.center) + b.getY(Align.center)) / 2));
        k.h.tap(aim.x, aim.y);
        revive = lose(k);
        assertTrue("levels 1 to 3 revive for free", revive instanceof FreeReviveDialog);

        // declined on level 1: the retry dialog, whose Retry plays the level again
        lives = LifeGroup.getLife();
        k.tap(DialogKit.field(revive, "btnClose"));
        k.tap(DialogKit.field(revive, "btnClose"));
        assertEquals(lives - 1, LifeGroup.getLife());
        assertTrue(k.until(() -> ((GameScreen) MainGame.instance.getScreen()).stage != s1, 1200));
        GameStage again = stageOf(k);
        RestartDialog restart = k.await(RestartDialog.class, 100);
        assertNotNull(restart);
        // its buttons take touches after a moment
        k.frames(60).tap(DialogKit.field(restart, "btnPlay"));
        assertFalse(restart.isShowing());
        assertTrue(k.until(() -> (Boolean) DialogKit.field(again, "isBallRollInOver") || again.isGuideStopShoot, 2000));
    }
}
