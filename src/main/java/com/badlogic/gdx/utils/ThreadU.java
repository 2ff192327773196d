package com.badlogic.gdx.utils;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;

/**
 * Runs background work (texture building and the like) on one shared worker thread.
 */
public class ThreadU {
    private static AsyncExecutor executor;

    public static synchronized <T> AsyncResult<T> exec(AsyncTask<T> task) {
        if (executor == null) executor = new AsyncExecutor(1, "ThreadU");
        return executor.submit(task);
    }
}
