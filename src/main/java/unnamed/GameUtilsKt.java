/*
 * Static helpers: casts to the JSON encoder and decoder, null and error wrappers, a character XOR,
 * save-backed life and ad-turn countdowns, HTTP response cacheability and lenient integer parsing.
 * The life and ad-turn helpers read the SharedPreferences behind App.instance's save file and
 * write through PreferencesEditor, whose putInt and putLong take the value first and the key
 * second and are followed by commit. formatLifeCountdown both reports and advances the
 * regeneration state, so each call can also add restored lives to the save.
 */
package unnamed;

import android.content.SharedPreferences;

import com.badlogic.gdx.data.RewardData;

public abstract class GameUtilsKt implements UtilityBase {

    public static final DebugUtil DEFAULT_POOL = new DebugUtil(10);

    /**
     * Casts the decoder to JsonValueDecoder; getClass makes a null decoder fail with
     * NullPointerException, and any other decoder type is passed to Failures.illegalArgument with
     * its Kotlin class and the message.
     */
    public static final JsonValueDecoder asJsonDecoder(ValueDecoder decoder) {
        decoder.getClass();
        JsonValueDecoder jsonDecoder;
        if (decoder instanceof JsonValueDecoder) {
            jsonDecoder = (JsonValueDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        Failures.illegalArgument(ClassRefs.kotlinClass(decoder.getClass()),
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    public static final JsonValueEncoder asJsonEncoder(ValueEncoder encoder) {
        encoder.getClass();
        JsonValueEncoder jsonEncoder;
        if (encoder instanceof JsonValueEncoder) {
            jsonEncoder = (JsonValueEncoder) encoder;
        } else {
            jsonEncoder = null;
        }
        if (jsonEncoder != null) {
            return jsonEncoder;
        }
        Failures.illegalArgument(ClassRefs.kotlinClass(encoder.getClass()),
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
        return null;
    }

    /**
     * Boxes a throwable as an ErrorResult, the form throwIfError recognises; a null throwable
     * fails at getClass.
     */
    public static final ErrorResult wrapError(Throwable th) {
        th.getClass();
        return new ErrorResult(th);
    }

    /**
     * Returns obj when non-null, else obj2; if both are null, Assertions.fail gets the message and
     * null is returned only if that call returns.
     */
    public static Object firstNonNull(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        if (obj2 != null) {
            return obj2;
        }
        Assertions.fail("Both parameters are null");
        return null;
    }

    /**
     * Flips bit 0x10 of every char, so 'A' (0x41) becomes 'Q' (0x51); applying it twice restores
     * the input.
     */
    public static String xorChars(String str) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ 0x10);
        }
        return String.valueOf(charArray);
    }

    public static String formatLifeCountdown() {
        int maxLifeCount = LifeConfig.maxLife();
        SaveFile saveFile = App.instance.getSaveFile();
        // A negative stored life count is reset to 0 before any other check.
        if (((PreferencesEditor) saveFile).prefs.getInt("life", 0) < 0) {
            ((PreferencesEditor) saveFile).putInt(0, "life");
        }
        PreferencesEditor edit = (PreferencesEditor) saveFile;
        SharedPreferences prefs = edit.prefs;
        if (prefs.getInt("life", 0) >= maxLifeCount) {
            // At or above the cap the save is rewritten only when life exceeds the cap or the
            // timer is still set, so an already full save is not committed again.
            if (prefs.getInt("life", 0) != maxLifeCount || prefs.getLong("startTime", 0L) != 0L) {
                edit.putInt(maxLifeCount, "life");
                edit.putLong(0L, "startTime");
                edit.commit();
            }
            return "Full";
        }
        long startTime = prefs.getLong("startTime", 0L);
        if (startTime == 0L) {
            // The regeneration timer starts, in seconds, on the first call made while below the
            // cap.
            startTime = System.currentTimeMillis() / 1000L;
            edit.putLong(startTime, "startTime");
            edit.commit();
        }
        long elapsed = System.currentTimeMillis() / 1000L - startTime;
        // one life is restored every 30 minutes
        if (elapsed >= 1800L) {
            // Example: life 3, cap 5 and 4000 s elapsed give restored 2, reaching the cap, so the
            // timer clears and "Full" is returned; with 2000 s, restored is 1, life becomes 4 and
            // startTime advances by 1800, keeping the leftover 200 s.
            int restored = (int) (elapsed / 1800L);
            long newStartTime = restored * 1800L + startTime;
            if (prefs.getInt("life", 0) + restored >= maxLifeCount) {
                edit.putInt(maxLifeCount, "life");
                edit.putLong(0L, "startTime");
                edit.commit();
                return "Full";
            } else {
                edit.putLong(newStartTime, "startTime");
                edit.putInt(prefs.getInt("life", 0) + restored, "life");
                edit.commit();
            }
        }
        // Seconds left until the next life: 2000 s elapsed leaves 1800 - 200 = 1600, shown as
        // "26:40"; each part is zero-padded to two digits.
        int remaining = (int) (1800L - elapsed % 1800L);
        int minutes = remaining / 60;
        int seconds = remaining % 60;
        return StringUtil.concatThree(new StringBuilder(minutes < 10 ? "0" : "").append(minutes).toString(), ":", new StringBuilder(seconds < 10 ? "0" : "").append(seconds).toString());
    }

    public static String formatAdTurnCountdown() {
        // Counts from the last ad-turn show time in seconds; a missing value reads as 0.
        long lastShowTime = ((PreferencesEditor) App.instance.getSaveFile()).prefs.getLong("adTurnLastShowTime", 0L);
        long nowTime = TimeUtil.now() / 1000;
        // ad turns refresh every 8 hours
        long digits = 8 * 3600L - (nowTime - lastShowTime) % (8 * 3600L);
        // Example: 3600 s since the last show leaves 25200 s, formatted "07:00:00"; an exact
        // multiple of 8 hours shows "08:00:00".
        int digits2 = (int) digits;
        int hours = digits2 / 3600;
        int minutes = digits2 % 3600 / 60;
        int seconds = digits2 % 60;
        return Utils.concatFive(new StringBuilder(hours < 10 ? "0" : "").append(hours).toString(), ":", new StringBuilder(minutes < 10 ? "0" : "").append(minutes).toString(), ":", new StringBuilder(seconds < 10 ? "0" : "").append(seconds).toString());
    }

    public static boolean canGrantLifeReward() {
        // When TimeUtil reports no time, the answer is false.
        if (TimeUtil.isAvailable()) {
            SaveFile saveFile = App.instance.getSaveFile();
            RewardData[] rewards = RewardTable.rewards;
            // While the int stored under this key, default 2, is positive, a grant is allowed; at
            // 0 or below, 8 hours must pass since adTurnLastShowTime, after which it is reset to 2
            // and committed.
            if (((PreferencesEditor) saveFile).prefs.getInt("Z@aaJr2", 2) > 0) {
                return true;
            }
            PreferencesEditor edit = (PreferencesEditor) saveFile;
            long lastShowTime = edit.prefs.getLong("adTurnLastShowTime", 0L);
            if (TimeUtil.now() / 1000 - lastShowTime < 8 * 3600L) {
                return false;
            }
            edit.putInt(2, "Z@aaJr2");
            edit.commit();
            return true;
        }
        return false;
    }

    /**
     * Decides from status code and cache headers whether a response may be stored: the status must
     * be in the listed set, and then neither the response nor the request may carry no-store.
     */
    public static boolean isCacheable(HttpResponse response, HttpRequest request) {
        int code;
        request.getClass();
        code = response.code; // status code
        switch (code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                break;
            default:
                // other codes cannot be cached
                return false;
        }

        // 302 and 307 are only cached when the response states its freshness or cache-control explicitly
        if (code == 302 || code == 307) {
            final String expiresHeader = response.headers.get("Expires");
            boolean hasExplicitExpires = expiresHeader != null;
            boolean hasMaxAgeDefined = response.getCacheControl().maxAge != -1; // explicit max-age header

            if (!(
                    hasExplicitExpires
                     || hasMaxAgeDefined
                     || (response.getCacheControl().isPublic
                        || response.getCacheControl().isPrivate)
            )) {
                return false;
            }
        }

        // A no-store response is never cacheable. The request's cache control is computed once and
        // stored on the request for later calls.
        if (!response.getCacheControl().noStore) {
            CacheControl requestCacheControl = request.cacheControl;
            if (requestCacheControl == null) {
                CacheControl defaults = CacheControl.DEFAULT;
                requestCacheControl = CacheUtils.parse(request.url);
                request.cacheControl = requestCacheControl;
            }

            // or request no-store
            return !requestCacheControl.noStore;
        }

        return false;
    }

    /**
     * Returns the parsed value, or logs an error under the "libGDX GL" tag and returns the
     * default; "abc" or null with default 5 both give 5.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Platform.app.error("libGDX GL", "Error parsing number: " + value + ", assuming: " + defaultValue);
            return defaultValue;
        }
    }

    /**
     * Rethrows the error held by an ErrorResult unchecked through sneakyThrow, so checked
     * exceptions pass without a throws clause; any other object returns normally.
     */
    public static final void throwIfError(Object obj) {
        try {
            if (obj instanceof ErrorResult) {
                throw ((ErrorResult) obj).error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Works because T is erased at runtime, so the cast never checks the throwable's type.
        throw (T) thrown;
    }
}
