/*
 * One reward level on the accumulate bar. A treasure box built from the reward and its turn's
 * chest images takes the place of the page's placeholder image, and a label shows the level's
 * value.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ActiveDiamondAccumulateLvBox extends Group {
    public final int turnCount;
    Image boxPic;
    VLabel lbCount;
    RewardTrasureBox rbox;

    public ActiveDiamondAccumulateLvBox(int rewardId, int turn, ChallengeReward reward, boolean isClaimed) {
        setTransform(false);
        // turnCount holds the reward id, not the turn. It is the number displayed and the
        // claim-log suffix, while turn only selects the chest images.
        turnCount = rewardId;
        EUIHelper.buildPageTo("pages/actives/diamond/pageDiamondBarLvBox.json", this, true, null);
        boxPic = findActor("boxPic");
        lbCount = findActor("lbCount");
        rbox = new RewardTrasureBox(reward, RewardBoxImages.getChestPic(turn), RewardBoxImages.getChestPicPair(turn), isClaimed);
        rbox.resize(boxPic.getWidth(), boxPic.getHeight());
        rbox.boxAppendTouchShowContent();
        // The box is inserted beside the placeholder in the same parent so it keeps the page
        // layout, then centered on it before the placeholder is hidden.
        boxPic.getParent().addActorAfter(boxPic, rbox);
        ActorUtils.centerOn(rbox, boxPic);
        boxPic.setVisible(false);
        lbCount.setText("" + turnCount);
        lbCount.layout();
    }

    public RewardTrasureBox getRbox() {
        return rbox;
    }
}
