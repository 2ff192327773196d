package com.badlogic.gdx.activesapi;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.baseui.ActorBaseFlowStepHandler;
import com.badlogic.gdx.actors.dialog.CommonRewardClaimDialog;
import com.badlogic.gdx.actors.dialog.DayCheckDialog;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnDailyCheck;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnLocalAct;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnMainRank;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnOrchard;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnTask;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.localact.data.ILocalActHandler;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import server.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Shared setup of the event tests: the game started through the launcher up to the title screen,
 * the server clock synced, the first main levels passed (events unlock by level), event configs fed
 * through ActivesAPIM as getActiveConfig.jsp hands them, the world screen, and taps on actors.
 */
final class EventKit {
    final GameHarness<AndroidLauncher> h;
    WorldScreen world;

    /** The stand-in of the game's server, when a test asks for it (rank events). */
    StandInServer server;

    EventKit(int passedLevels) {
        this(passedLevels, false);
    }

    EventKit(int passedLevels, boolean withServer) {
        CooYoGame.isEncode = false;
        if (withServer) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            CooYoGame.serverUrl = server.url();
        }
        h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
        ServerTimeMgr.setServerTime(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        // the shipped placeholder maps hold one world: the later worlds' levels, as the constructor
        // makes them, so that events unlocking past level 20 can be reached
        try {
            Field f = LevelMgr.class.getDeclaredField("levelMap");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Array<Array<Level>> map = (Array<Array<Level>>) f.get(LevelMgr.getInstance());
            while (map.size < 5) {
                Array<Level> levels = new Array<>();
                for (int n = 1; n <= 20; n++) {
                    Level level = new Level(map.size + 1, n);
                    level.setLevelGroupType(Level.LevelGroup.MainLevel);
                    levels.add(level);
                }
                map.add(levels);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        pass(passedLevels);
        // the one-time unlock guides of features outside the events (they take the world screen
        // over) are taken as seen
        new UnlockReturnOrchard().setHinted();
        new UnlockReturnLocalAct().setHinted();
        new UnlockReturnMainRank().setHinted();
        new UnlockReturnDailyCheck().setHinted();
        new UnlockReturnTask().setHinted();
        for (ILocalActHandler a : LocalActM.getLocalActHandlers()) {
            a.setHintOpened();
        }
        DayCheckDialog.setDaycheckTime();
    }

    /** The first main levels passed with three stars, as restored from the player's net data. */
    static void pass(int levels) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < levels; i++) {
            sb.append("3,1000;");
        }
        LevelMgr.getInstance().initLevelNet(sb.toString());
        LevelMgr.getInstance().ststTotal();
    }

    /** Another player's event score on the server, as actscore.jsp takes it from that player's game. */
    void rival(int activeId, String uuId, int score) throws Exception {
        java.net.URL url = new java.net.URL(server.url() + "actscore.jsp?activeId=" + activeId + "&uuId=" + uuId
                + "&nickName=" + uuId + "&stars=" + score);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
        if (c.getResponseCode() != 200) {
            throw new AssertionError("rival not stored");
        }
        c.getInputStream().close();
    }

    /** The rows of a rank list (RankSet's scroll group), best first. */
    static java.util.List<com.badlogic.gdx.actors.group.rankui.RankBox> rankRows(Group rows) {
        java.util.List<com.badlogic.gdx.actors.group.rankui.RankBox> list = new java.util.ArrayList<>();
        for (Actor a : rows.getChildren()) {
            if (a instanceof com.badlogic.gdx.actors.group.rankui.RankBox) {
                list.add((com.badlogic.gdx.actors.group.rankui.RankBox) a);
            }
        }
        return list;
    }

    /** Frames, with real time for the network threads, until done holds. */
    boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            h.frames(1);
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    static long now() {
        return ServerTimeMgr.getServerTime();
    }

    /** The server's clock moved on by so many milliseconds (a later sync). */
    static void later(long millis) {
        ServerTimeMgr.setServerTime(DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(now() + millis), ZoneOffset.UTC)));
    }

    /** The config map of getActiveConfig.jsp, as JSON, handed to every event. */
    static void config(String json) throws Exception {
        Method getInstance = ActivesAPIM.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Method parse = ActivesAPIM.class.getDeclaredMethod("parseConfigDatas", String.class);
        parse.setAccessible(true);
        parse.invoke(getInstance.invoke(null), json);
    }

    /**
     * Event levels as getActiveLevelData.jsp hands them: for each key, a 32-character md5 and then
     * the JSON list of levels; here copies of the shipped level 1 map.
     */
    void eventLevels(String key, int count) throws Exception {
        String map = com.badlogic.gdx.Gdx.files.internal("maps/level1.json").readString("UTF-8").trim();
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append(map);
        }
        list.append(']');
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put(key, "0123456789abcdef0123456789abcdef" + list);
        Method getInstance = ActivesAPIM.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Method parse = ActivesAPIM.class.getDeclaredMethod("parseLevelDatas", String.class);
        parse.setAccessible(true);
        parse.invoke(getInstance.invoke(null), new com.google.gson.Gson().toJson(data));
    }

    /** The world screen, as on coming back from a level (the start pop-up limit is reset). */
    WorldScreen world() {
        // as after a level: the start pop-ups of events may show again
        ActivePopStartLimit.clearLimitStatus();
        return worldAgain();
    }

    /** The world screen again, with no level played since the last visit. */
    WorldScreen worldAgain() {
        // Robolectric restarts its clock for each test; one frame takes the step back
        h.frames(1);
        world = new WorldScreen(1);
        MainGame.instance.setScreen(world);
        h.frames(90);
        return world;
    }

    /** The stage of the screen showing (the world screen, or an event's own screen). */
    Stage stage() {
        return field(MainGame.instance.getScreen(), "stage");
    }

    @SuppressWarnings("unchecked")
    <T extends Actor> T find(String name) {
        return (T) stage().getRoot().findActor(name);
    }

    /**
     * A tap on the actor's centre, handed to its stage as the input processor gets it; frames run
     * after it. Where placeholder art of another size lays a sibling over it, the same touch goes
     * to the actor itself.
     */
    void tap(Actor actor) {
        press(actor);
        h.frames(30);
    }

    /** tap, with no frames after it: the player's next tap comes at once. */
    void press(Actor actor) {
        Stage st = actor.getStage();
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Actor hit = st.hit(p.x, p.y, true);
        if (hit != null && hit.isDescendantOf(actor)) {
            st.stageToScreenCoordinates(p);
            st.touchDown((int) p.x, (int) p.y, 0, 0);
            h.frames(1);
            st.touchUp((int) p.x, (int) p.y, 0, 0);
        } else if (takesTouch(actor)) {
            for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
                InputEvent e = new InputEvent();
                e.setStage(st);
                e.setType(type);
                e.setStageX(p.x);
                e.setStageY(p.y);
                e.setPointer(0);
                e.setButton(0);
                e.setTarget(actor);
                actor.fire(e);
                h.frames(1);
            }
        }
    }

    /** As Stage.hit sees it: shown and touchable, with its parents. */
    private static boolean takesTouch(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible() || a.getTouchable() == Touchable.disabled) {
                return false;
            }
        }
        return actor.getTouchable() == Touchable.enabled;
    }

    /** A tap in the middle of the screen (a full-screen catcher takes it). */
    void tapScreen() {
        Stage st = stage();
        Vector2 p = st.stageToScreenCoordinates(new Vector2(st.getWidth() / 2, st.getHeight() / 2));
        st.touchDown((int) p.x, (int) p.y, 0, 0);
        h.frames(1);
        st.touchUp((int) p.x, (int) p.y, 0, 0);
        h.frames(30);
    }

    /** The back key, as the player presses it: the top dialog closes. */
    void back() {
        long t = SystemClock.uptimeMillis();
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t + 20, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        h.frames(30);
    }

    /** The showing dialog on top of the stage, or null. */
    FocusDialog top() {
        Array<Actor> all = stage().getRoot().getChildren();
        for (int i = all.size - 1; i >= 0; i--) {
            if (all.get(i) instanceof FocusDialog && ((FocusDialog) all.get(i)).isShowing() && all.get(i).isVisible()) {
                return (FocusDialog) all.get(i);
            }
        }
        return null;
    }

    /** Closes the pop-ups the world screen shows on entry with the back key, until the wanted one is on top. */
    @SuppressWarnings("unchecked")
    <T extends FocusDialog> T backUntil(Class<T> wanted) {
        for (int i = 0; i < 20; i++) {
            FocusDialog d = top();
            if (wanted.isInstance(d)) {
                // its entry animations settle
                h.frames(60);
                return (T) d;
            }
            if (d == null) {
                h.frames(30);
                if (top() == null) {
                    return null;
                }
                continue;
            }
            back();
        }
        return null;
    }

    /** Taps the claim button of the reward dialog that a claim opens; false when none is up. */
    boolean claimRewards() throws Exception {
        h.frames(90);
        FocusDialog d = top();
        if (!(d instanceof CommonRewardClaimDialog)) {
            return false;
        }
        Field f = CommonRewardClaimDialog.class.getDeclaredField("btnClaim");
        f.setAccessible(true);
        tap((Actor) f.get(d));
        // the rewards fly to their counters, which count them as they land
        h.frames(240);
        return true;
    }

    /** Closes every dialog with the back key. */
    void closeAll() {
        for (int i = 0; i < 20 && top() != null; i++) {
            back();
        }
    }

    /** backUntil, which must find the dialog. */
    <T extends FocusDialog> T expect(Class<T> wanted) {
        T d = backUntil(wanted);
        if (d == null) {
            throw new AssertionError(wanted.getSimpleName() + " shows; top " + top() + ", " + flowState());
        }
        return d;
    }

    /** The start hint an event pops on the world screen; closing it shows the event's button. */
    Actor started(Class<? extends FocusDialog> hint, String button) {
        if (backUntil(hint) == null) {
            throw new AssertionError(hint.getSimpleName() + " pops on the world screen; " + flowState());
        }
        back();
        // the pop-ups queued behind it
        for (int i = 0; i < 10 && top() != null; i++) {
            back();
        }
        Actor btn = find(button);
        h.frames(70);
        if (!btn.isVisible()) {
            throw new AssertionError(button + " shows; " + flowState());
        }
        return btn;
    }

    /** The world screen's pop-up queue, for failure messages. */
    String flowState() {
        ActorBaseFlowStepHandler f = first(stage().getRoot(), ActorBaseFlowStepHandler.class);
        return f == null ? "no flow" : "current " + f.getCurrentStep() + " queued " + f.handler.getFlows();
    }

    /** A field of a program object (the actor to tap is often only held there). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    @SuppressWarnings("unchecked")
    static <T> T first(Group g, Class<T> type) {
        for (Actor a : g.getChildren()) {
            if (type.isInstance(a)) {
                return (T) a;
            }
            if (a instanceof Group) {
                T f = first((Group) a, type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The button (the label's parent) whose label reads the text. */
    static Actor findByText(Group g, String text) {
        for (Actor a : g.getChildren()) {
            if (a instanceof com.badlogic.gdx.actor.VLabel && text.contentEquals(((com.badlogic.gdx.actor.VLabel) a).getText())) {
                return a.getParent();
            }
            if (a instanceof Group) {
                Actor f = findByText((Group) a, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A reward chest's claim (RewardTrasureBox): its open animation, the tap anywhere that opens
     * it, then the reward dialog's claim and the rewards flying home.
     */
    void openChest() throws Exception {
        h.frames(150);
        tapScreen();
        if (!claimRewards()) {
            throw new AssertionError("the chest's reward dialog; top " + top());
        }
    }

    /**
     * Main level n of a world played to its win dialog: Play on its start dialog, then the pass key
     * (3) that the quick-pass setting gives a level.
     */
    void win(int world, int n) {
        CooYoGame.is_debug_showPassLevel = true;
        MainGame.instance.setScreen(new GameScreen(world, n));
        h.frames(60);
        for (int i = 0; i < 20 && top() instanceof GiftDialog; i++) {
            tap(field(top(), "btnPlay"));
        }
        h.frames(200);
        long t = SystemClock.uptimeMillis();
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3, 0));
        h.graphics.getView().dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3, 0));
        h.frames(300);
    }

    void frames(int n) {
        h.frames(n);
    }
}
