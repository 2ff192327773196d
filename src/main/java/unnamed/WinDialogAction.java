/*
 * Deferred step in the win sequence, chosen by kind. Kind 0 opens the start dialog through the
 * helper. Kind 1 sets the reward box to the sum of nextValue from the bonus range and from the
 * reward range, each called with its own bound, and then refreshes the win dialog values. Any
 * other kind signals that the win dialog is done.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;

public final class WinDialogAction extends CallAction {
   public final int kind;
   public final GameStageRewardHelper owner;

   public WinDialogAction(GameStageRewardHelper owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void call() {
      switch (this.kind) {
         case 0:
            this.owner.mHelper.nextHelperShowStartDialog();
            break;
         case 1:
            this.owner.rewardBox.updateValue(this.owner.rewardBox.activity.bonusRange.nextValue(this.owner.rewardBox.activity.bonusRange.bound) + this.owner.rewardBox.activity.rewardRange.nextValue(this.owner.rewardBox.activity.rewardRange.bound));
            this.owner.mHelper.nextHelperWinDialogValsUpdate();
            break;
         default:
            this.owner.mHelper.nextHelperWinDialogShowDone();
      }

   }
}
