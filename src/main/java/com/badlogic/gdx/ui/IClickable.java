package com.badlogic.gdx.ui;

/**
 * A clickable widget, told apart by its id when it reports to an OnClickListener.
 */
public interface IClickable {
    String getId();
}
