// Stand-in for the gdx-dialogs extension's text prompt (not served here): an Android AlertDialog with a
// one-line text field. The dialog is made and shown on the UI thread; the listener is called on the
// libGDX render thread.
package com.badlogic.gdx.sysdialog.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sysdialog.listener.TextPromptListener;

/**
 * build and show both go through runOnUiThread, so build then show keeps that order even though
 * build returns before the dialog exists. show without build throws on the UI thread, not to the
 * caller. Setters after build change nothing but the listener, which is read on each button press.
 */
public class GDXTextPrompt {
    private final Activity activity;
    private CharSequence title = "";
    private CharSequence message = "";
    private CharSequence cancelLabel = "Cancel";
    private CharSequence confirmLabel = "OK";
    private CharSequence value = "";
    private TextPromptListener listener;
    private AlertDialog dialog;

    public GDXTextPrompt(Activity activity) {
        this.activity = activity;
    }

    public GDXTextPrompt setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public GDXTextPrompt setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public GDXTextPrompt setCancelButtonLabel(CharSequence label) {
        this.cancelLabel = label;
        return this;
    }

    public GDXTextPrompt setConfirmButtonLabel(CharSequence label) {
        this.confirmLabel = label;
        return this;
    }

    public GDXTextPrompt setValue(CharSequence value) {
        this.value = value;
        return this;
    }

    public GDXTextPrompt setTextPromptListener(TextPromptListener listener) {
        this.listener = listener;
        return this;
    }

    public GDXTextPrompt build() {
        activity.runOnUiThread(() -> {
            final EditText input = new EditText(activity);
            input.setSingleLine(true);
            input.setText(value);
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(input)
                    .setPositiveButton(confirmLabel, (d, which) -> {
                        final String text = input.getText().toString();
                        if (listener != null) Gdx.app.postRunnable(() -> listener.confirm(text));
                    })
                    .setNegativeButton(cancelLabel, (d, which) -> {
                        if (listener != null) Gdx.app.postRunnable(listener::cancel);
                    })
                    .setOnCancelListener(d -> {
                        if (listener != null) Gdx.app.postRunnable(listener::cancel);
                    })
                    .create();
        });
        return this;
    }

    public GDXTextPrompt show() {
        activity.runOnUiThread(() -> {
            if (dialog == null) throw new IllegalStateException("GDXTextPrompt has not been built. Use build() before show().");
            dialog.show();
        });
        return this;
    }

    public GDXTextPrompt dismiss() {
        activity.runOnUiThread(() -> {
            if (dialog != null) dialog.dismiss();
        });
        return this;
    }
}
