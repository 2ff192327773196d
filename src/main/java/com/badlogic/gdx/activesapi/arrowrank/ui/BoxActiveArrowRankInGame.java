/*
 * In-game panel for the arrow-rank activity, made of a background, the multiplier strip and a
 * level bar showing progress toward the next count reward. The constructor builds the layout and,
 * unless all count rewards are claimed, creates the bar and fills it without a delay. updateLvBar
 * reads the stored point, computes progress within the current level and swaps in that level's
 * reward view. When the level is complete, it claims the reward through MailSender, marks it
 * claimed and calls itself again, so several levels can be claimed in one chain.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.CommonUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class BoxActiveArrowRankInGame extends Group
{
	ActiveDataArrowRank activeData;

	Image boxBg;
	Group lvBarBox;
	Image lvBarBoxBg, picBarBox, picBar, rewardIcon;
	VLabel lbCount;
	Image targetIcon;
	VLabel lbbar;

	ArrowRankProgressBox pbox;
	FillImage bar;
	RewardTrasureBox rbox;

	public BoxActiveArrowRankInGame(ActiveDataArrowRank aata)
	{
		setTransform(false);
		activeData = aata;

		EUIHelper.buildPageTo("pages/actives/arrow_rank/pageBoxInGameBox.json",
				this, true, null);

		// The background is inserted at index 0 so that it draws beneath the page's actors. It is
		// made 40 wide and 50 high larger than the page, then centered and moved down by 10.
		addActorAt(
				0,
				boxBg = UIUtils.getImage("images/ui/actives/medal/pai-paihang-jindudi.png",
						getWidth() + 40f, getHeight() + 50f, 140,140, 0, 0));
		ActorUtils.centerIn(boxBg, this);
		boxBg.moveBy(0, -10);
		
		lvBarBox = (Group) findActor("lvBarBox");
		lvBarBoxBg = (Image) lvBarBox.findActor("lvBarBoxBg");
		picBarBox = (Image) lvBarBox.findActor("picBarBox");
		picBar = (Image) lvBarBox.findActor("picBar");
		rewardIcon = (Image) lvBarBox.findActor("rewardIcon");
		lbCount = (VLabel) lvBarBox.findActor("lbCount");
		targetIcon = (Image) lvBarBox.findActor("targetIcon");
		lbbar = (VLabel) lvBarBox.findActor("lbbar");

		pbox = new ArrowRankProgressBox();
		addActor(pbox);
		pbox.showCurrent(aata.getMultIndex());

		if (aata.isClaimedAllCountRewards())
		{
			lvBarBox.setVisible(false);

			ActorUtils.centerIn(pbox, this);

		} else
		{
			// The strip is centered horizontally, with its bottom edge on the level bar's top
			// edge.
			pbox.setPosition(getWidth() / 2, lvBarBox.getTop(), Align.bottom);

			// The bar is created only when some count reward remains, and the first fill uses no
			// animation delay.
			bar = UiUtils.createBadge(picBar, 2);
			bar.setAnimationDelay(0.0f);
			bar.setPercent(0.0f, false);

			updateLvBar(null);
		}

	}

	public void addShowLvDataDialog()
	{
		// Touch is turned off on the bar's children and on the current chest, so taps reach the
		// bar's own listener, which opens DialogArrowRankLvDatas.
		UiUtils.disableChildren(lvBarBox);

		if (rbox != null)
			ActorUtils.disableTouch(rbox);

		lvBarBox.addListener(new BtnClick()
		{
			@Override
			public void clicked(Actor a)
			{
				FocusDialog dia = new DialogArrowRankLvDatas(activeData);
				getStage().addActor(dia);
				dia.show();
			}
		});

	}

	public Image getBoxBg()
	{
		return boxBg;
	}
	

	public Image getIconPic()
	{
		return targetIcon;
	}

	public void updateCurrentCountAnime(final CallBack callBack)
	{
		// Only this entry point sets a 0.2 delay on the bar before updating; the constructor path
		// uses 0.
		if (bar != null)
			bar.setAnimationDelay(0.2f);
		updateLvBar(callBack);
	}

	public void updateLvBar(final CallBack callBack)
	{
		IntPref point = activeData.sdPoint();
		int bv = point.get(point.defaultValue);

		// A null current reward means every count reward has been claimed. The bar is then hidden,
		// the strip is recentered and the callback runs at once.
		final ChallengeReward currentLvReward = activeData.getCurrentLvReward();
		// 是否领取所有奖励了
		if (currentLvReward == null)
		{
			lvBarBox.setVisible(false);
			ActorUtils.centerIn(pbox, this);
			if (callBack != null)
				callBack.call();
			return;
		}

		// 计算bv关卡信息
		int currlvIndex = activeData.getCountRewards().indexOf(
				currentLvReward, true);
		int last = 0;
		if (currlvIndex > 0)
		{
			ChallengeReward rc = (ChallengeReward) activeData.getCountRewards().get(
					currlvIndex - 1);
			last = rc.rewardId;
		}
		int current = bv - last;
		int total = currentLvReward.rewardId - last;
		lbbar.setText(current + "/" + total);

		// The ratio is computed in float, so 8/15 gives about 0.53 rather than 0.
		bar.setPercent((float) current / total, false);

		// 要否切换奖励信息
		if (rbox != null)
		{
			rbox.remove();
			rbox = null;
		}

		if (currentLvReward.rewards.size == 1)
		{
			rewardIcon.setVisible(true);
			lbCount.setVisible(true);

			rewardIcon.setDrawable(UiUtils.newLabel(((RewardData) currentLvReward.rewards
					.get(0)).getPicRes()));
			lbCount.setText(((RewardData) currentLvReward.rewards.get(0)).getCountStr());
		} else
		{
			rbox = new RewardTrasureBox(currentLvReward,
					RewardBoxImages.getChestPic(5),
					RewardBoxImages.getChestPicPair(5), false);
			rbox.resize(rewardIcon.getWidth() * 1.2f, rewardIcon.getHeight());
			rbox.boxAppendTouchShowContent();

			lvBarBox.addActorAfter(rewardIcon, rbox);
			rewardIcon.setVisible(false);
			lbCount.setVisible(false);
		}
		// 当前是否需要领取奖励
		if (current >= total)
		{
			addAction(Actions.delay(0.4f, new CallAction() {
				@Override
				public void call()
				{
					MailSender.claim(getStage(), "ArrowRank", "ArrowRankClaim_" + currentLvReward.rewardId, currentLvReward,
							new CallBackObj<Integer>() {
								@Override
								public void call(Integer kernel)
								{
									// 标记已领取并重置进度条
									IndexedBoolPreference claimeds = activeData.sdIsClaimedCount();
									CommonUtil.setIndexedFlag(currentLvReward.rewardId, claimeds, true);
				 
									bar.setPercent(0,true);

									// 刷新展示
									addAction(Actions.sequence(Actions.delay(0.4f, new CallAction() {
										@Override
										public void call()
										{
											BoxActiveArrowRankInGame.this.updateLvBar(callBack);
										}
									}) ));
								}
							});
				}
			}));

		} else
		{
			// Otherwise the callback fires after the same 0.4 s delay.
			addAction(Actions.sequence(Actions.delay(0.4f, new CallAction() {
				@Override
				public void call()
				{
					if (callBack != null)
						callBack.call();
				}
			})));
		}
	}

	/**
	 * Re-highlights the strip from the data's current multiplier index.
	 */
	public void updateMult()
	{
		pbox.showCurrent(activeData.getMultIndex());
	}
}
