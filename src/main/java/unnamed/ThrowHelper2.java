/*
 * Static helpers that cast an object to an Android type, read a field of an Android object, or
 * build a message and throw an exception. Every throwing helper is void and exits only by
 * throwing. get() from ObjectProvider returns a new SuppliedValue on each call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.os.ProfilingManager;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowHelper2 implements ObjectProvider {
    /**
     * The casts let null through unchanged and throw ClassCastException for an object of another
     * type.
     */
    public static NotificationChannel asNotificationChannel(Object object) {
        return (NotificationChannel)object;
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object object) {
        return (NotificationChannelGroup)object;
    }

    public static Person asPerson(Object object) {
        return (Person)object;
    }

    public static void throwIllegalArgument(Object object) {
        throw new IllegalArgumentException(String.valueOf(object));
    }

    /**
     * For example, (2.5f, "width=") throws with the message width=2.5; a null prefix makes concat
     * throw NullPointerException instead.
     */
    public static void throwIllegalArgumentFloat(float f2, String string2) {
        throw new IllegalArgumentException(string2.concat(String.valueOf(f2)));
    }

    public static void throwIllegalArgumentPair(String string2, Object object, Object object2) {
        // For example, ("sizes ", 3, 4) gives the message sizes 3 and 4.
        throw new IllegalArgumentException(string2.concat(String.valueOf(object)) + " and ".concat(String.valueOf(object2)));
    }

    public static void throwIllegalArgumentWithValues(String string2, float f2, Object object) {
        throw new IllegalArgumentException(string2.concat(String.valueOf(f2)) + object);
    }

    public static void throwIllegalState(Object object, String string2) {
        throw new IllegalStateException(string2.concat(String.valueOf(object)));
    }

    public static void throwIllegalStateWithCause(Object object, Object object2, Object object3, Throwable throwable) {
        // The three parts are joined with no separator, and the throwable becomes the exception's
        // cause.
        throw new IllegalStateException(String.valueOf(object) + object2 + object3, throwable);
    }

    public static void throwIllegalStateWithInt(int n2, String string2) {
        throw new IllegalStateException(string2.concat(String.valueOf(n2)));
    }

    public static void throwIllegalStatePair(String string2, Object object, Object object2) {
        throw new IllegalStateException(string2.concat(String.valueOf(object)) + object2);
    }

    public static void throwIllegalStateWithValues(String string2, Object object, Object object2, Object object3) {
        throw new IllegalStateException(string2.concat(String.valueOf(object)) + object2 + object3);
    }

    public static void throwContentLengthMismatch(int n2, long l6) throws IOException {
        // The first argument is the stream length and the second is the declared length: (10, 12)
        // gives Content-Length (12) and stream length (10) disagree.
        throw new IOException("Content-Length (" + l6 + ") and stream length (" + n2 + ") disagree");
    }

    public static Class getProfilingManagerClass() {
        return ProfilingManager.class;
    }

    public static void throwNoSuchElement(String string2, Object object, Object object2) {
        throw new NoSuchElementException(string2.concat(String.valueOf(object)) + object2);
    }

    public static void throwRuntime(String string2, Object object, Throwable throwable) {
        // This one is built with +, so a null prefix or object shows up as the text null instead
        // of failing.
        throw new RuntimeException(string2 + object, throwable);
    }

    public static void throwNullPointer(String string2, Object object, Object object2) {
        throw new NullPointerException(string2 + object + object2);
    }

    public static void throwWrapped(String string2, Object object, Throwable throwable) {
        // The throwable becomes the cause of a TaskException whose message is the prefix followed
        // by the object.
        throw new TaskException(string2.concat(String.valueOf(object)), throwable);
    }

    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    public static MediaFormat getMediaFormat(MediaParser.TrackData trackData) {
        return trackData.mediaFormat;
    }

    public static ProfilingManager asProfilingManager(Object object) {
        return (ProfilingManager)object;
    }

    @Override
    public Object get() {
        // Each call creates a fresh SuppliedValue and nothing is cached.
        return new SuppliedValue();
    }
}
