/*
 * Gesture detector for up to two pointers, fed either by raw input callbacks or by
 * ScrollPaneGestureListener through the handle* methods. Pointer 0 tracks taps against a 20-unit
 * square and schedules a long-press task. Once it leaves the square, drags become pan callbacks,
 * and touch-up turns averaged velocity samples into a fling callback. Both callbacks go to the
 * ActorGestureHandler held in stageHolder.listener, after stageHolder.prepareCallback(). A second
 * pointer switches to a two-pointer mode that snapshots both start positions and suspends tap and
 * pan handling until one pointer lifts.
 */
package unnamed;

public final class TouchGestureListener extends TouchInputAdapter {
   /**
    * Holds up to 10 position and time samples; touch-up averages over at most that many.
    */
   public final VelocitySampler velocity;
   public long downTime;
   public boolean cancelled;
   /**
    * isInTapSquare uses strict comparisons, so a move of 19.9 units stays inside the square and 20
    * leaves it.
    */
   public final float tapSquareWidth;
   public final float tapSquareHeight;
   public float downX;
   public float downY;
   public boolean inertiaActive;
   public int lastPointer;
   public int lastButton;
   public long lastTouchTime;
   public float lastTouchX;
   public float lastTouchY;
   public final GestureCallbacks stageHolder;
   /**
    * startPoint tracks pointer 0 and currentPoint tracks pointer 1; lastPoint and previousPoint
    * are their snapshots when two-pointer mode began.
    */
   public final Vec2 startPoint;
   public final Vec2 currentPoint;
   public final Vec2 lastPoint;
   public final Vec2 previousPoint;
   public boolean isDragging;
   public boolean pendingStop;
   public final DetectorTask longPressTask;
   /**
    * 400,000,000 ns, or 0.4 seconds, is compared with System.nanoTime() gaps between consecutive
    * taps.
    */
   public final long longPressNanos;
   /**
    * Passed as the first timing argument when the long-press task is scheduled.
    */
   public final float flingMultiplier;
   /**
    * About 2.1e18 ns, so the touch-up gap check against downTime passes for any realistic press
    * length.
    */
   public final long maxIdleNanos;

   public TouchGestureListener(GestureCallbacks stageHolder) {
      this.velocity = new VelocitySampler();
      this.velocity.samplesX = new float[10];
      this.velocity.samplesY = new float[10];
      this.velocity.sampleTimes = new long[10];
      this.tapSquareWidth = 20.0F;
      this.tapSquareHeight = 20.0F;
      this.longPressNanos = 400000000L;
      this.flingMultiplier = 1.1F;
      this.maxIdleNanos = 2147483648000000000L;
      this.stageHolder = stageHolder;
      this.startPoint = new Vec2();
      this.currentPoint = new Vec2();
      this.lastPoint = new Vec2();
      this.previousPoint = new Vec2();
      this.longPressTask = new DetectorTask(this, 0);
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      this.handleTouchDown((float)screenX, (float)screenY, pointer);
      return false;
   }

   /**
    * Pointers above 1 are ignored. Pointer 0 starts a new tap and velocity track, unless pointer 1
    * is already down, which starts two-pointer mode. Pointer 1 always starts two-pointer mode and
    * cancels the long press.
    */
   public final void handleTouchDown(float x, float y, int pointer) {
      if (pointer <= 1) {
         if (pointer == 0) {
            this.startPoint.x = x;
            this.startPoint.y = y;
            this.downTime = ((TouchInput) Platform.input).currentEventTime;
            this.velocity.start(x, y, this.downTime);
            boolean secondPointerDown;
            TouchInput input = (TouchInput) Platform.input;
            // The touched array is read under the input object's lock.
            synchronized (input) {
               secondPointerDown = input.touched[1];
            }

            if (secondPointerDown) {
               this.isDragging = false;
               this.inertiaActive = true;
               this.lastPoint.set(this.startPoint);
               this.previousPoint.x = this.currentPoint.x;
               this.previousPoint.y = this.currentPoint.y;
               this.longPressTask.cancel();
            } else {
               this.isDragging = true;
               this.inertiaActive = false;
               this.cancelled = false;
               this.downX = x;
               this.downY = y;
               // A null timer means the task is not scheduled yet, so repeated downs don't
               // schedule it twice.
               if (this.longPressTask.timer == null) {
                  TaskTimer.instance().schedule(this.longPressTask, this.flingMultiplier, 0.0F, 0);
               }
            }
         } else {
            this.currentPoint.x = x;
            this.currentPoint.y = y;
            this.isDragging = false;
            this.inertiaActive = true;
            this.lastPoint.set(this.startPoint);
            this.previousPoint.x = this.currentPoint.x;
            this.previousPoint.y = this.currentPoint.y;
            this.longPressTask.cancel();
         }
      }
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      return this.handleDrag((float)screenX, (float)screenY, pointer);
   }

   /**
    * Drags for pointers above 1, or after touchCancelled, are ignored until a new single-pointer
    * down clears cancelled.
    */
   public final boolean handleDrag(float x, float y, int pointer) {
      if (pointer <= 1 && !this.cancelled) {
         if (pointer == 0) {
            this.startPoint.x = x;
            this.startPoint.y = y;
         } else {
            this.currentPoint.x = x;
            this.currentPoint.y = y;
         }

         // In two-pointer mode the four vectors in stageHolder receive the start and current
         // positions of both pointers, converted to the actor's local space; the drag is consumed
         // but no pan callback runs.
         if (this.inertiaActive) {
            // Two pointers down: map both pointer pairs into the actor's local space
            ActorGestureHandler scene = (ActorGestureHandler)this.stageHolder.listener;
            Vec2 initialFirst = (Vec2)this.stageHolder.initialFirst;
            initialFirst.x = this.lastPoint.x;
            initialFirst.y = this.lastPoint.y;
            scene.actor.stageToLocalCoordinates(initialFirst);
            Vec2 initialSecond = (Vec2)this.stageHolder.initialSecond;
            initialSecond.x = this.previousPoint.x;
            initialSecond.y = this.previousPoint.y;
            scene.actor.stageToLocalCoordinates(initialSecond);
            Vec2 currentFirst = (Vec2)this.stageHolder.currentFirst;
            currentFirst.set(this.startPoint);
            scene.actor.stageToLocalCoordinates(currentFirst);
            Vec2 currentSecond = (Vec2)this.stageHolder.currentSecond;
            currentSecond.x = this.currentPoint.x;
            currentSecond.y = this.currentPoint.y;
            scene.actor.stageToLocalCoordinates(currentSecond);
            float prevDistance = (float)Math.sqrt((double)((this.previousPoint.x - this.lastPoint.x) * (this.previousPoint.x - this.lastPoint.x) + (this.previousPoint.y - this.lastPoint.y) * (this.previousPoint.y - this.lastPoint.y)));
            float currentDistance = (float)Math.sqrt((double)((this.currentPoint.x - this.startPoint.x) * (this.currentPoint.x - this.startPoint.x) + (this.currentPoint.y - this.startPoint.y) * (this.currentPoint.y - this.startPoint.y)));
            return true;
         } else {
            long time = ((TouchInput)Platform.input).currentEventTime;
            this.velocity.update(x, y, time);
            // Leaving the tap square, e.g. from a down at (100,100) to (125,100), ends the tap and
            // long press; (115,105) stays inside and the drag returns false.
            if (this.isDragging && !this.isInTapSquare(x, y, this.downX, this.downY)) {
               this.longPressTask.cancel();
               this.isDragging = false;
            }

            // From then on every drag marks pendingStop and reports a pan.
            if (!this.isDragging) {
               this.pendingStop = true;
               float velX = this.velocity.deltaX;
               float velY = this.velocity.deltaY;
               ActorGestureHandler scene = (ActorGestureHandler)this.stageHolder.listener;
               Vec2 coords = ActorGestureHandler.tmpCoords;
               coords.x = velX;
               coords.y = velY;
               // panX and panY are read back from tmpCoords after prepareCallback, so
               // onPointerDragged gets whatever that call leaves there, starting from the
               // sampler's deltas.
               this.stageHolder.prepareCallback();
               float panX = coords.x;
               float panY = coords.y;
               coords.x = x;
               coords.y = y;
               scene.actor.stageToLocalCoordinates(coords);
               scene.onPointerDragged(panX, panY);
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return this.handleTouchUp((float)screenX, (float)screenY, pointer, button);
   }

   /**
    * Pointers above 1 and cancelled touches return false. Otherwise touch-up ends one of three
    * things: a tap, which records its time and position, two-pointer mode, or a pan, which ends in
    * a fling callback.
    */
   public final boolean handleTouchUp(float x, float y, int pointer, int button) {
      long[] sampleTimes = this.velocity.sampleTimes;
      if (pointer <= 1) {
         if (this.isDragging && !this.isInTapSquare(x, y, this.downX, this.downY)) {
            this.isDragging = false;
         }

         // The pan flag is captured before it is cleared so the pan-end case below can still be
         // detected.
         boolean didPendingStop = this.pendingStop;
         this.pendingStop = false;
         this.longPressTask.cancel();
         if (!this.cancelled) {
            Vec2 coords = ActorGestureHandler.tmpCoords;
            // isDragging still true means the pointer never left the tap square, so this is a tap.
            if (this.isDragging) {
               if (this.lastPointer == button && this.lastButton == pointer && System.nanoTime() - this.lastTouchTime <= this.longPressNanos) {
                  this.isInTapSquare(x, y, this.lastTouchX, this.lastTouchY);
               }

               this.lastTouchTime = System.nanoTime();
               this.lastTouchX = x;
               this.lastTouchY = y;
               this.lastPointer = button;
               this.lastButton = pointer;
               this.downTime = 0L;
               SceneActor actor = ((ActorGestureHandler)this.stageHolder.listener).actor;
               coords.x = x;
               coords.y = y;
               actor.stageToLocalCoordinates(coords);
               return true;
            }

            // Lifting one of two pointers restarts velocity tracking from the remaining pointer:
            // pointer 1's position if pointer 0 lifted, else pointer 0's.
            if (this.inertiaActive) {
               this.inertiaActive = false;
               this.pendingStop = true;
               if (pointer == 0) {
                  this.velocity.start(this.currentPoint.x, this.currentPoint.y, ((TouchInput)Platform.input).currentEventTime);
                  return false;
               }

               this.velocity.start(this.startPoint.x, this.startPoint.y, ((TouchInput)Platform.input).currentEventTime);
               return false;
            }

            boolean handled;
            if (didPendingStop && !this.pendingStop) {
               SceneActor actor = ((ActorGestureHandler)this.stageHolder.listener).actor;
               coords.x = x;
               coords.y = y;
               actor.stageToLocalCoordinates(coords);
               handled = true;
            } else {
               handled = false;
            }

            // Fling velocity is the mean sample distance over the mean sample time; e.g. X samples
            // summing to 50 over 5 samples give 10, and a mean time of 16,000,000 ns is 0.016 s,
            // giving 625.
            long time = ((TouchInput)Platform.input).currentEventTime;
            if (time - this.downTime <= this.maxIdleNanos) {
               this.velocity.update(x, y, time);
               float[] samplesX = this.velocity.samplesX;
               int countX = Math.min(10, this.velocity.sampleCount);
               float sumX = 0.0F;

               for (int n = 0; n < countX; ++n) {
                  sumX += samplesX[n];
               }

               float avgVelX = sumX / countX;
               int timeCountX = Math.min(10, this.velocity.sampleCount);
               long sumTime = 0L;

               for (int n = 0; n < timeCountX; ++n) {
                  sumTime += sampleTimes[n];
               }

               // The long division truncates the mean to whole nanoseconds before it is converted
               // to seconds.
               float meanSecondsX = (timeCountX == 0 ? 0L : sumTime / timeCountX) / 1.0E9F;
               // With no samples the mean time is 0, and this guard yields 0 instead of dividing
               // by it.
               float velX = meanSecondsX == 0.0F ? 0.0F : avgVelX / meanSecondsX;
               float[] samplesY = this.velocity.samplesY;
               int countY = Math.min(10, this.velocity.sampleCount);
               float sumY = 0.0F;

               for (int n = 0; n < countY; ++n) {
                  sumY += samplesY[n];
               }

               float avgVelY = sumY / countY;
               int timeCountY = Math.min(10, this.velocity.sampleCount);
               sumTime = 0L;

               for (int n = 0; n < timeCountY; ++n) {
                  sumTime += sampleTimes[n];
               }

               float meanSecondsY = (timeCountY == 0 ? 0L : sumTime / timeCountY) / 1.0E9F;
               float velY = meanSecondsY != 0.0F ? avgVelY / meanSecondsY : 0.0F;
               coords.x = velX;
               coords.y = velY;
               this.stageHolder.prepareCallback();
               ((ActorGestureHandler)this.stageHolder.listener).onPointerMoved(coords.x, coords.y);
               handled = true;
            }

            // Clearing downTime marks that no press is in progress.
            this.downTime = 0L;
            return handled;
         }
      }

      return false;
   }

   /**
    * Cancels any pending long press and sets cancelled, which blocks later drags and touch-up
    * handling until the next single-pointer down.
    */
   @Override
   public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
      this.longPressTask.cancel();
      this.cancelled = true;
      return false;
   }

   public final boolean isInTapSquare(float x, float y, float targetX, float targetY) {
      return Math.abs(x - targetX) < this.tapSquareWidth && Math.abs(y - targetY) < this.tapSquareHeight;
   }
}
