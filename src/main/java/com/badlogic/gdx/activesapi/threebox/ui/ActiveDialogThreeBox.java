/*
 * Builds the three-box event dialog: up to three reward boxes over a shared panel, a countdown to
 * the event end, help text, and two buttons that both call backCall. On show it marks the start
 * hint as seen, then claims claimable boxes one at a time. Each claim is chained from the previous
 * claim's callback, and the back key is blocked while a claim is pending. cachePos exposes each
 * box's resting center in this dialog's coordinates.
 */
package com.badlogic.gdx.activesapi.threebox.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.part.ThreeBoxRewardBoxInDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import unnamed.CommonUtil;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.Container;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;

public class ActiveDialogThreeBox extends OnceDialog {

    ActiveDataThreeBox activeData;


    /**
     * One box per shown reward, in the order of activeData.getRewards(); checkClaimValid scans it
     * from index 0.
     */
    ThreeBoxRewardBoxInDialog rewardBoxs[];
    Container dialogBox;
    VLabel lbTime;
    /**
     * Same indices as rewardBoxs. Captured before the entrance offset is applied, so each entry is
     * the box's resting center.
     */
    public Vector2[] cachePos;

    public ActiveDialogThreeBox(ActiveDataThreeBox activeData) {
        this.activeData = activeData;
        setName("ActiveDialogThreeBox");
        initDialog();
    }

    private void initDialog(){
        dialogBox = new Container(R.strings.threeBox, 780, 530);
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);

        Image lvBg = UIUtils.getImage("images/ui/actives/threebox/sbx-lvdiban.png",730,330,50,50,50,50);
        dialogBox.addActor(lvBg);
        float centerX = dialogBox.getWidth() / 2;
        float lvBgPadBottom = 40;
        Utils.setPositionFromTop(dialogBox,lvBgPadBottom, lvBg,centerX, Align.top);

        dialogBox.layout();
        // Caps the count at three: five rewards still give three boxes, and with fewer rewards the
        // arrays are shorter.
        int cLv = Math.min(3,activeData.getRewards().size);

        rewardBoxs = new ThreeBoxRewardBoxInDialog[cLv];
        cachePos = new Vector2[cLv];
        for (int i = 0; i < rewardBoxs.length; i++) {
            ChallengeReward rewardData = activeData.getRewards().get(i);
            // The last argument is the event start level plus the rewardId, e.g. 40 + 5 = 45.
            ThreeBoxRewardBoxInDialog box = new ThreeBoxRewardBoxInDialog(activeData,rewardData,i,activeData.getActiveStartLevelNum()+rewardData.rewardId);
            dialogBox.addActor(box);
            ActorUtils.centerOn(box,lvBg);
            float offy = 40,offx = 260;
            // Spreads boxes 260 apart around the panel center: i = 0, 1 and 2 shift by -265, -5
            // and 255 horizontally, and all rise by 40.
            box.moveBy((i-1)*offx - 5,offy);
            rewardBoxs[i] = box;
            // Read in dialogBox space, then converted in place into this dialog's space.
            cachePos[i] = new Vector2(box.getX(Align.center),box.getY(Align.center));
            dialogBox.localToAscendantCoordinates(this,cachePos[i]);

            box.addListener( ChallengeReward.rewardContentShowHorizonListener(rewardData));


            // An arrow sits 125 left of every unclaimed box except the first, mirrored by scaleX
            // -1.
            if(i > 0 && !activeData.isClaimed(rewardData.rewardId)){
                SkeletonActorExtend jiantou = RM.loadSpine("images/ui/actives/savebird/help-jiantou.json");
                dialogBox.addActor(jiantou);
                jiantou.setTouchable(Touchable.disabled);
                jiantou.setPosition(box.getX(Align.center)-125,box.getY(Align.center),Align.center);
                jiantou.playAnimation(0,true);
                jiantou.setScaleEffectRootBone(true);
                jiantou.setScaleX(-1);
            }

            //添加入场动画
            if(!activeData.isStartHinted()){
                // Boxes start 100, 150 and 200 higher and slide down over 0.2, 0.3 and 0.4
                // seconds, landing in turn. This runs only while the start hint is unset, and
                // show() sets it.
                float offY = 100 + i*50;
                box.moveBy(0,offY);
                box.addAction(Actions.sequence(
                        Actions.moveBy(0,-offY,0.2f + i*0.1f)));


            }


        }

        Actor timeActor = initTimeBox();
        dialogBox.addActor(timeActor);
        timeActor.setPosition(dialogBox.getWidth()/2,lvBg.getY(),Align.center);
        // The countdown is built in every case, but removed for the local variant.
        if(ActiveMThreeBox.isLocalActive()){
            timeActor.remove();
        }

        String content = R.strings.threeBoxHelpTxt;
        VLabel helpTxt = LBUtils.getBoldVLabel(content, Align.center, 0.8f, Color.WHITE);
        helpTxt.setSize(680,80);
        dialogBox.addActor(helpTxt);
        helpTxt.setPosition(dialogBox.getWidth()/2, 90,Align.center);
        helpTxt.setWrap(true);

        // Continue and the close icon both just call backCall; neither claims anything.
        ActorPanel btnContinue = UiHelper.createButton(250,R.strings.continue1);
        dialogBox.addActor(btnContinue);
        btnContinue.setPosition(dialogBox.getWidth()/2,22,Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                backCall();
            }
        });

        Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10,Align.center);
        btnClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                backCall();
            }
        }));
    }


    /**
     * Returns an unpositioned group sized to its background image, and stores the label in lbTime
     * for the loop action.
     */
    private Group initTimeBox(){
        Group netTimeGroup = ActorUtils.newGroup();

        Actor netTimeContainer = UIUtils.getImage("images/ui/actives/gem/time-icon-xuanchuandi.png");
        netTimeGroup.addActor(netTimeContainer);
        netTimeGroup.setSize(netTimeContainer.getWidth(),netTimeContainer.getHeight());

        Actor netTimeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
        netTimeGroup.addActor(netTimeIcon);
        netTimeIcon.setPosition(-5, netTimeGroup.getHeight()/2,Align.left);

        netTimeGroup.addActor(lbTime = LBUtils.getBoldVLabel("00:00:00", Align.left,  0.8f, UiUtils.newColor(255,247,224)));
        lbTime.setSize(150, 40);
        CommonUtil.place(netTimeGroup, 2, lbTime,  netTimeGroup.getWidth()-15, Align.right);


        lbTime.addAction(new TimeLoopAction(1) {

            // Read once when the action is created, so later changes to the end time are not seen.
            long endTime = activeData.getActiveEndTime();
            @Override
            public void loopCall() {
                long d = TimeUtil.now();
                // At or past endTime, the label switches to the end text and isLoopDone is set.
                if(d < endTime){
                    CommonUtil.updateCountdown(endTime,d,lbTime);
                }else{
                    lbTime.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });

        return netTimeGroup;
    }

    @Override
    public void show() {
        super.show();

        // Set before claiming, so later dialogs built for this data skip the entrance animation;
        // this dialog already set its animation up in the constructor.
        activeData.setStartHinted();

        checkClaimValid();

    }


    /**
     * Finds the first claimable box, schedules its claim after a 0.2 delay, and returns. The
     * claim's callback calls this method again, so claims run one after another until none remain.
     * With nothing claimable it does nothing and leaves isBlockBackKey unchanged.
     */
    private void checkClaimValid(){

        for (int i = 0; i < rewardBoxs.length; i++) {
            if(rewardBoxs[i].isClaimValid()){
                isBlockBackKey = true;

                // The loop index changes, so the box is copied to a local that the anonymous
                // classes can capture.
                ThreeBoxRewardBoxInDialog BOX = rewardBoxs[i];
                UiUtils.runAfterDelay(getStage(),0.2f,new CallAction(){
                    @Override
                    public void call() {

                        BOX.claim(new CallBack() {
                            @Override
                            public void call() {
                                isBlockBackKey = false;
                                checkClaimValid();
                            }
                        });
                    }
                });

                return;
            }
        }
    }



}
