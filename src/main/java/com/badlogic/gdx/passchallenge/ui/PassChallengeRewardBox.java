/*
 * Shows one pass-challenge reward chest as a scene2d group: a rotating light behind a closed chest
 * image stacked over an open chest image, with two invisible full-size actors on top to take
 * touches. updateBoxStatus reads the saved claimed flag and passed-zone count to pick which images
 * show and which of claimActor or hintActor accepts touch. A tap on a claimable box goes through
 * clickCall, which checks both conditions again, plays a press animation, swaps the images and
 * calls RewardU.claim. The claim callback saves the flag, re-enables touch and calls
 * updateBoxStatus again, so the saved data decides how the box looks.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.UU;

public class PassChallengeRewardBox extends Group {
    final ChallengeReward rewardData;
    Actor claimActor, hintActor;
    int boxId;
    Image light;
    Image boxOpen;
    Image boxLock;
    ChallengeData challData;

    /**
     * Builds the layers back to front (light, open chest, closed chest, then the two touch
     * actors), so the closed chest covers the open one and both touch actors cover every image.
     */
    public PassChallengeRewardBox(ChallengeData challData, int boxId) {
        setTransform(false);
        setSize(150, 130);
        this.challData = challData;
        this.boxId = boxId;
        rewardData = PassChallengeM.getChallReward(boxId);
        light = UIUtils.getImage("images/ui/c/guang.png");
        UU.resizeByHeight(light, 240);
        light.setOrigin(Align.center);
        addActor(light);
        U.centerBy(light, this);
        light.addAction(Actions.forever(Actions.rotateBy(360, 4)));
        // The chest picture index is boxId shifted by 3, so box 0 uses chest picture 3 and box 2
        // uses picture 5.
        int boxNumber = boxId+3;
        String lockStr = RewardBoxImages.getChestPic(boxNumber);
        String openStr = RewardBoxImages.getChestPicPair(boxNumber);
        boxLock = UIUtils.getImage(lockStr);
        boxOpen = UIUtils.getImage(openStr);
        UU.resizeByWidth(boxLock, getWidth());
        UU.resizeByWidth(boxOpen, getWidth());
        addActor(boxOpen);
        addActor(boxLock);
        boxOpen.setPosition(getWidth() / 2, 0, Align.bottom);
        boxLock.setPosition(getWidth() / 2, 0, Align.bottom);
        claimActor = new Actor();
        claimActor.setSize(getWidth(), getHeight());
        claimActor.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                clickCall();
            }
        }));
        // claimActor and hintActor cover the same area, and hintActor is added last so it is hit
        // first; updateBoxStatus always enables exactly one of them so they never compete for a
        // tap.
        addActor(claimActor);
        hintActor = new Actor();
        hintActor.setSize(getWidth(), getHeight());
        hintActor.addListener(ChallengeReward.rewardContentShowHorizonListener(rewardData));
        addActor(hintActor);
        updateBoxStatus();
    }

    public void clickCall() {
        // An already claimed box only refreshes its look, so a stale tap cannot claim twice.
        if (PassChallengeM.getSaveData().sdRewardSign_.get(boxId)) {
            updateBoxStatus();
            return;
        }
        // A box is claimable only when boxId is at most sdPassedZone; with sdPassedZone 2, box 3
        // only refreshes and returns.
        if (boxId > PassChallengeM.getSaveData().sdPassedZone.get()) {
            updateBoxStatus();
            return;
        }
        // If the reward config is missing, the method logs and returns before touch is disabled,
        // so the box stays tappable.
        ChallengeReward reward = PassChallengeM.getChallReward(boxId);
        if (reward == null) {
            LLU.e("连续通关", "宝箱[", boxId, "]点击领取但是配置为空");
            return;
        }
        // Touch on the whole box is disabled before the animation, so repeated taps cannot start a
        // second claim; the claim callback enables it again.
        U.disTouch(this);
        // Shrinks the closed chest to 0.9 over 0.1 seconds, then swaps to the open chest and
        // scales the hidden closed image back to 1.
        boxLock.addAction(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                new CallAction() {
                    @Override
                    public void call() {
                        boxOpen.setVisible(true);
                        boxLock.setVisible(false);
                        boxLock.addAction(Actions.scaleTo(1, 1, 0.1f));
                        // The claim key carries the box number, for example "rewardPassChall2" for
                        // box 2; the callback receives the reward multiplier chosen during the
                        // claim.
                        RewardU.claim(getStage(), "PassChall", "rewardPassChall" + boxId, reward, new CallBackObj<Integer>() {
                            @Override
                            public void call(Integer multi) {
                                // The flag is saved and flushed before updateBoxStatus runs, so
                                // the refresh sees the box as claimed and enables only hintActor.
                                PassChallengeM.getSaveData().sdRewardSign_.set(boxId, true).flush();
                                // Claiming the last box records the server time in sdEndHintTime
                                // and reports the challenge as finished.
                                if (PassChallengeM.isClaimedAll()) {
                                    PassChallengeM.getSaveData().sdEndHintTime.set(ServerTimeMgr.getServerTime()).flush();
                                    ThinkingdataHelper.activeFinished("PassChallenge", challData.getId());
                                }
                                U.enTouch(PassChallengeRewardBox.this);
                                updateBoxStatus();
                                NetsLog.I().netLog("rewardPassChall" + boxId);
                                ClaimFrom.passChallenge(challData.getId(), boxId, multi, reward.multReward(multi));
                            }
                        });
                    }
                }
        ));
        // The open chest starts at 0.9 so it matches the pressed size of the closed chest when it
        // becomes visible.
        boxOpen.setScale(0.9f);
    }

    /**
     * Chooses one of three states: claimed (open chest, no light, hint only), reached but
     * unclaimed (closed chest, light, claim only), or not reached (closed chest, no light, hint
     * only).
     */
    public void updateBoxStatus() {
        if (PassChallengeM.getSaveData().sdRewardSign_.get(boxId)) {
            boxOpen.setVisible(true);
            boxLock.setVisible(false);
            light.setVisible(false);
            U.disTouch(claimActor);
            U.enTouch(hintActor);
            return;
        }
        boxOpen.setVisible(false);
        boxLock.setVisible(true);
        if (boxId <= PassChallengeM.getSaveData().sdPassedZone.get()) {
            light.setVisible(true);
            U.disTouch(hintActor);
            U.enTouch(claimActor);
        } else {
            light.setVisible(false);
            U.disTouch(claimActor);
            U.enTouch(hintActor);
        }
    }
}
