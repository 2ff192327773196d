/*
 * Static facade over one ICrashlytics backend. The static methods fetch a lazily created singleton
 * and forward to private methods, which call the backend. Until setApi supplies a backend, each
 * call only writes a verbose log line, and its message, exception, key or user id is dropped, not
 * queued. Passing null to setApi returns the helper to that state.
 */
package com.badlogic.gdx.analyze;

import com.badlogic.gdx.util.LLU;

/**
 * 错误捕获器
 *
 */
public class CrashlyticsHelper {
    public static CrashlyticsHelper _i;

    public static final String TAG = ":CrashlyticsHelper";

    /**
     * These are custom key names for the current level, screen and dialog, meant for setCustomKey.
     * Nothing in this class uses them.
     */
    public static final String KEYLEVEL = "LEVEL";
    public static final String KEYSCREEN = "SCREEN";
    public static final String KEYDIALOG = "DIALOG";

    /**
     * This is the backend set through setApi. Every private method checks it for null before each
     * call, so it can be replaced or cleared at any time.
     */
    private ICrashlytics api;

    private void _setApi(ICrashlytics api) {
        this.api = api;
    }
    private void _log(String message) {
        if (null != api) {
            api.log(message);
        } else {
            LLU.v(TAG, "_log API is Null");
        }
    }

    private void _recordException(Throwable exception) {
        if (null != api) {
            api.recordException(exception);
        } else {
            LLU.v(TAG, "_recordException API is Null");
        }
    }

    private void _setCustomKey(String key, String value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    /**
     * The overloads mirror ICrashlytics one for one, so each value keeps its primitive type all
     * the way to the backend instead of being turned into text.
     */
    private void _setCustomKey(String key, boolean value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    private void _setCustomKey(String key, double value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    private void _setCustomKey(String key, float value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    private void _setCustomKey(String key, int value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    private void _setCustomKey(String key, long value) {
        if (null != api) {
            api.setCustomKey(key, value);
        } else {
            LLU.v(TAG, "_setCustomKey API is Null");
        }
    }
    private void _setUserId(String value) {
        if (null != api) {
            api.setUserId(value);
        } else {
            LLU.v(TAG, "_setUserId API is Null");
        }
    }


    private static CrashlyticsHelper getInstance() {
        if (null == _i)
            _i = new CrashlyticsHelper();
        return _i;
    }

    private CrashlyticsHelper(){

    }
    /**
     * This replaces any earlier backend, and all later calls go to the new one.
     */
    public static void setApi(ICrashlytics api) {
        getInstance()._setApi(api);
    }

    public static void log(String msg) {
        getInstance()._log(msg);
    }

    /**
     * When a backend is set, the throwable is passed to it as given, with no filtering or wrapping
     * here.
     */
    public static void recordException(Throwable exception){
        getInstance()._recordException(exception);
    }

    public static void setCustomKey(String key, String value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setCustomKey(String key, boolean value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setCustomKey(String key, double value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setCustomKey(String key, float value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setCustomKey(String key, int value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setCustomKey(String key, long value) {
        getInstance()._setCustomKey(key, value);
    }
    public static void setUserId(String value) {
        getInstance()._setUserId(value);
    }
}
