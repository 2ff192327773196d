/*
 * Builds one reward-chest tile for the three-box activity dialog: a chest picture picked by box
 * index, plus a level caption beneath it. The constructor stores its inputs and then runs initBox.
 * Claiming goes through the activity data. isClaimValid gates both the initial ready state and
 * claim(). A successful claim marks the reward id as claimed and records the rewards scaled by the
 * returned multiplier.
 */
package com.badlogic.gdx.activesapi.threebox.ui.part;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import unnamed.ActorUtils;

/**
 * 对话框中的三宝箱活动奖励宝箱
 */
public class ThreeBoxRewardBoxInDialog extends Group {
    //所在的活动
    ActiveDataThreeBox activeData;
    //奖励宝箱
    RewardTrasureBox rewardBox;
    //奖励数据
    ChallengeReward rewardData;
    //第几个宝箱
    int boxIndex;
    //第几关
    int levelNum;

    /**
     * Fields must be assigned before initBox, because it reads activeData, rewardData and
     * boxIndex.
     */
    public ThreeBoxRewardBoxInDialog(ActiveDataThreeBox activeData, ChallengeReward rewardData, int boxIndex, int levelNum) {
        this.activeData = activeData;
        this.rewardData = rewardData;
        this.boxIndex = boxIndex;
        this.levelNum = levelNum;

        initBox();
    }

    /** 根据索引获取宝箱闭合图片 */
    public static String getBoxPic(int index) {
        // Index 1 maps to chest 3 and index 2 to chest 5; any other index, including 0 or
        // negative, falls back to chest 1.
        switch (index) {
            case 1:
                return RewardBoxImages.getChestPic(3);
            case 2:
                return RewardBoxImages.getChestPic(5);
            default:
                return RewardBoxImages.getChestPic(1);
        }
    }

    /** 根据索引获取宝箱打开图片 */
    public static String getBoxOpenPic(int index) {
        // Uses the same index mapping as getBoxPic, so the closed and open images of a box always
        // come from the same chest number.
        switch (index) {
            case 1:
                return RewardBoxImages.getChestPicPair(3);
            case 2:
                return RewardBoxImages.getChestPicPair(5);
            default:
                return RewardBoxImages.getChestPicPair(1);
        }
    }

    /** 初始化宝箱UI */
    private void initBox() {
        setSize(135, 120);

        boolean isClaimed = activeData.isClaimed(rewardData.rewardId);
        rewardBox = new RewardTrasureBox(rewardData, getBoxPic(boxIndex), getBoxOpenPic(boxIndex), isClaimed);
        // Height grows by 10 per index step: index 1 gives 140, index 2 gives 150, and index 0
        // gives 130.
        rewardBox.resize(150, 140 + (boxIndex - 1) * 10);
        addActor(rewardBox);
        // The chest is bottom-aligned 5 pixels right of the group's centre; with width 135 that
        // puts it at x = 72.5.
        rewardBox.setPosition(getWidth() / 2f + 5, 0, Align.bottom);

        String str = R.strings.level + " " + levelNum;
        VLabel label = LBUtils.getBoldVLabel(str, Align.center, 0.4f, UiUtils.color(255, 244, 207));
        UiHelper.fitLabel(label, 96, 30, 0.3846153846153846f);
        addActor(label);
        // The caption sits 60 pixels below the group's bottom edge, outside its 135 by 120 bounds.
        label.setPosition(getWidth() / 2f, -60, Align.center);

        UiUtils.disableChildren(this);
        ActorUtils.animateIn(rewardBox);

        //初始化时刷新一次状态
        if (isClaimValid()) {
            rewardBox.setClaimValid();
        }
    }

    /** 领取宝箱 */
    public void claim(final CallBack claimed) {
        // When claiming is not valid, this returns without ever invoking the claimed callback.
        if (!isClaimValid()) return;

        // The source tag is "ThreeBox|" plus the reward id; for id 7 it is "ThreeBox|7".
        rewardBox.claim("ThreeBoxDialog", "ThreeBox|" + rewardData.rewardId, new CallBackObj<Integer>() {
            @Override public void call(Integer mult) {
                // The claim is recorded; the claim dialog has handed out the reward, scaled by mult.
                activeData.claim(rewardData.rewardId);
                activeData.getActiveId();
                int rewardId = rewardData.rewardId;

                ActorUtils.recordRewards(rewardData.multReward(mult));
            }
        }, claimed);
    }

    /** 获取宝箱索引 */
    public int getBoxIndex() {
        return boxIndex;
    }

    /** 获取宝箱对象 */
    public RewardTrasureBox getRewardBox() {
        return rewardBox;
    }

    /** 宝箱是否可领取 */
    public boolean isClaimValid() {
        return activeData.isClaimValid(rewardData.rewardId);
    }
}
