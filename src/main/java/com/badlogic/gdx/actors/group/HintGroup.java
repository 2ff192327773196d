/*
 * Lays out a reward tooltip from a ChallengeReward. Each reward with isShowContent gets its own 70
 * px column, holding an icon and a count label. All rewards without it are merged into one last
 * column showing their summed count. The group's width follows the column count, and an optional
 * info line adds height at the top.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;

public class HintGroup extends Group{

    public HintGroup() {
        this.setTransform(false);
    }

    /**
     * Rebuilds the group from scratch on each call. An example: five rewards, two of them hidden
     * with counts 10 and 20, give tmpNum 2, a total of 30 and canShowCount 5 - 2 + 1 = 4. The
     * width is then 70 * 4 + 60 = 340.
     */
    public void initContent(ChallengeReward cr, String info){
        clear();
        int tmpNum = 0;
        int canShowCount = cr.rewards.size;
        int tmpDiamondTotal = 0;
        for (RewardData r : cr.rewards) {
            if (!r.isShowContent){
                tmpNum++;
                tmpDiamondTotal += r.count;
            }
        }
        canShowCount -= tmpNum;
        // All hidden rewards share one column, so they add one slot however many there are.
        if (tmpNum > 0){
            canShowCount += 1;
        }
        float anchorY;
        float deltaY = 0;
        float boxW = 70;
        float boxH = 120;
        float boxXOff  = 60;
        // The info line takes 30 px. The box grows by that much and the icons move down by the
        // same amount, so they stay clear of the text.
        if (info != null){
            boxH += 30;
            deltaY = -30;
        }
        float w = boxW * canShowCount + boxXOff;
        this.setSize(w, boxH);
        this.addActor(UIUtils.getImage("images/ui/c/diban2.png",getWidth(), getHeight(),
                10, 10, 10, 10));
        // Icons hang 15 px below the top edge, or 45 px when there is info text.
        anchorY = getHeight() - 15;
        VLabel infoLabel = null;
        if (info != null){
            infoLabel = LBUtils.getBoldVLabel(info, Align.center, 0.5f, Color.BLACK);
            infoLabel.setSize(w - 40, 24);
            infoLabel.fitSelf();
            this.addActor(infoLabel);
            infoLabel.setPosition(getWidth()/2,getHeight() - 10, Align.top);
        }
        int index = 0;
        for (int i = 0; i < cr.rewards.size; i++) {
            RewardData d = cr.rewards.get(i);
            if (!d.isShowContent){//不显示钻石
                continue;
            }
            Image image = new Image(d.getRegion());
            VLabel label = LBUtils.getBoldVLabel(d.getCountStr(), Align.bottomRight, 0.6f, Color.DARK_GRAY);
            label.fillSizeX(60);
            // With Align.top, itemX is the icon's centre. The first column is centred at 65 and
            // each later one 70 px further right.
            float itemX = boxXOff + 5 + index * 70;
            image.setScaling(Scaling.fit);
            image.setSize(50, 50);
            this.addActor(image);
            image.setPosition(itemX, anchorY + deltaY, Align.top);
            this.addActor(label);
            // Count labels sit with their bottom 15 px above the group's bottom, whatever the box
            // height.
            label.setPosition(itemX, 15, Align.bottom);
            if (d.isShowContent && d.isBuffTimeNeedAddTimeSign()) {
                RewardData.addBuffTimeBoxNoTime(this, image);
            }
            index++;
        }
        // index has been left at the number of visible rewards, so the merged column always comes
        // after them.
        if (tmpNum > 0){//顺序:道具-钻石
            Image image = UIUtils.getImage("images/ui/task/task-zhou-shuijidaoju.png");
            VLabel label = LBUtils.getBoldVLabel("x" + tmpDiamondTotal, Align.bottomRight, 0.6f, Color.DARK_GRAY);
            label.fillSizeX(60);
            float itemX = boxXOff + 5 + index * 70;
            image.setScaling(Scaling.fit);
            image.setSize(50, 50);
            this.addActor(image);
            image.setPosition(itemX, anchorY + deltaY, Align.top);
            this.addActor(label);
            label.setPosition(itemX, 15, Align.bottom);
        }
    }

}
