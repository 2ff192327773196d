package com.bellelio.marble.blast;

import android.view.MotionEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/**
 * The README's start: the launcher activity under Robolectric, with this class playing the
 * display's part (surface created and changed at 1280x720, then frames at a steady 60 a second of
 * real time for run.seconds) and following run.taps ("t:x,y;..." with t in seconds and x,y stage
 * coordinates). The stand-in server runs on this machine, serving the data set of the folder that
 * game.server.data names (none when it is empty), and game.server points the game at it.
 * The game's own logging prints each screen and dialog as it opens; each new screen, and the end,
 * print a text view of the visible actors. With run.save=DIR the device keeps the app's saved
 * preferences in DIR from one run to the next. With game.start=editortest the launcher opens the
 * level editor's tester, whose batch plays on after the integrity check finishes the activity. Not a
 * test (no *Test name): main runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    private static final int FPS = 60;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer server = null;
        if (System.getProperty("game.server") == null) {
            server = StandInServer.start(0);
            System.setProperty("game.server", server.url());
        }
        ShadowLog.stream = System.out;
        // the game's verbose log (LLU.v): screens and dialogs print as they open
        CooYoGame.is_debug_log = true;
        float seconds = Float.parseFloat(System.getProperty("run.seconds", "20"));
        List<float[]> taps = taps(System.getProperty("run.taps", ""));
        File save = System.getProperty("run.save") == null ? null : new File(System.getProperty("run.save"));
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copyXml(save, prefs);
        System.out.println("== start: server " + CooYoGame.serverUrl + ", " + seconds + " s, taps "
                + System.getProperty("run.taps", "") + ", saved data " + (save == null ? "none" : save));

        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        boolean editorTest = "editortest".equals(System.getProperty("game.start"));
        boolean exited = false;
        Screen shown = null;
        int viewAt = -1;
        int frames = Math.round(seconds * FPS);
        float t = 0;
        long start = System.currentTimeMillis();
        for (int n = 1; n <= frames; n++) {
            t = n / (float) FPS;
            for (float[] tap : taps) {
                int down = Math.round(tap[0] * FPS);
                if (n == down || n == down + 2) {
                    if (n == down) {
                        if (viewAt > 0) {
                            printView(t);
                            viewAt = -1;
                        }
                        System.out.println(String.format(Locale.ROOT, "== %.2f s: tap %.0f,%.0f", t, tap[1], tap[2]));
                    }
                    Vector2 p = stageOf(MainGame.instance.getScreen()).stageToScreenCoordinates(new Vector2(tap[1], tap[2]));
                    h.touch(n == down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, p.x, p.y);
                }
            }
            // the display's clock: each frame waits for its 1/60 s of real time, so the game's
            // loading threads get the time they would have on a device
            long wait = start + n * 1000L / FPS - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
            h.frame(n * 1000L / FPS - (n - 1) * 1000L / FPS);
            if (h.activity.isFinishing() && !exited) {
                exited = true;
                System.out.println(String.format(Locale.ROOT, "== %.2f s: the game finished its activity (Gdx.app.exit);"
                        + (editorTest ? " the editor's tester plays its batch on, as frames go on here"
                        : " on a device the app closes here, so the run ends"), t));
                if (!editorTest) {
                    break;
                }
            }
            if (MainGame.instance.getScreen() != shown) {
                shown = MainGame.instance.getScreen();
                System.out.println(String.format(Locale.ROOT, "== %.2f s: screen %s", t, shown.getClass().getSimpleName()));
                viewAt = n + FPS / 2;
            }
            if (n == viewAt) {
                printView(t);
                viewAt = -1;
            }
        }
        printView(t);
        copyXml(prefs, save);
        if (server != null) {
            server.stop();
        }
    }

    private static void copyXml(File from, File to) throws IOException {
        File[] files = from == null ? null : from.listFiles((dir, name) -> name.endsWith(".xml"));
        if (files != null && to != null) {
            to.mkdirs();
            for (File f : files) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static List<float[]> taps(String spec) {
        List<float[]> taps = new ArrayList<>();
        for (String tap : spec.split(";")) {
            if (!tap.trim().isEmpty()) {
                String[] tp = tap.split(":");
                String[] xy = tp[1].split(",");
                taps.add(new float[] { Float.parseFloat(tp[0].trim()), Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()) });
            }
        }
        return taps;
    }

    /** The screen's own stage (its Stage field), else the stage that takes input. */
    static Stage stageOf(Screen screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Stage.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        if (f.get(screen) != null) {
                            return (Stage) f.get(screen);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        InputProcessor in = Gdx.input.getInputProcessor();
        if (in instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) in).getProcessors()) {
                if (p instanceof Stage) {
                    return (Stage) p;
                }
            }
        }
        return (Stage) in;
    }

    static void printView(float t) {
        Screen screen = MainGame.instance.getScreen();
        Stage stage = stageOf(screen);
        StringBuilder b = new StringBuilder(String.format(Locale.ROOT, "== %.2f s: view of %s (stage %.0fx%.0f)%n",
                t, screen.getClass().getSimpleName(), stage.getWidth(), stage.getHeight()));
        for (Actor a : stage.getActors()) {
            view(a, "  ", stage, b);
        }
        System.out.print(b);
    }

    /**
     * One line an actor on the stage: class, name, stage position of its lower left corner, size,
     * text. Hidden actors and those wholly outside the stage are left out, with what they hold.
     */
    private static void view(Actor a, String indent, Stage stage, StringBuilder b) {
        if (!a.isVisible()) {
            return;
        }
        StringBuilder inside = new StringBuilder();
        if (a instanceof Group) {
            for (Actor c : ((Group) a).getChildren()) {
                view(c, indent + "  ", stage, inside);
            }
        }
        Vector2 p = a.localToStageCoordinates(new Vector2());
        float w = a.getWidth() * a.getScaleX();
        float h = a.getHeight() * a.getScaleY();
        boolean on = Math.min(p.x, p.x + w) < stage.getWidth() && Math.max(p.x, p.x + w) > 0
                && Math.min(p.y, p.y + h) < stage.getHeight() && Math.max(p.y, p.y + h) > 0;
        if (!on && inside.length() == 0) {
            return;
        }
        String type = a.getClass().getSimpleName().isEmpty() ? a.getClass().getName() : a.getClass().getSimpleName();
        b.append(String.format(Locale.ROOT, "%s%s%s %.0f,%.0f %.0fx%.0f", indent, type,
                a.getName() == null ? "" : " \"" + a.getName() + "\"", p.x, p.y, w, h));
        if (a instanceof Label) {
            b.append(" text \"").append(((Label) a).getText().toString().replace("\n", "\\n")).append('"');
        }
        b.append('\n').append(inside);
    }
}
