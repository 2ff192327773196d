/*
 * Scrolls a horizontal strip of page actors so that the current page centres in this group, with
 * drag momentum, snapping, easing and visibility culling. An eventActor, kept the same size as the
 * group, carries a PanelTouchListener built on this carousel as a capture listener. Each act()
 * frame does one of three things: it measures velocity from dragX while dragging, coasts with
 * friction after release while it picks the nearest page, or eases toward pageIndex. Callers fill
 * pages and then call layoutPages, which resets the index to 0.
 */
package unnamed;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public final class PagedCarouselActor extends Group {

	public final Array pages = new Array();
	public final Actor eventActor;

	public final Group pageContainer;

	public final float pageWidth;
	/**
	 * Distance between page centres, used for layout, snapping, easing targets and culling.
	 */
	public float pageSpacing = 300.0f;

	public int pageIndex;

	public boolean wrapAround;

	public float snapThreshold;
	public float touchStartX;
	public int touchPointer;

	/**
	 * Starts at -1 so that the first scrollToPage call notifies the listener, even for page 0.
	 */
	public int lastNotifiedPage = -1;
	public ReviveCallback pageListener;
	public boolean clipping;

	public final boolean cullOffscreen = true;
	public final int visibleMargin = 1;
	public boolean dragging;
	public float velocity;
	public float dragX;
	public float lastDragX;
	/**
	 * Velocity is multiplied by this each coasting frame, for example 20, then 19, then 18.05,
	 * until it drops below 1 and is zeroed.
	 */
	public final float friction = 0.95f;
	public float lastX;

	public PagedCarouselActor() {
		this.eventActor = new Actor();

		this.pageWidth = 200.0f;
		PanelTouchListener gestureDetector = new PanelTouchListener(this);

		setTransform(false);

		this.pageContainer = ActorUtils.newGroup();
		this.addActor(this.pageContainer);
		// Added after pageContainer, so scene2d hit-testing, which checks the last child first,
		// reaches the eventActor before any page.
		this.addActor(this.eventActor);
		this.eventActor.addCaptureListener(gestureDetector);

		ActorUtils.fitToParent(this.eventActor, this);
		this.eventActor.setName("eventActor");
	}

	public final float getHalfWidth() {
		return this.getWidth() / 2.0f;
	}

	/**
	 * Clamps i to the range 0 to size-1; with no pages the index ends at 0. When bl is true the
	 * strip jumps at once, for example width 600 and index 2 give x = -600 + 300 = -300; otherwise
	 * act() eases toward it. The listener is told only when the page differs from the last one
	 * notified.
	 */
	public final void scrollToPage(int i, boolean bl) {
		this.pageIndex = i;
		if (this.pageIndex >= this.pages.size) {
			this.pageIndex = this.pages.size - 1;
		}
		if (this.pageIndex < 0) {
			this.pageIndex = 0;
		}
		if (bl) {
			float offsetX = -this.pageSpacing * (float)this.pageIndex;
			offsetX += this.getHalfWidth();
			this.pageContainer.setX(offsetX);
		}
		if (this.pageListener != null && this.lastNotifiedPage != this.pageIndex) {
			this.lastNotifiedPage = this.pageIndex;
			this.pageListener.call(this.lastNotifiedPage);
		}
	}

	public final void layoutPages() {
		int i;
		this.pageIndex = 0;
		this.pageContainer.clear();
		// Width spans the page centres plus 1; for example 4 pages give 300*3+1 = 901, and 0 or 1
		// page give 1.
		this.pageContainer.setWidth(this.pageSpacing * (float)Math.max((int) 0, (int) (this.pages.size - 1)) + 1.0f);
		this.pageContainer.setPosition(0.0f, this.getHeight() / 2.0f);
		for (i = 0; i < this.pages.size; ++i) {
			Actor actor = (Actor)this.pages.get(i);
			this.pageContainer.addActor(actor);
			// Align value 1 centres each page at spacing*i, so page 0's centre sits at the
			// container's own x.
			actor.setPosition(this.pageSpacing * (float)i, 0.0f, 1);
		}
	}

	@Override
	public final void act(float f) {
		if (this.dragging) {
			float currentX = this.dragX;
			// Velocity is the per-frame change in dragX, so on release the strip keeps the motion
			// of the last dragged frame.
			this.velocity = currentX - this.lastDragX;
			this.lastDragX = currentX;
		} else if (this.velocity != 0.0f) {
			this.pageContainer.moveBy(this.velocity, 0.0f);
			this.velocity *= this.friction;
			// With wrapAround set, the coasting strip is clamped at the first or last page rather
			// than passing it.
			if (!this.wrapAround || !(this.pageContainer.getX() > this.getHalfWidth())) {
				if (this.wrapAround && this.pageContainer.getX() < this.getHalfWidth() - this.pageSpacing * (float)(this.pages.size - 1)) {
					this.pageContainer.setX(this.getHalfWidth() - this.pageSpacing * (float)(this.pages.size - 1));
					this.scrollToPage(this.pages.size - 1, false);
				} else {
					// Nearest page from the offset: halfWidth 300 and x -350 give 650/300 = 2.17,
					// which rounds to page 2.
					int nearest = Math.round(-(this.pageContainer.getX() - this.getHalfWidth()) / this.pageSpacing);
					if (nearest < 0) {
						nearest = 0;
					}
					if (nearest >= this.pages.size) {
						nearest = this.pages.size - 1;
					}
					this.scrollToPage(nearest, false);
				}
			} else {
				this.pageContainer.setX(this.getHalfWidth());
				this.scrollToPage(0, false);
			}
			// Coasting stops at the left end, or once the strip is past one spacing beyond the
			// last page, when it is still moving outward.
			if (this.pageContainer.getX() > this.getHalfWidth() && this.velocity > 0.0f) {
				this.velocity = 0.0f;
			} else if (this.pageContainer.getX() < this.getHalfWidth() - this.pageSpacing * (float)this.pages.size && this.velocity < 0.0f) {
				this.velocity = 0.0f;
			}
			if (Math.abs(this.velocity) < 1.0f) {
				this.velocity = 0.0f;
			}
		} else {
			// ease towards the current page position
			float targetX = -this.pageSpacing * (float)this.pageIndex;
			targetX += this.getHalfWidth();
			if (this.pageContainer.getX() != targetX) {
				float delta = targetX - this.pageContainer.getX();
				if (Math.abs(delta) < 1.0f) {
					this.pageContainer.setX(targetX);
				} else {
					// Scaled to a 60 fps frame, each step covers 10% of the gap: a delta of 100 at
					// f = 1/60 moves 10 px. Gaps under 1 px snap exactly.
					this.pageContainer.setX(this.pageContainer.getX() + f / 0.016666668f * 0.1f * delta);
				}
			}
		}
		if (this.cullOffscreen && this.pages.size >= 1 && this.pageContainer.getX() != this.lastX) {
			this.lastX = this.pageContainer.getX();
			// Pages within pageIndex ± round(width/2/spacing) ± margin stay visible; width 600
			// gives 1+1, so pages index-2 to index+2.
			int firstVisible = this.pageIndex - Math.round(this.getWidth() / 2.0f / this.pageSpacing) - this.visibleMargin;
			int lastVisible = this.pageIndex + Math.round(this.getWidth() / 2.0f / this.pageSpacing) + this.visibleMargin;
			for (int i = 0; i < this.pages.size; ++i) {
				if (i < firstVisible || i > lastVisible) {
					((Actor)this.pages.get(i)).setVisible(false);
					continue;
				}
				((Actor)this.pages.get(i)).setVisible(true);
			}
		}
		super.act(f);
	}

	@Override
	public final void draw(Batch spriteBatch, float f) {
		if (this.clipping) {
			// Flushing before clipBegin keeps earlier batched draws unclipped, and the flush
			// before clipEnd makes the clipped draws land inside the scissor; if clipBegin fails,
			// the group draws unclipped.
			spriteBatch.flush();
			if (this.clipBegin()) {
				super.draw(spriteBatch, f);
				spriteBatch.flush();
				this.clipEnd();
				return;
			}
		}
		super.draw(spriteBatch, f);
	}

	@Override
	public final void positionChanged() {
		ActorUtils.fitToParent(this.eventActor, this);
	}

	@Override
	public final void sizeChanged() {
		// Keeps the input-catching actor covering the whole group after a resize.
		this.eventActor.setSize(this.getWidth(), this.getHeight());
		ActorUtils.fitToParent(this.eventActor, this);
	}

}
