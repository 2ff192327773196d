package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the event screens: countdown labels, claimed flags, time stamps and log texts.
 */
public final class CommonUtil {

    /** Shows the time left until end (ms) as "HH:MM:SS", or the end text once it is reached. */
    public static void updateCountdown(long end, long now, com.badlogic.gdx.scenes.scene2d.ui.Label label) {
        label.setText(NumberParser.formatLeft((int) ((end - now) / 1000), R.strings.end));
    }

    /** Stores the flag of one index and saves at once. */
    public static void setIndexedFlag(int index, IndexedBoolPreference flags, boolean value) {
        flags.setFlag(value, index).flush();
    }

    /** Stores the current game time and saves at once. */
    public static void saveNowTime(SDLong time) {
        time.set(TimeUtil.now()).flush();
    }

    /**
     * Resets a mark (an end or end-hint time) to the current game time and saves at once, as
     * saveNowTime does; the twin events record the same moments with saveNowTime.
     */
    public static void resetTime(SDLong time) {
        time.set(TimeUtil.now()).flush();
    }

    /** Puts actor at x in group, at 1/yDivisor of the group's height, by the given alignment. */
    public static void place(Group group, float yDivisor, Actor actor, float x, int align) {
        actor.setPosition(x, group.getHeight() / yDivisor, align);
    }

    /** "prefix a infix b", e.g. "index can't be >= size: 5 >= 3". */
    public static String concat(long a, long b, String prefix, String infix) {
        return prefix + a + infix + b;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    /** "prefix value suffix". */
    public static String join(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildString(Object value, String separator, StringBuilder head, Object tail) {
        return head.append(value).append(separator).append(tail).toString();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Codes of the n life reward kinds: 1 life, 2 and 3 stamina, 4 unlimited life. */
    public static int[] lifeTypeTable(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) codes[i] = i + 1;
        return codes;
    }

    /** Position of a life kind's code in lifeTypeTable. */
    public static int lifeTypeIndex(int code) {
        return code - 1;
    }
}
