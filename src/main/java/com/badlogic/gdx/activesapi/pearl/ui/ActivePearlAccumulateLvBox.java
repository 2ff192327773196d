package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.ImageActor;
import unnamed.Label;
import unnamed.RewardConfig;

/**
 * One marker on the accumulate bar. Its label shows turnCount, which the bar passes as the reward
 * id.
 */
public class ActivePearlAccumulateLvBox extends ActorGroup {

    public final int turnCount;

    ImageActor boxPic;
    Label lbCount;
    RewardTrasureBox rbox;

    public ActivePearlAccumulateLvBox(int turnCount, int chestType, RewardConfig rewardConfig, boolean isClaimed) {
        setTransform(false);

        this.turnCount = turnCount;
        EUIHelper.buildPageTo("pages/actives/pearl/pagePearlBarLvBox.json", this, true, null);

        boxPic = findActor("boxPic");
        lbCount = findActor("lbCount");

        // The reward box takes over boxPic's size and place, and boxPic is hidden. chestType only
        // picks the chest images.
        rbox = new RewardTrasureBox(rewardConfig, RewardBoxImages.getChestPic(chestType), RewardBoxImages.getChestPicPair(chestType), isClaimed);

        rbox.resize(boxPic.getWidth(), boxPic.getHeight());
        rbox.boxAppendTouchShowContent();
        // Inserted directly after boxPic in the same parent so it draws at the placeholder's
        // depth.
        boxPic.getParent().addActorAfter(boxPic, rbox);
        ActorUtils.alignTo(rbox, boxPic);
        boxPic.setVisible(false);

        lbCount.setText(turnCount + "");
        lbCount.refresh();

    }

    public RewardTrasureBox getRbox() {
        return rbox;
    }
}
