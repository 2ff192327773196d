// Stand-in for the gdx-dialogs extension's text prompt listener (not served here). Called on the render
// thread.
package com.badlogic.gdx.sysdialog.listener;

public interface TextPromptListener {
    void cancel();

    void confirm(String text);
}
