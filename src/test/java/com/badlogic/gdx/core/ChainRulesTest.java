package com.badlogic.gdx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.BallRollAnimation;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.extendd.BallSkinSelectGroup;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chain's rules on one rail (level 6, which has no tutorial): balls roll in and are pushed on,
 * a tap on the shooter swaps its balls, a shot ball joins the chain, two of a colour stay, three
 * go, and the gap left behind closes and clears again as a combo; the ball skin picked in the
 * settings dresses the balls of the next level. Every shipped track keeps its balls clear of the
 * level screen's controls.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainRulesTest {
    static PlayKit k;

    static PlayKit kit() {
        if (k == null) k = new PlayKit().passed(5);
        return k;
    }

    /** Waits until the whole chain is on screen, so that a shot can reach any ball of it. */
    static void onScreen() {
        assertTrue(k.until(() -> k.chain().first().getPos() > 20 && k.stage.shooter.canShoot(), 1500));
    }

    @Test
    public void ballsRollInTouchingAndThePushMovesTheChainOn() {
        kit().play(6);
        Array<RollBall> chain = k.chain();
        assertTrue(chain.size >= 5);
        for (int i = 1; i < chain.size; i++) {
            assertEquals("balls touch", 30, chain.get(i).getPos() - chain.get(i - 1).getPos());
        }
        int head = chain.peek().getPos();
        k.frames(120);
        assertTrue("the chain moved on", chain.peek().getPos() > head);
        for (int i = 1; i < chain.size; i++) {
            assertEquals("balls still touch", 30, chain.get(i).getPos() - chain.get(i - 1).getPos());
        }
    }

    @Test
    public void tapOnShooterSwapsAndATwoOfAColourStays() {
        GameStage s = kit().play(6, 0, 1, 2, 3, 0, 1, 2, 3);
        onScreen();
        int c = k.current();
        int n = ((RollBall) s.shooter.getNextBall()).getBallColor();
        k.tap(s.shooter.getX() + s.shooter.getOriginX(), s.shooter.getY() + s.shooter.getOriginY());
        assertEquals("swapped", n, k.current());
        assertEquals(c, ((RollBall) s.shooter.getNextBall()).getBallColor());

        // a 2 shot between the 2 and the 3 at the head: two 2s side by side, nothing clears
        k.load(2);
        Array<RollBall> chain = k.chain();
        k.tapBetween(chain.get(6), chain.get(7));
        assertTrue(k.until(() -> chain.size == 9, 200));
        k.frames(60);
        assertEquals(9, chain.size);
        assertTrue(k.colours(), k.colours().contains("0122"));
        assertEquals(0f, k.score(), 0f);
    }

    @Test
    public void threeClearAndTheClosingGapClearsAgainAsACombo() {
        GameStage s = kit().play(6, 3, 0, 1, 1, 0, 0, 2);
        onScreen();
        Array<RollBall> chain = k.chain();
        RollBall first0 = chain.get(1);
        k.load(1);
        k.tapBetween(chain.get(2), chain.get(3));
        assertTrue(k.until(() -> !chain.contains(first0, true), 300));
        k.frames(30);
        assertEquals("32", k.colours());
        // 10+20+30 for the ones; the zeros at combo 2: 100 bonus and (10+20+30)x2
        assertEquals(60 + 100 + 120, k.score(), 0f);
        assertEquals(1, s.getEngine()[0].getComboTimes());
    }

    @Test
    public void threeOfTheSixthColourClearWithTheirBurst() {
        kit().play(6, 3, 5, 5, 2);
        onScreen();
        Array<RollBall> chain = k.chain();
        k.load(5);
        k.tapBetween(chain.get(1), chain.get(2));
        assertTrue(k.until(() -> chain.size == 2, 300));
        assertEquals("32", k.colours());
        assertEquals(60, k.score(), 0f);
    }

    @Test
    public void aSuperBombClearsAWoodBoxOfTwoSteps() {
        kit();
        RollBall box = new RollBall(RollBall.WoodBox);
        box.setStepHp(2);
        GameStage s = k.playBalls(6, new RollBall(0), box, new RollBall(1));
        s.getEngine()[0].clearHelper.clearBallCompletely(box);
        assertTrue("the box is gone", box.isClear());
    }

    @Test
    public void aShotLandingBehindTheBallItHitStrikesThatBall() {
        kit();
        RollBall hit = new RollBall(1);
        hit.setCover(1);
        GameStage s = k.playBalls(6, new RollBall(0), new RollBall(0), hit, new RollBall(2));
        onScreen();
        Engine e = s.getEngine()[0];
        RollBall shot = new RollBall(3);
        s.addActor(shot);
        shot.setPosition(hit.getX(Align.center), hit.getY(Align.center), Align.center);
        e.pushHelper.insertBall(shot, e.ballArray.indexOf(hit, true), false, false);
        assertFalse("the hit ball's cover broke", hit.isCover());
    }

    @Test
    public void theBallSkinPickedInTheSettingsDressesTheChain() {
        kit().play(6);
        BallSkinSelectGroup skins = new BallSkinSelectGroup();
        k.stage.addActor(skins);
        k.frames(5);
        // the four skins are shown as rolling balls; the player taps the third
        Table table = null;
        for (Actor a : skins.getChildren()) {
            if (a instanceof Table) table = (Table) a;
        }
        k.tapActor(table.getChildren().get(2));
        assertEquals(3, BallRollAnimation.getSkin());
        assertEquals(3, MainGame.instance.getMyPreferences().getInteger(BallSkinSelectGroup.SK_SKIN, 0));
        skins.remove();

        kit().play(6);
        RollBall ball = k.chain().first();
        Object face = PlayKit.field(ball.getBallRollAnimation(), "ballFace");
        assertSame(TextureMgr.getInstance().getTexture("images/game/balls/skin3/huawen" + ball.getBallColor() + ".png").getTexture(), face);
    }

    /**
     * Levels 46 and 62 roll their chain in clear of the pause button, item bar, charge button,
     * score and goal panels and the shooter; every shipped map's track, as the engine lays it,
     * keeps a ball there too, within the stage.
     */
    @Test
    public void everyShippedTrackKeepsItsBallsClearOfTheControls() {
        Array<Actor> hud = new Array<>();
        for (int n : new int[] {46, 62}) {
            GameStage s = kit().play(n);
            hud.clear();
            hud.addAll(PlayKit.field(GameScreen.instance, "btnPause"), GameScreen.instance.itemBtnGroup, s.getEnergyChargeer(),
                    s.scoreBox, s.renwuGroup, s.shooter);
            assertFalse("level " + n + ": a ball under a control", k.until(() -> {
                for (RollBall b : k.chain()) {
                    if (b.isVisible() && under(hud, b.getX(Align.center), b.getY(Align.center)) != null) return true;
                }
                return false;
            }, 600));
        }
        for (FileHandle f : Gdx.files.internal("maps").list()) {
            for (FileHandle m : f.isDirectory() ? f.list() : new FileHandle[] {f}) {
                // the level reads its rails as the game does (stored y-down)
                Level l = new Level(1, 1);
                l.initLevel(UU.GSON.fromJson(m.readString(), Levelgson.class));
                Engine e = new Engine(k.stage, 20, l.getRail1(), false);
                for (int i = e.startPos; i < e.roadHelper.mapPosCount(); i++) {
                    float[] p = e.roadHelper.mapPos(i);
                    assertNull(m.name() + " at " + p[0] + "," + p[1], under(hud, p[0], p[1]));
                }
            }
        }
    }

    /** The control a ball centred at (x, y) overlaps, or "edge" when it leaves the stage. */
    static String under(Array<Actor> hud, float x, float y) {
        float r = RollBall.BX / 2f;
        if (x < r || y < r || x > k.stage.getWidth() - r || y > k.stage.getHeight() - r) return "edge";
        for (Actor a : hud) {
            Vector2 p = a.localToStageCoordinates(new Vector2());
            if (x + r > p.x && x - r < p.x + a.getWidth() && y + r > p.y && y - r < p.y + a.getHeight()) return a.getClass().getSimpleName();
        }
        return null;
    }
}
