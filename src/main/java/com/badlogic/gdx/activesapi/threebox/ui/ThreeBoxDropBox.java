/*
 * A compact widget for the three-box event, showing the box art for the next reward level, a
 * countdown (or the event title for the local variant), and the level number. If that reward is
 * already claimable at construction, the plain image is swapped for a RewardTrasureBox.
 * checkAutoReward claims it, records the rewards and calls claimDoneCall. If another level
 * remains, it then restores the plain image for that level. Tapping the plain image opens the
 * event dialog.
 */
package com.badlogic.gdx.activesapi.threebox.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.part.ThreeBoxRewardBoxInDialog;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class ThreeBoxDropBox extends Group {

    Image box;
    RewardTrasureBox rewardBox;
    VLabel lbTime;
    VLabel lbLevel;


    ActiveDataThreeBox activeData;
    /**
     * rewardLv is the level from getNextRewardLv(); rewardIndex is that reward's position in
     * getRewards() and selects the box art.
     */
    int rewardLv;

    int rewardIndex;

    public ThreeBoxDropBox(final ActiveDataThreeBox activeData) {
        setTransform(false);
        this.activeData = activeData;

        Actor bg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());

        rewardLv = activeData.getNextRewardLv();
        ChallengeReward rewardData = activeData.getLevelReward(rewardLv);
        // With true, indexOf compares by reference, so rewardData must be the very object held in
        // getRewards(); a miss gives -1.
        rewardIndex = activeData.getRewards().indexOf(rewardData,true);

        box = UIUtils.getImage(ThreeBoxRewardBoxInDialog.getBoxPic(rewardIndex));
        UiUtils.fitHeight(box, 110, false);

        addActor(box);
        box.setPosition(getWidth() / 2, 115, Align.center);

        Actor boxBottomBar = UIUtils.getImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
        addActor(boxBottomBar);
        boxBottomBar.setPosition(getWidth() / 2, 70, Align.top);
        boxBottomBar.setTouchable(Touchable.disabled);

        addActor(lbTime = LabelFactory.createLabel("--:--:--", 32,
                UiUtils.newColor(255, 247, 223), UiUtils.newColor(51, 39, 15),
                Align.center));
        ActorUtils.centerOn(lbTime, boxBottomBar);

        if(ActiveMThreeBox.isLocalActive()){
            lbTime.setText(R.strings.threeBox);
            lbTime.fitSelf();
        }else{
            // Unlike the dialog's countdown, this one stops by clearing all of the label's actions
            // once the end is reached.
            lbTime.addAction(new TimeLoopAction(1) {

                long endTime = activeData.getActiveEndTime();
                @Override
                public void loopCall() {
                    long d = TimeUtil.now();
                    if(endTime > d){
                        CommonUtil.updateCountdown(endTime,d,lbTime);
                        lbTime.fillSizeX(lbTime.getWidth());
                    }else{
                        lbTime.setText(R.strings.end);
                        lbTime.clearActions();
                    }
                }
            });

        }

        Actor multiLvDiban = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban-jindudi.png");
        addActor(multiLvDiban);
        multiLvDiban.setPosition(getWidth() / 2, 23, Align.center);

        lbLevel = LabelFactory.createLabel(R.strings.level + " " + rewardLv,
                32, UiUtils.newColor(255, 247, 223), UiUtils.newColor(51, 39, 15), Align.center);
        lbLevel.setSize(multiLvDiban.getWidth() - 20, multiLvDiban.getHeight() - 8);
        lbLevel.fitSelf();
        addActor(lbLevel);
        ActorUtils.centerOn(lbLevel, multiLvDiban);

        // Only a reward that is claimable right now gets a RewardTrasureBox; otherwise rewardBox
        // stays null and checkAutoReward returns false.
        if(rewardData != null && activeData.isClaimValid(rewardData.rewardId)){
            rewardBox = new RewardTrasureBox(rewardData,
                    ThreeBoxRewardBoxInDialog.getBoxPic(rewardIndex),
                    ThreeBoxRewardBoxInDialog.getBoxOpenPic(rewardIndex),
                    false);
            rewardBox.isShowOpendBoxAfterClaimed = true;
            UiUtils.fitHeight(rewardBox,box.getHeight(),false);
            rewardBox.resize(rewardBox.getWidth(),rewardBox.getHeight());
            // Inserted just before box in draw order and matched to its height, then centered
            // where box was. box is only detached, so it can be re-added after the claim.
            addActorBefore(box,rewardBox);
            box.remove();
            ActorUtils.centerOn(rewardBox,box);
            rewardBox.setClaimValid();
        }

        // The listener stays on box while it is detached, so taps work again once checkAutoReward
        // puts box back.
        box.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor par) {

                ActiveDialogThreeBox dia = new ActiveDialogThreeBox(activeData);
                getStage().addActor(dia);
                dia.show();

            }
        }));

    }

    /**
     * Optional; called after each claim finishes, before the widget moves to the next level.
     */
    public CallBack claimDoneCall;

    /**
     * Returns true when a claim was started; the rest of the work happens in the callbacks.
     * Returns false when no claimable box was set up.
     */
    public boolean checkAutoReward(){

        if(rewardBox != null){
            // The key joins the event id and level with '|', e.g. id 7 and level 45 give
            // RewardThreeBox|7|45.
            rewardBox.claim("ThreeBoxDrop",
                    "RewardThreeBox|" + activeData.getActiveId() + "|" + rewardLv,
                    new CallBackObj<Integer>() {
                @Override
                public void call(Integer mul) {
                    // Receives the reward multiplier: marks the reward claimed in the data and
                    // records the rewards multiplied by mul.
                    activeData.claim(rewardBox.getRewardData().rewardId);
                    activeData.getActiveId();
                    int rewardId = rewardBox.getRewardData().rewardId;
                    ActorUtils.recordRewards(rewardBox.getRewardData().multReward(mul));
                }
            }, new CallBack() {
                @Override
                public void call() {

                    if(claimDoneCall != null){
                        claimDoneCall.call();
                    }

                    // The next level is re-read after the claim. A value above 0 resets the plain
                    // image to that level's art and puts it back at child index 1, just above bg,
                    // where it started. Otherwise the claimed box is left in place.
                    if(activeData.getNextRewardLv() > 0){
                        rewardLv = activeData.getNextRewardLv();
                       ChallengeReward rewardData = activeData.getLevelReward(rewardLv);
                       rewardIndex = activeData.getRewards().indexOf(rewardData,true);
                       box.setDrawable(UIUtils.getDrawable(ThreeBoxRewardBoxInDialog.getBoxPic(rewardIndex)));
                       lbLevel.setText(R.strings.level + " " + rewardLv);
                       rewardBox.remove();
                       addActorAt(1,box);
                    }

                }
            });

            return true;
        }

        return false;
    }
}
