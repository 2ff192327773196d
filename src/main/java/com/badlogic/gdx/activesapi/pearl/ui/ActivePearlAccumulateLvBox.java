/*
 * One level marker on the accumulate bar. It builds from a page layout and swaps the layout's
 * boxPic for a RewardTrasureBox of the same size, placed just after it and centred on it. The
 * label shows turnCount, which ActivePearlAccumulateBarBox fills with the reward's id and later
 * uses as the id for claiming.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ActivePearlAccumulateLvBox extends Group {

    public final int turnCount;

    Image boxPic;
    VLabel lbCount;
    RewardTrasureBox rbox;

    public ActivePearlAccumulateLvBox(int turnCount, int chestType, ChallengeReward rewardConfig, boolean isClaimed) {
        setTransform(false);

        this.turnCount = turnCount;
        EUIHelper.buildPageTo("pages/actives/pearl/pagePearlBarLvBox.json", this, true, null);

        boxPic = findActor("boxPic");
        lbCount = findActor("lbCount");

        // The chest pictures are picked by chestType, which the bar passes as the 1-based level
        // index.
        rbox = new RewardTrasureBox(rewardConfig, RewardBoxImages.getChestPic(chestType), RewardBoxImages.getChestPicPair(chestType), isClaimed);

        rbox.resize(boxPic.getWidth(), boxPic.getHeight());
        rbox.boxAppendTouchShowContent();
        // The chest is inserted next to boxPic in the same parent and boxPic is then hidden, so
        // the chest takes its place in the drawing order.
        boxPic.getParent().addActorAfter(boxPic, rbox);
        ActorUtils.centerOn(rbox, boxPic);
        boxPic.setVisible(false);

        lbCount.setText(turnCount + "");
        lbCount.fitSelf();

    }

    public RewardTrasureBox getRbox() {
        return rbox;
    }
}
