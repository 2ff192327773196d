/*
 * Collects cast helpers, static methods that each build and throw one exception so a call site
 * needs only a single call, and two adapter methods that cast their argument and pass it to
 * com.applovin.impl helpers. rethrowUnchecked backs the two throw helpers that raise their
 * exception with no throws clause.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.icu.number.LocalizedNumberFormatter;

import androidx.arch.core.util.Function;

import com.google.android.gms.internal.ads.zzfmd;
import com.google.android.gms.internal.ads.zzigd;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.play_billing.zzfq;

import java.security.GeneralSecurityException;

public final class ErrorHelper implements Function, com.applovin.impl.w3.b {
    public static ApkChecksum asApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static LocalizedNumberFormatter asLocalizedNumberFormatter(Object obj) {
        return (LocalizedNumberFormatter) obj;
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    public static void throwLengthTooLarge(int length, int limit) {
        throw new IllegalArgumentException("Length too large: " + length + limit);
    }

    public static void throwSourceSubfieldNull(int capacity, int subfield, Object value) {
        // The capacity argument only presizes the StringBuilder and never alters the text:
        // subfield 2 with value x reads "Source subfield 2 is present but null: x".
        throw new IllegalStateException(new StringBuilder(capacity).append("Source subfield ").append(subfield).append(" is present but null: ").append(value).toString());
    }

    public static void throwInvalidReadResult(int result, Object stream) {
        // With result -2 the message starts with the stream's text form followed by "#read(byte[])
        // returned invalid result: -2", and a second line follows.
        throw new IllegalStateException(stream + "#read(byte[]) returned invalid result: " + result + "\nThe InputStream implementation is buggy.");
    }

    public static void throwInvalidState(int capacity, Object prefix, int value) {
        // Prefix and value are joined with no separator, so prefix "state " and value 3 give
        // "state 3".
        throw new IllegalStateException(new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    public static void throwParameterCountMismatch(int expected, Object prefix, int found, Object detail) {
        throw new IllegalArgumentException(prefix + "" + detail + expected + " parameters found " + found);
    }

    public static void throwMissingMethod(Object className, Object methodName, Throwable cause) {
        throw new RuntimeException("Generated message class \"" + className + "\" missing method \"" + methodName + "\".", cause);
    }

    @SuppressWarnings("unchecked")
    private static <NAT_EX extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws NAT_EX {
        throw (NAT_EX) th;
    }

    public static void throwSneakyFailure(String message) {
        // Throwing and catching at once routes the new exception through rethrowUnchecked, so this
        // method needs no throws clause.
        try {
            throw new com.fyber.inneractive.sdk.player.exoplayer2.r(message);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwWrapped(Throwable cause) throws zzfmd {
        throw new zzfmd(cause);
    }

    public static void throwInvalidWireType() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }

    public static void throwIllegalArgument(int capacity, int value, Object prefix) {
        throw new IllegalArgumentException(new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    public static void throwParseError(String message) throws zzfq {
        throw new zzfq(message);
    }

    public static void throwInvalidWireTypeLite() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    public static void throwSecurityFailure(String message) {
        // GeneralSecurityException is a checked exception; rethrowUnchecked lets it escape without
        // being declared.
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void throwInvalidInput(String message) throws zzige {
        throw new zzige(message);
    }

    @Override // com.applovin.impl.w3.b
    public Object a(Object obj) {
        // The argument must be a Long or null; anything else raises ClassCastException before y3.b
        // runs.
        return com.applovin.impl.y3.b((Long) obj);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Casts to com.applovin.impl.m5 first, so an argument of the wrong type fails here with
        // ClassCastException.
        return com.applovin.impl.o3.h((com.applovin.impl.m5) obj);
    }
}
