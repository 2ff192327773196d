/*
 * Turns gestures on a ScrollPanel into scrolling. handle() feeds touch down, up and drag events,
 * in stage coordinates, into the shared TouchGestureListener. That detector calls back
 * onPointerDragged for pans and onPointerMoved for fling velocities.
 */
package unnamed;

public final class ScrollPaneGestureListener extends ActorGestureHandler {
   public final ScrollPanel scrollPane;

   public ScrollPaneGestureListener(ScrollPanel scrollPane) {
      super();
      this.scrollPane = scrollPane;
   }

   /**
    * Each axis flings only if its speed exceeds 150 and the pane scrolls on that axis; e.g. (100,
    * 200) with both axes enabled becomes (0, -200). Y is negated to match onPointerDragged, which
    * adds Y deltas to amountY but subtracts X deltas from amountX.
    */
   @Override
   public final void onPointerMoved(float flingVelX, float flingVelY) {
      float speed = Math.abs(flingVelX);
      if (!(speed > 150.0F) || !this.scrollPane.scrollX) {
         flingVelX = 0.0F;
      }

      speed = Math.abs(flingVelY);
      if (speed > 150.0F && this.scrollPane.scrollY) {
         flingVelY = -flingVelY;
      } else {
         flingVelY = 0.0F;
      }

      // If both axes were zeroed, no fling starts and touch focus is kept.
      if (flingVelX != 0.0F || flingVelY != 0.0F) {
         if (this.scrollPane.cancelTouchFocus) {
            this.scrollPane.cancelTouchFocus();
         }

         this.scrollPane.fling(this.scrollPane.flingTime, flingVelX, flingVelY);
      }

   }

   /**
    * Drag deltas move the scroll amounts directly, with disabled axes zeroed first; clamp() then
    * keeps the amounts inside the pane's limits.
    */
   @Override
   public final void onPointerDragged(float deltaX, float deltaY) {
      this.scrollPane.setScrollbarsVisible(true);
      if (!this.scrollPane.scrollX) {
         deltaX = 0.0F;
      }

      if (!this.scrollPane.scrollY) {
         deltaY = 0.0F;
      }

      this.scrollPane.amountX -= deltaX;
      this.scrollPane.amountY += deltaY;
      this.scrollPane.clamp();
      // Touch focus is cancelled only for a drag that actually moved on an enabled axis.
      if (this.scrollPane.cancelTouchFocus && (deltaX != 0.0F || deltaY != 0.0F)) {
         this.scrollPane.cancelTouchFocus();
      }

   }

   /**
    * Event phases 0, 1 and 2 go to the detector's down, up and drag handlers; any other phase and
    * any non-touch event is not consumed here.
    */
   @Override
   public final boolean handle(SceneEvent event) {
      boolean isTouch = event instanceof TouchEvent;
      boolean stopPropagation;
      if (isTouch) {
         TouchEvent touch = (TouchEvent)event;
         int phase = EventTypes.ordinalOf(touch.type);
         Vec2 coords = ActorGestureHandler.tmpCoords;
         TouchGestureListener detector = this.stageHolder;
         if (phase == 0) {
            this.actor = touch.listenerActor;
            detector.handleTouchDown(touch.stageX, touch.stageY, touch.pointer);
            coords.x = touch.stageX;
            coords.y = touch.stageY;
            this.actor.stageToLocalCoordinates(coords);
            // Taking touch focus on touch-down keeps up and drag events for this pointer arriving
            // here even when they leave the actor.
            touch.stage.addTouchFocus(this, touch.listenerActor, touch.target, touch.pointer, touch.button);
            stopPropagation = true;
         } else if (phase == 1) {
            // Stage coordinates of Integer.MIN_VALUE mark a cancelled touch
            boolean cancelledTouch = !(touch.stageX != -2.1474836E9F && touch.stageY != -2.1474836E9F);
            // A cancelled touch clears the detector's timing, pan and tap state by hand instead of
            // running touch-up logic, so no fling or tap is produced.
            if (cancelledTouch) {
               detector.longPressTask.cancel();
               detector.downTime = 0L;
               detector.pendingStop = false;
               detector.isDragging = false;
               detector.velocity.lastTime = 0L;
            } else {
               this.actor = touch.listenerActor;
               detector.handleTouchUp(touch.stageX, touch.stageY, touch.pointer, touch.button);
               coords.x = touch.stageX;
               coords.y = touch.stageY;
               this.actor.stageToLocalCoordinates(coords);
            }

            this.actor = null;
            // A cancelled touch is left unconsumed so that it reaches pane.cancel() below.
            stopPropagation = !cancelledTouch;
         } else if (phase == 2) {
            this.actor = touch.listenerActor;
            detector.handleDrag(touch.stageX, touch.stageY, touch.pointer);
            stopPropagation = true;
         } else {
            stopPropagation = false;
         }
      } else {
         stopPropagation = false;
      }

      ScrollPanel pane = this.scrollPane;
      // Consumed events end here; the fling timer is reset to 0 only when the event's raw type is
      // 1.
      if (stopPropagation) {
         if (((TouchEvent)event).type == 1) {
            pane.flingTimer = 0.0F;
         }

         return true;
      }

      // An unconsumed touch event reaches pane.cancel() only when its stage coordinates carry the
      // cancelled-touch marker; otherwise it returns false untouched.
      if (isTouch) {
         TouchEvent touch = (TouchEvent)event;
         if (touch.stageX != -2.1474836E9F && touch.stageY != -2.1474836E9F) {
            return false;
         }

         pane.cancel();
      }

      return false;
   }
}
