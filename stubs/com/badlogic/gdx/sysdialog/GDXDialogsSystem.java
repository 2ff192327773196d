// Stand-in for the gdx-dialogs extension's entry point (not served here): native Android dialogs over
// the running libGDX activity.
package com.badlogic.gdx.sysdialog;

import android.app.Activity;

import com.badlogic.gdx.Gdx;

public class GDXDialogsSystem {
    private static GDXDialogs dialogs;

    public static GDXDialogs getDialogManager() {
        if (dialogs == null) dialogs = new GDXDialogs((Activity) Gdx.app);
        return dialogs;
    }
}
