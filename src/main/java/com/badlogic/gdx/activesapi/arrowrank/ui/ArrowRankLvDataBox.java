/*
 * Builds one level cell for the arrow-rank level list from a page layout, showing the level
 * number, its reward and a state. A reward with exactly one item is drawn as its picture and count
 * text. Any other item count is drawn as a RewardTrasureBox placed after the picture in draw
 * order, and the picture and count are hidden. setStatue toggles the backgrounds, the lock and
 * claimed signs, and the reward's visibility.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiUtils;

public class ArrowRankLvDataBox extends Group
{
	/**
	 * These are the states setStatue accepts; any other value hides every background, every sign
	 * and the reward.
	 */
	public static final int STATUE_LOCKED = 0;
	public static final int STATUE_CURR = 1;
	public static final int STATUE_PASSED = 2;

	Image boxBg, rewardPic;
	VLabel lbCount;
	Image picSignLock, picSignClaimed, lvBgPassed, lvBgCurrent, lvBgLocked;
	VLabel lbLvId;
	RewardTrasureBox rbox;

	public ArrowRankLvDataBox(int lvid, ChallengeReward reward, int statue)
	{
		EUIHelper.buildPageTo("pages/actives/arrow_rank/pageBoxLvDataBox.json", this, true,null);

		boxBg = (Image) findActor("boxBg");
		rewardPic = (Image) findActor("rewardPic");
		lbCount = (VLabel) findActor("lbCount");
		picSignLock = (Image) findActor("picSignLock");
		picSignClaimed = (Image) findActor("picSignClaimed");
		lvBgPassed = (Image) findActor("lvBgPassed");
		lvBgCurrent = (Image) findActor("lvBgCurrent");
		lvBgLocked = (Image) findActor("lvBgLocked");
		lbLvId = (VLabel) findActor("lbLvId");

		Array rws = reward.rewards;
		if (rws.size == 1)
		{
			RewardData d =  (RewardData) rws.get(0);
			rewardPic.setDrawable(UiUtils.newLabel(d.getPicRes()));
			lbCount.setText(d.getCountStr());
		} else
		{
			// The chest is sized to 1.2 times the picture's width and its full height, and a tap
			// on it shows its contents.
			rbox = new RewardTrasureBox(reward, RewardBoxImages.getChestPic(5),
					RewardBoxImages.getChestPicPair(5), false);
			rbox.resize(rewardPic.getWidth() * 1.2f, rewardPic.getHeight());
			rbox.boxAppendTouchShowContent();

			addActorAfter(rewardPic, rbox);
			rewardPic.setVisible(false);
			lbCount.setVisible(false);
		}

		// lvid is zero-based, so index 0 is shown as level 1.
		lbLvId.setText(String.valueOf(lvid + 1));

		setStatue(statue);
	}

	public void setStatue(int statue)
	{
		lvBgCurrent.setVisible(false);
		lvBgLocked.setVisible(false);
		lvBgPassed.setVisible(false);
		picSignClaimed.setVisible(false);
		picSignLock.setVisible(false);

		// Locked and current levels show the reward still to be earned, while a passed level hides
		// it and shows the claimed sign.
		boolean showReward = false;
		if (statue == STATUE_LOCKED)
		{
			lvBgLocked.setVisible(true);
			picSignLock.setVisible(true);
			showReward = true;
		} else if (statue == STATUE_PASSED)
		{
			picSignClaimed.setVisible(true);
			lvBgPassed.setVisible(true);
		} else if (statue == STATUE_CURR)
		{
			lvBgCurrent.setVisible(true);
			showReward = true;
		}

		// rbox is set only for multi-item rewards, so it chooses which of the two reward views to
		// toggle.
		if (rbox == null)
		{
			rewardPic.setVisible(showReward);
			lbCount.setVisible(showReward);
		} else
			rbox.setVisible(showReward);
	}
}
