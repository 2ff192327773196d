/*
 * Repeating action that keeps part of a home panel in step with the tracker, either by setting an
 * icon's visibility or by a full refresh, chosen by mode.
 */
package unnamed;

import com.badlogic.gdx.action.TimeLoopAction;

public final class VisibilityRefreshAction extends TimeLoopAction {
   // 0 and 1 toggle an icon of the owner, any other mode refreshes the owner
   public final int mode;
   public final HomePanel owner;

   @Override
   public final void loopCall() {
      switch (this.mode) {
         case 0:
            this.owner.noticeIcon.setVisible(Tracker.hasNotice());
            break;
         case 1:
            this.owner.bonusIcon.setVisible(((StatusInfo) Tracker.getInstance().status).hasBonus());
            break;
         default:
            this.owner.refresh();
      }

   }

   /**
    * Refresh mode with a loop interval of 1.0, against 0.1 for the constructor that takes a mode.
    */
   public VisibilityRefreshAction(HomePanel owner) {
      super(1.0F);
      this.mode = 2;
      this.owner = owner;
   }

   public VisibilityRefreshAction(HomePanel owner, int mode) {
      super(0.1F);
      this.mode = mode;
      this.owner = owner;
   }
}
