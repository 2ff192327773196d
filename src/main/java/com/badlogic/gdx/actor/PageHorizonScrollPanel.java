package com.badlogic.gdx.actor;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

/**
 * Horizontal pager. Page i is centred pageWidth * i to the right of page 0 in a container whose x
 * keeps the current page at the panel's centre. The event actor lies over the pages: a touch is
 * handed on to the page actor under it, a drag moves the pages and cancels that touch, and after
 * release the pages glide on with the drag speed (the inertial force), then settle on the current
 * page.
 */
public class PageHorizonScrollPanel extends Group {
    private final Array<Actor> pages = new Array<Actor>();
    private final Group pageContainer = new Group();
    private final Actor eventActor = new Actor();
    private float pageWidth = 200;
    private int pageIndex;
    private int lastCalledPage = -1;
    private boolean limitLeftRight;
    private boolean clip;
    private CallBackObj<Integer> pageChangeCall;

    private boolean dragging;
    private float inertialForce;
    private float dragStartX, dragX, lastDragX, containerStartX;
    private int dragStartPage;
    private final Vector2 tmp = new Vector2();
    private InputEvent forwarded;

    public PageHorizonScrollPanel() {
        setTransform(false);
        pageContainer.setTransform(false);
        addActor(pageContainer);
        addActor(eventActor);
        // A touch handed on to a page stops at the container: the panel's own event already
        // reaches the ancestors.
        pageContainer.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                if (event == forwarded) event.stop();
                return false;
            }
        });
        eventActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (dragging) return false;
                dragging = true;
                dragStartX = dragX = lastDragX = x;
                containerStartX = pageContainer.getX();
                dragStartPage = pageIndex;
                inertialForce = 0;
                forwardTouchDown(event, pointer, button);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float moved = x - dragStartX;
                dragX = x;
                Stage stage = event.getStage();
                if (Math.abs(moved) > 5 && stage != null) {
                    // A drag is no click: the page actor's touch is cancelled.
                    stage.cancelTouchFocusExcept(this, eventActor);
                }
                pageContainer.setX(containerStartX + moved);
                clampContainer();
                int whole = (int) (moved / pageWidth);
                float rest = moved % pageWidth;
                if (Math.abs(rest) > pageWidth * 0.2f) {
                    whole += rest > 0 ? 1 : -1;
                }
                setCurrentPage(dragStartPage - whole, false);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
            }
        });
    }

    private void forwardTouchDown(InputEvent event, int pointer, int button) {
        if (pages.size == 0) return;
        Actor page = pages.get(pageIndex);
        tmp.set(event.getStageX(), event.getStageY());
        page.stageToLocalCoordinates(tmp);
        Actor hit = page.hit(tmp.x, tmp.y, true);
        if (hit == null) return;
        InputEvent down = Pools.obtain(InputEvent.class);
        down.setType(InputEvent.Type.touchDown);
        down.setStage(event.getStage());
        down.setStageX(event.getStageX());
        down.setStageY(event.getStageY());
        down.setPointer(pointer);
        down.setButton(button);
        forwarded = down;
        hit.fire(down);
        forwarded = null;
        Pools.free(down);
    }

    private float halfWidth() {
        return getWidth() / 2;
    }

    private void clampContainer() {
        if (!limitLeftRight) return;
        float max = halfWidth();
        float min = halfWidth() - pageWidth * Math.max(0, pages.size - 1);
        pageContainer.setX(Math.max(min, Math.min(max, pageContainer.getX())));
    }

    public Array<Actor> getPages() {
        return pages;
    }

    public Actor getEventActor() {
        return eventActor;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setLimitLeftRight(boolean limitLeftRight) {
        this.limitLeftRight = limitLeftRight;
    }

    public void setClip(boolean clip) {
        this.clip = clip;
        if (clip) setTransform(true);
    }

    public void setPageChangeCall(CallBackObj<Integer> pageChangeCall) {
        this.pageChangeCall = pageChangeCall;
    }

    public void setInertialForce(float inertialForce) {
        this.inertialForce = inertialForce;
    }

    /** Puts the pages into the container in order and goes back to page 0. */
    public void updatePages() {
        pageContainer.clearChildren();
        for (int i = 0; i < pages.size; i++) {
            Actor page = pages.get(i);
            pageContainer.addActor(page);
            page.setPosition(pageWidth * i, 0, Align.center);
        }
        pageIndex = 0;
        pageContainer.setPosition(halfWidth(), getHeight() / 2);
    }

    /**
     * Clamps the index to the pages. With immediately the pages jump there; otherwise they glide.
     * The page change call runs when the index differs from the one last reported.
     */
    public void setCurrentPage(int index, boolean immediately) {
        pageIndex = Math.max(0, Math.min(pages.size - 1, index));
        if (immediately) {
            inertialForce = 0;
            pageContainer.setX(halfWidth() - pageWidth * pageIndex);
        }
        if (pageChangeCall != null && lastCalledPage != pageIndex) {
            lastCalledPage = pageIndex;
            pageChangeCall.call(pageIndex);
        }
    }

    @Override
    public void act(float delta) {
        if (dragging) {
            inertialForce = dragX - lastDragX;
            lastDragX = dragX;
        } else if (inertialForce != 0) {
            pageContainer.moveBy(inertialForce, 0);
            inertialForce *= 0.95f;
            clampContainer();
            int nearest = Math.round((halfWidth() - pageContainer.getX()) / pageWidth);
            setCurrentPage(nearest, false);
            float min = halfWidth() - pageWidth * Math.max(0, pages.size - 1);
            if (pageContainer.getX() > halfWidth() && inertialForce > 0 || pageContainer.getX() < min && inertialForce < 0
                    || Math.abs(inertialForce) < 1) {
                inertialForce = 0;
            }
        } else {
            // Eases to the current page: a tenth of the distance per 1/60 s, snapping under 1.
            float targetX = halfWidth() - pageWidth * pageIndex;
            float distance = targetX - pageContainer.getX();
            if (Math.abs(distance) < 1) {
                pageContainer.setX(targetX);
            } else {
                pageContainer.setX(pageContainer.getX() + Math.min(1, delta * 60 * 0.1f) * distance);
            }
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!clip) {
            super.draw(batch, parentAlpha);
            return;
        }
        applyTransform(batch, computeTransform());
        batch.flush();
        if (clipBegin(0, 0, getWidth(), getHeight())) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            clipEnd();
        }
        resetTransform(batch);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        eventActor.setSize(getWidth(), getHeight());
    }
}
