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
    public static Preferences cacheInstance;

    /**
     * Unknown codes, including 0, return the text "null", not a null reference.
     */
    public static String describeSourceType(int i) {
        switch (i) {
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
                return "null";
        }
    }

    /**
     * The store is opened lazily and cached in cacheInstance. clearAll is followed by commit on
     * that same instance.
     */
    public static void flushCaches() {
        Preferences bluePrintManager = cacheInstance;
        if (bluePrintManager == null) {
            bluePrintManager = ConfigStore.open("cache_ZCHk5B");
            cacheInstance = bluePrintManager;
        }
        bluePrintManager.clear();
        Preferences bluePrintManager2 = cacheInstance;
        if (bluePrintManager2 == null) {
            bluePrintManager2 = ConfigStore.open("cache_ZCHk5B");
            cacheInstance = bluePrintManager2;
        }
        bluePrintManager2.flush();
    }

    /**
     * Codes outside 1 to 6 throw a NullPointerException through throw null.
     */
    public static String stateCode(int i) {
        switch (i) {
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
                throw null;
        }
    }

    /**
     * Example: (10, 2, 4, 1) gives 3. If f3 is zero, the result is infinite or NaN under float
     * rules.
     */
    public static float divideDifferenceOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    /**
     * Example: (2, 3, 4, 1) gives 11.
     */
    public static float multiplyAddTwo(float f, float f2, float f3, float f4) {
        return (f * f2) + f3 + f4;
    }

    /**
     * Example: (2, 3, 4, 1) gives 25.
     */
    public static float multiplyThenAdd(float f, float f2, float f3, float f4) {
        return f * f2 * f3 + f4;
    }

    /**
     * Example: (10, 2, 4, 1) gives 33.
     */
    public static float scaleDifferenceOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * The hash is added before the multiply, and int overflow wraps silently.
     */
    public static int combineStringHash(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (0, 31, true) gives 38161.
     */
    public static int combineBoolHash(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Here i counts from the end, so 1 is the last element. 0, or a value above the size, is out
     * of range for List.get.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    /**
     * i2 chars are cut from the front and i chars from the end, so ("abcdef", i 2, i2 1) gives
     * "bcd".
     */
    public static String trimSuffix(int i, int i2, String str) {
        return str.substring(i2, str.length() - i);
    }

    public static String concatFile(File file, String str) {
        return new StringBuilder(str).append(file).toString();
    }

    public static String appendExceptionMessage(Exception e, StringBuilder sb2) {
        sb2.append(e.getMessage());
        return sb2.toString();
    }

    public static String concatFive(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * locale is only null-checked. The lowercasing uses locale2.
     */
    public static String toLowerCaseWith(Locale locale, String str, Locale locale2) {
        locale.getClass();
        String lowerCase = str.toLowerCase(locale2);
        lowerCase.getClass();
        return lowerCase;
    }

    public static void setStyleSpan(int i, SpannableStringBuilder spannableStringBuilder, int i2, int i3, int i4) {
        spannableStringBuilder.setSpan(new StyleSpan(i), i2, i3, i4);
    }

    /**
     * i and i2 are boxed. If str equals str2, the second put wins.
     */
    public static void putTwoEntries(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void setPositionFromBottom(Actor container, float f, Actor imageActor, float f2, int i) {
        // y is the container height minus f. For example, a height of 400 with f 50 gives y 350.
        imageActor.setPosition(f2, container.getHeight() - f, i);
    }

    public static void setPositionFromBottomView(Actor group, float f, Actor imageActor, float f2, int i) {
        imageActor.setPosition(f2, group.getHeight() - f, i);
    }

    public static void setPositionFromTop(Actor container, float f, Actor actor, float f2, int i) {
        setPositionFromBottom(container, f, actor, f2, i);
    }

    public static void placeFromTop(Actor container, float f, Actor actor, float f2, int i) {
        setPositionFromBottom(container, f, actor, f2, i);
    }

    public static void placeFromBottom(Actor container, float f, Actor actor, float f2, int i) {
        setPositionFromBottom(container, f, actor, f2, i);
    }

    /** (f * f2) + f3 + f4, as multiplyAddTwo: the position of item f2 in a row of f-wide items. */
    public static float linearPos(float f, float f2, float f3, float f4) {
        return multiplyAddTwo(f, f2, f3, f4);
    }

    public static float computeOffset(float f, float f2, float f3, float f4) {
        return multiplyAddTwo(f, f2, f3, f4);
    }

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
        } catch (Throwable th2) {
            // Any failure while closing is rethrown unchanged as an undeclared throw.
            throw rethrow(th2);
        }
    }

    /**
     * getClass throws NullPointerException on null, and the first null stops the remaining checks.
     */
    public static void requireNonNulls(CharSequence str1, CharSequence str2, CharSequence str3) {
        str1.getClass();
        str2.getClass();
        str3.getClass();
    }

    /**
     * No separators are added, so ("id=", 5, ";") appends "id=5;".
     */
    public static void appendFields(StringBuilder sb2, String prefix, long value, String suffix) {
        sb2.append(prefix);
        sb2.append(value);
        sb2.append(suffix);
    }

    /**
     * value2 is boxed. If key1 equals key2, value2 replaces value1.
     */
    public static void putIntEntries(HashMap map, String key1, Integer value1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th2) throws T {
        throw (T) th2;
    }
}
