/*
 * Second link of the box-opening chain, run by the box's open animation. It fades out and removes
 * the box skeleton, then shows the reward dialog for the box's challengeReward, keyed by its
 * boxId, with a RewardClaimCallback to finish the claim.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.dialog.CommonRewardClaimDialog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.UU;

class RewardClaimAction extends CallAction {
    final BoxOpenAction boxOpenAction;

    RewardClaimAction(BoxOpenAction boxOpenAction) {
        this.boxOpenAction = boxOpenAction;
    }

    @Override
    public void call() {

        boxOpenAction.sk.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
        ChallengeReward reward = boxOpenAction.box.challengeReward;
        CommonRewardClaimDialog dialog = CommonRewardClaimDialog.showUp(
                "Cmax2022Tree",
                "openGift" + boxOpenAction.box.boxId,
                reward, new RewardClaimCallback(this)
        );
        boxOpenAction.tree.getStage().addActor(dialog);
        dialog.show();
        // Balances the lockStage call made in claimRewardBox while the reward dialog is still
        // open.
        UU.unlockStage(boxOpenAction.tree.getStage());
    }
}
