/*
 * Horizontal scroll pane that snaps to pages held as cells of one table. Each frame act detects
 * when a pan, drag or fling has ended and calls the private scrollToPage. That method moves at
 * most one page away from currPage and passes the result to the public scrollToPage, which centres
 * the page and notifies the listener.
 */
package com.badlogic.gdx.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PagedScrollPane extends ScrollPane{
	PagedScrollPaneListener lisntener;
	private Table content;
	private boolean wasPanDragFling = false;
	int currPage = 0;
	public PagedScrollPane(Skin skin,String stype)
	{
		super(null, skin,stype);
		setup();
	}
	public PagedScrollPane(Skin skin)
	{
		super(null, skin);
		setup();
	}
	public PagedScrollPane(PagedScrollPaneListener lisntener)
	{
		super(null);
		setup();
		this.lisntener = lisntener;
	}
	public PagedScrollPane(Actor widget, ScrollPaneStyle style)
	{

		super(null,style);
		setup();
		if (widget != null) addPage(widget);
	}
	private void setup()
	{
		content = new Table();
		super.setWidget(content);
		
	}
	public PagedScrollPane(Table content,PagedScrollPaneListener l)
	{
		super(content);
		this.content = content;
		this.lisntener = l;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// The flag stays set while the user scrolls, so snapping runs once, on the first frame
		// after all motion stops.
		if(wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
			wasPanDragFling = false;
			scrollToPage();
		} else if(isPanning() || isDragging() || isFlinging()) {
			wasPanDragFling = true;
		}
	}
	private void scrollToPage()
	{
		final float width = getWidth();
		final float scrollX = getScrollX();
		final float maxX = getMaxX();
		// At either scroll limit no snap happens and currPage stays as it was.
		if(scrollX >= maxX || scrollX <= 0) {
			return;
		}
		Array<Actor> actors = content.getChildren();
		// Example: pane width 300 and page 1 at x 400 with width 300 give pageX 400; scrolling to
		// 450 gives pageDiff 50, above the 30 buffer, so page 2 is chosen.
		float pageX = MathUtils.clamp(actors.get(this.currPage).getX() - (width - actors.get(this.currPage).getWidth()) / 2f, 0, maxX);
		float pageDiff = scrollX - pageX;
		int newPage = this.currPage;
		int buffer = 30;
		if(pageDiff > buffer) {
			newPage = this.currPage + 1;
		} else if(pageDiff < -buffer) {
			newPage = this.currPage - 1;
		}
		scrollToPage(newPage, true);
	}
	public void addPage(Actor page)
	{
		content.add(page).expandY().fillY();
	}
	public void addPages(Actor ...act)
	{
		for (Actor i:act)
		{
			content.add(i).expandY().fillY();
		}
	}
	public void setPageSpacing(float pageSpacing) {
		if(content != null) {
			content.defaults().space(pageSpacing);
			for(Cell c : content.getCells())
				c.space(pageSpacing);
			content.invalidate();
		}
	}
	public void scrollToPage(int newPage,boolean animate) {
		final float width = getWidth();
		Array<Actor> actors = content.getChildren();
		// The index is clamped, so callers may pass currPage plus or minus one at the ends.
		newPage = newPage < 0 ? 0 : newPage;
		newPage = newPage >= actors.size ? actors.size - 1 : newPage;
		// This offset centres the page in the viewport; without animate, updateVisualScroll jumps
		// there at once instead of easing.
		float newScrollPosX = actors.get(newPage).getX() - (width - actors.get(newPage).getWidth()) / 2f;
		setScrollX(newScrollPosX);
		if(!animate) {
			updateVisualScroll();
		}
		currPage=newPage;
		// The listener is told on every call, even when the page did not change.
		if (lisntener!=null)lisntener.pageDown(currPage);
	}
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// content is still null while the superclass constructor runs. Each cell takes the pane's
		// width, so one page fills the view.
		if(content != null) {
			for(Cell c : content.getCells())
				c.width(width);
			content.invalidate();
		}
	}
}
