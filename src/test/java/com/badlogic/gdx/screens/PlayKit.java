package com.badlogic.gdx.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Shared steps of the gameplay tests: the game started through the launcher up to the title
 * screen, a main level opened as the level screen opens it, frames until a condition holds, and
 * taps at stage points (as the player's finger lands on them).
 */
public final class PlayKit {
    public final GameHarness<AndroidLauncher> h;
    public GameStage stage;
    /** Taps made on the next level-start dialog before its Play (a booster chosen). */
    public Consumer<GiftDialog> atStart;
    /** The clock at the last frame run (tests of a class share one booted game). */
    private static long clock;

    public PlayKit() {
        // the shipped placeholder assets keep their own names
        CooYoGame.isEncode = false;
        h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
        clock = SystemClock.uptimeMillis();
    }

    /** Marks the first levels passed with the given stars (as the save holds them). */
    public PlayKit passed(int levels) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < levels; i++) {
            s.append("3,1000;");
        }
        LevelMgr.getInstance().initLevelNet(s.toString());
        LevelMgr.getInstance().ststTotal();
        return this;
    }

    /**
     * Opens main level n (world 1 holds 1..20) and waits until its balls have rolled in. Given colours make
     * the whole chain, tail first (the level's custom ball set, as the debug menu feeds it).
     */
    public GameStage play(int n, int... tailToHead) {
        RollBall[] balls = new RollBall[tailToHead.length];
        for (int i = 0; i < balls.length; i++) {
            balls[i] = new RollBall(tailToHead[i]);
        }
        return playBalls(n, balls);
    }

    /** As play(n, colours), with balls made by the test (a frozen ball, a blocker). */
    public GameStage playBalls(int n, RollBall... tailToHead) {
        // Robolectric sets its clock back at each test: it is moved on to where the game left it
        long now = SystemClock.uptimeMillis();
        if (clock > now) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clock - now));
        }
        MainGame.instance.setScreen(new GameScreen((n - 1) / 20 + 1, (n - 1) % 20 + 1));
        stage = ((GameScreen) MainGame.instance.getScreen()).stage;
        GameSet.gameData().customBalls.addAll(tailToHead);
        // the level-start dialog (levels past the first): the player taps Play
        for (int i = 0; i < 20 && dialog(GiftDialog.class) != null; i++) {
            h.frames(30);
            if (atStart != null) {
                atStart.accept(dialog(GiftDialog.class));
                atStart = null;
                h.frames(10);
            }
            tapActor(field(dialog(GiftDialog.class), "btnPlay"));
        }
        if (tailToHead.length > 0) {
            // the level's ball count is set as its start: the custom set is the whole level
            until(() -> stage.getEngine() != null, 600);
            stage.setLevelBallNum(GameSet.gameData().customBalls.size);
        }
        // (a tutorial that starts with the level holds the roll-in until it is done)
        if (!until(() -> stage.isBallRollInOver || stage.isGuideStopShoot || stage.getEngine() != null && stage.getGuideStep() != null, 2000)) {
            StringBuilder b = new StringBuilder("balls rolled in; on the stage:");
            for (Actor a : stage.getActors()) {
                b.append(' ').append(a.getClass().getSimpleName());
            }
            throw new AssertionError(b.toString());
        }
        return stage;
    }

    @SuppressWarnings("unchecked")
    public <T extends Actor> T dialog(Class<T> type) {
        for (Actor a : stage.getActors()) {
            if (type.isInstance(a) && a.isVisible()) return (T) a;
        }
        return null;
    }

    /** A private field of the program's object (a button the player sees). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // the superclass may hold it
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Taps the middle of an actor on the stage. */
    public PlayKit tapActor(Actor a) {
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        return tap(p.x, p.y);
    }

    public boolean until(BooleanSupplier done, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (done.getAsBoolean()) return true;
            frames(1);
        }
        return done.getAsBoolean();
    }

    public PlayKit frames(int n) {
        h.frames(n);
        clock = SystemClock.uptimeMillis();
        return this;
    }

    /** Taps the stage point (x, y). */
    public PlayKit tap(float x, float y) {
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
        h.tap(p.x, p.y);
        clock = SystemClock.uptimeMillis();
        return this;
    }

    /** Taps between two neighbouring balls of the chain (where the shot ball slots in). */
    public PlayKit tapBetween(RollBall a, RollBall b) {
        return tap((a.getX(Align.center) + b.getX(Align.center)) / 2, (a.getY(Align.center) + b.getY(Align.center)) / 2);
    }

    /** Aims at the stage point (x, y): a tap on the way there, clear of the buttons at the screen's edge. */
    public PlayKit aimAt(float x, float y) {
        float sx = stage.shooter.getX() + stage.shooter.getOriginX(), sy = stage.shooter.getY() + stage.shooter.getOriginY();
        return tap(sx + (x - sx) * .6f, sy + (y - sy) * .6f);
    }

    public Array<RollBall> chain() {
        return stage.getEngine()[0].getBallArray();
    }

    public int current() {
        return ((RollBall) stage.shooter.getCurrentBall()).getBallColor();
    }

    /** Readies colour c in the shooter: a tap on the shooter swaps when the next ball has it. */
    public PlayKit load(int c) {
        until(() -> stage.shooter.canShoot(), 200);
        if (current() != c && ((RollBall) stage.shooter.getNextBall()).getBallColor() == c) {
            tap(stage.shooter.getX() + stage.shooter.getOriginX(), stage.shooter.getY() + stage.shooter.getOriginY());
        }
        if (current() != c) {
            ((RollBall) stage.shooter.getCurrentBall()).setBallColor(c);
        }
        return this;
    }

    /** The score the level shows. */
    public float score() {
        return stage.tempTargetScore;
    }

    /** Colours of the chain, tail first. */
    public String colours() {
        StringBuilder b = new StringBuilder();
        for (RollBall r : chain()) {
            b.append(r.getBallColor());
        }
        return b.toString();
    }
}
