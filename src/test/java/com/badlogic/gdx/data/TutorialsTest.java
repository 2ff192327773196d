package com.badlogic.gdx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorials of level 2: on entering, the swap tutorial has the player tap the shooter, which
 * swaps its two balls and lets the level go on; once level 2 is won, the treasure-box hint shows
 * over the win dialog (boxes appear from level 3), and no other level's tutorial takes over.
 * The tutorials that point at balls of the chain, on the shipped level maps: each spot they
 * highlight takes the player's tap, and the level goes on to a pass.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    static PlayKit k;

    static PlayKit kit() {
        // the level-pass keys of the debug build end the level quickly
        CooYoGame.is_debug_showPassLevel = true;
        if (k == null) k = new PlayKit();
        return k;
    }

    @Test
    public void theSwapTutorialThenTheTreasureBoxHintOverTheWinDialog() {
        PlayKit k = kit().passed(1);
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

        s.keyDown(Input.Keys.NUM_1);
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

    /**
     * Level 3 (the charge: the fourth ball from the head), 10 (a cover on the fifteenth), 25 (the
     * blue stone, whose hint stands above it) and 23 (the meteorite; its map had six colours, one
     * more than the bursts have): the player taps each spot the tutorial highlights, the tutorial
     * ends, balls of the level's colours are cleared, and the level is passed.
     */
    @Test
    public void tutorialsPointingAtTheChainGoOnToAPass() {
        for (int n : new int[] {3, 10, 23, 25}) {
            PlayKit k = kit().passed(n - 1);
            GameStage s = k.play(n);
            GuideStep step = s.getGuideStep();
            assertNotNull("level " + n + " starts its tutorial", step);
            for (int i = 0; i < 10 && !(step.isGuideStepEnd() && s.canShoot); i++) {
                k.frames(60);
                GuideMask m = mask(s.getRoot());
                if (m == null || m.getParent().hasActions()) continue;
                Vector2 p = m.localToStageCoordinates(new Vector2(m.getWidth() / 2, m.getHeight() / 2));
                assertSame("level " + n + ": the highlighted spot takes the tap", m, s.hit(p.x, p.y, true));
                k.tapActor(m);
            }
            assertTrue("level " + n + ": the tutorial ends", step.isGuideStepEnd() && s.canShoot);
            assertTrue(s.level.getBallTypeNum() <= 5);
            // the ball nearest the shooter (no other ball stands before it) shot at in its colour until it bursts
            Vector2 o = new Vector2(s.shooter.getX() + s.shooter.getOriginX(), s.shooter.getY() + s.shooter.getOriginY());
            RollBall near = null;
            for (RollBall r : k.chain()) {
                if (r.getBallColor() < 5 && (near == null || o.dst(r.getX(Align.center), r.getY(Align.center)) < o.dst(near.getX(Align.center), near.getY(Align.center)))) near = r;
            }
            RollBall b = near;
            for (int shot = 0; shot < 3 && k.chain().contains(b, true); shot++) {
                k.load(b.getBallColor()).aimAt(b.getX(Align.center), b.getY(Align.center));
                k.until(() -> !k.chain().contains(b, true), 60);
            }
            assertFalse("level " + n + ": the ball burst", k.chain().contains(b, true));
            s.keyDown(Input.Keys.NUM_1);
            assertTrue(k.until(() -> GamePassDialog.instance.isShowDoneWaitBtnClick(), 600));
            assertTrue(LevelMgr.getInstance().getLevel((n - 1) / 20 + 1, (n - 1) % 20 + 1).getStar() > 0);
        }
    }

    /**
     * Level 20 with its butterfly ball at the head of the chain: no ball follows it for the
     * tutorial to point past, so the tutorial is skipped and the level goes on.
     */
    @Test
    public void aButterflyAtTheHeadSkipsItsTutorial() {
        PlayKit k = kit().passed(19);
        GameStage s = k.play(20, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 53);
        GuideStep step = s.getGuideStep();
        assertEquals(GuideStep.BallButterflyShoot, step);
        assertTrue("the level goes on", k.until(() -> step.isGuideStepEnd() && s.canShoot, 600));
        assertNull(mask(s.getRoot()));
    }

    /**
     * Level 8 with its only bird ball second from the tail: the tutorial, which recolours the two
     * balls behind it, is skipped and the level goes on.
     */
    @Test
    public void aBirdSecondFromTheTailSkipsItsTutorial() {
        PlayKit k = kit().passed(7);
        GameStage s = k.play(8, 1, 30, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3);
        GuideStep step = s.getGuideStep();
        assertEquals(GuideStep.BallBirdShoot, step);
        assertTrue("the level goes on", k.until(() -> step.isGuideStepEnd() && s.canShoot, 600));
        assertNull(mask(s.getRoot()));
    }

    static GuideMask mask(Group g) {
        for (Actor a : g.getChildren()) {
            if (a instanceof GuideMask && a.isVisible() && a.getParent().isVisible()) return (GuideMask) a;
            if (a instanceof Group) {
                GuideMask m = mask((Group) a);
                if (m != null) return m;
            }
        }
        return null;
    }
}
