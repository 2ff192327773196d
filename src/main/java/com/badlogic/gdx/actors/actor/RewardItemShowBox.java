/*
 * Shows one reward in a 115x115 box with a rotating glow behind it. initItemIcon builds the
 * contents from the current RewardData: either a timed-buff actor or the reward icon with a count
 * label. Both pop in from scale 0, and resetReward rebuilds the contents for new data.
 * showHideAnimation shrinks the glow and contents and then removes the box.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

/**
 * 奖励显示框，显示奖励的图标和数量
 */
public class RewardItemShowBox extends Group {
    private RewardData rewardData;//显示奖励的类数据
    Image light;
    Group itemIcon;

    /**
     * 奖励显示的类
     *
     * @param rewardData 需要显示的道具
     */
    public RewardItemShowBox(RewardData rewardData) {
        setTransform(false);//禁用变换
        setSize(115, 115);
        this.rewardData = rewardData;
        light = UIUtils.getImage("images/ui/c/jiangli-lingquguang.png");
        addActor(light);
        U.centerBy(light, this);
        // Random start angle so several boxes shown together do not rotate in step; the glow then
        // turns once every 6 seconds.
        light.setRotation(RandomUtil.rand(0f, 360f));
        light.addAction(Actions.forever(Actions.rotateBy(360f, 6)));

        itemIcon = new Group();
        itemIcon.setSize(getWidth(), getHeight());
        addActor(itemIcon);

        initItemIcon();

        // Glow starts at scale 0 and grows to full size over 0.1 seconds, alongside the endless
        // rotation.
        light.setScale(0);
        light.addAction(Actions.scaleTo(1, 1, 0.1f));
    }

    private void initItemIcon() {
        itemIcon.clear();
        // Clears previous contents first, so calling it again replaces rather than stacks icons.
        if (rewardData.isBuffTimeNeedAddTimeSign()) {
            Actor time = rewardData.getPicCount(getWidth(), getHeight());
            itemIcon.addActor(time);
            U.centerBy(time, itemIcon);
            time.setOrigin(Align.center);
            time.setScale(0);
            time.addAction(Actions.scaleTo(1, 1, 0.2f));
        } else {
            Actor icon = new Image(rewardData.getRegion());
            UU.resizeByWidthOrHeight(icon, getWidth(), getHeight());
            itemIcon.addActor(icon);
            U.centerBy(icon, this);
            VLabel numLb = LBUtils.getBoldVLabel(
                    RewardData.countStr(rewardData.type, rewardData.param, rewardData.count), Align.left, 17 / 21f, UU.color(255f, 235f, 149f));//控制在20像素内，超过需要设置scale处理
            U.resizeLabel(numLb);
            numLb.setStroke(UU.color(0x302a18ff), 1);
            itemIcon.addActor(numLb);
            // Count label's bottom-left sits at x = 115 - 20 = 95 on the box's bottom edge, over
            // the icon's lower-right corner.
            numLb.setPosition(getWidth() - 20, 0, Align.bottomLeft);

            icon.setOrigin(Align.center);
            icon.setScale(0);
            icon.addAction(Actions.scaleTo(1, 1, 0.2f));
        }
    }

    public RewardData getRewardData() {
        return rewardData;
    }

    /**
     * 重置类对应的奖励
     *
     * @param rewardData 需要显示的奖励
     */
    public void resetReward(RewardData rewardData) {
        this.rewardData = rewardData;
        initItemIcon();
    }

    /**
     * Contents and glow shrink over 0.3 seconds, and the box removes itself from its parent when
     * they finish.
     */
    public void showHideAnimation() {
        light.addAction(Actions.scaleTo(0, 0, 0.3f));
        itemIcon.addAction(Actions.scaleTo(0, 0, 0.3f));
        addAction(Actions.delay(0.3f, Actions.removeActor()));
    }
}
