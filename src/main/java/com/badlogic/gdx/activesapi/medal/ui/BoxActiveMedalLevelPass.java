/*
 * Draws the gold-medal progress bar, with a chest placed along it for each unclaimed medal reward,
 * and opens those chests as the medal count rises. Each reward id acts as a medal threshold, and
 * the last reward's id is the bar's full value. updateCurrentCountAnime reads the stored count and
 * moves the bar. checkRewards then animates and mails the first chest that is due. The mail
 * callback marks that reward as claimed in the shared indexed preference before it calls the
 * caller's end callback.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import unnamed.CommonUtil;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.Scaling;
import unnamed.FillImage;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IndexedBoolPreference;
import com.badlogic.gdx.math.Interpolation;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.actors.group.HintGroup;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class BoxActiveMedalLevelPass extends Group {
    /**
     * Vertical centre line shared by the icon, the label, the bar and the chests. It is set in the
     * constructor and then lowered by 5 in initBox.
     */
    float cy;
    /**
     * Holds one slot per reward, in reward order. Slots for rewards that were already claimed at
     * build time stay null.
     */
    Image[] rewardBoxs;
    Array<ChallengeReward> rewards;
    ActiveMedalData active;
    Image goldIcon;
    FillImage bar;
    VLabel lbCount;
    /**
     * Medal count the bar currently shows. checkRewards compares reward ids against it.
     */
    int showCount;
    /**
     * Id of the last reward in the list, which is used as the bar's 100% value.
     */
    int maxRewardId;

    public BoxActiveMedalLevelPass(ActiveMedalData activeData, boolean isNeedAddRewardListener) {
        setTransform(false);
        this.active = activeData;

        Actor def = UIUtils.getImage("images/ui/actives/medal/pai-paihang-jindudi.png", 795, 123, 140, 140, 0, 0);
        addActor(def);
        setSize(def.getWidth(), def.getHeight());

        // Sits 8 above the background's middle, and initBox shifts it down again to follow the
        // moved track.
        cy = getHeight() / 2f + 8;

        initBox(isNeedAddRewardListener);

    }

    /**
     * The index picks the chest artwork (i + 1). A claimed reward gets the opened picture and no
     * listener. An unclaimed one gets the closed picture and, if asked, a listener that shows its
     * contents.
     */
    private Image getRewardBoxPic(int i, ChallengeReward reward, boolean isNeedAddRewardListener) {
        Image boxPic;
        if (active.sdIsClaimedMedal().get(reward.rewardId)) {
            boxPic = UIUtils.getImage(RewardBoxImages.getOpenedChestPic(i + 1));
        } else {
            boxPic = UIUtils.getImage(RewardBoxImages.getClosedChestPic(i + 1));
            if (isNeedAddRewardListener) {
                boxPic.addListener(ChallengeReward.rewardContentShowHorizonListener(reward));
            }
        }
        boxPic.setSize(70, 70);
        boxPic.setScaling(Scaling.fit);
        boxPic.setOrigin(Align.center);
        return boxPic;
    }

    private void initBox(boolean isNeedAddRewardListener) {
        Actor def = UIUtils.getImage("images/ui/actives/medal/pai-paihang-jindutiao-di.png", 700, 58, 115, 35, 0, 0);
        addActor(def);
        ActorUtils.centerIn(def, this);

        // The track and cy move down by the same 5 units, so the items placed along cy stay level
        // with the track.
        def.moveBy(0, -5);
        cy -= 5;

        addActor(goldIcon = UIUtils.getImage("images/ui/actives/medal/pai-icon-jin.png"));
        goldIcon.setSize(65, 65);
        goldIcon.setScaling(Scaling.fit);

        goldIcon.setPosition(def.getX() - 20, cy, Align.left);

        // "-/-" is a placeholder until setMedalCountBar or updateCurrentCountAnime writes the real
        // count.
        addActor(lbCount = LBUtils.getBoldVLabel("-/-", Align.center, 0.5f, UiUtils.newColor(67f, 52f, 9f)));
        lbCount.setSize(45, 30);
        lbCount.setPosition(goldIcon.getRight(), cy + 5, Align.left);

        addActor(bar = new FillImage(TextureMgr.getInstance().getTexture("images/ui/actives/medal/pai-paihang-jindutiao.png"), 2));
        bar.setPosition(def.getRight() - 35, cy, Align.right);

        rewards = active.getMedalRewards();
        rewardBoxs = new Image[rewards.size];
        // Requires a non-empty reward list, since size - 1 would be -1 otherwise. It also treats
        // the last reward as the largest threshold.
        maxRewardId = rewards.get(rewards.size - 1).rewardId;

        for (int i = 0; i < rewards.size; i++) {
            ChallengeReward reward = rewards.get(i);
            // Chests for rewards that are already claimed are never created.
            if (active.sdIsClaimedMedal().get(reward.rewardId)) {
                continue;
            }
            // For example, rewardId 10 with maxRewardId 30 puts the chest one third of the way
            // along the bar's width.
            float percent = (float) reward.rewardId / maxRewardId;
            float cx = bar.getWidth() * percent;
            // The artwork index runs in reverse. With 3 rewards, i = 0 uses chest picture 3 and i
            // = 2 uses picture 1.
            Image box = getRewardBoxPic(rewards.size - 1 - i, reward, isNeedAddRewardListener);
            addActor(box);
            box.setPosition(bar.getX() + cx, cy + 10, Align.center);
            rewardBoxs[i] = box;
        }
    }

    public Image getIconPic() {
        return goldIcon;
    }


    /**
     * Plays the opening animation for the chest at boxIndex, sends the reward by mail, and runs
     * endCall once the mail step calls back.
     */
    private void rewardBox(int boxIndex, final ChallengeReward reward, final CallBack endCall) {
        final Image box = rewardBoxs[boxIndex];
        Actor guang = UIUtils.getImage("images/ui/c/guang.png");
        guang.setSize(guang.getWidth() * 0.5f, guang.getHeight() * 0.5f);
        guang.setOrigin(Align.center);
        addActor(guang);
        // The glow goes one layer below the chest, so it shines from behind it.
        guang.setZIndex(box.getZIndex() - 1);

        ActorUtils.centerOn(guang, box);

        guang.getColor().a = 0;
        // The glow fades in over 0.1 s, pulses over 0.4 s, holds for 0.6 s and fades out over 0.2
        // s. It is removed after about 1.3 s, and removing it also ends the endless spin added
        // next.
        guang.addAction(Actions.sequence(
                Actions.fadeIn(0.1f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1.0f, 1.0f, 0.2f),
                Actions.delay(0.6f),
                Actions.fadeOut(0.2f),
                Actions.removeActor()
        ));

        guang.addAction(Actions.forever(Actions.rotateBy(360, 5)));

        // length - boxIndex gives the same picture number the closed chest was built with: (size -
        // 1 - i) + 1.
        final Image boxOpen = UIUtils.getImage(RewardBoxImages.getOpenedChestPic(rewardBoxs.length - boxIndex));
        // Runs when MailSender finishes. It stores the claimed flag first, so that anything
        // endCall triggers already sees this reward as claimed.
        final CallBackObj<Integer> rewardDoneCall = new CallBackObj<Integer>() {
            @Override
            public void call(Integer multiply) {
                IndexedBoolPreference preference = active.sdIsClaimedMedal();
                CommonUtil.setIndexedFlag(reward.rewardId, preference, true);
                endCall.call();

                active.getActiveId();
                int rewardId = reward.rewardId;
                // The amount recorded is the reward multiplied by the value MailSender passes back.
                ActorUtils.recordRewards(reward.multReward(multiply));
            }
        };

        boxOpen.setSize(box.getWidth(), box.getHeight());
        boxOpen.setOrigin(Align.center);
        boxOpen.setScaling(Scaling.fit);

        // A short 0.4 s dip and rise that runs in parallel with the scaling sequence below.
        box.addAction(Actions.sequence(
                Actions.moveBy(0, -5, 0.2f),
                Actions.moveBy(0, 10, 0.2f)
        ));

        // The chest squeezes and then swells. It is swapped for the opened chest at the swollen
        // scale, and the closed chest is removed at the end of the sequence.
        box.addAction(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.pow2In),
                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        addActor(boxOpen);
                        // The opened chest starts at the closed chest's current scale, about 1.2,
                        // and then eases back to 1 so the swap is not noticeable.
                        boxOpen.setScale(box.getScaleX());
                        ActorUtils.centerOn(boxOpen, box);
                        SoundMgr.getInstance().playSound("sound/baoxiang-kaigai.mp3");
                        boxOpen.addAction(Actions.sequence(
                                Actions.parallel(
                                        Actions.moveBy(0, -5, 0.2f),
                                        Actions.scaleTo(1f, 1f, 0.2f)
                                ),
                                new CallAction() {
                                    @Override
                                    public void call() {
                                        // The log text carries the shown medal count, the reward
                                        // id and the reward's string form.
                                        MailSender.send(getStage(),
                                                "BOXActiveMedal",
                                                "BoxActiveMedal|" + showCount + "|" + reward.rewardId + "|" + reward,
                                                reward,
                                                rewardDoneCall
                                        );
                                    }
                                }
                        ));
                    }
                },
                Actions.removeActor()
        ));
    }

    /**
     * Touch on the whole stage is disabled first. At most one chest opens per call: the first
     * reward whose id is at or below showCount and is not yet claimed. Touch is re-enabled here
     * only when no chest is due, and in that case the callback runs at once.
     */
    public void checkRewards(CallBack rewardEndCall) {
        ActorUtils.disableTouch(getStage().getRoot());

        for (int i = 0; i < rewards.size; i++) {
            final ChallengeReward reward = rewards.get(i);
            if (reward.rewardId > showCount) {
                continue;
            }
            boolean isClaimed = active.sdIsClaimedMedal().get(reward.rewardId);
            if (!isClaimed) {
                rewardBox(i, reward, rewardEndCall);
                return;
            }
        }

        ActorUtils.enableTouch(getStage().getRoot());
        rewardEndCall.call();
    }

    /**
     * Clamps the display at the last threshold. With max 30, a count of 12 shows "12/30" at 0.4,
     * and a count of 45 shows "30/30" at full.
     */
    public void setMedalCountBar(int medalCount) {
        showCount = medalCount;
        if (maxRewardId <= medalCount) {
            lbCount.setText(maxRewardId + "/" + maxRewardId);
            bar.setPercent(1, true);
        } else {
            lbCount.setText(medalCount + "/" + maxRewardId);
            bar.setPercent((float) medalCount / (float) maxRewardId, true);
        }
        lbCount.fillSizeX(lbCount.getWidth());
    }

    /**
     * Reads the stored gold-medal count. If it differs from the shown value, the bar and label are
     * updated and reward checking starts after 0.2 s. Otherwise the callback runs straight away.
     */
    public void updateCurrentCountAnime(final CallBack rewardEndCall) {
        IntPref point = active.sdGoldMedalCount();
        int medalCount = point.get(point.defaultValue);

        if (showCount != medalCount) {
            showCount = medalCount;

            float persent;
            if (medalCount > maxRewardId) {
                // Always works out to 1, which fills the bar. The count is also capped so that the
                // label never exceeds the maximum.
                persent = (float) maxRewardId / (float) maxRewardId;
                medalCount = maxRewardId;
            } else {
                persent = (float) medalCount / (float) maxRewardId;
            }
            bar.setPercent(persent, false);
            lbCount.setText(medalCount + "/" + maxRewardId);
            lbCount.fillSizeX(lbCount.getWidth());

            addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    new CallAction() {
                        @Override
                        public void call() {
                            checkRewards(rewardEndCall);
                        }
                    }
            ));
        } else {
            rewardEndCall.call();
        }
    }

    /**
     * Builds a hint group that previews the given reward under a title, independent of any
     * instance state.
     */
    public static HintGroup createRewardReview(ChallengeReward reward, String title) {
        HintGroup hintGroup = new HintGroup();
        hintGroup.initContent(reward, title);
        return hintGroup;
    }
}
