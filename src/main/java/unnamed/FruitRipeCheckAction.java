/*
 * Repeating action, built with interval 0.1, that sets the button's new-state marker from whether
 * any tree fruit is ripe. A static flag shared by every instance caches a positive answer. Each
 * instance clears it on its eleventh tick, which forces a fresh scan where any remaining time at
 * or below zero counts as ripe.
 */
package unnamed;

import com.badlogic.gdx.action.TimeLoopAction;

public final class FruitRipeCheckAction extends TimeLoopAction {
   public int loopCount;
   public final OrchardButton button;

   public FruitRipeCheckAction(OrchardButton button) {
      super(0.1F);
      this.button = button;
   }

   @Override
   public final void loopCall() {
      ++this.loopCount;
      if (this.loopCount > 10) {
         OrchardButton.anyRipe = false;
         this.loopCount = 0;
      }

      if (OrchardButton.anyRipe) {
         this.button.setNewState(true);
      } else {
         TreeConfigStore store = TreeConfigStore.getInstance();
         TreeData tree = store.treeConfig;
         long now = TimeUtil.now();
         tree.update(now);
         long[] remain = tree.fruitRipeRemain;
         // A null or empty array means no fruit is tracked, so the flag stays false and the marker
         // is cleared.
         if (remain != null && remain.length >= 1) {
            for(int i = 0; i < tree.fruitRipeRemain.length; ++i) {
               if (tree.fruitRipeRemain[i] <= 0L) {
                  OrchardButton.anyRipe = true;
                  break;
               }
            }
         }

         if (OrchardButton.anyRipe) {
            this.button.setNewState(true);
            return;
         }

         this.button.setNewState(false);
      }

   }
}
