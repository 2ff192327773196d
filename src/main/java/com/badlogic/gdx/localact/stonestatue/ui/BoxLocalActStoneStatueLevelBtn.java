/*
 * One level marker on the stone statue map. A level without a reward is built from the normal
 * page; a level with a reward is built from the big page with a reward chest. updateBtnState
 * compares levelId with the next playable level, currentLevelCount() + 1, to set the passed,
 * current or locked look and lastStatus. The click listener enters the level only when this marker
 * is that next level. Claiming the chest records the claim, logs it and refreshes the state.
 */
package com.badlogic.gdx.localact.stonestatue.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

public class BoxLocalActStoneStatueLevelBtn extends Group {

    public BoxLocalActStoneStatueLevelBtn(int levelId, final ChallengeReward reward, LocalActStoneStatueM localAct) {
        this.levelId = levelId;
        this.reward = reward;
        this.localAct = localAct;
        setTransform(false);
        if (reward == null) {
            EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageBoxBtnLevelNormal.json", this, true, null);
            signBox = (Group) findActor("signBox");
            signCurrent = (Image) findActor("signCurrent");
            signPassed = (Image) findActor("signPassed");
            lbNum = findActor("lbNum");
            lbNum.setText(levelId);
            UU.distouchChilds(this);
        } else {
            EUIHelper.buildPageTo("pages/localact/la_stone_statue/pageBoxBtnLevelBig.json", this, true, null);
            // rewardPic is only a hidden placeholder whose size and position the chest takes over.
            rewardPic = findActor("rewardPic");
            rewardPic.setVisible(false);
            isRewardBtn = true;
            UU.distouchChilds(this);
            boolean isClaimed = localAct.isClaimed(levelId);
            rbox = new RewardTrasureBox(reward, RewardBoxImages.getClosedChestPic(reward.boxPic),
                    RewardBoxImages.getOpenedChestPic(reward.boxPic), isClaimed);
            rbox.isShowOpendBoxAfterClaimed = true;
            addActor(rbox);
            rbox.resize(rewardPic.getWidth(), rewardPic.getHeight());
            U.centerTo(rbox, rewardPic);
            rbox.boxAppendTouchShowContent();
            // A chest that is already claimed when the marker is built gets no claim listener.
            if (!isClaimed) {
                rboxAddClaimListener();
            }
        }
        picBtnBg = findActor("picBtnBg");
        addClickListener();
        updateBtnState();
    }

    private void addClickListener() {
        addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                // Only the next playable level reacts; clicks on passed or locked markers do
                // nothing.
                int nextLevelId = localAct.currentLevelCount() + 1;
                if (nextLevelId == levelId) {
                    localAct.enterLevel();
                }
            }
        });
    }

    private void rboxAddClaimListener() {
        rbox.setTouchClaimListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                rboxClaim();
            }
        });
    }

    public void claim() {
        rboxClaim();
    }

    /**
     * True only for a reward marker whose chest reports claim state 1; the dialog's auto claim
     * uses it to pick a chest.
     */
    public boolean isClaimValid() {
        return isRewardBtn
                && rbox != null
                && rbox.getClaimState() == 1;
    }

    public boolean isCurrent() {
        return lastStatus == STATUS_CURRENT;
    }

    public boolean isRewardBtn() {
        return isRewardBtn;
    }

    protected void rboxClaim() {
        // The first callback marks the level claimed and logs it; the second refreshes this
        // marker's state after the claim.
        rbox.claim("LocalActStoneStatue", "claimLocalActStoneStatue", new CallBackObj<Integer>() {
            @Override
            public void call(Integer t) {
                localAct.setClaimed(levelId);
                //send log
                ThinkDataUploader.uploadLocalActClaim(localAct.getLogTag(), levelId);
            }
        }, new CallBack() {
            @Override
            public void call() {
                updateBtnState();
            }
        });
    }

    /**
     * Forces the current look on a normal marker whatever its real status, and leaves lastStatus
     * unchanged.
     */
    public void showReturnHintState() {
        if (!isRewardBtn) {
            signBox.setVisible(true);
            signCurrent.setVisible(true);
            signPassed.setVisible(false);
        }
        U.disTouch(this);
    }

    public void updateBtnState() {
        // All signs are hidden first, so each branch below only turns on what its own status
        // needs.
        if (!isRewardBtn) {
            signBox.setVisible(false);
            signCurrent.setVisible(false);
            signPassed.setVisible(false);
        }
        setTouchable(Touchable.childrenOnly);
        int nextLevelId = localAct.currentLevelCount() + 1;
        // Example: with currentLevelCount() 4 the next level is 5, so level 3 is passed, 5 is
        // current and 7 is locked.
        if (nextLevelId > levelId) {// passed
            if (isRewardBtn) {
                // A passed chest that is not yet claimed is made claimable, and the method returns
                // early, leaving lastStatus at its earlier value.
                if (!localAct.isClaimed(levelId)) {
                    rbox.setClaimValid();
                    return;
                }
            } else {
                signBox.setVisible(true);
                signPassed.setVisible(true);
            }
            lastStatus = STATUS_PASSED;
        } else if (nextLevelId < levelId) {// locked
            if (!isRewardBtn) {
                signBox.setVisible(true);
            }
            lastStatus = STATUS_LOCKED;
        } else {// current
            if (!isRewardBtn) {
                signBox.setVisible(true);
                signCurrent.setVisible(true);
            }
            U.enTouch(this);
            lastStatus = STATUS_CURRENT;
        }
    }


    static final int STATUS_LOCKED = 1;
    static final int STATUS_CURRENT = 2;
    static final int STATUS_PASSED = 3;

    /**
     * Zero until the first updateBtnState sets one of the STATUS values; isCurrent reads it.
     */
    int lastStatus;
    boolean isRewardBtn;

    Group signBox;
    Image signCurrent;
    Image signPassed;
    VLabel lbNum;
    Image rewardPic;
    Image picBtnBg;
    RewardTrasureBox rbox;

    int levelId;
    ChallengeReward reward;
    LocalActStoneStatueM localAct;
}
