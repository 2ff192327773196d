/*
 * Gathers separate static helpers: lazy access to one Preferences cache that flushCaches clears
 * and saves, lookups from small int codes to fixed strings, float arithmetic for layout positions,
 * hash-combining steps, string and map shortcuts, actor placement measured down from a container's
 * top edge, and a close helper that rethrows failures. Of the shown methods, only flushCaches
 * reads or writes the shared static cacheInstance.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class Utils {
    /**
     * Stays null until flushCaches first opens the store, and is reused after that.
     */
    public static Preferences cacheInstance;

    /**
     * Codes 1 to 5 name a file source kind.
     */
    public static String describeSourceType(int type) {
        switch (type) {
            case 1:
                return "Classpath";
            case 2:
                return "Internal";
            case 3:
                return "External";
            case 4:
                return "Absolute";
            case 5:
                return "Local";
            default:
                // Unknown codes return the four-letter text "null", not a null reference.
                return "null";
        }
    }

    /**
     * Each step re-reads cacheInstance and calls ConfigStore.open only while it is null, so the
     * first call creates the store and later calls reuse it. clear runs before flush, so the
     * emptied contents are what gets saved.
     */
    public static void flushCaches() {
        Preferences cache = cacheInstance;
        if (cache == null) {
            cache = ConfigStore.open("cache_ZCHk5B");
            cacheInstance = cache;
        }
        cache.clear();
        Preferences flushCache = cacheInstance;
        if (flushCache == null) {
            flushCache = ConfigStore.open("cache_ZCHk5B");
            cacheInstance = flushCache;
        }
        flushCache.flush();
    }

    public static String stateCode(int code) {
        switch (code) {
            case 1:
                return "aplasd";
            case 2:
                return "aplasrd";
            case 3:
                return "aplalrd";
            case 4:
                return "ccsd";
            case 5:
                return "ccsh";
            case 6:
                return "ccrd";
            default:
                // Codes outside 1 to 6 reach throw null, which the language turns into a
                // NullPointerException.
                throw null;
        }
    }

    /**
     * Example: (10, 2, 4, 1) gives 3. If divisor is zero, the result is infinite or NaN under
     * float rules.
     */
    public static float divideDifferenceOffset(float value, float start, float divisor, float offset) {
        return ((value - start) / divisor) + offset;
    }

    /**
     * Example: (2, 3, 4, 5) gives 2*3 + 4 + 5 = 15.
     */
    public static float multiplyAddTwo(float value, float factor, float offset, float offset2) {
        return (value * factor) + offset + offset2;
    }

    /**
     * Example: (2, 3, 4, 1) gives 2*3*4 + 1 = 25.
     */
    public static float multiplyThenAdd(float value, float factor, float factor2, float offset) {
        return value * factor * factor2 + offset;
    }

    /**
     * Example: (10, 2, 3, 1) gives (10 - 2)*3 + 1 = 25.
     */
    public static float scaleDifferenceOffset(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    /**
     * Adds the running hash before multiplying, so text "a" (hash 97) with hash 1 and multiplier
     * 31 gives 98*31 = 3038. Overflow wraps silently, and a null text throws.
     */
    public static int combineStringHash(int hash, int multiplier, String text) {
        return (text.hashCode() + hash) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (0, 31, true) gives 38161.
     */
    public static int combineBoolHash(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    /**
     * Here fromEnd counts from the end, so 1 is the last element. 0, or a value above the size,
     * is out of range for List.get.
     */
    public static Object getFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * fromStart chars are cut from the front and fromEnd chars from the end, so ("abcdef",
     * fromEnd 2, fromStart 1) gives "bcd".
     */
    public static String trimSuffix(int fromEnd, int fromStart, String text) {
        return text.substring(fromStart, text.length() - fromEnd);
    }

    /**
     * The prefix comes first, then the file's string form.
     */
    public static String concatFile(File file, String prefix) {
        return new StringBuilder(prefix).append(file).toString();
    }

    /**
     * A null message is appended as "null". The builder keeps the added text after the call.
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /**
     * A null s throws in the constructor, while null later parts are appended as "null".
     */
    public static String concatFive(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * checkedLocale is only null-checked. The lowercasing uses locale.
     */
    public static String toLowerCaseWith(Locale checkedLocale, String text, Locale locale) {
        checkedLocale.getClass();
        String lowerCase = text.toLowerCase(locale);
        lowerCase.getClass();
        return lowerCase;
    }

    public static void setStyleSpan(int style, SpannableStringBuilder spannableStringBuilder, int start, int end, int flags) {
        spannableStringBuilder.setSpan(new StyleSpan(style), start, end, flags);
    }

    /**
     * value and value2 are boxed. If key equals key2, the second put wins.
     */
    public static void putTwoEntries(int value, HashMap hashMap, String key, int value2, String key2) {
        hashMap.put(key, value);
        hashMap.put(key2, value2);
    }

    public static void setPositionFromTop(Actor container, float fromTop, Actor imageActor, float x, int align) {
        // y is the container height minus fromTop. For example, a height of 400 with fromTop 50
        // gives y 350.
        imageActor.setPosition(x, container.getHeight() - fromTop, align);
    }

    /**
     * This does the same computation as setPositionFromTop, taking y as the group height minus
     * fromTop.
     */
    public static void setPositionFromTopView(Actor group, float fromTop, Actor imageActor, float x, int align) {
        imageActor.setPosition(x, group.getHeight() - fromTop, align);
    }

    /**
     * Delegates to setPositionFromTop with the same arguments.
     */
    public static void placeFromTop(Actor container, float fromTop, Actor actor, float x, int align) {
        setPositionFromTop(container, fromTop, actor, x, align);
    }

    /** As multiplyAddTwo: the position of item index in a row of size-wide items. */
    public static float linearPos(float index, float size, float offset, float offset2) {
        return multiplyAddTwo(index, size, offset, offset2);
    }

    /**
     * Same arithmetic as multiplyAddTwo: value*factor + offset + offset2.
     */
    public static float computeOffset(float value, float factor, float offset, float offset2) {
        return multiplyAddTwo(value, factor, offset, offset2);
    }

    /**
     * Any non-null argument is an AutoCloseable and is closed by the first branch. A null argument
     * matches no instanceof test and ends in UnsupportedOperationException.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable instanceof AutoCloseable) {
                closeable.close();
            } else if (closeable instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) closeable;
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
            } else if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
            } else if (closeable instanceof MediaDrm) {
                ((MediaDrm) closeable).release();
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Throwable th) {
            // Any throwable from closing, checked or not, passes up unchanged through rethrow
            // instead of being swallowed.
            throw rethrow(th);
        }
    }

    /**
     * Each getClass call throws a NullPointerException on null, checking the three values in
     * order.
     */
    public static void requireNonNulls(CharSequence str1, CharSequence str2, CharSequence str3) {
        str1.getClass();
        str2.getClass();
        str3.getClass();
    }

    /**
     * Example: ("w=", 5, "px") appends "w=5px".
     */
    public static void appendFields(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * A null value1 is stored as null, and value2 is boxed. If the two keys are equal, value2
     * replaces value1.
     */
    public static void putIntEntries(HashMap map, String key1, Integer value1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Same erased-cast pattern as in ThrowHelper3: nothing is checked at run time, and the
        // throwable leaves as itself.
        throw (T) th;
    }
}
