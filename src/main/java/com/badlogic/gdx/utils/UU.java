package com.badlogic.gdx.utils;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.Md5Utils;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * UI, layout and time helpers shared by the screens and dialogs.
 */
public class UU {
    /** Shared scratch vector: copy its values out before calling anything that may reuse it. */
    public static final Vector2 tmpPos = new Vector2();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final Comparator<ChallengeReward> SORT_REWARD_ID = ChallengeReward.SORT_ID;
    private static final String TAG = ":UU";
    private static final String PIC_LIGHT = "images/ui/c/guang.png";

    // ---- colours and resources ----

    /** Opaque colour from 0-255 components, e.g. (255, 250, 213). */
    public static Color color(float r, float g, float b) {
        return new Color(r / 255f, g / 255f, b / 255f, 1f);
    }

    /** Colour from packed RGBA8888, e.g. 0x302A18FF. */
    public static Color color(int rgba8888) {
        return new Color(rgba8888);
    }

    public static TextureRegion region(String path) {
        return RM.region(path);
    }

    public static Drawable drawable(String path) {
        return new TextureRegionDrawable(region(path));
    }

    public static PolygonSpriteBatch getPolygonSpriteBatch() {
        return SpineM.getPolygonBatch();
    }

    public static String md5(String s) {
        return Md5Utils.md5(s);
    }

    public static boolean emptyString(String s) {
        return s == null || s.isEmpty();
    }

    public static <T> T base64JsonToObj(Class<T> cls, String base64Json) {
        return GSON.fromJson(Base64Coder.decodeString(base64Json), cls);
    }

    public static String objToBase64Json(Object obj) {
        return Base64Coder.encodeString(GSON.toJson(obj));
    }

    // ---- sizing ----

    /** Keeps the aspect ratio: 50x100 resized to height 200 becomes 100x200. */
    public static void resizeByHeight(Actor actor, float height) {
        resizeByScale(actor, height / actor.getHeight());
    }

    /** As resizeByHeight; originCenter also moves the origin to the new centre. */
    public static void resizeByHeight(Actor actor, float height, boolean originCenter) {
        resizeByHeight(actor, height);
        if (originCenter) actor.setOrigin(Align.center);
    }

    public static void resizeByWidth(Actor actor, float width) {
        resizeByScale(actor, width / actor.getWidth());
    }

    /** Largest size with the same aspect ratio that fits in width x height; origin centred. */
    public static void resizeByWidthOrHeight(Actor actor, float width, float height) {
        resizeByScale(actor, Math.min(width / actor.getWidth(), height / actor.getHeight()));
        actor.setOrigin(Align.center);
    }

    public static void resizeByScale(Actor actor, float scale) {
        actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
    }

    /** Adds actor to group and gives the group the actor's size. */
    public static <T extends Actor> T groupAddSize(Group group, T actor) {
        group.addActor(actor);
        group.setSize(actor.getWidth(), actor.getHeight());
        return actor;
    }

    public static Image groupAddSize(Group group, String path) {
        return groupAddSize(group, UIUtils.getImage(path));
    }

    // ---- boxes ----

    /** Inner content background, any size. */
    public static Image npInBox(float width, float height) {
        return UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", width, height, 26, 26, 26, 26);
    }

    /** Outer frame background. */
    public static Image npOutBox(float width, float height) {
        return UIUtils.getImage("images/ui/c/ty-diban.png", width, height, 36, 36, 36, 36);
    }

    /** Light box set inside an inner box. */
    public static Image npInInBox(float width, float height) {
        return UIUtils.getImage("images/ui/c/ty-diban-liang.png", width, height, 22, 22, 22, 22);
    }

    /** Image stretched to width; the left and right borders keep their size. */
    public static Image nwBox(String path, float width, int left, int right) {
        Image image = new Image(new NinePatch(TextureMgr.getInstance().getTexture(path), left, right, 0, 0));
        image.setWidth(width);
        image.setOrigin(Align.center);
        return image;
    }

    public static Image simpleDialogBox(float width, float height) {
        return UIUtils.getImage("images/ui/setting/shezhi-xin-di.png", width, height, 14, 14, 36, 15);
    }

    public static Image simpleDialogTitleBox(float width) {
        return UIUtils.getImage("images/ui/setting/jz-biaoti-di.png", width, 56, 14, 14, 14, 14);
    }

    public static VLabel simpleDialogTitleLB(String text) {
        return UIC.lbTitle(text);
    }

    public static Image colorLine(Color color, float width, float height) {
        return UIUtils.colorLine(color, width, height);
    }

    // ---- touch, stage and delays ----

    /** Children stop taking touches, so touches inside reach the group's own listeners. */
    public static void distouchChilds(Group group) {
        for (Actor child : group.getChildren()) {
            child.setTouchable(Touchable.disabled);
        }
    }

    /** Makes an actor built from a page file work as a button with listener. */
    public static void pageBtn(Actor actor, EventListener listener) {
        if (actor instanceof Group) distouchChilds((Group) actor);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(listener);
    }

    /** Replaces a bar image from a page file by an HpBar of the same region and place. */
    public static HpBar pageBar(Image image, HpBar.BarType type) {
        HpBar bar = new HpBar(((TextureRegionDrawable) image.getDrawable()).getRegion(), type);
        bar.setName(image.getName());
        bar.setBounds(image.getX(), image.getY(), image.getWidth(), image.getHeight());
        image.getParent().addActorAfter(image, bar);
        image.remove();
        return bar;
    }

    /**
     * Fill of a bar split into equal parts, one per threshold: for {10, 30}, 20 gives 0.75. Past
     * the last threshold it is 1.
     */
    public static float barPercentPart(int value, int[] parts) {
        float part = 1f / parts.length;
        int prev = 0;
        for (int i = 0; i < parts.length; i++) {
            if (value <= parts[i]) return part * (i + (value - prev) / (float) (parts[i] - prev));
            prev = parts[i];
        }
        return 1;
    }

    /** stage, or the current stage with an error log when it is null (actor not on a stage). */
    public static Stage stageGet(Stage stage, String from) {
        if (stage != null) return stage;
        LLU.e(TAG, "stage is null at ", from);
        return StageHelper.stage;
    }

    public static boolean stageAdd(Stage stage, Actor actor, String from) {
        Stage s = stageGet(stage, from);
        if (s == null) return false;
        s.addActor(actor);
        return true;
    }

    public static void lockStage(Stage stage) {
        stage.getRoot().setTouchable(Touchable.disabled);
    }

    public static void unlockStage(Stage stage) {
        stage.getRoot().setTouchable(Touchable.enabled);
    }

    /** Blocks input on the stage for delay seconds. */
    public static void fixDelay(Stage stage, float delay) {
        fixDelayCall(stage, delay, null);
    }

    /**
     * Blocks input on the stage for delay seconds, then turns it back on and runs action in the
     * same frame, so that no input comes between them.
     */
    public static void fixDelayCall(Stage stage, float delay, Action action) {
        Stage s = stageGet(stage, "fixDelayCall");
        if (s == null) return;
        lockStage(s);
        Action unlock = Actions.touchable(Touchable.enabled);
        s.addAction(action == null ? Actions.sequence(Actions.delay(delay), unlock)
                : Actions.sequence(Actions.delay(delay), Actions.parallel(unlock, action)));
    }

    /** Runs the actor's actions only, as Actor.act does, without the subclass's act. */
    public static void actorActAction(Actor actor, float delta) {
        Array<Action> actions = actor.getActions();
        for (int i = 0; i < actions.size; i++) {
            Action action = actions.get(i);
            if (action.act(delta) && actor.getActions().removeValue(action, true)) {
                action.setActor(null);
                i--;
            }
        }
    }

    /** Shows a short message over the current stage. */
    public static void tips(String msg) {
        TipsActor.addTips(msg, StageHelper.stage.getRoot());
    }

    /** Local position pos of actor to stage coordinates, as it is drawn (in place). */
    public static void pos2Stage(Actor actor, Vector2 pos) {
        if (actor.getStage() == null) return;
        actor.localToParentCoordinates(pos);
        for (Group p = actor.getParent(); p != null && p.getParent() != null; p = p.getParent()) {
            if (p.isTransform()) p.localToParentCoordinates(pos);
            else pos.add(p.getX(), p.getY());
        }
    }

    // ---- layout ----

    /** Centres each actor in its own equal share of totalWidth around centerX, at y. */
    public static void LayoutH(float totalWidth, float centerX, float y, Actor... actors) {
        float cell = totalWidth / actors.length;
        for (int i = 0; i < actors.length; i++) {
            actors[i].setPosition(centerX + (i - (actors.length - 1) / 2f) * cell, y, Align.center);
        }
    }

    /** As LayoutH, vertically: equal shares of totalHeight around centerY, index 0 lowest. */
    public static void LayoutV(float totalHeight, float x, float centerY, Actor... actors) {
        float cell = totalHeight / actors.length;
        for (int i = 0; i < actors.length; i++) {
            actors[i].setPosition(x, centerY + (i - (actors.length - 1) / 2f) * cell, Align.center);
        }
    }

    /**
     * Left to right across totalWidth around centerX, with equal gaps before, between and after
     * the actors (their widths counted), centred on centerY.
     */
    public static void LayoutHofChildWidth(float totalWidth, float centerX, float centerY, Actor... actors) {
        float content = 0;
        for (Actor a : actors) content += a.getWidth();
        float gap = (totalWidth - content) / (actors.length + 1);
        float x = centerX - totalWidth / 2 + gap;
        for (Actor a : actors) {
            a.setPosition(x, centerY, Align.left);
            x += a.getWidth() + gap;
        }
    }

    /** Lines the actors up left to right with gap between them, centred on centerX (x only). */
    public static void layoutHCenterChild(float centerX, float gap, Actor... actors) {
        float width = -gap;
        for (Actor a : actors) width += a.getWidth() + gap;
        float x = centerX - width / 2;
        for (Actor a : actors) {
            a.setX(x);
            x += a.getWidth() + gap;
        }
    }

    /** The actors side by side with gap, centred in group at height y. */
    public static void centerOf(Group group, float y, float gap, Actor... actors) {
        layoutHCenterChild(group.getWidth() / 2, gap, actors);
        for (Actor a : actors) a.setY(y, Align.center);
    }

    // ---- effects ----

    /** A rotating light of width x height, origin centred. */
    public static Image lightEffect(float width, float height) {
        Image light = UIUtils.getImage(PIC_LIGHT);
        light.setSize(width, height);
        light.setOrigin(Align.center);
        light.addAction(Actions.forever(Actions.rotateBy(360, 6)));
        return light;
    }

    /** A rotating light behind target that fades in, stays, fades out and is removed. */
    public static Image lightUnderEffect(Actor target, float width, float height, float fadeIn, float stay,
                                         float fadeOut) {
        Image light = lightUnderEffectNoEndAction(target, width, height, fadeIn);
        light.addAction(Actions.sequence(Actions.delay(fadeIn + stay), Actions.fadeOut(fadeOut),
                Actions.removeActor()));
        return light;
    }

    /** A rotating light behind target that fades in and stays until the caller removes it. */
    public static Image lightUnderEffectNoEndAction(Actor target, float width, float height, float fadeIn) {
        Image light = lightEffect(width, height);
        target.getParent().addActorBefore(target, light);
        light.setPosition(target.getX(Align.center), target.getY(Align.center), Align.center);
        light.getColor().a = 0;
        light.addAction(Actions.fadeIn(fadeIn));
        return light;
    }

    /** Bomb blast (spine and particles) that removes itself when both have finished. */
    public static Group createBombEffect() {
        final Group group = new Group();
        SkeletonActorExtend spine = RM.loadSpine("images/gameeffects/boom/skill-bomb-po.json");
        groupAddSize(group, spine);
        spine.playAnimation(0, false);
        spine.addAction(Actions.delay(spine.getAnimationDelay(0), Actions.removeActor()));
        SParticleActor particle = RM.createParticleS("particles/baopao-lizi", true);
        group.addActor(particle);
        U.centerBy(particle, group);
        group.setTouchable(Touchable.disabled);
        group.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (group.hasChildren()) return false;
                group.remove();
                return true;
            }
        });
        return group;
    }

    /** A "-25%"-style badge, rotated, centred at (x, y) on group. */
    public static Group addOffSign(Group group, float x, float y, String text) {
        Group sign = new Group();
        groupAddSize(sign, "images/ui/sell/shop/shop-jiaobiao.png");
        VLabel label = LBU.lbBold(text, 26, color(255, 235, 159), color(234, 52, 52), 2);
        sign.addActor(label);
        U.centerBy(label, sign);
        sign.setOrigin(Align.center);
        sign.setRotation(15);
        group.addActor(sign);
        sign.setPosition(x, y, Align.center);
        U.disTouch(sign);
        return sign;
    }

    // ---- random and angles ----

    /** Shuffles arr in place. */
    public static <T> void randArrPos(T[] arr) {
        for (int i = arr.length - 1; i > 0; i--) {
            int j = RandomUtil.randInt(i + 1);
            T t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;
        }
    }

    /** Shuffles arr in place. */
    public static void randIntArrPos(int[] arr) {
        for (int i = arr.length - 1; i > 0; i--) {
            int j = RandomUtil.randInt(i + 1);
            int t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;
        }
    }

    /** Angle in degrees brought into [0, 360). */
    public static float rotate360(float degrees) {
        degrees %= 360;
        return degrees < 0 ? degrees + 360 : degrees;
    }

    /** Unsigned difference of two angles in degrees, 0 to 180. */
    public static float rotateDiff(float a, float b) {
        float d = rotate360(a - b);
        return d > 180 ? 360 - d : d;
    }

    // ---- time ----

    /** Server time once it is known, else the device time. */
    public static long timeNow() {
        return ServerTimeMgr.isServerTimeOkay() ? ServerTimeMgr.getServerTime() : System.currentTimeMillis();
    }

    /** Server time. */
    public static long stimeNow() {
        return ServerTimeMgr.getServerTime();
    }

    /** Same calendar day in the device's time zone. */
    public static boolean isSameday(long time1, long time2) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time1);
        int year = c.get(Calendar.YEAR), day = c.get(Calendar.DAY_OF_YEAR);
        c.setTimeInMillis(time2);
        return year == c.get(Calendar.YEAR) && day == c.get(Calendar.DAY_OF_YEAR);
    }

    /** Date and time for logs, "yyyyMMddHHmmss". */
    public static String timeFormat(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(time));
    }

    /** "HH:MM:SS"; above 24 hours "nD:HH:MM": 25 h gives "1D:01:00". */
    public static String timeStr(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60;
        if (hours > 24) return StringUtil.format("%dD:%02d:%02d", hours / 24, hours % 24, min % 60);
        return StringUtil.format("%02d:%02d:%02d", hours, min % 60, sec % 60);
    }

    /** As timeStr without a zero hour: "MM:SS" under an hour, else "H:MM:SS". */
    public static String timeStrNoZero(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60;
        if (hours > 0) return StringUtil.format("%d:%02d:%02d", hours, min % 60, sec % 60);
        return StringUtil.format("%02d:%02d", min, sec % 60);
    }

    /** Two numbers: "nD" from a day, "HH:MM" from an hour, else "MM:SS". */
    public static String timeItemOnly2Num(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60;
        if (hours >= 24) return hours / 24 + "D";
        if (hours > 0) return StringUtil.format("%02d:%02d", hours, min % 60);
        return StringUtil.format("%02d:%02d", min, sec % 60);
    }

    /** Two units, zero units dropped: "1H:30M", "1H", "0M:45S", "2D". */
    public static String timeItem(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60, days = hours / 24;
        if (days > 0) return hours % 24 == 0 ? days + "D" : days + "D:" + hours % 24 + "H";
        if (hours > 0) return min % 60 == 0 ? hours + "H" : hours + "H:" + min % 60 + "M";
        return sec % 60 == 0 ? min + "M" : min + "M:" + sec % 60 + "S";
    }

    /** "nD:nH", "nH:nM", else "MM:SS". */
    public static String timeDM_(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60;
        if (hours >= 24) return hours / 24 + "D:" + hours % 24 + "H";
        if (hours > 0) return hours + "H:" + min % 60 + "M";
        return StringUtil.format("%02d:%02d", min, sec % 60);
    }

    /** Always two units: "nD:nH", "nH:nM" or "nM:nS". */
    public static String timeDMS(long ms) {
        long sec = Math.max(0, ms) / 1000, min = sec / 60, hours = min / 60;
        if (hours >= 24) return hours / 24 + "D:" + hours % 24 + "H";
        if (hours > 0) return hours + "H:" + min % 60 + "M";
        return min + "M:" + sec % 60 + "S";
    }
}
