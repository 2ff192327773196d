/*
 * Displays one egg of an egg set as a 290×430 group: a pedestal, a spine skeleton skinned by the
 * egg type, an arrow pointing right, and, unless read-only, an open button priced in hammers. Two
 * fields hold the state. A non-null lock means the egg is still locked, and a non-null btnOpen
 * means the button is still there. updateBtnOpenStatus enables the button only when both allow it.
 * updateLockStatus removes the lock once the previous egg is claimed and starts the unlocked
 * behaviour through unlockUpdate. openEgg charges the hammers, plays a timed animation sequence,
 * sends the rewards through MailSender and then reports back to DialogActiveEgg.opendEgg.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.data.EggSetData;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import unnamed.MailSender;
import com.badlogic.gdx.math.Vector2;
import unnamed.PulseTimer;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.StringUtil;
import unnamed.TimedRemovalA;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class EggBox extends Group {

    /**
     * Always ACT_EggHammer. updateBtnOpenStatus reads its count; openEgg reads and deducts
     * ItemData.ACT_EggHammer directly.
     */
    public final ItemData itemCost = ItemData.ACT_EggHammer;
    public final DialogActiveEgg dialogEgg;
    public final int eggId;
    public final EggSetData eggSetData;

    Image pedestal;
    SkeletonActorExtend eggSpine;
    Image nextArrow;

    /**
     * lock stays non-null only while the egg is locked. signHint is set by unlockUpdate and
     * removed when the egg is opened.
     */
    Image lock, signHint;
    ActorPanel btnOpen;

    /**
     * When readonly is true, showLock is ignored: no lock, button, gift popup or unlock shake is
     * created, so lock and btnOpen both stay null.
     */
    public EggBox(DialogActiveEgg dialog, int eggId, EggSetData eggSetData,
                  boolean showLock,
                  boolean readonly) {
        setTransform(false);
        setSize(290f, 430f);
        this.dialogEgg = dialog;
        this.eggId = eggId;
        this.eggSetData = eggSetData;

        addActor(pedestal = UIUtils.getImage("images/ui/actives/eggs/egg-dizuo.png"));
        pedestal.setPosition(getWidth() / 2f, 195f, Align.top);

        // This image is never added to the group. It only supplies bounds for centring the spine
        // and the lock. Its bottom sits 25 below the pedestal top, so at 170.
        Actor egg = UIUtils.getImage(eggSetData.eggType.pic);
        egg.setPosition(getWidth() / 2f, pedestal.getTop() - 25f, Align.bottom);

        addActor(eggSpine = RM.loadSpine("images/ui/actives/eggs/spine/King_eggs.json"));
        ActorUtils.centerIn(eggSpine, egg);
        ActorUtils.disableTouch(eggSpine);

        eggSpine.setSkin(eggSetData.eggType.id);
        eggSpine.playAnimation(2, true);

        addActor(nextArrow = UIUtils.getImage("images/ui/actives/eggs/egg-jiantou.png"));
        // x = 290 + 40 = 330, so the arrow sits outside the box's own width, at y = 430 / 2 + 80 =
        // 295.
        nextArrow.setPosition(getWidth() + 40f, getHeight() / 2f + 80f, Align.left);

        if (!readonly) {
            if (showLock) {
                lock = UIUtils.getImage("images/ui/actives/eggs/egg-suo.png");
                // The centre origin makes the wobble below rotate the lock about its middle.
                lock.setOrigin(Align.center);
                addActor(lock);
                ActorUtils.centerIn(lock, egg);
                // The returned hit area already carries the gift-popup listener. Because this
                // listener returns false, it does not claim the touch, and the popup listener
                // still receives it.
                addShowEggGiftContent().addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (lock != null && lock.isVisible()) {
                            // Three -4°/+4° swings of 0.02 s each, then a return to 0°, which
                            // takes 0.14 s in all. The visibility check skips the wobble once the
                            // lock is hidden.
                            lock.addAction(Actions.sequence(
                                    Actions.repeat(3, Actions.sequence(Actions.rotateTo(-4, 0.02f), Actions.rotateTo(4, 0.02f))),
                                    Actions.rotateTo(0, 0.02f)));
                        }
                        return false;
                    }
                });
            } else {
                unlockUpdate();
            }
            // The label shows the hammer cost, e.g. "x3" when costHammer is 3.
            btnOpen = UiHelper.createSizedButton("x" + eggSetData.costHammer, 245f, 70f);
            btnOpen.setDisableShowGray(true);
            Image itemCoin = UIUtils.getImage(itemCost.getIcon());
            UiUtils.fitHeight(itemCoin, 46f, false);
            btnOpen.add(itemCoin);
            // Centres the hammer icon and the label as one row around the button's middle, with a
            // 10 gap, 2 above the vertical centre.
            LayoutU.centerHorizon(10f, btnOpen.getWidth() / 2f, btnOpen.getHeight() / 2 + 2f,
                    itemCoin, btnOpen.actor);
            addActor(btnOpen);
            btnOpen.setPosition(getWidth() / 2f, 0, Align.bottom);
            btnOpen.setClick(new CallBackObj<Actor>() {
                @Override
                public void call(Actor sender) {
                    openEgg();
                }
            });
        }
        // Also runs in read-only mode, where btnOpen is null and the call returns at once.
        updateBtnOpenStatus();
    }

    private void uploadEggClaimOpen() {
        int activeId = dialogEgg.activeData.getActiveId();
        int costHammer = eggSetData.costHammer;
        int healthyValue = ItemData.ACT_EggHammer.getItemCount();
    }

    /**
     * Builds the reward popup for the TimedRemovalA listener and adds an invisible 230×290 hit
     * area across the top of the box. Each call adds a new hit area. Every visible reward takes
     * one 70-wide slot, and all hidden rewards share one extra slot. For example, 4 rewards with 1
     * hidden give 3 + 1 = 4 slots, so the width is 60 + 280 = 340.
     */
    private Actor addShowEggGiftContent() {
        ChallengeReward eggReward = eggSetData.rewards;
        TimedRemovalA timedRemovalA = new TimedRemovalA();
        timedRemovalA.background = UIUtils.getImage("images/ui/c/ty-jianglitishidi2.png");
        timedRemovalA.origin = new Vector2();
        timedRemovalA.pulse = new PulseTimer(timedRemovalA);
        timedRemovalA.align = Align.top;
        timedRemovalA.offsetY = -40f;

        // With no rewards the content stays unset, but the hit area and listener are still added.
        if (eggReward != null) {
            Group giftContent = new Group();
            giftContent.setTransform(false);
            timedRemovalA.content = giftContent;
            giftContent.clear();
            int shownCount = 0;
            int hiddenCount = 0;
            int hiddenCountNumber = 0;
            for (RewardData reward : eggReward.rewards) {
                if (!reward.isShowContent) {
                    hiddenCount++;
                    // The hidden slot shows the sum of the hidden rewards' counts, not each one.
                    hiddenCountNumber += reward.count;
                }
            }
            shownCount = eggReward.rewards.size - hiddenCount;
            // hidden rewards share one extra slot
            if (hiddenCount > 0) {
                shownCount += 1;
            }

            float itemWidth = 60f + 70f * shownCount;
            giftContent.setSize(itemWidth, 150f);
            Actor bg = UIUtils.getImage("images/ui/c/ty-jianglitishidi.png",
                    giftContent.getWidth(),
                    giftContent.getHeight(),
                    10, 10, 10, 10);
            giftContent.addActor(bg);

            // The title is created with empty text.
            VLabel titleLb = LBUtils.getBoldVLabel("", Align.center, 0.5f, Color.BLACK);
            titleLb.setSize(itemWidth - 40f, 24f);
            titleLb.pack();
            giftContent.addActor(titleLb);
            titleLb.setPosition(giftContent.getWidth() / 2, giftContent.getHeight() - 10, Align.top);

            shownCount = 0;
            for (int i = 0; i < eggReward.rewards.size; ++i) {
                RewardData reward = eggReward.rewards.get(i);
                if (!reward.isShowContent) {
                    continue;
                }
                final Image icon = new Image(reward.getRegion());
                final String countStr = reward.getCountStr();
                VLabel countLabel = LBUtils.getBoldVLabel(countStr, Align.bottomRight, 0.6f, UiUtils.newColor(254, 237, 195));
                countLabel.fillSizeX(60f);

                // left is the horizontal centre of the slot, because Align.top anchors x at the
                // middle. Slots sit at 65, 135, 205 and so on. The last one ends 65 from the right
                // edge of a 60 + 70n width, so the row is centred.
                float left = 65f + shownCount * 70f;

                icon.setScaling(Scaling.fit);
                icon.setSize(50f, 50f);
                giftContent.addActor(icon);
                // The icon top is at 150 − 45 = 105, and its bottom is at 55.
                icon.setPosition(left, giftContent.getHeight() - 15f + -30f, Align.top);

                giftContent.addActor(countLabel);
                // The count label's top sits at 55 − 10 = 45.
                countLabel.setPosition(left, icon.getY() - 10f, Align.top);
                if (reward.isShowContent && reward.isBuffTimeNeedAddTimeSign()) {
                    RewardData.addBuffTimeBoxNoTime(giftContent, icon);
                }
                shownCount++;
            }
            if (hiddenCount > 0) {
                final Image icon = UIUtils.getImage("images/ui/task/task-zhou-shuijidaoju.png");
                final String countStr = StringUtil.concatInt(hiddenCountNumber, "x");
                VLabel countLabel = LBUtils.getBoldVLabel(countStr, Align.bottomRight, 0.6f, Color.DARK_GRAY);
                countLabel.fillSizeX(60f);
                float left = 65f + shownCount * 70f;
                icon.setScaling(Scaling.fit);
                icon.setSize(50f, 50f);
                giftContent.addActor(icon);
                icon.setPosition(left, giftContent.getHeight() - 15f + -30f, Align.top);

                giftContent.addActor(countLabel);
                // Unlike the visible slots, this count is anchored by its bottom, at y 15.
                countLabel.setPosition(left, 15.0f, Align.bottom);
            }
            timedRemovalA.content.addActor(timedRemovalA.background);
            timedRemovalA.content.addAction(timedRemovalA.timedRemoval());
        }


        Actor actor = new Actor();
        actor.setSize(230f, 290f);
        addActor(actor);
        actor.setPosition(getWidth() / 2f, getHeight(), Align.top);
        actor.addListener(timedRemovalA);
        return actor;
    }

    /**
     * Runs either from the constructor for an egg that starts unlocked, or from updateLockStatus
     * when the lock is removed. The shake repeats forever: a 0.5 s pause, four ±5° swings of 0.16
     * s, then 0.1 s back to 0°, so one cycle lasts 1.24 s.
     */
    private void unlockUpdate() {
        eggSpine.setScaleEffectRootBone(true);
        eggSpine.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.5f),
                Actions.rotateTo(-5f, 0.16f),
                Actions.rotateTo(5f, 0.16f),
                Actions.rotateTo(-5f, 0.16f),
                Actions.rotateTo(5f, 0.16f),
                Actions.rotateTo(0f, 0.1f)
        )));
        addActor(signHint = UIUtils.getImage("images/ui/actives/eggs/egg-tishigantanhao.png"));
        // Right-aligned at (290, 430), which puts the hint at the box's top-right corner.
        signHint.setPosition(getWidth(), getHeight(), Align.right);
        addShowEggGiftContent();
    }

    public Image getNextArrow() {
        return nextArrow;
    }

    /**
     * Transform must be on for scaleTo to take effect. The bottom origin shrinks the box toward
     * its base before it removes itself after 0.2 s.
     */
    public void hideAnimation() {
        setTransform(true);
        setOrigin(Align.bottom);
        addAction(Actions.sequence(Actions.parallel(
                Actions.scaleTo(0, 0, 0.2f),
                Actions.fadeOut(0.2f)),
                Actions.removeActor()
        ));
    }

    /**
     * The lock is not checked here. The button path is gated by updateBtnOpenStatus. The steps run
     * in order: an already-claimed egg only drops the button; too few hammers only refreshes the
     * button; otherwise the cost is deducted at once, before any animation. Timeline: animation 1
     * at 0 s, animation 0 at 2.5 s, touch restored and mail sent at 3.9 s, and animation 3 looping
     * from 2.5 s plus the length of animation 0. For example, if that length is 2 s, animation 3
     * starts at 4.5 s.
     */
    public void openEgg() {
        if (dialogEgg.activeData.isClaimed(eggId)) {
            if (btnOpen != null) {
                btnOpen.remove();
                btnOpen = null;
            }
            return;
        }
        ItemData activityItem = ItemData.ACT_EggHammer;
        if (activityItem.getItemCount() < eggSetData.costHammer) {
            updateBtnOpenStatus();
            return;
        }
        if (signHint != null) {
            signHint.remove();
        }
        // clearActions stops the unlock shake wherever it is, so the rotation is reset first to
        // avoid a tilted egg.
        eggSpine.setRotation(0);
        eggSpine.clearActions();
        activityItem.itemCountAdd(-eggSetData.costHammer);
        // Blocks input on the whole stage until the 3.9 s step. The box must already be on a
        // stage, or getStage() is null.
        ActorUtils.disableTouch(getStage().getRoot());
        if (btnOpen != null) {
            btnOpen.setTouchable(Touchable.disabled);
            btnOpen.addAction(Actions.sequence(Actions.parallel(
                    Actions.moveBy(0, -50f, 0.2f),
                    Actions.fadeOut(0.2f)
            ), Actions.removeActor()));
            // The button is nulled at once while its exit animation still runs, so later
            // updateBtnOpenStatus calls ignore it.
            btnOpen = null;
        }
        eggSpine.playAnimation(1, false);
        eggSpine.addAction(Actions.sequence(
                Actions.delay(2.5f),
                new CallAction() {
                    @Override
                    public void call() {
                        eggSpine.playAnimation(0, false);
                    }
                },
                Actions.delay(1.4f),
                new CallAction() {
                    @Override
                    public void call() {
                        ActorUtils.enableTouch(getStage().getRoot());
                        String source = "ClaimEgg_" + eggId;
                        // The source tag includes the egg id, e.g. "ClaimEgg_2". The dialog is
                        // only told after the mail callback fires.
                        MailSender.send(getStage(), "EGG", source, eggSetData.rewards,
                                new CallBackObj<Integer>() {
                                    @Override
                                    public void call(Integer result) {
                                        int activeId = dialogEgg.activeData.getActiveId();
                                        ActorUtils.recordRewards(eggSetData.rewards.rewards);
                                        uploadEggClaimOpen();
                                        dialogEgg.opendEgg(EggBox.this);
                                    }
                                });
                    }
                },
                Actions.delay(eggSpine.getAnimationDelay(0) - 1.4f),
                new CallAction() {
                    @Override
                    public void call() {
                        eggSpine.playAnimation(3, true);
                    }
                }
        ));
    }

    /**
     * Touch is enabled only when the hammer count covers the cost and the egg is unlocked. For
     * example, with a cost of 3 and 2 hammers, the button stays disabled.
     */
    public void updateBtnOpenStatus() {
        if (btnOpen == null) {
            return;
        }
        if (itemCost.getItemCount() >= eggSetData.costHammer && lock == null) {
            ActorUtils.enableTouch(btnOpen);
        } else {
            ActorUtils.disableTouch(btnOpen);
        }
    }

    /**
     * Egg n unlocks once egg n − 1 is claimed. Repeated calls do nothing after the first because
     * lock is already null. Button touch keeps its previous state until updateBtnOpenStatus runs
     * again.
     */
    public void updateLockStatus(ActiveEggData activeEggData) {
        if (activeEggData.isClaimed(eggId - 1)) {
            if (lock == null) {
                return;
            }

            lock.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.fadeOut(0.2f),
                            Actions.moveBy(0, -40f, 0.2f)
                    ),
                    Actions.removeActor()
            ));
            lock = null;
            unlockUpdate();
        }
    }
}
