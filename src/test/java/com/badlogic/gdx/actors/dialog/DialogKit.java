package com.badlogic.gdx.actors.dialog;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The dialog tests' steps: the game started through the launcher (against the stand-in server) up
 * to the title, the world map or a main level opened as the program opens them, frames until a
 * condition holds, and taps on the actors the player sees.
 */
public final class DialogKit {
    public final StandInServer server;
    public final GameHarness<? extends AndroidLauncher> h;
    public Stage stage;

    public DialogKit() {
        this(AndroidLauncher.class);
    }

    /** Started through the given launcher (PaidLauncher: billing answers paid). */
    public DialogKit(Class<? extends AndroidLauncher> launcher) {
        try {
            server = StandInServer.start(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        CooYoGame.serverUrl = server.url();
        // the shipped placeholder assets keep their own names
        CooYoGame.isEncode = false;
        h = new GameHarness<>(launcher).surface(1280, 720).toTitle();
        ServerTimeMgr.setServerTime(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
    }

    /** The first main levels passed with three stars, as the save holds them. */
    public DialogKit passed(int levels) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < levels; i++) {
            s.append("3,1000;");
        }
        LevelMgr.getInstance().initLevelNet(s.toString());
        LevelMgr.getInstance().ststTotal();
        return this;
    }

    /** The world map of world 1, once its opening has played and it takes touches. */
    public WorldScreen world() {
        WorldScreen w = new WorldScreen(1);
        MainGame.instance.setScreen(w);
        stage = w.stage;
        until(() -> stage.getRoot().getTouchable() == Touchable.enabled, 600);
        frames(60);
        return w;
    }

    /** Main level n of world 1, as a level button opens it. */
    public GameStage play(int n) {
        MainGame.instance.setScreen(new GameScreen(1, n));
        GameStage s = ((GameScreen) MainGame.instance.getScreen()).stage;
        stage = s;
        frames(30);
        return s;
    }

    /** The showing dialog of that class on the current stage, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Actor> T dialog(Class<T> type) {
        return (T) find(stage.getRoot(), type);
    }

    private static Actor find(Group g, Class<?> type) {
        for (Actor a : g.getChildren()) {
            if (type.isInstance(a) && a.isVisible() && (!(a instanceof FocusDialog) || ((FocusDialog) a).isShowing())) {
                return a;
            }
        }
        return null;
    }

    /** Waits up to maxFrames for a dialog of that class to show. */
    public <T extends Actor> T await(Class<T> type, int maxFrames) {
        until(() -> dialog(type) != null, maxFrames);
        return dialog(type);
    }

    /** The first visible actor of that class anywhere on the current stage, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Actor> T first(Class<T> type) {
        return (T) deep(stage.getRoot(), type);
    }

    private static Actor deep(Group g, Class<?> type) {
        for (Actor a : g.getChildren()) {
            if (!a.isVisible()) {
                continue;
            }
            if (type.isInstance(a)) {
                return a;
            }
            if (a instanceof Group) {
                Actor found = deep((Group) a, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible actor of that class under the group, depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> Array<T> all(Group g, Class<T> type) {
        Array<T> out = new Array<>();
        for (Actor a : g.getChildren()) {
            if (!a.isVisible()) {
                continue;
            }
            if (type.isInstance(a)) {
                out.add((T) a);
            }
            if (a instanceof Group) {
                out.addAll(all((Group) a, type));
            }
        }
        return out;
    }

    /** A field the owner keeps to itself (a button the player sees). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // the superclass may hold it
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A tap on the actor's centre through the game view, then half a second of frames. */
    public DialogKit tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        h.tap(p.x, p.y);
        return frames(30);
    }

    /** The back key, as the player presses it: the top dialog closes. */
    public DialogKit back() {
        long t = SystemClock.uptimeMillis();
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t + 20, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return frames(30);
    }

    /** The showing dialog on top of the current stage, or null. */
    public FocusDialog top() {
        Array<Actor> all = stage.getRoot().getChildren();
        for (int i = all.size - 1; i >= 0; i--) {
            Actor a = all.get(i);
            if (a instanceof FocusDialog && ((FocusDialog) a).isShowing() && a.isVisible()) {
                return (FocusDialog) a;
            }
        }
        return null;
    }

    public boolean until(BooleanSupplier done, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            h.frames(1);
        }
        return done.getAsBoolean();
    }

    public DialogKit frames(int n) {
        h.frames(n);
        return this;
    }

    /** The classes of the stage's last top actors, where dialogs go (for a failure message). */
    public String actors() {
        StringBuilder b = new StringBuilder();
        Array<Actor> all = stage.getActors();
        for (int i = Math.max(0, all.size - 6); i < all.size; i++) {
            Actor a = all.get(i);
            b.append(' ').append(a.getClass().getSimpleName()).append(a.isVisible() ? "" : "(hidden)");
        }
        return b.toString();
    }
}
