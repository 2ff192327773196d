package com.bellelio.marble.blast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Builds a libGDX activity under Robolectric and plays the display's part, since Robolectric has
 * no GL thread: surface callbacks, then frames at a 16 ms step, and taps on the game view; music
 * plays on Robolectric's media player.
 * Never finish the launcher activity here: its onDestroy ends the process.
 */
public final class GameHarness<T extends AndroidApplication> {
    public final T activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) ->
                    method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);

    public GameHarness(Class<T> type) {
        this(type, null);
    }

    /** Started by that intent (a tapped notification's), as the system starts the activity. */
    public GameHarness(Class<T> type, Intent intent) {
        // the speaker: music files open as one minute of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity = Robolectric.buildActivity(type, intent).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
    }

    /** The first surface size runs the game's create(), later ones its resize(). */
    public GameHarness<T> surface(int width, int height) {
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, width, height);
        return this;
    }

    public GameHarness<T> frames(int count) {
        for (int i = 0; i < count; i++) {
            frame(16);
        }
        return this;
    }

    /** Frames until the splash has opened the title screen (it waits for loading threads). */
    public GameHarness<T> toTitle() {
        if (!until(() -> MainGame.instance.getScreen() instanceof MainScreen, 120_000)) {
            throw new AssertionError("splash finished loading; " + splashState());
        }
        return this;
    }

    /**
     * Frames until done holds, with real time (ms at most), not a frame count, for the work of other
     * threads (loading, network replies) that the frames wait on.
     */
    public boolean until(BooleanSupplier done, long ms) {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            frames(1);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** What the splash still waits for: its network calls, and the text renders (MainGame.isFontDone). */
    private static String splashState() {
        try {
            Field net = SplashScreen.class.getDeclaredField("isNetCallDone");
            Field fonts = MainGame.class.getDeclaredField("keyMap");
            net.setAccessible(true);
            fonts.setAccessible(true);
            Object splash = MainGame.instance.getScreen();
            return "network calls done: " + (splash instanceof SplashScreen ? net.get(splash) : splash)
                    + ", font renders pending: " + fonts.get(MainGame.instance);
        } catch (ReflectiveOperationException e) {
            return e.toString();
        }
    }

    /** One frame after ms of the main looper's time. */
    public void frame(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        graphics.onDrawFrame(gl10);
    }

    /** A touch (MotionEvent.ACTION_DOWN, _MOVE, _UP) in view pixels (y down); the next frame hands it on. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap in view pixels (y down); the stage gets it on the next frame, which this runs. */
    public GameHarness<T> tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(1);
    }
}
