/*
 * Static holder of a zero constant whose initializer also builds a coroutine boundary stack frame
 * and resolves two class names.
 */
package unnamed;

public abstract class ZeroHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        // artificial coroutine boundary frame
        Throwable marker = new Exception();
        String simpleName = CoroutineFrameMarker.class.getSimpleName();
        StackTraceElement element = marker.getStackTrace()[0];
        // The frame's class is "_COROUTINE." plus CoroutineFrameMarker's simple name, and its
        // method is "_". Its file and line come from the exception's top frame.
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        // class names, falling back to fixed ones when the lookup fails
        Object continuationName;
        try {
            continuationName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable e) {
            continuationName = new FailureResult(e);
        }
        // If getCanonicalName threw, the failure wrapper is detected and a fixed class name is
        // used instead; otherwise the looked-up name is kept.
        String continuationClass = (String) (ResultUtil.failureOf(continuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : continuationName);
        Object recoveryName;
        try {
            recoveryName = ZeroHolder.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryName = new FailureResult(e);
        }
        String recoveryClass = (String) (ResultUtil.failureOf(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
