/*
 * Callback for a click, given the clickable that was clicked.
 */
package com.badlogic.gdx.listener;

import com.badlogic.gdx.ui.IClickable;

public interface OnClickListener {
    void onClick(IClickable clickable);
}
