/*
 * Backend contract that CrashlyticsHelper forwards to: free-form log messages, recorded
 * throwables, typed custom key/value pairs and a user id.
 */
package com.badlogic.gdx.analyze;

public interface ICrashlytics {
    public void log(String message);
    public void recordException(Throwable exception);
    public void setCustomKey(String key, String value);
    public void setCustomKey(String key, boolean value);
    public void setCustomKey(String key, double value);
    public void setCustomKey(String key, float value);
    public void setCustomKey(String key, int value);
    public void setCustomKey(String key, long value);
    public void setUserId(String value);
}
