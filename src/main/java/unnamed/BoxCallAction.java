/*
 * Deferred callback bound to a WorldScreen. Mode 0 only sets guideChecked; any other mode moves
 * the screen's popup flow on once the action fires.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;

public final class BoxCallAction extends CallAction {

   public final int mode;
   public final WorldScreen owner;

   public BoxCallAction(WorldScreen owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void call() {
      WorldScreen screen = this.owner;
      switch(this.mode) {
      case 0:
         screen.guideChecked = true;
         return;
      default: {
         FlowDebugActor popupLayer = screen.popupLayer;
         // Without network time, endStepB, mailPopStep and endStepC are removed from the popup
         // layer. With network time, an active event, if one is found, is shown after 0.1 seconds
         // instead of rebuilding the popup queue.
         if(!TimeUtil.hasNetworkTime()) {
            popupLayer.removeStep(screen.endStepB);
            popupLayer.removeStep(screen.mailPopStep);
            popupLayer.removeStep(screen.endStepC);
         } else {
            ActiveEvent event = ActionDispatcher.findActiveEvent();
            if(event != null) {
               UiUtils.runAfterDelay(screen.stage, 0.1F, new FadeCardAction(11, screen, event));
            } else {
               screen.buildPopupQueue();
            }
         }
         return;
      }
      }
   }
}
