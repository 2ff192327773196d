/*
 * Builds the same reward tooltip as HintGroup but with a different background and lighter count
 * labels. Visible rewards each take a 70 px column holding an icon with its count beneath. Rewards
 * without isShowContent are summed into a single trailing column, and an optional info line adds
 * 30 px at the top.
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
import com.badlogic.gdx.utils.UU;

public class HintGroup2 extends Group{

    public HintGroup2() {
        this.setTransform(false);
    }

    /**
     * The old children are cleared first. As an example, three rewards with one hidden, counted 5,
     * give canShowCount 3 - 1 + 1 = 3. The group is then 270 px wide, or 150 px tall with info
     * text and 120 without.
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
        // Hidden rewards are taken off the count and stand for one slot in total, since they are
        // merged.
        canShowCount -= tmpNum;
        if (tmpNum > 0){
            canShowCount += 1;
        }
        float anchorY;
        float deltaY = 0;
        float boxW = 70;
        float boxH = 120;
        float boxXOff  = 60;
        if (info != null){
            boxH += 30;
            deltaY = -30;
        }
        // 60 px of the width is fixed left padding, and the first column starts after it.
        float w = boxW * canShowCount + boxXOff;
        this.setSize(w, boxH);
        this.addActor(UIUtils.getImage("images/ui/c/ty-jianglitishidi.png",getWidth(), getHeight(),
                10, 10, 10, 10));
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
            // The visible rewards' labels use this light colour instead of dark gray.
            VLabel label = LBUtils.getBoldVLabel(d.getCountStr(), Align.bottomRight, 0.6f, UU.color(254f, 237f, 195f));
            label.fillSizeX(60);
            float itemX = boxXOff + 5 + index * 70;
            image.setScaling(Scaling.fit);
            image.setSize(50, 50);
            this.addActor(image);
            // The icon is anchored at its top centre. After this call, getY gives the icon's
            // bottom edge, which the next label placement relies on.
            image.setPosition(itemX, anchorY+deltaY, Align.top);
            this.addActor(label);
            // The label's top goes 10 px below the icon's bottom, so it follows the icon when info
            // text moves it down. The merged column below uses a fixed 15 px bottom offset
            // instead.
            label.setPosition(itemX, image.getY()-10, Align.top);
            if (d.isShowContent && d.isBuffTimeNeedAddTimeSign()) {
                RewardData.addBuffTimeBoxNoTime(this, image);
            }
            index++;
        }
        // The merged column takes the next index after the visible rewards and shows "x" with the
        // summed count.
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
