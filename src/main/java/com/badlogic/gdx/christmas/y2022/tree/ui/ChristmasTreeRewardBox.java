/*
 * One reward chest on the tree. It plays a looping spine animation whose skin is chosen by boxSd,
 * and draws a strip with a glove icon and the cost. It wraps the rewards in a ChallengeReward with
 * boxId as its id, so the attached listener can show the contents. playOpenAnimation switches to
 * the open animation and runs a callback after a delay.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ChristmasTreeRewardBox extends Group {
    public final int boxId;
    public final RewardData[] rewards;
    public final int cost;
    SkeletonActorExtend sk;
    public final ChallengeReward challengeReward;

    public ChristmasTreeRewardBox(int boxId, int boxSd, int cost, RewardData[] rd) {
        setTransform(false);
        // Fixed 94 by 112 size. Every child position below is laid out against it.
        setSize(94, 112);
        this.boxId = boxId;
        this.rewards = rd;
        this.cost = cost;

        sk = RM.loadSpine("images/ui/crismas2022/acttree/pe/shengdan3bx.json");
        sk.setSkin(boxSd);
        sk.playAnimation(0, true);
        addActor(sk);
        U.centerBy(sk, this);
        U.disTouch(sk);

        // Moved up 10 after centring, then scaled to 0.9 with root-bone scaling turned on.
        sk.moveBy(0, 10);
        sk.setScaleEffectRootBone(true);
        sk.setScale(0.9f);
        {
            Image image = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-jinduhengtiao.png");
            addActor(image);
            image.setPosition(getWidth()/2, 0, Align.bottom);
            // Odd box ids mirror the strip around its centre, so ids 1 and 3 are flipped while 0
            // and 2 are not, and neighbouring boxes face opposite ways.
            if (boxId % 2 == 1) {
                image.setOrigin(Align.center);
                image.setScaleX(-1);
            }
            {
                Image sd = UIUtils.getImage("images/ui/crismas2022/acttree/sd2-shoutao.png");
                UU.resizeByHeight(sd, 28);
                addActor(sd);
                // The glove's right edge sits 5 left of the box centre, at half the strip's
                // height. The cost label starts 10 past the glove's right edge and is centred on
                // it vertically.
                sd.setPosition(getWidth()/2 - 5, image.getHeight()/2, Align.right);
                VLabel lb = UIC.lbBase("" + cost, 24);
                addActor(lb);
                U.resizeLabel(lb);
                lb.setPosition(sd.getRight() + 10, sd.getY(Align.center), Align.left);
            }

        }
        challengeReward  = new ChallengeReward();
        challengeReward.rewardId = boxId;
        // Copies every element of rd. A null rd throws here, because rd.length is read.
        challengeReward.rewards.addAll(rd, 0, rd.length);

        addListener(new RewardContentShowHorizonListener(challengeReward, null));
    }

    public SkeletonActorExtend getSk() {
        return sk;
    }

    public void playOpenAnimation(CallAction action) {
        // Plays animation 1 once, then delays the callback by getCurrentAnimationDelay(0), read
        // right after the switch. The delay action runs on the skeleton, so the callback fires
        // only while sk is being acted.
        sk.playAnimation(1, false);
        sk.addAction(Actions.delay(sk.getCurrentAnimationDelay(0), action));
    }
}
