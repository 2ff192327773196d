/*
 * Draws one battle pass reward slot, either the regular or the VIP track for one level, as a
 * 370x100 group whose whole content is rebuilt from battleData whenever its state changes. The
 * constructor stores its inputs and calls initBox(false), which adds the background and passes
 * that track's reward, claimed flag and font colour to initRewardContent. initRewardContent
 * chooses the icon, count and a right-side marker: a lock, a claim flag or the gou image. A tap on
 * a claimable box runs rewardClick, which marks the reward claimed and calls reward(). When its
 * animation ends, reward() rebuilds the box with initBox(true) and records the claim.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.data.BattlePassLevelSet;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BattlePassRewardBox extends Group {
    BattlePassData battleData;
    BattlePassLevelSet levelSet;
    /**
     * Index into battleData's per-level claimed and unlocked flags; -1 together with a null reward
     * marks the special VIP slot.
     */
    int rewardIndex;
    boolean isVip;
    /**
     * True once the player has reached this level; without it the box only shows its icon, count
     * and a lock.
     */
    boolean isUnlocked;

    public BattlePassRewardBox(BattlePassData battleData, BattlePassLevelSet levelSet, int rewardIndex, boolean isVip, boolean isUnlocked) {
        this.battleData = battleData;
        this.levelSet = levelSet;
        this.rewardIndex = rewardIndex;
        this.isVip = isVip;
        this.isUnlocked = isUnlocked;
        // false on the first build, so an already claimed reward shows the gou without the pop-in
        // animation.
        initBox(false);
    }

    private Image getBoxBg() {
        if (isVip) {
            return UIUtils.getImage("images/ui/actives/battlepass/lp-jianglidi3.png");
        } else {
            return UIUtils.getImage("images/ui/actives/battlepass/lp-jianglidi1.png");
        }
    }

    /**
     * Adds to the existing children, so callers that rebuild must clear() first or a second
     * background and content stack on top.
     */
    private void initBox(boolean justGetReward) {
        // Size comes first because every child below is placed from getWidth()/getHeight().
        setSize(370, 100);
        Image bg = getBoxBg();
        addActor(bg);
        U.disTouch(bg);
        if (isVip) {
            initRewardContent(levelSet.vipReward, battleData.isVipRewarded(rewardIndex), justGetReward, BattlePassDialog.cfontVipColor);
        } else {
            initRewardContent(levelSet.reward, battleData.isRewarded(rewardIndex), justGetReward, BattlePassDialog.cfontColor);
        }
    }

    private void initRewardContent(RewardData reward, boolean isRewarded, boolean justGetReward, Color cfontColor) {
        if (reward == null) {
            // A null reward at any other index, or on the regular track, leaves the box with only
            // its background.
            if (rewardIndex == -1) {
                if (isVip) {

                    Image frameIcon = UIUtils.getImage("images/ui/actives/battlepass/pass-touxiangkuang.png");
                    addActor(frameIcon);

                    VLabel lb = UIC.lbBase("+", 30, 30);
                    addActor(lb);

                    Image lifeIcon = UIUtils.getImage("images/ui/actives/battlepass/pass-life8.png");
                    addActor(lifeIcon);

                    LayoutU.centerHorizon(2, 130, getHeight() / 2, frameIcon, lb, lifeIcon);

                    // This slot has no claim step: it shows the gou once the level is reached and
                    // the player holds battle VIP, and a lock otherwise.
                    if (isUnlocked && battleData.isBattleVip()) {
                        Actor gou = UIUtils.getImage("images/ui/ty-duihao.png");
                        addActor(gou);
                        gou.setPosition(getWidth() - 60, getHeight() / 2, Align.center);
                        // true only on rebuilds after a tap, so the gou starts at scale 2 and
                        // fully transparent, then shrinks to 1 while fading in over 0.2 s.
                        if (justGetReward) {
                            gou.setScale(2);
                            gou.getColor().a = 0;
                            gou.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.fadeIn(0.2f)));
                        }
                    } else {
                        Actor lock = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
                        addActor(lock);
                        lock.setPosition(getWidth() - 70, getHeight() / 2, Align.center);
                    }
                }
            }
        } else {
            Actor icon;
            // Coin rewards use a fixed coin image instead of the reward's own picture.
            if (reward.type == RewardType.Coin) icon = UIUtils.getImage("images/ui/c/coin.png");
            else icon = UIUtils.getImage(reward.getPicRes());
            addActor(icon);

            UU.resizeByHeight(icon, 60);
            icon.setPosition(85, getHeight() / 2, Align.center);
            U.disTouch(icon);

            if (reward.isBuffTimeNeedAddTimeSign()) {
                RewardData.addBuffTimeBoxNoTime(this, icon);
            }

            VLabel count = LBU.lbBold(reward.getCountStr(), 28, cfontColor);
            count.setSize(105, 55);
            count.fillSizeX(count.getWidth());
            addActor(count);
            // Placed 15 px to the right of the icon's right edge (icon centred at x=85),
            // left-aligned and vertically centred.
            count.setPosition(icon.getRight() + 15, getHeight() / 2, Align.left);
            U.disTouch(count);

            // Unlocked and unclaimed gives the claim flag, unlocked and claimed gives the gou, and
            // locked gives the lock.
            if (isUnlocked) {
                if (!isRewarded) {
                    // A VIP reward seen by a player without battle VIP gets the flag variant built
                    // with true, no bounce and no click listener, so it cannot be claimed.
                    if (isVip && !battleData.isBattleVip()) {
                        Actor clock = BattlePassDialog.createFlagTxt(R.strings.claim, true);
                        addActor(clock);
                        clock.setPosition(getWidth() - 10, getHeight() + 5, Align.topRight);
                    } else {
                        Actor clock = BattlePassDialog.createFlagTxt(R.strings.claim, false);
                        addActor(clock);
                        clock.setPosition(getWidth() - 10, getHeight() + 5, Align.topRight);
                        // Bobs 5 px down and back up, one cycle every 0.5 s, until the box is
                        // cleared.
                        clock.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -5, 0.25f), Actions.moveBy(0, 5, 0.25f))));

                        Actor iconLuminance = null;
                        // Each is true only the first time this index is shown as unlocked; the
                        // setter calls below store that in battleData, so later rebuilds skip the
                        // sweep.
                        boolean unlockVip = isVip && !battleData.isUnlockedVipReward(rewardIndex);
                        boolean unlock = !isVip && !battleData.isUnlockedReward(rewardIndex);

                        if (unlockVip) {
                            battleData.setUnlockedVipReward(rewardIndex);
                            iconLuminance = UIUtils.getImage("images/ui/actives/battlepass/lp-jiesuoxiaoguo.png");
                        } else if (unlock) {
                            battleData.setUnlockedReward(rewardIndex);
                            iconLuminance = UIUtils.getImage("images/ui/actives/battlepass/lp-jiesuoxiaoguo2.png");
                        }
                        // first time shown as unlocked: play a sweep across the box and drop the lock
                        if ((unlockVip || unlock) && iconLuminance != null) {
                            // Index 1 puts the sweep just above the background (index 0), behind
                            // the icon and text added earlier.
                            addActorAt(1, iconLuminance);
                            iconLuminance.setSize(0, 92);
                            iconLuminance.moveBy(0, 4);
                            // Grows from width 0 to the box width (370) in 0.4 s, then shrinks
                            // back to 0 while sliding to x=370, then removes itself, 0.8 s in all.
                            iconLuminance.addAction(Actions.sequence(Actions.sizeTo(getWidth(), iconLuminance.getHeight(), 0.4f), Actions.parallel(Actions.sizeTo(0, iconLuminance.getHeight(), 0.4f),
                                    Actions.moveTo(getWidth(), 4, 0.4f)), Actions.removeActor()));

                            Actor lock = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
                            addActor(lock);
                            lock.setPosition(getWidth() - 70, getHeight() / 2, Align.center);

                            // Waits the 0.4 s the sweep takes to cover the box, then drops 30 px
                            // while fading out and removes itself.
                            lock.addAction(Actions.sequence(Actions.delay(0.4f), Actions.parallel(Actions.moveBy(0, -30, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));

                            // The claim flag stays hidden until the lock starts leaving, then
                            // fades in between 0.4 s and 0.6 s.
                            clock.getColor().a = 0;
                            clock.addAction(Actions.sequence(Actions.delay(0.4f), Actions.fadeIn(0.2f)));
                        }
                        // The whole box becomes the tap target, and only in this claimable branch.
                        addListener(new ColorChangeBtnListener(rewardClick));
                    }
                } else {
                    Actor gou = UIUtils.getImage("images/ui/ty-duihao.png");
                    addActor(gou);
                    gou.setPosition(getWidth() - 60, getHeight() / 2, Align.center);
                    if (justGetReward) {
                        gou.setScale(2);
                        gou.getColor().a = 0;
                        gou.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.fadeIn(0.2f)));
                    }
                }
            } else {
                Actor lock = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
                addActor(lock);
                lock.setPosition(getWidth() - 70, getHeight() / 2, Align.center);
            }
        }
    }

    /**
     * The claimed flag is written before the animation, so a second tap during it finds the reward
     * claimed and falls through to an immediate rebuild showing the gou.
     */
    CallBackObj<Actor> rewardClick = new CallBackObj<Actor>() {
        @Override
        public void call(Actor actor) {
            if (isVip) {
                if (!battleData.isVipRewarded(rewardIndex)) {
                    battleData.setVipRewarded(rewardIndex);
                    reward(levelSet.vipReward);
                    return;
                }
            } else {
                if (!battleData.isRewarded(rewardIndex)) {
                    battleData.setRewarded(rewardIndex);
                    reward(levelSet.reward);
                    return;
                }
            }
            clear();
            initBox(true);
        }
    };

    /**
     * Plays the reward animation from the box; ClaimFrom.battlePass and the log run only in the
     * end callback, after the box has been rebuilt.
     */
    private void reward(RewardData rewardData) {
        ActionsUtil.rewardOneItemEndCall(rewardData, this, 90, getHeight() / 2, 90, getHeight(), 0, true, new CallBack() {
            @Override
            public void call() {
                clear();
                initBox(true);
                ClaimFrom.battlePass(battleData.getActiveId(), isVip, rewardIndex, rewardData);
                // For activeId 3, index 4 on the VIP track this logs "BattlePass|3|4|true|"
                // followed by rewardData's string form.
                NetsLog.I().optCoinsTools("BattlePass|" + battleData.getActiveId() + "|" + rewardIndex + "|" + isVip + "|" + rewardData);
            }
        }, 0);
    }
}
