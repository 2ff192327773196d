package com.badlogic.gdx.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * Level 30, the first boss (conf/boss.txt id 1: 3 hp, hops between its two places every 3 s,
 * freezes a ball every 4 s): its tutorial has the player shoot it down once, then the real boss
 * is shot down hit by hit, blinking unhurt for 2 s after each hit, and its fall passes the level.
 */
@RunWith(RobolectricTestRunner.class)
public class BossFightTest {
    PlayKit k;

    static GuideMask mask(Group g) {
        for (Actor a : g.getChildren()) {
            if (a instanceof GuideMask && a.isVisible()) return (GuideMask) a;
            if (a instanceof Group && a.isVisible()) {
                GuideMask m = mask((Group) a);
                if (m != null) return m;
            }
        }
        return null;
    }

    void tapMask() {
        GuideMask m = mask(k.stage.getRoot());
        assertNotNull("the tutorial points somewhere", m);
        k.tapActor(m);
    }

    @Test
    public void theBossTutorialThenShootingTheBossDownPassesTheLevel() {
        k = new PlayKit().passed(29);
        GameStage s = k.play(30);
        assertEquals(3, s.level.getLevelType());
        assertEquals(GuideStep.Boss, s.getGuideStep());
        ActorBoss tutorialBoss = s.getActorBoss();
        // the tutorial: a shot at the ball before the boss, then two at the boss itself
        k.frames(120);
        tapMask();
        k.frames(90);
        tapMask();
        k.frames(90);
        tapMask();
        assertTrue("the tutorial boss falls", k.until(() -> tutorialBoss.isNeedRemoveFromCheckArray(), 120));
        k.frames(200);
        k.tap(s.getWidth() / 2, s.getHeight() / 2);
        assertTrue(k.until(() -> !s.isGuideBoss && s.getActorBoss() != tutorialBoss, 200));

        ActorBoss boss = s.getActorBoss();
        assertNotSame(tutorialBoss, boss);
        Set<Float> places = new HashSet<>();
        boolean frozen = false;
        for (int i = 0; i < 3000 && !s.gameOver; i++) {
            places.add(boss.getX(Align.center));
            for (RollBall b : k.chain()) frozen |= b.getIce() > 0;
            if (!boss.isHidingAttack() && s.canShoot && s.shooter.canShoot() && k.chain().size > 0) {
                Vector2 p = boss.localToStageCoordinates(new Vector2(boss.getWidth() / 2, boss.getHeight() / 2));
                k.tap(p.x, p.y);
            }
            k.frames(1);
        }
        assertTrue("the boss fell", boss.isNeedRemoveFromCheckArray());
        assertTrue(k.until(() -> GamePassDialog.instance.isShowing(), 600));
        assertTrue(LevelMgr.getInstance().getLevel(2, 10).getStar() > 0);
        assertTrue("the boss hopped", places.size() > 1);
        assertTrue("the boss froze a ball", frozen);
    }
}
