/*
 * Stateless static helpers. They build a level JSON path from a level kind and two numbers, create
 * a wrapped bold label, and map JSON type codes to names. The rest are shortcuts for string
 * concatenation, builder appends, map filling and Android logging. Several come in pairs where one
 * method only forwards to the other with the same arguments.
 */
package unnamed;

import com.badlogic.gdx.utils.LBUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAdListener;
import com.badlogic.gdx.actor.VLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class CommonUtils {
    /**
     * The first argument picks the directory and file pattern, where %1$d is worldId and %2$d is
     * mapId. Kind 1 uses only mapId, so (1, 3, 12) gives maps/level12.json, while (2, 3, 12) gives
     * challs/challenge/level3_12.json. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale is. Any kind outside 1 to 9 ends in a NullPointerException.
     */
    public static final String buildLevelPath(int levelId, int worldId, int mapId) {
        return String.format(Locale.ENGLISH, switch (levelId) {
            case 1 -> "maps/level%2$d.json";
            case 8 -> "maps/localact/level%1$d_%2$d.json";
            case 2 -> "challs/challenge/level%1$d_%2$d.json";
            case 9 -> "challs/champions/level%1$d_%2$d.json";
            case 4 -> "challs/adventure/level%1$d_%2$d.json";
            case 5 -> "challs/goldquest/level%1$d_%2$d.json";
            case 6 -> "challs/boosterquest/level%1$d_%2$d.json";
            case 7 -> "challs/passactive/level%1$d_%2$d.json";
            case 3 -> "challs/playervs/level%1$d_%2$d.json";
            default -> throw null;
        }, worldId, mapId);
    }

    /**
     * Wrapping breaks lines at the width set here, so the width only shapes the text when wrap is
     * true.
     */
    public static VLabel createLabel(String text, int alignment, float fontScale, boolean wrap, float width) {
        VLabel label = LBUtils.getBoldWinGradientVLabel(text, alignment, fontScale);
        label.setWrap(wrap);
        label.setWidth(width);
        return label;
    }

    /**
     * The leading empty string forces string concatenation, so (5, "x") gives "5x".
     */
    public static String concat(int value, String suffix) {
        return "" + value + suffix;
    }

    public static String numberWithSuffix(int value, String suffix) {
        return concat(value, suffix);
    }

    /**
     * The anchor id for the RelativeLayout rule is the hash code of the text from fromIndex
     * onward, so the target view's id must equal that hash. A fromIndex beyond the text length
     * throws StringIndexOutOfBoundsException.
     */
    public static void addRuleForSuffix(String text, int fromIndex, RelativeLayout.LayoutParams rule, int verb) {
        rule.addRule(verb, text.substring(fromIndex).hashCode());
    }

    public static void putTwoEntries(int first, HashMap map, String firstKey, int second, String secondKey) {
        putTwo(first, map, firstKey, second, secondKey);
    }

    /**
     * Both ints are autoboxed to Integer. If the two keys are equal, the second value overwrites
     * the first.
     */
    public static void putTwo(int first, HashMap map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    /**
     * The message is the prefix followed by the code, so (404, "code=", "Net") logs "code=404"
     * under the tag "Net".
     */
    public static void logWarning(int code, String prefix, String tag) {
        Log.w(tag, prefix + code);
    }

    public static String appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        return appendFour(sb, a, b, c, d);
    }

    /**
     * Appends in the order a, b, c, d and returns the builder's whole content, including any text
     * it already held. The builder stays changed for the caller.
     */
    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * n counts back from the end: 1 gives the last element and size gives the first. An n of 0 or
     * above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList arrayList, int n) {
        return arrayList.get(arrayList.size() - n);
    }

    public static String appendLong(long value, String prefix) {
        return prefix + value;
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * On an empty builder, (3, 7, "x") returns "3x7".
     */
    public static String appendIntsWithSeparator(StringBuilder sb, int first, int second, String separator) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static String appendErrorMessage(Throwable ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The getClass calls only act as null checks and throw NullPointerException for any null
     * argument. None of the arguments ends up in the new empty builder.
     */
    public static StringBuilder newBuilderChecked(Object ctx, CharSequence arg1, CharSequence arg2, CharSequence arg3, CharSequence arg4) {
        arg1.getClass();
        arg2.getClass();
        arg3.getClass();
        arg4.getClass();
        ctx.getClass();
        return new StringBuilder();
    }

    /**
     * Codes 1 to 7 map to a JSON value kind. Any other code, including 0, gives the string "null".
     */
    public static String jsonTypeName(int type) {
        return switch (type) {
            case 4 -> "doubleValue";
            case 2 -> "array";
            case 3 -> "stringValue";
            case 6 -> "booleanValue";
            case 7 -> "nullValue";
            case 5 -> "longValue";
            case 1 -> "object";
            default -> "null";
        };
    }

    /**
     * Each call wraps a fresh HashMap, so code that shares a map must keep the returned instance.
     * Iterating over it still needs a synchronized block on that map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Only the first four arguments are null-checked. The fifth seeds the builder, and a null
     * there becomes the text "null".
     */
    public static StringBuilder newBuilderWithTail(CharSequence arg1, CharSequence arg2, CharSequence arg3, CharSequence arg4, CharSequence arg5) {
        arg1.getClass();
        arg2.getClass();
        arg3.getClass();
        arg4.getClass();
        return new StringBuilder().append(arg5);
    }

    /**
     * Does the same appends as appendFour but returns nothing, leaving the caller to read the
     * builder.
     */
    public static void appendFourNoReturn(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
