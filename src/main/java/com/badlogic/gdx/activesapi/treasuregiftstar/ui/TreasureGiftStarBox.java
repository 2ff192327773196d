/*
 * Activity panel tile for the treasure gift star: a background, a gift icon, a countdown or title
 * label, and a star progress bar showing points toward the target. When points already meet the
 * target and reward data exists, the constructor replaces the gift icon with a RewardTrasureBox.
 * checkAutoReward then claims that box, and claimDoneCall fires when the claim finishes.
 * updateValue refreshes the bar and swaps the icon and reward box as the value crosses the target.
 * Otherwise a tap on the gift icon opens TreasureGiftStarDialog.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class TreasureGiftStarBox extends Group
{
	Image giftIcon;
	RewardTrasureBox rewardBox;

	ActiveTaskBar bar;

	VLabel lbTime;
	
	public TreasureGiftStarBox()
	{
		setTransform(false);

		Actor bg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
		addActor(bg);
		// The group takes the background image's size, so every later position is relative to that
		// image.
		setSize(bg.getWidth(), bg.getHeight());


		//奖励
		giftIcon = UIUtils.getImage("images/ui/actives/treasurestarlevel/star-liheicon.png");
		UiUtils.fitHeight(giftIcon, 95, false);
		addActor(giftIcon);
		giftIcon.setPosition(getWidth() / 2, 105, Align.center);

		final Actor timeBar = UIUtils.getImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
		addActor(timeBar);
		timeBar.setPosition(getWidth() / 2, 70, Align.top);
		timeBar.setTouchable(Touchable.disabled);


		lbTime = LabelFactory.createLabel("--:--:--", 32, UiUtils.newColor(255, 247, 223), UiUtils.newColor(51, 39, 15), Align.center);
		addActor(lbTime);
		ActorUtils.centerOn(lbTime, timeBar);

		// In local mode the label shows the activity title instead of a countdown, and no timer
		// action is attached.
		if(TreasureGiftStarM.isLocalActive())
		{
			lbTime.setText(R.strings.treasureGiftStarTitle);
			lbTime.fitSelf();
		}
		else
		{
			lbTime.addAction(new TimeLoopAction(1)
			{
				// The end time is read once, when the action is created. A later change to the
				// activity's end time is not picked up by this label.
				long endTime = TreasureGiftStarM.getActiveEndTime();

				@Override
				public void loopCall()
				{
					long tim = TimeUtil.now();
					if(tim >= endTime)
					{
						lbTime.setText(R.strings.end);
						// Clearing the actions stops this one-second loop once "end" has been
						// shown.
						lbTime.clearActions();
					}
					else
					{
						CommonUtil.updateCountdown(endTime, tim, lbTime);
						// The countdown text changes length, so the label is refitted to its new
						// width on every tick.
						lbTime.fillSizeX(lbTime.getWidth());
					}
				}
			});
		}






		final Actor progressbar = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban-jindudi.png");
		addActor(progressbar);
		progressbar.setPosition(getWidth() / 2, 23, Align.center);


		// The track and the bar are both centred at y 23 and then nudged right, by 14 and 8 units.
		progressbar.moveBy(14, 0);



		bar = new ActiveTaskBar("images/ui/c/star11.png", "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png", "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png");
		addActor(bar);
		bar.setPosition(getWidth() / 2, 23, Align.center);
		bar.moveBy(8, 0);

		int curVal = TreasureGiftStarM.getPoint();
		int tarValue = TreasureGiftStarM.getTarget();
		bar.updateBar(curVal, tarValue);

		ChallengeReward rewardData = TreasureGiftStarM.getRewardData();
		// Example: with 12 points, a target of 10 and non-null reward data, the claimable box is
		// built. With 9 points, or with no reward data, the tappable gift icon stays.
		if(curVal >= tarValue && rewardData != null)
		{
			rewardBox = new RewardTrasureBox(rewardData, "images/ui/actives/treasurestarlevel/star-liheicon.png", "images/ui/actives/treasurestarlevel/star-liheicon2.png", false);
			UiUtils.fitHeight(rewardBox, 120, false);
			rewardBox.isShowOpendBoxAfterClaimed = true;

			rewardBox.resize(rewardBox.getWidth(), rewardBox.getHeight());
			// The reward box goes into giftIcon's slot in the draw order. giftIcon is then
			// detached but keeps its bounds, so centerOn can still use it as the anchor.
			addActorBefore(giftIcon, rewardBox);
			giftIcon.remove();
			ActorUtils.centerOn(rewardBox, giftIcon);
			rewardBox.setClaimValid();
		}
		else
		{
			giftIcon.addListener(new ListenerAdapter(new CallBackObj<Actor>()
			{
				public void call(Actor a)
				{
					TreasureGiftStarDialog dialog = new TreasureGiftStarDialog();
					getStage().addActor(dialog);
					dialog.show();
				}
			}));
		}
	}


	/**
	 * Returns true only when a claimable reward box exists and its claim has been started. The
	 * first callback receives the reward multiplier. The second runs when the claim is done and
	 * forwards to claimDoneCall.
	 */
	public boolean checkAutoReward()
	{
		if(rewardBox != null)
		{
			rewardBox.claim("TreasureGiftStarBox", "RewardTreasureStarGift|" + TreasureGiftStarM.getActiveId(), new CallBackObj<Integer>()
			{
                public void call(Integer multiple)
				{
                    // The claim is marked in TreasureGiftStarM before the rewards, scaled by the
                    // multiplier, are recorded.
                    TreasureGiftStarM.claimed(TreasureGiftStarM.getActiveId());
                    int activeId = TreasureGiftStarM.getActiveId();
                    int _rewardId = rewardBox.getRewardData().rewardId;

                    ActorUtils.recordRewards(rewardBox.getRewardData().multReward(multiple));
                }
            }, new CallBack()
			{
                @Override
                public void call()
                {
                    if(claimDoneCall != null)
                        claimDoneCall.call();
                }
            });

			return true;
		}
		
		return false;
	}

    /**
     * Optional hook run after checkAutoReward's claim finishes. It is left null unless a caller
     * sets it.
     */
    public CallBack claimDoneCall;

	
	public Image getIcon()
	{
		return bar.icon;
	}

	/**
	 * Redraws the bar against the current target. Example with a target of 10: a value of 10
	 * detaches giftIcon and shows the reward box, while 7 puts giftIcon back just below the reward
	 * box and hides the box. When no reward box was built in the constructor, only the bar
	 * changes.
	 */
	public void updateValue(int val)
	{
		int tarValue = TreasureGiftStarM.getTarget();
		bar.updateBar(val, tarValue);

		if(val >= tarValue)
		{
			if(rewardBox != null)
			{
				giftIcon.remove();
                rewardBox.setVisible(true);
			}

		}
		else
		{
			if(rewardBox != null)
			{
                addActorBefore(rewardBox, giftIcon);
                rewardBox.setVisible(false);
            }
		}
	}
}
