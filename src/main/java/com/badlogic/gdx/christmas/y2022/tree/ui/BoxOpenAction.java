/*
 * Deferred step that plays the given reward box's open animation and hands it a RewardClaimAction.
 * The dialog, skeleton and claim id are kept as fields so RewardClaimAction and
 * RewardClaimCallback can read them.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;

class BoxOpenAction extends CallAction {
    final DialogChristmasActiveTree tree;
    final ChristmasTreeRewardBox box;
    final SkeletonActorExtend sk;
    final int claimId;

    BoxOpenAction(DialogChristmasActiveTree tree, ChristmasTreeRewardBox box, SkeletonActorExtend sk, int claimId) {
        this.tree = tree;
        this.box = box;
        this.sk = sk;
        this.claimId = claimId;
    }

    @Override
    public void call() {
        box.playOpenAnimation(new RewardClaimAction(this));
    }
}
