/*
 * Presents the mail dialog: a scrollable list of mail rows on the left and a scrollable detail
 * pane with claim and delete buttons on the right. initMails fills the list from MailM and selects
 * the first row, and showMail rebuilds the detail pane for currentMailBox. The click handlers
 * change mail data through MailM before calling showMail or reshowDialog. reshowDialog clears both
 * panes and the selection, then repeats initMails and showMail, so after a delete the first
 * remaining mail is shown.
 */
package com.badlogic.gdx.mail;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.mail.func.MailFuncM;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogMail extends OnceDialog {

    DialogBox dialogBox;
    Image listBg;
    Group mailBoxG;
    Image contentBg;
    ScrollPane sp;
    ScrollPane spC;
    Group contentBoxG;


    public DialogMail() {
        dialogBox = new DialogBox(830, 530 ,R.strings.mail);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        this.setName("DialogMail");

        listBg = UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", 300,485, 26,26, 26,26);
        dialogBox.addActor(listBg);
        listBg.setPosition(30,dialogBox.getHeight()-30,Align.topLeft);
        mailBoxG = U.groupUntransform();
        sp = new ScrollPane(mailBoxG);
        // The list scrolls vertically only, and its content group is given the scroll pane's width
        // so rows centre within it.
        sp.setSize(listBg.getWidth(),listBg.getHeight() - 10);
        sp.setScrollingDisabled(true,false);
        dialogBox.addActor(sp);
        U.centerTo(sp,listBg);
        mailBoxG.setWidth(sp.getWidth());

        contentBg = UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", 460,400, 26,26, 26,26);
        dialogBox.addActor(contentBg);
        contentBg.setPosition(dialogBox.getWidth() - 30 , dialogBox.getHeight()-30, Align.topRight);
        contentBoxG = U.groupUntransform();
        spC = new ScrollPane(contentBoxG);
        spC.setSize(contentBg.getWidth(), contentBg.getHeight());
        spC.setScrollingDisabled(true,false);
        dialogBox.addActor(spC);
        spC.setPosition(contentBg.getX(), contentBg.getY());
        contentBoxG.setWidth(spC.getWidth());


        btnReward = UIC.btnLabelShort(R.strings.claim);
        dialogBox.addActor(btnReward);
        btnReward.setPosition(contentBg.getX(Align.center), listBg.getY(), Align.bottom );
        lbBtnReward = btnReward.getLbTxt();
        // Both buttons start hidden; showMail decides which ones are shown and where.
        btnReward.setVisible(false);
        btnReward.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnRewardClick();
            }
        });

        btnDelete = UIC.btnLabelShort(R.strings.delete);
        dialogBox.addActor(btnDelete);
        U.centerTo(btnDelete, btnReward);
        btnDelete.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                btnDeleteClick();
            }
        });
        btnDelete.setVisible(false);

        Actor close = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(close);
        close.setPosition(dialogBox.getWidth()+10, dialogBox.getHeight()+10, Align.center);
        close.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                backCall();
            }
        }));

        initMails();

    }

    private void btnDeleteClick() {
        // Only a mail that is no longer claimable can be deleted; otherwise the click just redraws
        // the current mail.
        if(currentMailBox != null && !MailFuncM.isMailClaimable(currentMailBox.mailData)){
            MailM.deleteMail(currentMailBox.mailData);
            reshowDialog();
        } else {
            showMail();
        }
    }

    private void btnRewardClick() {
        if(currentMailBox != null && MailFuncM.isMailClaimable(currentMailBox.mailData)){
            final MailData mailData = currentMailBox.mailData;
            // A function mail whose claimFuncMail returns true is deleted after a 0.4 second
            // delay. If it returns false, control falls through to the reward checks below.
            if(mailData.getFuncType() != null && MailFuncM.claimFuncMail(mailData, new Vector2(getWidth()/2 , getHeight() /2),getStage() ,this)){
                UU.fixDelayCall(getStage() ,0.4f ,new CallAction() {
                    @Override
                    public void call() {
                        MailM.deleteMail(mailData);
                        reshowDialog();
                    }
                });
            } else if(mailData.getRewardDatas().isEmpty()){
                MailM.mailDataSave(mailData);
                showMail();
            } else {
                // The claimed flag is saved before the reward animation starts, and showMail runs
                // right after it. The button therefore already reads as claimed and ignores
                // touches while the animation plays. The mail is deleted only when the animation's
                // callback fires.
                mailData.isClaimed = true;
                MailM.mailDataSave(mailData);
                ActionsUtil.rewardsA2(mailData.getRewardDatas(), getStage().getRoot(),
                        getWidth()/2,getHeight()/2, new CallBack() {
                            @Override
                            public void call() {
                                //删除邮件
                                LLU.v("Mail" ,"领取结束,删除邮件.[" ,mailData ,"]");
                                MailM.deleteMail(mailData);
                                reshowDialog();
                            }
                        });
                ClaimFrom.mail(mailData.mailType ,mailData.mailId ,mailData.getRewardDatas());
                NetsLog.I().optCoinsTools("MailReward"+"|"+ mailData.mailType +"|"+mailData.mailId +"|"+ mailData.getRewardDatas()+"|"+mailData.title+"|"+mailData.sendTime);
                currentMailBox.updateBox();
                showMail();
            }
        } else {
            showMail();
        }
    }

    private void initMails() {
        Array<MailData> mailDatas = MailM.getMails();
        // Each row is 100 tall, and the group is at least as tall as the viewport so a short list
        // still starts at the top. For example, 3 mails in a 475-high pane give a height of 475
        // and row centres at 425, 325 and 225.
        float boxGH = mailDatas.size * 100;
        if(boxGH < sp.getHeight()) boxGH = sp.getHeight();
        mailBoxG.setHeight(boxGH);
        for (int i = 0; i < mailDatas.size; i++) {
            final MailData mailData = mailDatas.get(i);
            final UIMailBox mailBox = new UIMailBox(mailData);
            mailBoxG.addActor(mailBox);
            mailBox.setPosition(mailBoxG.getWidth()/2, mailBoxG.getHeight() - i * 100 -50, Align.center);
            mailBox.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>(){
                @Override
                public void call(Actor obj) {
                    currentMailBox = mailBox;
                    showMail();
                }
            }));
            // The first row becomes the selection only when none is set. reshowDialog clears the
            // selection first, so a rebuild selects the first mail again.
            if(currentMailBox == null && i == 0)
                currentMailBox = mailBox;
        }
        // With no mail, both backgrounds are hidden and a centred placeholder image is shown, with
        // a label 10 below it.
        if(mailDatas.isEmpty()){
            listBg.setVisible(false);
            contentBg.setVisible(false);
            Actor lb = LBUtils.getBoldWinGradientVLabel(R.strings.noMailFound, Align.center, 0.6f);
            dialogBox.addActor(lb);
            Actor noMail = UIUtils.getImage("images/ui/mail/mail-jiachong.png");
            dialogBox.addActor(noMail);
            U.centerBy(noMail, dialogBox);
            lb.setPosition(noMail.getX(Align.center), noMail.getY() - 10,Align.top);
        }
        // The scroll percentage is read before layout and restored after it so rebuilding the list
        // does not jump the scroll position.
        float sy = sp.getScrollPercentY();
        sp.layout();
        sp.setScrollPercentY(sy);
        sp.updateVisualScroll();
    }

    private void reshowDialog() {
        mailBoxG.setHeight(0);
        currentMailBox = null;
        contentBoxG.clear();
        mailBoxG.clear();
        initMails();
        showMail();
    }

    UIMailBox currentMailBox;
    VLabel lbBtnReward;
    BtnLabel btnReward;
    BtnLabel btnDelete;

    public void showMail() {
        contentBoxG.clear();
        if(currentMailBox == null){
            btnDelete.setVisible(false);
            btnReward.setVisible(false);
            return;
        }
        final MailData mailData = currentMailBox.mailData;
        // Opening a mail marks it read and saves it, and updateBox refreshes its row in the list.
        mailData.isReaded = true;
        MailM.mailDataSave(mailData);
        currentMailBox.updateBox();

        VLabel lb = LBUtils.getBoldWinGradientVLabel(mailData.title, Align.top, 0.5f);
        lb.setWidth(440);
        lb.setWrap(true);
        contentBoxG.addActor(lb);
        // Content is laid out downward from y 0 using negative coordinates, with the lowest edge
        // tracked in bottom. The whole block is shifted up by the final height at the end.
        lb.setPosition(contentBoxG.getWidth()/2 , -20 ,Align.top);

        VLabel lbC = LBUtils.getBoldVLabel(mailData.content, Align.topLeft , 0.55f, UU.color(255,236,153) , -2);
        lbC.setSize(440,260);
        lbC.setPosition(contentBoxG.getWidth()/2 , - lb.getPrefHeight() - 40 ,Align.top);
        lbC.setWrap(true);
        contentBoxG.addActor(lbC);

        btnDelete.setVisible(true);
        U.enTouch(btnDelete);
        float bottom = 0;
        btnReward.setVisible(false);
        // The buttons are put back at their base spot on every call, before the moveBy offsets
        // below, so the offsets never accumulate.
        btnReward.setPosition(contentBg.getX(Align.center), listBg.getY(), Align.bottom );
        U.centerTo(btnDelete, btnReward);

        bottom = lbC.getTop() - lbC.getPrefHeight() - 30;

        Array<RewardData> rewardDatas = mailData.getRewardDatas();
        if(!rewardDatas.isEmpty()){
            float col = (contentBoxG.getWidth() - 40) / 3;
            // Rewards form a three-column grid with 45-pixel rows. In a 460-wide pane each column
            // is 140 wide, and 4 rewards make 2 rows, so h is 90.
            int row = (rewardDatas.size / 3) +( rewardDatas.size%3 == 0 ? 0:1);
            float h = row * 45;
            // If the text ends high, the reward block is pushed down so it ends near the bottom of
            // the visible pane. With a 400-high pane and 2 rows, bottom is capped at -270.
            if(bottom > -spC.getHeight() + h + 40) bottom = -spC.getHeight() + h + 40;

            Actor lbReward = LBUtils.getBoldWinGradientVLabel(R.strings.reward + ":", Align.left, 0.5f);
            contentBoxG.addActor(lbReward);
            lbReward.setPosition(10,bottom,Align.topLeft);
            bottom -= 35;

            for (int i = 0; i < rewardDatas.size; i++) {
                int c = i%3;
                int r = i/3;
                Actor g = ChallengeReward.createRewardGroup(rewardDatas.get(i) ,125 ,45 , false);
                contentBoxG.addActor(g);
                // With 140-wide columns the item centres fall at 90, 230 and 370. After the last
                // item, bottom moves to 10 below it.
                g.setPosition(c * col + col/2 + 20, bottom - r*45 ,Align.top);
                if(i == rewardDatas.size-1){
                    bottom = g.getY() - 10;
                }
            }

            btnReward.setVisible(true);
            // With rewards, both buttons show, spread 110 to each side. An unclaimed mail can be
            // claimed but not deleted; a claimed one can only be deleted.
            if(MailFuncM.isMailClaimable(mailData)){
                lbBtnReward.setText(R.strings.claim);
                U.enTouch(btnReward);
                U.disTouch(btnDelete);
            } else {
                lbBtnReward.setText(R.strings.claimed);
                U.disTouch(btnReward);
            }
            btnDelete.moveBy(-110, 0);
            btnReward.moveBy(110, 0);
        }
        // The content height is the depth reached or the viewport height, whichever is larger.
        // Moving each child up by it turns the negative layout into positive coordinates measured
        // from the group's top.
        float tarH = -bottom;
        if(tarH < spC.getHeight()) tarH = spC.getHeight();
        contentBoxG.setHeight(tarH);

        for (Actor a : contentBoxG.getChildren()) {
            a.moveBy(0, tarH);
        }
    }

}
