/*
 * Draws a medal progress bar with a gold icon and count on its left and one chest per medal reward
 * along it, each labeled with its rewardId threshold. setMedalCountBar sets count and fill
 * directly; updateCurrentCountAnime rereads the stored count and, if it changed, refills the bar
 * and then calls checkRewards. checkRewards opens at most one reached, unclaimed chest per call
 * and sends its reward by mail, whose callback marks it claimed and calls the caller's end
 * callback.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.Scaling;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.actors.group.HintGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

/**
 * 奖牌活动进度条和奖励箱子
 */
public class RankBoxActiveMedalLevelPass extends Group {
    /**
     * Same order as rewards, so index i matches in both.
     */
    Image[] rewardBoxs;
    Image goldIcon;
    FillImage bar;
    ActiveMedalData active;
    Color cFont = Color.WHITE;
    Color cFontBorder = UiUtils.newColor(255, 113, 46);
    VLabel lbCount;
    int maxRewardId;
    /**
     * Kept uncapped even above maxRewardId, so checkRewards compares thresholds against the real
     * count.
     */
    int showCount;
    Array rewards;
    float cy;
    /**
     * rewardId of each reward in list order, used as the bar's stops by UiUtils.progressOf.
     */
    int[] barBoxsVals;

    public RankBoxActiveMedalLevelPass(ActiveMedalData active, boolean hasClickListen) {
        // With transform off, the group's own scale and rotation are not applied when drawing
        // children.
        setTransform(false);
        setSize(700, 60);
        this.active = active;
        cy = getHeight() / 2;
        initBox(hasClickListen);
    }

    public static HintGroup createRewardReview(ChallengeReward rc, String title) {
        HintGroup rlv = new HintGroup();
        rlv.initContent(rc, title);
        return rlv;
    }

    /**
     * Claimed rewards get an opened chest; others get a closed chest that takes touch and, if
     * hasClickListen, shows the contents on click. The center origin lets the open animation scale
     * around the middle.
     */
    private Image getRewardBoxPic(int index, ChallengeReward rc, boolean hasClickListen) {
        Image box;
        IndexedBoolPreference freeBoxsClaimed = active.sdIsClaimedMedal();
        if (freeBoxsClaimed.isFlagSet(rc.rewardId)) {
            box = UiUtils.newRotatable(RewardBoxImages.getOpenedChestPic(index + 1));
        } else {
            box = UiUtils.newRotatable(RewardBoxImages.getClosedChestPic(index + 1));
            box.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
            if (hasClickListen) {
                box.addListener(ChallengeReward.rewardContentShowHorizonListener(rc));
            }
        }

        UiUtils.fitHeight(box, 50, false);
        box.setOrigin(Align.center);
        return box;
    }

    private void initBox(boolean hasClickListen) {
        Image bgprogress = UIUtils.getImage("images/ui/mainrank/ty-rank-diaopai-jindudi.png");
        addActor(bgprogress);
        ActorUtils.centerIn(bgprogress, this);

        FillImage progress = new FillImage(TextureMgr.getInstance().getTexture("images/ui/mainrank/ty-rank-diaopai-jindutiao.png"), 2);
        addActor(progress);
        bar = progress;
        ActorUtils.centerOn(progress, bgprogress);

        goldIcon = UIUtils.getImage("images/ui/actives/medal/pai-icon-jin.png");
        addActor(goldIcon);
        UiUtils.fitHeight(goldIcon, 50, false);
        goldIcon.setPosition(bgprogress.getX() - 5, cy, Align.center);

        lbCount = LabelFactory.createLabel("99", 22, cFont, cFontBorder, Align.center);
        addActor(lbCount);
        lbCount.setPosition(goldIcon.getX(Align.center), progress.getY(), Align.top);

        rewards = active.getMedalRewards();
        int len = rewards.size;
        rewardBoxs = new Image[len];

        // Reading index len - 1 requires a non-empty list; that last rewardId caps the shown
        // count.
        ChallengeReward lastRc = (ChallengeReward) rewards.get(len - 1);
        maxRewardId = lastRc.rewardId;

        barBoxsVals = new int[rewards.size];
        for (int i = 0; i < rewards.size; i++) {
            barBoxsVals[i] = ((ChallengeReward) rewards.get(i)).rewardId;
        }

        // Chest i sits at the right end of slot i+1, so with 4 rewards on a 400-wide bar chests
        // land 100, 200, 300 and 400 pixels from its left edge.
        float unit = progress.getWidth() / rewards.size;
        for (int i = 0; i < rewards.size; i++) {
            ChallengeReward rc = (ChallengeReward) rewards.get(i);
            // Picture numbers run in reverse: with 4 rewards the first chest uses picture 4,
            // matching rewardBox's rewardBoxs.length - index.
            Image boxPic = getRewardBoxPic(rewards.size - 1 - i, rc, hasClickListen);
            addActor(boxPic);
            boxPic.setPosition(progress.getX() + unit * (i + 1), cy + 5, Align.center);
            rewardBoxs[i] = boxPic;

            VLabel label = LabelFactory.createLabel(rc.rewardId + "", 22, cFont, cFontBorder, Align.center);
            addActor(label);
            label.setPosition(boxPic.getX(Align.center), progress.getY(), Align.top);
        }
    }

    /**
     * A rotating glow fades in behind the chest and is removed after 1.3 seconds; the closed chest
     * squeezes to 0.9, grows to 1.2, and an opened chest at that scale replaces it, plays a sound,
     * settles to scale 1 and the reward is mailed.
     */
    private void rewardBox(int index, final ChallengeReward rc, final CallBack rewardEndCall) {
        final Image box = rewardBoxs[index];
        Image guang = UIUtils.getImage("images/ui/c/guang.png");
        guang.setSize(guang.getWidth() * .5f, guang.getHeight() * .5f);
        guang.setOrigin(Align.center);
        this.addActor(guang);
        // One below the chest so the glow shows behind it.
        guang.setZIndex(box.getZIndex() - 1);
        ActorUtils.centerOn(guang, box);
        guang.getColor().a = 0;
        guang.addAction(Actions.sequence(Actions.fadeIn(0.1f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1, 1, 0.2f),
                Actions.delay(0.6f),
                Actions.fadeOut(0.2f),
                Actions.removeActor()
        ));
        guang.addAction(Actions.forever(Actions.rotateBy(360, 5)));

        final Image boxOpen = UIUtils.getImage(RewardBoxImages.getOpenedChestPic(rewardBoxs.length - index));
        // Marks rewardId claimed so later checks skip it, calls the end callback, then records the
        // reward scaled by the returned multiple.
        final CallBackObj rewardDoneCall = new CallBackObj<Integer>() {
            @Override
            public void call(Integer multiple) {
                IndexedBoolPreference freeBoxsClaimed = active.sdIsClaimedMedal();
                CommonUtil.setIndexedFlag(rc.rewardId, freeBoxsClaimed, true);

                rewardEndCall.call();
                active.getActiveId();
                ActorUtils.recordRewards(rc.multReward(multiple));
            }
        };

        boxOpen.setSize(box.getWidth(), box.getHeight());
        boxOpen.setOrigin(Align.center);
        boxOpen.setScaling(Scaling.fit);
        box.addAction(Actions.sequence(Actions.moveBy(0, -5, .2f), Actions.moveBy(0, 10, .2f)));
        // The closed chest is removed right after the open chest is added.
        box.addAction(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, .2f, Interpolation.pow2In), Actions.scaleTo(1.2f, 1.2f, .2f),
                new CallAction() {
                    @Override
                    public void call() {
                        addActor(boxOpen);
                        boxOpen.setScale(box.getScaleX());
                        ActorUtils.centerOn(boxOpen, box);
                        SoundMgr.getInstance().playSound("sound/baoxiang-kaigai.mp3");

                        boxOpen.addAction(Actions.sequence(
                                Actions.parallel(Actions.moveBy(0, -5, .2f), Actions.scaleTo(1, 1, .2f)),
                                new CallAction() {
                                    @Override
                                    public void call() {
                                        String mailTm = "BOXActiveMedal";
                                        String mailId = "BoxActiveMedal|" + showCount + "|" + rc.rewardId + "|" + rc;
                                        MailSender.send(getStage(), mailTm, mailId, rc, rewardDoneCall);

                                    }
                                }));
                    }
                },
                Actions.removeActor()
        ));
    }

    /**
     * Blocks touch on the stage root, then opens only the first reward whose rewardId is at most
     * showCount and unclaimed, returning with touch still blocked. Touch is restored and
     * rewardEndCall called here only when none qualifies. Example: showCount 60, rewards 30, 50,
     * 100 with 30 claimed opens the chest for 50.
     */
    public void checkRewards(final CallBack rewardEndCall) {
        ActorUtils.disableTouch(this.getStage().getRoot());
        for (int i = 0; i < rewards.size; i++) {
            ChallengeReward rc = (ChallengeReward) rewards.get(i);
            if (rc.rewardId <= showCount) {
                if (!active.sdIsClaimedMedal().isFlagSet(rc.rewardId)) {
                    rewardBox(i, rc, rewardEndCall);
                    return;
                }
            }
        }

        ActorUtils.enableTouch(this.getStage().getRoot());
        rewardEndCall.call();
    }

    public Image getIconPic() {
        return goldIcon;
    }

    /**
     * At or above maxRewardId the label shows maxRewardId and the bar is full: max 100 and count
     * 130 shows 100 while showCount keeps 130.
     */
    public void setMedalCountBar(int showCount) {
        this.showCount = showCount;
        if (maxRewardId <= showCount) {
            lbCount.setText(String.valueOf(maxRewardId));
            bar.setProgress(1, true);
            return;
        }

        lbCount.setText(String.valueOf(showCount));
        float progress = UiUtils.progressOf(showCount, barBoxsVals);
        bar.setProgress(progress, true);
    }

    /**
     * Reads the stored gold medal count or its default; an unchanged count skips everything and
     * calls rewardEndCall at once.
     */
    public void updateCurrentCountAnime(final CallBack rewardEndCall) {
        IntPref scoreP = active.sdGoldMedalCount();
        int count = scoreP.get(scoreP.defaultValue);
        if (this.showCount != count) {
            this.showCount = count;
            if (count > maxRewardId) {
                count = maxRewardId;
            }

            float progress = UiUtils.progressOf(count, barBoxsVals);
            bar.setProgress(progress, false);
            lbCount.setText(String.valueOf(count));
            // checkRewards runs 0.2 seconds after the bar and label change.
            addAction(Actions.sequence(Actions.delay(.2f), new CallAction() {
                @Override
                public void call() {
                    checkRewards(rewardEndCall);
                }
            }));
        } else {
            rewardEndCall.call();
        }
    }
}
