package unnamed;

import com.badlogic.gdx.analyze.CrashlyticsHelper;

/**
 * Crash-report breadcrumbs of the event buttons and screens: each call records "Click" (or
 * "Enter"/"Exit") and the class and method that called it, as the program's buttons log their
 * clicks.
 */
public final class DebugUtil {

    private DebugUtil() {
    }

    /** "Class.method" of the code that called into this class. */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            if (!e.getClassName().equals(DebugUtil.class.getName())) {
                String cls = e.getClassName();
                return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName();
            }
        }
        return "";
    }

    private static void record(String what) {
        CrashlyticsHelper.log(what + caller());
    }

    public static void trace() {
        record("Click");
    }

    public static void logClick() {
        record("Click");
    }

    public static void onClick() {
        record("Click");
    }

    public static void onBtnClick() {
        record("Click");
    }

    public static void onButtonClick() {
        record("Click");
    }

    public static void log() {
        record("Click");
    }

    public static void traceCall() {
        record("Click");
    }

    public static void mark() {
        record("Click");
    }

    public static void logFrame() {
        record("Click");
    }

    public static void printCallStack() {
        record("Click");
    }

    public static void CurrentMethod() {
        record("Click");
    }

    public static void logEnter() {
        record("Enter");
    }

    public static void logExit() {
        record("Exit");
    }
}
