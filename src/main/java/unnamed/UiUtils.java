/*
 * Static helpers for scene2d screens. They size and align actors, lay out rows and columns, and
 * build images, glows and fill bars. They also switch touch on and off, format millisecond
 * durations, parse "a_b" ranges, shuffle arrays and book a successful purchase. Most methods act
 * only on their arguments, while dateFormat and gson are shared instances. Many calls forward to
 * UU, UIUtils or ActorUtils, and several methods are plain aliases: fitSize and scaleToSize of
 * fitHeight, and delayCall and runAfterDelay of UU.fixDelayCall.
 */
package unnamed;

import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public abstract class UiUtils {
    static {
        new Matrix4();
    }

    public static final Vector2 tmpVec = new Vector2();
    /**
     * Gives formatDate its fixed 14-digit form, from year down to seconds, in the default time
     * zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * HTML escaping is off, so characters such as < > & = are written as they are rather than as
     * unicode escapes.
     */
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String getSkuPriceText(int price, String priceSku) {
        // price is in hundredths: 199 gives the fallback text "$1.99", but 100 gives "$1.0"
        // because a float is appended. The fallback is passed to getSkuPrice together with the
        // SKU.
        return MainGame.instance.getSkuPrice(priceSku, "$" + (price / 100.0f));
    }

    public static void fitIn(Actor actor, float width, float height) {
        // Keeps the aspect ratio and fills whichever side is tighter. For example, a 200x100 actor
        // fitted into 100x100 has a ratio of 2, which is above 1, so it becomes 100x50. Both
        // heights must be non-zero.
        float ratio = actor.getWidth() / actor.getHeight();
        float targetRatio = width / height;
        if (ratio > targetRatio) {
            actor.setSize(width, width / ratio);
        } else {
            actor.setSize(height * ratio, height);
        }
        actor.setOrigin(Align.center);
    }

    /**
     * Maps into 0 to 360 inclusive: -30 gives 330 and 370 gives 10, but -360 gives 360 and 360
     * stays 360, so both 0 and 360 can come out.
     */
    public static float normalizeAngle(float angle) {
        if (angle < 0.0f) {
            return (angle % 360.0f) + 360.0f;
        }
        return angle > 360.0f ? (angle % 360.0f) : angle;
    }

    public static void localToStage(Image w, Vector2 result) {
        // Converts result from w's local space to stage space in place; an actor that is off the
        // stage leaves result unchanged.
        if (w.getStage() == null) return;
        w.localToParentCoordinates(result);
        Actor parent = w.getParent();
        // Climbs up to the root, whose own transform is not applied. Where the group above is
        // non-transforming only the position offset is added; otherwise the full local-to-parent
        // conversion, including rotation and scale, is used.
        while (parent.getParent() != null) {
            Group grand = parent.getParent();
            if (grand.isTransform()) {
                parent.localToParentCoordinates(result);
            } else {
                result.add(parent.getX(), parent.getY());
            }
            parent = grand;
        }
    }

    public static Group createBoomEffect() {
        return UU.createBombEffect();
    }

    public static void distributeHorizontal(float totalWidth, float centerX, float y, Actor... actors) {
        if (actors.length == 0) {
            return;
        }

        // offset is the index of the middle slot (1.0 for three actors, 1.5 for four) and interval
        // is the width of each equal slot. Each actor is centred at the x that
        // Utils.scaleDifferenceOffset returns.
        float offset = actors.length / 2.0f - 0.5f;
        float interval = totalWidth / actors.length;
        for (int i = 0; i < actors.length; i++) {
            float x = Utils.scaleDifferenceOffset(i, offset, interval, centerX);
            actors[i].setPosition(x, y, Align.center);
        }
    }

    // Places actors left-aligned across totalWidth with equal gaps before, between and after them.
    public static void spaceEvenly(float totalWidth, float centerX, float y, Actor... actors) {
        if (actors.length == 0) {
            return;
        }

        float contentWidth = 0;
        for (Actor actor : actors) {
            contentWidth += actor.getWidth();
        }
        // If the actors are wider than totalWidth, the gap is negative and they overlap. For
        // example, width 300 with two 60-wide actors gives a gap of 60, so the left edges fall at
        // centerX - 90 and centerX + 30.
        float gap = (totalWidth - contentWidth) / (actors.length + 1);
        float x = centerX - totalWidth / 2.0f + gap;
        for (int i = 0; i < actors.length; i++) {
            actors[i].setPosition(x, y, Align.left);
            x += actors[i].getWidth() + gap;
        }
    }


    public static Image createSettingBox(float width, float height) {
        return UIUtils.getImage("images/ui/setting/shezhi-xin-di.png", width, height, 14, 14, 36, 14 + 1);
    }

    public static Image createTitleBox(float width) {
        return UIUtils.getImage("images/ui/setting/jz-biaoti-di.png", width, 56, 14, 14, 14, 14);
    }

    /**
     * pic must have a parent and a TextureRegionDrawable, or this throws. The new FillImage reuses
     * pic's region, sits just after pic in its parent's draw order and is aligned to it; pic is
     * hidden rather than removed.
     */
    public static FillImage createBadge(Image pic, int kind) {
        Group parent = pic.getParent();
        TextureRegionDrawable drawable = (TextureRegionDrawable) pic.getDrawable();
        FillImage image = new FillImage(drawable.getRegion(), kind);
        parent.addActorAfter(pic, image);
        pic.setVisible(false);
        ActorUtils.alignTo(image, pic);
        return image;
    }

    public static void shuffle(Object[] arr) {
        // flags marks the original positions already taken, and tmpArr keeps the original order,
        // so writing into arr never changes what later steps can pick.
        boolean[] flags = new boolean[arr.length];
        Object[] tmpArr = arr.clone();
        for (int i = 0; i < arr.length; i++) {
            // index is the rank, among the still unused positions, of the one to take next; the
            // number of unused positions drops by one each step.
            int index = RandomUtil.randInt(arr.length - i);
            int k = index;
            int j = 0;
            // Walk over the still unused slots, wrapping around, until the chosen one is reached.
            while (true) {
                if (!flags[j]) {
                    // k counts down at each unused slot, and the slot where it has reached 0 is
                    // taken. For length 3 with nothing used and index 2, j=0 and j=1 bring k to 0,
                    // so j=2 is taken.
                    if (k <= 0) {
                        break;
                    }
                    k--;
                }
                if (++j < flags.length) {
                    continue;
                }
                j = 0;
                // The search stops only after a whole pass that met no unused slot. If index
                // exceeded the number of unused slots, the search wraps and continues from the
                // start with the smaller k.
                if (k == index) {
                    break;
                }
            }
            flags[j] = true;
            arr[i] = tmpArr[j];
        }
    }

    public static void fitSize(Actor actor, float width, float height) {
        fitIn(actor, width, height);
    }

    public static void fitSize(Actor actor, float height, boolean changeOrigin) {
        fitHeight(actor, height, changeOrigin);
    }

    public static void scaleToSize(Actor actor, float height, boolean changeOrigin) {
        fitHeight(actor, height, changeOrigin);
    }

    public static void fitHeight(Actor actor, float height, boolean changeOrigin) {
        // Scales both sides by the same factor: a 40x20 actor asked for height 60 gets a factor of
        // 3 and becomes 120x60.
        float origRatio = height / actor.getHeight();
        actor.setSize(actor.getWidth() * origRatio, actor.getHeight() * origRatio);
        if (changeOrigin) actor.setOrigin(Align.center);
    }

    public static void scaleSize(Image actor, float ratio) {
        actor.setSize(actor.getWidth() * ratio, actor.getHeight() * ratio);
    }

    public static Stage orDefault(Stage target, String errorMsg) {
        // A null target is logged with errorMsg and replaced by the current stage.
        return UU.stageGet(target, errorMsg);
    }

    /** The stage dialogs are added to; a null stage falls back to the current one. */
    public static Stage getLayer(Stage target, String from) {
        return orDefault(target, from);
    }

    public static void disableTouch(Stage target) {
        // A disabled root blocks hits for the whole stage, and a null stage is ignored;
        // enableTouch undoes this.
        if (target != null) target.getRoot().setTouchable(Touchable.disabled);
    }

    /** Touch inside the group is turned off: its children stop taking touches, the group's own listeners get them. */
    public static void disableTouch(Group group) {
        UU.distouchChilds(group);
    }

    public static void enableTouch(Stage target) {
        if (target != null) target.getRoot().setTouchable(Touchable.enabled);
    }

    public static Image createCommonBox(float width, float height) {
        return UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", width, height, 26, 26, 26, 26);
    }

    public static Image createStretchImage(int left, int right, String path, float width) {
        TextureMgr manager = TextureMgr.getInstance();
        // Only the left and right edges are fixed caps, with top and bottom set to 0, so the image
        // stretches sideways. Its height stays at the texture's height because only the width is
        // set.
        NinePatch patch = new NinePatch(manager.getTexture(path), left, right, 0, 0);
        Image image = new Image(patch);
        image.setWidth(width);
        image.setOrigin(Align.center);
        return image;
    }

    public static Color rgb(int r, int g, int b) {
        return newColor(r, g, b);
    }

    public static Color color(int r, int g, int b) {
        return newColor(r, g, b);
    }

    public static Color newColor(float r, float g, float b) {
        // Turns 0-255 channel values into libGDX's 0-1 range, fully opaque: (230, 182, 59) becomes
        // about (0.902, 0.714, 0.231). Float division keeps the fractions.
        return new Color(r / 0xFF, g / 0xFF, b / 0xFF, 1.0f);
    }

    public static Image newBox(float width, float height, Color color) {
        TextureMgr manager = TextureMgr.getInstance();
        // The texture is plain white, so the tint set next comes out exactly as color.
        Image pic = new Image(manager.getColorPointTexture(Color.WHITE));
        pic.setColor(color);
        pic.setSize(width, height);
        return pic;
    }

    public static void disableChildren(Group group) {
        // Only direct children are changed; a disabled child also takes its own subtree out of hit
        // testing.
        for (Actor actor : group.getChildren()) {
            actor.setTouchable(Touchable.disabled);
        }
    }

    public static boolean parseRange(String str, int[] range) {
        // range is written only after the numbers parse, so when this returns false range is left
        // as it was.
        if (range.length != 2 || str == null || str.isEmpty()) {
            return false;
        }
        // "3_7" and "7_3" both give [3, 7], and "5" gives [5, 5]. Extra parts, as in "1_2_9", are
        // ignored. "_5" or "a" print a stack trace and return false.
        String[] arr = str.split("_");
        try {
            if (arr.length > 1) {
                int one = Integer.parseInt(arr[0]);
                int two = Integer.parseInt(arr[1]);
                if (one < two) {
                    range[0] = one;
                    range[1] = two;
                } else {
                    range[0] = two;
                    range[1] = one;
                }
            } else {
                range[0] = Integer.parseInt(arr[0]);
                range[1] = range[0];
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static TextureRegionDrawable newLabel(String path) {
        TextureMgr manager = TextureMgr.getInstance();
        return new TextureRegionDrawable(manager.getTexture(path));
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String formatDate(long time) {
        Date curTime = new Date(time);
        return dateFormat.format(curTime);
    }

    public static String formatHms(long time) {
        int sec = (int) (time / 1000L);
        int mins = sec / 60;
        sec %= 60;
        int hours = mins / 60;
        mins %= 60;
        // The day form appears only above 24 hours. Exactly 24 hours prints "24:00:00", while 25 h
        // 30 min prints "1D:01:30" and drops the seconds; 3,725,000 ms prints "01:02:05".
        if (hours > 24) {
            int days = hours / 24;
            hours %= 24;
            return String.format(Locale.ENGLISH, "%s%02d:%02d", "" + days + "D:", hours, mins);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, mins, sec);
    }

    public static long getServerTime() {
        // TimeUtil's clock is used once it reports being synced; otherwise the device clock is
        // used.
        return TimeUtil.isServerTimeSynced()
                ? TimeUtil.now()
                : System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        int seconds = (int) (time / 1000L);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        int days = hours / 24;
        hours = hours % 24;
        // Shows only the top units. Any whole day collapses to the day count with "D". Otherwise
        // 3,725,000 ms gives "01:02" as hours and minutes, and 125,000 ms gives "02:05" as minutes
        // and seconds, so the two cases look alike.
        if (days > 0) {
            return CommonUtils.concat(days, "D");
        }
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    public static String formatRemaining(long time) {
        int sec = (int) (time / 1000);
        int min = sec / 60;
        sec = sec % 60;
        int hour = min / 60;
        min = min % 60;
        int day = hour / 24;
        hour = hour % 24;

        // A lower unit of zero is dropped and numbers are not padded. For example, 1 day 5 h gives
        // "1D:5H", 2 days 0 h gives the day count with "D" alone, and 45 s gives "0M:45S".
        if (day > 0) {
            if (hour == 0)
                return CommonUtils.concat(day, "D");
            return "" + day + "D:" + hour + "H";
        }

        if (hour > 0) {
            if (min == 0)
                return CommonUtils.concat(hour, "H");
            return "" + hour + "H:" + min + "M";
        }

        if (sec == 0)
            return CommonUtils.concat(min, "M");

        return "" + min + "M:" + sec + "S";
    }

    public static String formatDuration(long time) {
        int sec = (int) (time / 1000);
        int min = sec / 60;
        sec = sec % 60;
        int hour = min / 60;
        min = min % 60;

        int day = hour / 24;
        hour = hour % 24;

        // Always shows two unpadded units, the lower one even when it is 0: 90,000 ms gives
        // "1M:30S" and 0 gives "0M:0S".
        if (day > 0) {
            return "" + day + "D:" + hour + "H";
        } else if (hour > 0) {
            return "" + hour + "H:" + min + "M";
        } else {
            return "" + min + "M:" + sec + "S";
        }
    }

    public static String formatCountdown(long time) {
        int sec = (int) (time / 1000);
        int min = sec / 60;
        sec = sec % 60;
        int hour = min / 60;
        min = min % 60;

        int day = hour / 24;
        hour = hour % 24;

        // Matches formatDuration except under an hour, where it prints padded minutes and seconds,
        // so 90,000 ms becomes "01:30".
        if (day > 0) {
            return "" + day + "D:" + hour + "H";
        } else if (hour > 0) {
            return "" + hour + "H:" + min + "M";
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d", min, sec);
        }
    }

    public static void addButtonListener(Group card, EventListener listener) {
        bindClick(card, listener);
    }

    public static void bindClick(Group card, EventListener listener) {
        // Children are made untouchable first, so any touch inside the card's bounds hits the card
        // itself and reaches listener.
        disableChildren(card);
        card.setTouchable(Touchable.enabled);
        card.addListener(listener);
    }

    public static void playLightEffect(Actor target, float w, float h, float duration, float holdTime, float durationOut) {
        Actor actor = UIUtils.getImage("images/ui/c/guang.png");
        // The glow is inserted just before target in its parent, so it draws behind target; target
        // must have a parent.
        target.getParent().addActorBefore(target, actor);
        actor.setSize(w, h);
        actor.setOrigin(Align.center);
        actor.getColor().a = 0.0f;
        // The glow starts transparent, fades in, holds, fades out and removes itself. The separate
        // forever rotation, one turn per 6 seconds, lasts until that removal.
        actor.addAction(Actions.sequence(
                Actions.fadeIn(duration),
                Actions.delay(holdTime),
                Actions.fadeOut(durationOut),
                Actions.removeActor()));
        actor.addAction(Actions.forever(Actions.rotateBy(360, 6)));
        ActorUtils.alignTo(actor, target);
    }

    public static void playBurst(Actor target, float w, float h, float duration, float holdTime, float durationOut) {
        playLightEffect(target, w, h, duration, holdTime, durationOut);
    }

    public static Image createLight(Actor target, float w, float h, float duration) {
        // Builds the same glow as playLightEffect, but it stays once faded in and is returned, so
        // the caller must remove it.
        Image actor = UIUtils.getImage("images/ui/c/guang.png");
        target.getParent().addActorBefore(target, actor);
        actor.setSize(w, h);
        actor.setOrigin(Align.center);
        actor.getColor().a = 0.0f;
        actor.addAction(Actions.sequence(Actions.fadeIn(duration)));
        actor.addAction(Actions.forever(Actions.rotateBy(360, 6.0f)));
        ActorUtils.alignTo(actor, target);
        return actor;
    }

    public static void layoutHorizontal(float centerX, float gap, Actor... actors) {
        float width = 0;
        for (int i = 0; i < actors.length; i++) {
            // The total is the sum of widths plus one gap per actor, less the trailing gap. For
            // example, widths 40 and 60 with gap 10 give 110, so the first actor starts at centerX
            // - 55 and the second at centerX - 5. Only x is set.
            width += actors[i].getWidth() + gap;
        }
        width -= gap;
        float orig = centerX - width / 2;
        for (int i = 0; i < actors.length; i++) {
            actors[i].setX(orig);
            // getRight reads the x just set, so each next actor starts one gap after the previous
            // actor's right edge.
            orig = actors[i].getRight() + gap;
        }
    }

    public static void addAndFit(Group actorGroup, Actor actor) {
        actorGroup.addActor(actor);
        // The group takes the actor's size, but the actor keeps its own position, so it matches
        // the group only if it sits at 0,0.
        actorGroup.setSize(actor.getWidth(), actor.getHeight());
    }

    public static void onRechargeSuccess(int price, String orderId, String billingSku, String paymentType, String skuValue) {
        // As the program's own purchases: the player becomes a buyer, the order is delivered and
        // the payment is reported.
        MainGame.instance.getUser().setBuyer(true);
        // price is added to the user's cost total and also passed as the amount to the payment
        // report and the recharge task.
        MainGame.instance.getUser().addCost(price);
        NetsUtil.deliveOrders(orderId);
        ThinkingdataHelper.pay(orderId, price, billingSku, paymentType, skuValue);
        TaskM.taskComplete(TaskType.Recharge, price);
    }

    public static void runAfterDelay(Stage target, float delay, CallAction action) {
        // Touch is off during the delay and turned back on just before action runs.
        UU.fixDelayCall(target, delay, action);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    /** Removes the tips (TipsActor groups, named "TipsActor") still shown on the stage. */
    public static void clearTips(Stage stage) {
        if (stage == null) return;
        Actor tips;
        // findActor returns the first match at any depth, so searching again after each removal
        // clears every tip, however many there are and however deeply they are nested.
        while ((tips = stage.getRoot().findActor("TipsActor")) != null) {
            tips.remove();
        }
    }

    public static void showToast(String msg) {
        UU.tips(msg);
    }

    public static float progressOf(int value, int[] progress) {
        // Each threshold in progress closes an equal share of the bar, whatever the numeric gaps,
        // with 0 as the start of the first. With [10, 30, 60] and value 20: passing 10 gives a
        // base of 1/3, then (20 - 10) / 20 = 0.5 of the next share, for a total of 0.5. Values
        // beyond the last threshold give 1, and null or empty gives 0.
        float base = 0;
        if (progress != null && progress.length != 0) {
            float scale = 1.0f / progress.length;
            int prev = 0;
            for (int i = 0; i < progress.length; i++) {
                int next = progress[i];
                if (value > next) {
                    base = (i + 1) * scale;
                    prev = next;
                    continue;
                }
                float part = (value - prev) / (float) (next - prev);
                return part * scale + base;
            }
        }
        return base;
    }

    public static void layoutColumn(float sizeY, float dx, float centreY, Actor... actors) {
        if (actors.length == 0) {
            return;
        }

        // The vertical counterpart of distributeHorizontal: equal slots along sizeY around
        // centreY, with every actor centred at x = dx.
        float offset = actors.length / 2.0f - 0.5f;
        float interval = sizeY / actors.length;
        for (int i = 0; i < actors.length; i++) {
            float y = Utils.scaleDifferenceOffset(i, offset, interval, centreY);
            actors[i].setPosition(dx, y, Align.center);
        }
    }

    public static void fadeInDelayed(Actor actor, float duration, float delay) {
        // Alpha is zeroed in both branches, so the fade starts from transparent even on an opaque
        // actor. With a delay the actor is also hidden until the fade begins; with none its
        // visibility is left alone.
        if (delay > 0) {
            actor.setVisible(false);
            actor.getColor().a = 0.0f;
            actor.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.visible(true),
                    Actions.fadeIn(duration)));
        } else {
            actor.getColor().a = 0.0f;
            actor.addAction(Actions.fadeIn(duration));
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        // Compares year and day of year in the default time zone, so two times a minute apart
        // across local midnight count as different days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(time2);
        int year2 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        return year1 == year2 && day1 == day2;
    }

    public static void addImage(Group group, String imgPath) {
        addImageFrom(group, imgPath);
    }

    public static void setSizeByImage(Group group, String imgPath) {
        addImageFrom(group, imgPath);
    }

    /** Runs action after delay seconds on the stage; input is off until then, as fixDelayCall. */
    public static void delayCall(Stage stage, float delay, CallAction action) {
        UU.fixDelayCall(stage, delay, action);
    }

    /** Lines the actors up across totalWidth around centerX with equal gaps, as spaceEvenly. */
    public static void layoutRow(float totalWidth, float centerX, float y, Actor... actors) {
        spaceEvenly(totalWidth, centerX, y, actors);
    }

    public static void toStageCoordinates(Image w, Vector2 result) {
        localToStage(w, result);
    }

    /** The bar image pic turned into a progress bar in its place, as createBadge. */
    public static FillImage createFillImage(Image pic, int kind) {
        return createBadge(pic, kind);
    }

    /** prefix + a + infix + b, e.g. the index check message "index can't be >= size: 5 >= 3". */
    public static String concat(long a, long b, String prefix, String infix) {
        return prefix + a + infix + b;
    }

    public static void addImageFrom(Group group, String imgPath) {
        Actor actor = UIUtils.getImage(imgPath);
        group.addActor(actor);
        // The image is left at 0,0, so the group's bounds match it exactly.
        group.setSize(actor.getWidth(), actor.getHeight());
    }

    /** Image that can be drawn grey (isGray), centred origin so it can turn and scale in place. */
    public static GrayPic newRotatable(String path) {
        TextureMgr manager = TextureMgr.getInstance();
        GrayPic arrow = new GrayPic();
        // Sized to the texture's own preferred size.
        arrow.setDrawable(new TextureRegionDrawable(manager.getTexture(path)));
        arrow.setSize(arrow.getPrefWidth(), arrow.getPrefHeight());
        arrow.setOrigin(Align.center);
        return arrow;
    }

    /** Sorts rewards by ascending rewardId. */
    public static final Comparator<ChallengeReward> pool = ActivesAPIM.COMPARATOR_REWARD_BY_ID;
    /**
     * The same comparator instance as pool.
     */
    public static final Comparator<ChallengeReward> REWARD_ID_COMPARATOR = ActivesAPIM.COMPARATOR_REWARD_BY_ID;
}
