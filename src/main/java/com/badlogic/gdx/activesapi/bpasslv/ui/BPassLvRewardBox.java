/*
 * Draws one row of the level-pass reward track: a 370x100 card that shows one level's free or VIP
 * reward with its icon, count and a state marker (lock, claim flag or tick). initBox derives the
 * whole row from activeData and isUnlocked. Every change, such as a claim or resetUnlockedUnpdate,
 * clears the row and rebuilds it with animation=true, so the new state animates in. A claim writes
 * the rewarded flag to activeData before the reward is granted, and the rebuild runs in the grant
 * callback.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvLevelSet;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.utils.LayoutU;
import unnamed.ListenerAdapter;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actor.VLabel;

public class BPassLvRewardBox extends Group {

	ActiveBPassLvData activeData;
	boolean isVip;
	boolean isUnlocked;
	ActiveBPassLvLevelSet levelSet;
	/**
	 * Index into activeData's per-reward flags; -1 with isVip and an empty reward draws the
	 * avatar-frame-plus-lives row.
	 */
	int rewardIndex;
	/**
	 * True only while the row shows a claimable reward; each rebuild resets it to false.
	 */
	boolean isClaimValid;

	public BPassLvRewardBox(ActiveBPassLvData activeData, ActiveBPassLvLevelSet set, int rewardIndex, boolean isVip,
			boolean isUnlocked) {
		this.activeData = activeData;
		this.levelSet = set;
		this.rewardIndex = rewardIndex;
		this.isVip = isVip;
		this.isUnlocked = isUnlocked;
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
	 * Adds actors only, so callers clear() the group before calling it again.
	 */
	private void initBox(boolean animation) {
		this.setSize(370, 100);

		Image box = getBoxBg();
		addActor(box);
		// The background ignores touch, so clicks reach the row's own listener.
		ActorUtils.disableTouch(box);

		isClaimValid = false;

		if (isVip) {
			initRewardContent(levelSet.vipReward, activeData.isVipRewarded(rewardIndex), animation,
					DialogBPassLv.cfontVipColor);
		} else {
			initRewardContent(levelSet.reward, activeData.isRewarded(rewardIndex), animation, DialogBPassLv.cfontColor);
		}
	}

	private void initRewardContent(ChallengeReward reward, boolean isRewarded, boolean animation, Color fontColor) {
		// A null or empty reward skips to the -1 VIP case; any other index with no rewards shows
		// only the background.
		if (reward != null && reward.rewards != null && !reward.rewards.isEmpty()) {
			// More than one item is shown as one chest that opens a preview of its contents; a
			// single item shows its icon and count.
			if (reward.rewards.size > 1) {
				Actor chest = UIUtils.getImage(RewardBoxImages.getChestPic(6));
				addActor(chest);
				UiUtils.fitHeight(chest, 60, false);
				chest.setPosition(135, this.getHeight() / 2, Align.center);
				chest.addListener(ChallengeReward.rewardContentShowHorizonListener(reward));
			} else {
				RewardData rewardData = reward.rewards.get(0);
				Actor icon;
				// Coins use a fixed coin picture instead of the reward's own picture.
				if (rewardData.type == RewardType.Coin) {
					icon = UIUtils.getImage("images/ui/c/coin.png");
				} else {
					icon = UIUtils.getImage(rewardData.getPicRes());
				}
				addActor(icon);
				UiUtils.fitHeight(icon, 60, false);
				icon.setPosition(85, this.getHeight() / 2, Align.center);
				icon.setTouchable(Touchable.disabled);
				if (rewardData.isBuffTimeNeedAddTimeSign()) {
					RewardData.addBuffTimeBoxNoTime(this, icon);
				}

				VLabel content = LabelFactory.createLabel(rewardData.getCountStr(), 28, fontColor);
				content.setSize(105, 55);
				content.fillSizeX(content.getWidth());
				addActor(content);
				content.setPosition(icon.getRight() + 15, this.getHeight() / 2, Align.left);
				content.setTouchable(Touchable.disabled);

			}

			// 状态图标
			if (isUnlocked) {// 已解锁
				if (!isRewarded) { // 未领取
					// A VIP reward on a reached level cannot be claimed without the pass VIP, so
					// it gets a flag but no click listener or animation.
					if (isVip && !activeData.isBattleVip()) {
						// 不能领取
						Actor claimBtn = DialogBPassLv.createFlagTxt(R.strings.claim, true);
						addActor(claimBtn);
						claimBtn.setPosition(this.getWidth() - 10, this.getHeight() + 5, Align.topRight);
					} else {
						isClaimValid = true;
						Actor claimBtn = DialogBPassLv.createFlagTxt(R.strings.claim, false);
						addActor(claimBtn);
						claimBtn.setPosition(this.getWidth() - 10, this.getHeight() + 5, Align.topRight);
						claimBtn.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -5, 0.25f),
								Actions.moveBy(0, 5, 0.25f))));

						// 解锁动画
						boolean isUnlockEffect = false;
						// The unlock sweep plays only the first time a reward is drawn as
						// claimable, because setUnlocked… stores that in activeData and later
						// rebuilds skip it.
						Actor ulockEffcet = null;
						if (isVip) {
							if (!activeData.isUnlockedVipReward(rewardIndex)) {
								isUnlockEffect = true;
								activeData.setUnlockedVipReward(rewardIndex);
								ulockEffcet = UIUtils.getImage("images/ui/actives/battlepass/lp-jiesuoxiaoguo.png");
							}
						} else {
							if (!activeData.isUnlockedReward(rewardIndex)) {
								isUnlockEffect = true;
								activeData.setUnlockedReward(rewardIndex);
								ulockEffcet = UIUtils.getImage("images/ui/actives/battlepass/lp-jiesuoxiaoguo2.png");
							}
						}
						if (isUnlockEffect && ulockEffcet != null) {
							float lockPicWidth = 92;
							// Index 1 puts the sweep just above the background at index 0 and
							// under the icon and labels.
							addActorAt(1, ulockEffcet);
							ulockEffcet.setSize(0, lockPicWidth);
							ulockEffcet.moveBy(0, 4);
							// The sweep grows from width 0 to the full row in 0.4s, then shrinks
							// while moving to the right edge for another 0.4s, then removes
							// itself.
							ulockEffcet.addAction(Actions.sequence(
									Actions.sizeTo(getWidth(), ulockEffcet.getHeight(), 0.4f),
									Actions.parallel(Actions.sizeTo(0, ulockEffcet.getHeight(), 0.4f),
											Actions.moveTo(getWidth(), 4, 0.4f)),
									Actions.removeActor()));

							Actor lockBtn = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
							addActor(lockBtn);
							lockBtn.setPosition(this.getWidth() - 70, this.getHeight() / 2, Align.center);
							// The lock falls and fades once the sweep has grown, which is when the
							// claim flag starts fading in.
							lockBtn.addAction(Actions.sequence(Actions.delay(0.4f),
									Actions.parallel(Actions.moveBy(0, -30, 0.2f), Actions.fadeOut(0.2f)),
									Actions.removeActor()));

							claimBtn.getColor().a = 0;
							claimBtn.addAction(Actions.sequence(Actions.delay(0.4f), Actions.fadeIn(0.2f)));
						}
						// Group.clear() also removes listeners, so each rebuild adds at most one
						// click listener.
						this.addListener(new ListenerAdapter(rewardClick));
					}

				} else { // 已领取
					Actor claimedImg = UIUtils.getImage("images/ui/ty-duihao.png");
					addActor(claimedImg);
					claimedImg.setPosition(this.getWidth() - 60, this.getHeight() / 2, Align.center);
					// Only rebuilds after a claim animate the tick; the first build shows it at
					// once.
					if (animation) {
						claimedImg.setScale(2);
						claimedImg.getColor().a = 0;
						claimedImg
								.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.fadeIn(0.2f)));
					}
				}
			} else {// 未解锁
				Actor lockBtn = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
				addActor(lockBtn);
				lockBtn.setPosition(this.getWidth() - 70, this.getHeight() / 2, Align.center);

			}
		} else {
			// An empty VIP reward at index -1 stands for the VIP frame and lives row, which has no
			// claim step.
			if (rewardIndex == -1 && this.isVip) {
				// 头像框 + 生命值
				Image headBox = UIUtils.getImage("images/ui/actives/battlepass/pass-touxiangkuang.png");
				addActor(headBox);
				VLabel jian = UiHelper.createLabel("+", 30, 30);
				addActor(jian);
				Image life = UIUtils.getImage("images/ui/actives/battlepass/pass-life8.png");
				addActor(life);
				LayoutU.centerHorizon(2, 130, this.getHeight() / 2, headBox, jian, life);

				// 状态图标
				if (isUnlocked && activeData.isBattleVip()) {
					Actor claimedImg = UIUtils.getImage("images/ui/ty-duihao.png");
					addActor(claimedImg);
					claimedImg.setPosition(this.getWidth() - 60, this.getHeight() / 2, Align.center);
					if (animation) {
						claimedImg.setScale(2);
						claimedImg.getColor().a = 0;
						claimedImg.addAction(
								Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.fadeIn(0.2f)));
					}
				} else {
					Actor lockBtn = UIUtils.getImage("images/ui/actives/battlepass/lp-suo.png");
					addActor(lockBtn);
					lockBtn.setPosition(this.getWidth() - 70, this.getHeight() / 2, Align.center);
				}
			}
		}
	}

	/**
	 * The flag is set before the grant, so a second click during the grant animation finds it set
	 * and only rebuilds the row.
	 */
	CallBackObj<Actor> rewardClick = new CallBackObj<Actor>() {
		@Override
		public void call(Actor p) {
			if (isVip) {
				if (!activeData.isVipRewarded(rewardIndex)) {
					activeData.setVipRewarded(rewardIndex);
					// 发放领取奖励
					reward(levelSet.vipReward);
					return;
				}
			} else {
				if (!activeData.isRewarded(rewardIndex)) {
					activeData.setRewarded(rewardIndex);
					// 发放领取奖励
					reward(levelSet.reward);
					return;
				}
			}

			// 刷新
			clear();
			initBox(true);
		}
	};

	/**
	 * Multi-item rewards go through the mail-style reward display, tagged "Claim|" plus the index.
	 * A single item flies out from the row. Both paths rebuild the row in their callback, so the
	 * tick appears after the animation.
	 */
	private void reward(ChallengeReward config) {
		if (config.rewards.size > 1) {
			MailSender.showRewards(getStage(), "ActBPassLv",
					"Claim|" + rewardIndex, config, new CallBackObj<Integer>() {
						@Override
						public void call(Integer p) {
							clear();
							initBox(true);
							ActorUtils.recordRewards(config.rewards);
						}
					});
		} else {
			final RewardData rd = config.rewards.get(0);
			ActionsUtil.rewardOneItemEndCall(rd, BPassLvRewardBox.this, 90, getHeight() / 2,
					90, getHeight(), 0, true, new CallBack() {
						@Override
						public void call() {
							clear();
							initBox(true);
							ActorUtils.onRewardClaimed(isVip, rewardIndex, rd);
							// Logs the activity id, reward index, VIP flag and granted item.
							NetsLog.I().netLog("活动 关卡令牌|" + activeData.activeId + "|" + rewardIndex +
									"|" + isVip + "|" + rd);
						}
					}, 0);
		}
	}

	public boolean isClaimValid() {
		return isClaimValid;
	}

	/**
	 * Rebuilds with animation; switching to true on a freshly reached level plays the unlock
	 * sweep, if it has not played yet.
	 */
	public void resetUnlockedUnpdate(boolean isUnlocked) {
		this.isUnlocked = isUnlocked;
		clear();
		initBox(true);
	}

}
