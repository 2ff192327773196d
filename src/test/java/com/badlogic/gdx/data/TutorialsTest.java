package com.badlogic.gdx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorials of level 2: on entering, the swap tutorial has the player tap the shooter, which
 * swaps its two balls and lets the level go on; once level 2 is won, the treasure-box hint shows
 * over the win dialog (boxes appear from level 3), and no other level's tutorial takes over.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void theSwapTutorialThenTheTreasureBoxHintOverTheWinDialog() {
        // the level-pass keys of the debug build end the level quickly
        CooYoGame.is_debug_showPassLevel = true;
        PlayKit k = new PlayKit().passed(1);
        GameStage s = k.play(2);
        assertEquals(GuideStep.ChangeShoot, s.getGuideStep());
        k.frames(120);
        assertFalse(s.canShoot);
        int current = k.current();
        int next = ((RollBall) s.shooter.getNextBall()).getBallColor();
        k.tap(s.shooter.getX() + s.shooter.getOriginX(), s.shooter.getY() + s.shooter.getOriginY());
        assertEquals(next, k.current());
        assertEquals(current, ((RollBall) s.shooter.getNextBall()).getBallColor());
        assertTrue("the level goes on", k.until(() -> s.canShoot && !s.isGuideStopShoot && s.shooter.canShoot(), 300));

        s.keyDown(8);
        assertTrue(k.until(() -> GamePassDialog.instance.isShowDoneWaitBtnClick(), 600));
        Object hint = PlayKit.field(GuideStep.TreasureBoxHint, "guide");
        assertTrue("the hint shows", k.until(() -> {
            Group dialog = PlayKit.field(hint, "dialog");
            return dialog != null && dialog.getStage() != null;
        }, 300));
        Actor ok = PlayKit.field(hint, "btn");
        k.frames(30);
        // a tap on the OK written on the button
        k.tapActor(ok);
        Group dialog = PlayKit.field(hint, "dialog");
        assertNull(dialog.getStage());
        k.frames(200);
        assertSame(s, ((GameScreen) MainGame.instance.getScreen()).stage);
    }
}
