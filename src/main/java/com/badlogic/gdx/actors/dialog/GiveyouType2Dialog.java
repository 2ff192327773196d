/*
 * Parses a colon-separated list of "type,count" rewards, lays them out two per row in a vertically
 * scrolling frame inside a dialog, and on claim animates, delivers and logs the order. The
 * constructor must parse before initItemGroup, since the layout reads reward.rewards. The scroll
 * pane must be sized before initItemGroup too, because content width and centring come from it.
 * rewardClick hands the same reward list to the animation, NetsUtil and ClaimFrom, then dismisses
 * after a delay that grows with the reward count.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UIC;

/**
 * 通用发奖
 *
 */
public class GiveyouType2Dialog extends OnceDialog {

    ChallengeReward reward = new ChallengeReward();
    String orderId;
    public GiveyouType2Dialog(String orderId, String rewards) {
        isBlockBackKey = true;
        setName("GiveyouType2Dialog");
        this.orderId = orderId;
        parseItems(rewards);
        DialogBox dialogBox = new DialogBox(500, 400, "Gift");
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        Actor in = RewardBoxImages.createFrame(dialogBox.getWidth() - 40, dialogBox.getHeight() - 40 - 85);
        addActor(in);
        in.setPosition(dialogBox.getX(Align.center), dialogBox.getTop() - 30, Align.top);
        dialogBox.upperToParent();

        scrollContent = U.groupUntransform();

        scrollPane = new ScrollPane(scrollContent);
        scrollPane.setSize(in.getWidth() - 10, in.getHeight() - 10);

        addActor(scrollPane);
        U.centerTo(scrollPane, in);

        // Only vertical scrolling is enabled, since the content width is set equal to the pane
        // width.
        scrollPane.setScrollingDisabled(true, false);
        initItemGroup();

        btnReward = UIC.btnLabelShort(R.strings.claim);
        addActor(btnReward);
        btnReward.setPosition(in.getX(Align.center), dialogBox.getY() + 10, Align.bottom);
        btnReward.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                rewardClick();
            }
        });
    }
    private void rewardClick() {
        U.disTouch(btnReward);
        ActionsUtil.rewardsA2(reward.rewards, getStage().getRoot(), getWidth()/2, getHeight()/2);

        //发网络奖励
        NetsUtil.deliveOrders(orderId);
        //本地发奖
        ClaimFrom.deliveOrder(orderId, reward.rewards);

        // The wait is 0.2 s per reward plus 1 s, so 5 rewards give 2 s before the delivery log and
        // dismiss.
        addAction(Actions.delay(reward.rewards.size * 0.2f + 1, new CallAction() {
            @Override
            public void call() {
                NetsLog.I().optCoinsTools("DeliveOrder|" + orderId);
                dismiss();
            }
        }));
    }

    Group scrollContent;
    ScrollPane scrollPane;
    BtnLabel btnReward;
    private void initItemGroup() {
        scrollContent.setWidth(scrollPane.getWidth());
        // (size+1)/2 counts a partly filled last row, e.g. 3 rewards give a height of 120.
        scrollContent.setHeight((reward.rewards.size + 1) / 2 * 60);
        float sy = 0;
        // When all rows fit, the content is stretched to the pane height and sy centres the rows
        // vertically; a pane 200 high with content 120 gives sy 40.
        if (scrollContent.getHeight() < scrollPane.getHeight()) {
            sy = (scrollPane.getHeight() - scrollContent.getHeight()) / 2;
            scrollContent.setHeight(scrollPane.getHeight());
        }
        int i = 0;
        float x = scrollContent.getWidth() / 2;
        for (RewardData rewardData : reward.rewards) {
            // i/2 picks the row and i%2 the column: even entries start 140 left of centre, odd
            // ones 15 right of it.
            float y = scrollContent.getHeight() - sy - (i / 2) * 60;
            Image img = UIUtils.getImage(rewardData.getPicRes());
            img.setSize(40, 40);
            scrollContent.addActor(img);
            Scaling scaling = Scaling.fit;
            img.setScaling(scaling);
            if (i % 2 == 0) {
                img.setPosition(x - 15 - 125, y, Align.left);
            } else {
                img.setPosition(x + 15, y, Align.left);
            }
            // The 85-wide count label starts at its 40-wide icon's right edge, so a left-column
            // pair spans from 140 to 15 left of centre.
            VLabel label = LBUtils.getBoldWinGradientVLabel(rewardData.getCountStr(), Align.right, 0.6f);
            label.setSize(85, 40);
            label.fillSize(85, 40);
            scrollContent.addActor(label);
            label.setPosition(img.getRight(), y, Align.left);
            i++;
        }
        // A lone reward sits in the left column spanning centre-140 to centre-15; shifting it by
        // 77.5 puts its midpoint on the centre.
        if (reward.rewards.size == 1) {
            for (Actor actor : scrollContent.getChildren()) {
                actor.moveBy(77.5f, 0);
            }
        }
    }
    /**
     * An entry is dropped when blank, when it has fewer than two comma fields, a blank type or
     * count, a count below 1 (unparseable counts read as 0), a type resolving to RewardType.NONE,
     * or a param the type rejects; fields past the second are ignored.
     */
    private void parseItems(String rewards){
        String[] stringArray=rewards.split(":");
        for(int j=0;j<stringArray.length;j++){
            if(stringArray[j].trim().isEmpty()){
                continue;
            }
            String[] subStringArray=stringArray[j].split(",");
            if(subStringArray.length<2){
                continue;
            }
            String typeString = subStringArray[0].trim();
            String countString = subStringArray[1].trim();
            if(typeString.isEmpty()||countString.isEmpty()){
                continue;
            }
            int count = StringUtil.convertInt(countString, 0);
            if(count<1){
                continue;
            }
            RewardData rewardData = new RewardData();
            // Only the first character selects the type, while the whole type string goes to
            // parseParam.
            rewardData.type = RewardType.parseType(typeString.charAt(0));
            if (rewardData.type == RewardType.NONE) {
                continue;
            }
            rewardData.param = rewardData.type.parseParam(typeString);
            if (!rewardData.type.isParamValid(rewardData.param)) {
                continue;
            }
            rewardData.count = count;
            reward.rewards.add(rewardData);
        }
    }

}
