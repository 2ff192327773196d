package com.badlogic.gdx.util;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tagged logging. The tag is a String or any object (its class name is used); the remaining
 * arguments are joined into the message. Verbose lines print only while CooYoGame.is_debug_log is
 * on; warnings and errors always print. Tags in ignoryTags are dropped. When the debug log cache
 * is on (DebugHelper.initLogOn), lines go to streamDebug as "HH:mm:ss|tag|message" and the tag is
 * recorded in cacheTagList.
 */
public class LLU {
    public static final Set<String> ignoryTags = new HashSet<>();
    public static PrintStream streamDebug;
    public static Set<String> cacheTagList;

    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    public static void v(Object tag, Object... msgs) {
        if (CooYoGame.is_debug_log) out('V', tag, msgs);
    }

    public static void w(Object tag, Object... msgs) {
        out('W', tag, msgs);
    }

    public static void e(Object tag, Object... msgs) {
        out('E', tag, msgs);
    }

    private static void out(char level, Object tag, Object[] msgs) {
        String t = tagName(tag);
        if (ignoryTags.contains(t)) return;
        String msg = join(msgs);
        PrintStream stream = streamDebug;
        if (stream != null) {
            if (cacheTagList != null) cacheTagList.add(t);
            synchronized (TIME) {
                stream.println(TIME.format(new Date()) + "|" + t + "|" + level + " " + msg);
            }
        } else if (Gdx.app == null) {
            System.out.println(level + "/" + t + ": " + msg);
        } else if (level == 'V') {
            Gdx.app.log(t, msg);
        } else {
            Gdx.app.error(t, msg);
        }
    }

    private static String tagName(Object tag) {
        if (tag instanceof String) return (String) tag;
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }

    private static String join(Object[] msgs) {
        if (msgs == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            if (m instanceof Object[]) sb.append(Arrays.deepToString((Object[]) m));
            else if (m instanceof int[]) sb.append(Arrays.toString((int[]) m));
            else if (m instanceof float[]) sb.append(Arrays.toString((float[]) m));
            else sb.append(m);
        }
        return sb.toString();
    }
}
