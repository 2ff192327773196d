package com.badlogic.gdx.ui;

/**
 * Told by PagedScrollPane which page it has scrolled to.
 */
public interface PagedScrollPaneListener {
	void pageDown(int page);
}
