package com.badlogic.gdx.action;

import com.badlogic.gdx.manager.AppChecker;

/**
 * Runs the app check once, then finishes, so an action sequence goes on after it.
 */
public class AppCheckerAction extends CallAction {

    @Override
    public void call() {
        AppChecker.checkIds();
    }
}
