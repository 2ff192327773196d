/*
 * Handles three kinds of callback from an orchard dialog, chosen by kind. Kind 0 runs the dialog's
 * back action. Kind 1 confirms a claim. Any other kind flies a reward from a store cell to the
 * dialog's coin target. The claim path removes the reward popup, claims on the first list cell and
 * persists the tree config store. It then clears the dialog's back-key block.
 */
package unnamed;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public final class ClickCallback implements Callback2 {

    public final int kind;
    public final OrchardDialog dialog;

    public ClickCallback(OrchardDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object arg) {
        int kind = this.kind;
        OrchardDialog orchardDialog = this.dialog;
        switch (kind) {
            case 0:
                Actor actor = (Actor) arg;
                orchardDialog.backCall();
                return;
            case 1:
                // arg is a Boolean here; on false nothing changes, so the popup stays and
                // isBlockBackKey keeps its current value.
                if ((Boolean) arg) {
                    orchardDialog.rewardPopup.remove();
                    ((TreeScreen) orchardDialog.storeList.cells.get(0)).btnClaimClicked();
                    TreeConfigStore.persistInstance();
                    orchardDialog.isBlockBackKey = false;
                }
                return;
            default:
                TreeScreen storeCell = (TreeScreen) arg;
                // The start point is the cell's centre, converted into the dialog's coordinates so
                // it matches the coin target, whose position is also taken in the dialog's space.
                Vector2 lt = new Vector2(storeCell.getWidth() / 2.0f, storeCell.getHeight() / 2.0f);
                storeCell.localToAscendantCoordinates(orchardDialog, lt);
                Vector2 rb = orchardDialog.coinTarget.positionIn(orchardDialog);
                RewardData rewardData = storeCell.reward;
                // Input on the stage root is disabled before the reward actor is added, so taps
                // cannot reach the dialog as the animation starts.
                ActorUtils.disableInput(orchardDialog.getStage().getRoot());
                Actor rewardActor = storeCell.createRewardActor();
                // Alignment 1 is centre, so the reward is scaled about its middle and placed with
                // its middle on the cell centre.
                rewardActor.setOrigin(1);
                orchardDialog.addActor(rewardActor);
                rewardActor.setPosition(lt.x, lt.y, 1);
                // Actions.sequence runs its steps one after another despite the ParallelAction
                // type. The steps are the cell action, a 0.4s sineOut move to the coin target, the
                // sound, a 0.1s shrink to zero, the card fade step with the reward data, and then
                // removal of the actor.
                ParallelAction sequence = Actions.sequence();
                sequence.addAction(new StoreCellAction(storeCell, 0));
                sequence.addAction(Actions.moveToAligned(rb.x, rb.y, 1, 0.4f, Interpolation.sineOut));
                sequence.addAction(new PlayRewardSoundAction());
                sequence.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
                sequence.addAction(new FadeCardAction(this, rewardData, storeCell));
                sequence.addAction(Actions.removeActor());
                rewardActor.addAction(sequence);
                return;
        }
    }
}
