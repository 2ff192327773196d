/*
 * Serves two touch behaviours, picked by which constructor ran and held in kind. For kind 0, built
 * from a RewardConfig, pressing shows a review box beside the touch point on the stage and
 * releasing removes it. For kind 1, built from a PagedCarouselActor, it drives drag paging:
 * touchDown records the starting state and forwards the press to the child hit on the current
 * page, touchDragged moves the page container and picks the page, and touchUp clears the dragging
 * flag. touchedActor holds the review box for kind 0 and the forwarded child for kind 1; tmpCoords
 * is reused for coordinate conversions.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.utils.Pools;

public final class PanelTouchListener extends InputListener {

    public final int kind;
    public final Object target;
    public final Vector2 tmpCoords;
    public Actor touchedActor;

    public PanelTouchListener(RewardConfig param) {
        this.kind = 0;
        this.target = param;
        this.tmpCoords = new Vector2();
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        switch (this.kind) {
            case 0: {
                // The review box is built on the first touch and reused on later ones.
                if (((Group) this.touchedActor) == null) {
                    this.touchedActor = RewardConfig.createRewardDataReviewBox((RewardConfig) this.target, true);
                }
                Actor actor = event.getListenerActor();
                Vector2 point2 = this.tmpCoords;
                // The box is placed 40 units right of the touch point, converted below into stage
                // root coordinates because it is added to the stage rather than to the listener
                // actor.
                point2.x = 40.0f + x;
                point2.y = y;
                actor.localToAscendantCoordinates(actor.getStage().getRoot(), point2);
                // addActor takes the box out of any previous parent first, so repeated presses do
                // not stack copies.
                actor.getStage().addActor((Group) this.touchedActor);
                ((Group) this.touchedActor).setPosition(point2.x, point2.y);
                return true;
            }
            default: {
                PagedCarouselActor pagedCarouselActor = (PagedCarouselActor) this.target;
                pagedCarouselActor.dragging = true;
                // Drag origin, previous and current x all restart at the press point, and
                // snapThreshold keeps the container's x at press time as the base for
                // touchDragged.
                pagedCarouselActor.dragStart = x;
                pagedCarouselActor.prevDragX = x;
                pagedCarouselActor.dragX = x;
                pagedCarouselActor.pendingPage = pagedCarouselActor.pageIndex;
                pagedCarouselActor.snapThreshold = pagedCarouselActor.pageContainer.getX();
                // Skipped when there are no pages, since the page lookup below would otherwise
                // fail.
                if (pagedCarouselActor.pages.size > 0) {
                    Actor page = (Actor) pagedCarouselActor.pages.get(pagedCarouselActor.pageIndex);
                    Vector2 point22 = this.tmpCoords;
                    point22.x = x;
                    point22.y = y;
                    // The point goes from eventActor space through stage space into the page's own
                    // space so that hit tests against the page's children.
                    pagedCarouselActor.eventActor.localToStageCoordinates(point22);
                    page.stageToLocalCoordinates(point22);
                    this.touchedActor = page.hit(point22.x, point22.y, true);
                    // Forward the touch to the actor hit on the current page
                    if (this.touchedActor != null) {
                        InputEvent inputEvent = (InputEvent) Pools.obtain(InputEvent.class);
                        inputEvent.setType(InputEvent.Type.touchDown);
                        inputEvent.setStage(this.touchedActor.getStage());
                        inputEvent.setStageX(x);
                        inputEvent.setStageY(y);
                        inputEvent.setPointer(pointer);
                        inputEvent.setButton(button);
                        this.touchedActor.fire(inputEvent);
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        switch (this.kind) {
            case 1: {
                PagedCarouselActor pagedCarouselActor = (PagedCarouselActor) this.target;
                Array actorList = pagedCarouselActor.pages;
                float f = x - pagedCarouselActor.dragStart;
                pagedCarouselActor.dragX = x;
                // Once the drag is noticeable, the touched child loses touch focus
                if (Math.abs(f) > 5.0f && this.touchedActor != null) {
                    if (this.touchedActor.getStage() != null) {
                        this.touchedActor.getStage().cancelTouchFocus(this.touchedActor);
                    }
                    this.touchedActor = null;
                }
                pagedCarouselActor.pageContainer.setX(f + pagedCarouselActor.snapThreshold);
                // With wrapAround set, x is kept between halfWidth minus pageSpacing times (pages
                // - 1) and halfWidth; with halfWidth 200, spacing 300 and 3 pages that is -400 to
                // 200.
                if (pagedCarouselActor.wrapAround) {
                    if (pagedCarouselActor.pageContainer.getX() > pagedCarouselActor.getHalfWidth()) {
                        pagedCarouselActor.pageContainer.setX(pagedCarouselActor.getHalfWidth());
                    } else if (pagedCarouselActor.pageContainer.getX() < pagedCarouselActor.getHalfWidth() + (-pagedCarouselActor.pageSpacing) * (actorList.size - 1)) {
                        pagedCarouselActor.pageContainer.setX(pagedCarouselActor.getHalfWidth() + ((-pagedCarouselActor.pageSpacing) * (actorList.size - 1)));
                    }
                }
                // i counts whole spacings dragged and offset adds at most one page from the
                // remainder; with spacing 300, width 250 and a drag of -700, i is -2, the
                // remainder -100 gives offset 0, and the target becomes pendingPage + 2.
                int i = (int) (f / pagedCarouselActor.pageSpacing);
                int offset = (int) (f % pagedCarouselActor.pageSpacing / pagedCarouselActor.pageWidth);
                if (offset > 1) {
                    offset = 1;
                } else if (offset < -1) {
                    offset = -1;
                }
                pagedCarouselActor.scrollToPage(pagedCarouselActor.pendingPage - (offset + i), false);
                return;
            }
            default:
                // Kind 0 does nothing special while dragging.
                super.touchDragged(event, x, y, pointer);
                return;
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        switch (this.kind) {
            case 0:
                ((Group) this.touchedActor).remove();
                return;
            default:
                ((PagedCarouselActor) this.target).dragging = false;
                return;
        }
    }

    public PanelTouchListener(PagedCarouselActor param) {
        this.kind = 1;
        this.target = param;
        this.tmpCoords = new Vector2();
    }

}
