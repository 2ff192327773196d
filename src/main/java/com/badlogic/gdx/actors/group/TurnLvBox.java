/*
 * Shows a reward chest with a count label for one challenge reward. It builds the page, replaces
 * the placeholder boxPic with a RewardTrasureBox sized and centred on it, and hides the
 * placeholder. The chest is set to show its contents when touched.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;

/**
 * 转盘关奖励宝箱Display
 */
public class TurnLvBox extends Group {
    Image boxPic;
    VLabel lbCount;
    RewardTrasureBox rbox;

    public TurnLvBox(int ct, ChallengeReward cr, boolean showName) {
        setTransform(false);
        EUIHelper.buildPageTo("pages/turn/pageTurnBarlvBox.json", this, true, null);
        boxPic = (Image) findActor("boxPic");
        lbCount = (VLabel) findActor("lbCount");
        rbox = new RewardTrasureBox(cr, RewardBoxImages.getChestPic(cr.rewardId),
                RewardBoxImages.getChestPicPair(cr.rewardId), showName);
        rbox.resize(boxPic.getWidth(), boxPic.getHeight());
        rbox.boxAppendTouchShowContent();
        // Inserting right after boxPic in the same parent gives the chest the placeholder's draw
        // order.
        boxPic.getParent().addActorAfter(boxPic, rbox);
        U.centerTo(rbox, boxPic);
        boxPic.setVisible(false);
        lbCount.setText("" + ct);
    }

    public RewardTrasureBox getRbox() {
        return rbox;
    }
}
