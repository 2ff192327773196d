/*
 * Shows one reward chest of the hidden temple event. The page layout is shared, and a
 * RewardTrasureBox is placed over the layout's chest placeholder. updateStatus reads the event
 * data to set the claimed mark and the current-door highlight, and to decide whether claiming is
 * offered. claimReward hands the claim to the chest, and isClaiming blocks overlapping claims.
 * ActiveHiddenTempleDoorReward calls updateStatus once its flying chest lands on this box.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class ActiveHiddenTempleRewardBox extends Group {

    ActiveHiddenTempleData activeData;
    Image _currentBg;
    Image _rewardBoxPic;
    Image _signClaimed;
    Group _btnClaim;

    int rewardId;

    RewardTrasureBox rewardBox;

    public ActiveHiddenTempleRewardBox(ActiveHiddenTempleData activeData, int rewardId) {
        super();
        this.activeData = activeData;
        this.rewardId = rewardId;
        EUIHelper.buildPageTo("pages/actives/hidden_temple/pageBoxRewardBox.json", this, true, null);
        _currentBg = (Image) findActor("currentBg");
        _rewardBoxPic = (Image) findActor("rewardBoxPic");
        _signClaimed = (Image) findActor("signClaimed");
        _btnClaim = (Group) findActor("btnClaim");


        boolean isClamed = activeData.isClaimed(rewardId);
        // Chest images are looked up by reward id, the same lookup the door reward does with a
        // door id.
        rewardBox = new RewardTrasureBox(activeData.getReward(rewardId)
                , RewardBoxImages.getChestPic(rewardId)
                , RewardBoxImages.getChestPicPair(rewardId)
                , isClamed);
        // The placeholder only supplies size and position, then is hidden.
        rewardBox.resize(_rewardBoxPic.getWidth(), _rewardBoxPic.getHeight());
        addActor(rewardBox);
        ActorUtils.centerOn(rewardBox, _rewardBoxPic);
        _rewardBoxPic.setVisible(false);

        updateStatus();
    }

    /**
     * True from the start of a claim until its finishing callback runs; taps in between return at
     * once.
     */
    boolean isClaiming = false;

    public void claimReward() {
        if (isClaiming) {
            return;
        }
        isClaiming = true;
        rewardBox.claim("ActHiddenTemple", "ClaimHiddenTemple_" + rewardId
                , new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer param) {
                        // The first callback marks the reward claimed in the event data. The
                        // second one refreshes the view and allows claiming again.
                        activeData.setClaimed(rewardId);
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        updateStatus();
                        isClaiming = false;
                    }
                });

    }

    public RewardTrasureBox getRewardBox() {
        return rewardBox;
    }

    public void updateStatus() {
        int doorId = activeData.getRealDoorId();
        boolean isClaimed = activeData.isClaimed(rewardId);
        _signClaimed.setVisible(isClaimed);
        // The claim button is hidden on every refresh and shown again only while the reward can be
        // claimed.
        _btnClaim.setVisible(false);
        //判断当前宝箱是否为领取宝箱
        _currentBg.setVisible(doorId == rewardId);
        if (!isClaimed && activeData.isCouldClaim(rewardId)) {
            // The chest's click listener is attached once and then kept; this check stops a second
            // one on later refreshes.
            if (rewardBox.getTouchClaimListener() == null) {
                rewardBox.setTouchClaimListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        claimReward();
                    }
                });
            }
            rewardBox.setClaimValid();
            _btnClaim.setVisible(true);
            // Bound on every refresh in which the reward is claimable.
            UiUtils.bindClick(_btnClaim, new com.badlogic.gdx.actors.baseui.listener.BtnClick() {
                @Override
                public void clicked(Actor actor) {
                    claimReward();
                }
            });
        } else {
            rewardBox.boxAppendTouchShowContent();
        }
    }

    public void updateStatus(float delay) {
        // Deferred refresh, run as an action on this group after delay seconds.
        this.addAction(Actions.delay(delay, new CallAction() {
            @Override
            public void call() {
                updateStatus();
            }
        }));
    }

}
