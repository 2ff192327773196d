/*
 * Combines single-call callbacks with static throw helpers. As a callback object it forwards each
 * interface method to one static routine, and only onCompleted reads mode, fixed in the
 * constructor, to choose among three InstrumentManager routines. Each static helper builds a
 * message from a prefix and appended values and then throws, so callers can put it on paths that
 * must not return; none of them completes normally.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.facebook.CallbackManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.login.widget.LoginButton;
import com.mbridge.msdk.config.component.log.LogCpt;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowHelper3 implements Id3Decoder.FramePredicate, FeatureManager.Callback, com.mbridge.msdk.tracker.f, ActivityResultCallback {
    public final int mode;

    public ThrowHelper3(int i) {
        this.mode = i;
    }

    @Override
    public final boolean a(com.mbridge.msdk.tracker.e call) {
        return LogCpt.h(call);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Id3Decoder.a(i, i2, i3, i4, i5);
    }

    @Override
    public final void onActivityResult(Object obj) {
        LoginButton.d((CallbackManager.ActivityResultParameters) obj);
    }

    @Override
    public final void onCompleted(boolean z) {
        // Mode 7 goes to b, mode 8 to a, and any other value falls to c, so a mode of 0 reaches c.
        switch (this.mode) {
            case 7:
                InstrumentManager.b(z);
                return;
            case 8:
                InstrumentManager.a(z);
                return;
            default:
                InstrumentManager.c(z);
                return;
        }
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwError(Object obj, String str) {
        // The message is str followed by the string form of obj, so ("bad: ", 42) gives "bad: 42".
        // throwErrorMessage below builds the same message.
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        throw new tg1(sb2.toString());
    }

    public static void throwErrorMessage(Object obj, String str) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        throw new tg1(sb2.toString());
    }

    public static void throwIOException(Object obj, Object obj2) throws IOException {
        StringBuilder sb2 = new StringBuilder();
        // The two values are joined with no separator, so "a" and 1 give "a1".
        sb2.append(obj);
        sb2.append(obj2);
        throw new IOException(sb2.toString());
    }

    public static void throwIOExceptionTo(String str, Object obj, Object obj2) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        sb2.append(" to ");
        sb2.append(obj2);
        // rethrow never returns. It throws the IOException unchecked even though this method
        // declares no throws, and the throw keyword lets javac treat the call as the end of the
        // path.
        throw rethrow(new IOException(sb2.toString()));
    }

    public static void throwIllegalArgument(int i, Object obj, String str) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        // The int is added as a char, so 41 adds ')' after obj. Values above 65535 keep only their
        // low 16 bits.
        sb2.append((char) i);

        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        throw new IllegalStateException(sb2.toString().toString());
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStatePair(String str, Object obj, Object obj2) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        sb2.append(obj2);
        throw new IllegalStateException(sb2.toString());
    }

    public static void throwIndexOutOfBounds(int i, StringBuilder sb2) {
        // This writes into the caller's builder, so that builder is changed before the throw. A
        // builder holding "index: " with i of 5 yields "index: 5".
        sb2.append(i);
        throw new IndexOutOfBoundsException(sb2.toString());
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    public static void throwQuotedIllegalArgument(Object obj, String str) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        sb2.append('\"');
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwRuntimeWithCause(String str, Object obj, Throwable th2) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        // th2 stays attached as the cause, so its stack trace travels with the new exception.
        throw new RuntimeException(sb2.toString(), th2);
    }

    public static void throwWrappedError(String str, Object obj, Throwable th2) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        throw new tg1(sb2.toString(), th2);
    }

    public static void wrapRuntime(Throwable th2) {
        throw new RuntimeException(th2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is erased and does nothing at run time, so e is thrown as itself. The
        // RuntimeException return type is never produced, but it lets callers write throw
        // rethrow(...).
        throw (T) e;
    }
}
