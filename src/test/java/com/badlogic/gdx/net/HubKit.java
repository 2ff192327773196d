package com.badlogic.gdx.net;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** The hub features' tests: the game started through the launcher to the title, the world map, taps. */
public final class HubKit {
    public final GameHarness<AndroidLauncher> h;
    public WorldScreen world;

    /** Started to the title screen, with the server clock synced and the first main levels passed. */
    public HubKit(int passedLevels) {
        CooYoGame.isEncode = false;
        h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
        serverTime(System.currentTimeMillis());
        passLevels(passedLevels);
    }

    /** The first main levels passed with 3 stars, through the save's own import. */
    public static void passLevels(int passedLevels) {
        StringBuilder levels = new StringBuilder();
        for (int i = 0; i < passedLevels; i++) {
            levels.append("3,1000;");
        }
        LevelMgr.getInstance().initLevelNet(levels.toString());
        LevelMgr.getInstance().ststTotal();
    }

    /** The kept remote config (getConfig.jsp's JSON) replaced and applied, as after the server's reply. */
    public static void config(String json) {
        NetsUtil.putNetData(com.badlogic.gdx.utils.Base64Coder.encodeString(json, true)).flush();
        NetsUtil.updateNetConfigData(false);
    }

    /** The server clock synced to that time (ms). */
    public static void serverTime(long ms) {
        ServerTimeMgr.setServerTime(DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC)));
    }

    public WorldScreen world() {
        world = new WorldScreen(1);
        MainGame.instance.setScreen(world);
        h.frames(90);
        return world;
    }

    @SuppressWarnings("unchecked")
    public <T extends Actor> T find(String name) {
        return (T) world.stage.getRoot().findActor(name);
    }

    /** The popups the map opened by itself (daily check-in, hints...) are closed. */
    public void closePopups() {
        for (int i = 0; i < 10; i++) {
            Array<FocusDialog> open = all(world.stage.getRoot(), FocusDialog.class);
            if (open.isEmpty()) {
                return;
            }
            open.peek().dismiss();
            h.frames(60);
        }
    }

    /** The first actor of that class on the world map, or null. */
    public <T extends Actor> T first(Class<T> type) {
        Array<T> found = all(world.stage.getRoot(), type);
        return found.isEmpty() ? null : found.first();
    }

    /** Every actor of that class under the group, depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> Array<T> all(Group g, Class<T> type) {
        Array<T> out = new Array<>();
        for (Actor a : g.getChildren()) {
            if (type.isInstance(a)) {
                out.add((T) a);
            }
            if (a instanceof Group) {
                out.addAll(all((Group) a, type));
            }
        }
        return out;
    }

    /** A field the owner keeps to itself, for tapping a control the player sees. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A tap on the actor's centre through the game view; frames run after it. */
    public void tap(Actor actor) {
        tap(actor, 0.5f, 0.5f);
    }

    /** A tap at that fraction of the actor's width and height (where art overlaps its centre). */
    public void tap(Actor actor, float fx, float fy) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
        actor.getStage().stageToScreenCoordinates(p);
        h.tap(p.x, p.y);
        h.frames(30);
    }
}
