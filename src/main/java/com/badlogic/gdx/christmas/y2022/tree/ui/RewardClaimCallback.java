/*
 * Final link of the chain, run when the reward dialog reports back: it ignores the Integer, marks
 * the claim id as claimed, refreshes the tree dialog's bar and removes the reward box.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.apis.CallBackObj;

class RewardClaimCallback implements CallBackObj<Integer> {
    final RewardClaimAction rewardClaimAction;

    RewardClaimCallback(RewardClaimAction rewardClaimAction) {
        this.rewardClaimAction = rewardClaimAction;
    }

    @Override
    public void call(Integer o) {
        rewardClaimAction.boxOpenAction.tree.activeData.setClaimed(rewardClaimAction.boxOpenAction.claimId);
        rewardClaimAction.boxOpenAction.tree.updateLbBars();
        rewardClaimAction.boxOpenAction.box.remove();
    }
}
