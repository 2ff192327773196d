/*
 * Shop dialog that, on completion, sets its title to the Purchased string and refreshes
 * rewardButton through ActorUtils.update.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.R;

public final class PurchaseSuccessDialog extends ShopItemActor {
   public ActorPanel rewardButton;
   public Group closeButton;
   public TextLabel titleLabel;

   public PurchaseSuccessDialog(DialogOwner owner, String name) {
      super(owner, name);
   }

   /**
    * titleLabel needs to be assigned before this runs.
    */
   @Override
   public final void onComplete() {
      this.titleLabel.setText(R.strings.Purchased);
      ActorUtils.update(this.rewardButton);
   }
}
