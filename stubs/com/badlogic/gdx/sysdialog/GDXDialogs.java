// Stand-in for the gdx-dialogs extension's dialog factory (not served here).
package com.badlogic.gdx.sysdialog;

import android.app.Activity;

import com.badlogic.gdx.sysdialog.dialogs.GDXTextPrompt;

public class GDXDialogs {
    private final Activity activity;

    public GDXDialogs(Activity activity) {
        this.activity = activity;
    }

    public GDXTextPrompt newGDXTextPrompt() {
        return new GDXTextPrompt(activity);
    }
}
