package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.activesapi.starturn.data.StarTurnItemData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.Label;
import unnamed.Point2;
import unnamed.RewardReviewPopup;
import unnamed.Touchable;
import unnamed.UiUtils;

/**
 * One wheel slot: the reward picture, its count and the claimed marks.
 */
public class StarTurnItemBox extends ActorGroup
{
	StarTurnItemData itemData;
	// 当前箱子(条目)状态
	ImageActor icon, signClaimed, picClaimed;
	Label lbCount;
	
	public StarTurnItemBox(StarTurnItemData itemData)
	{
		this.itemData = itemData;

		EUIHelper.buildPageTo("pages/pageBoxActiveStarTurn_TurnItemBox.json", this, true, null);

		icon = (ImageActor) findActor("itemIcon");
		lbCount = (Label) findActor("lbCount");
		signClaimed = (ImageActor) findActor("signClaimed");
		picClaimed = (ImageActor) findActor("picClaimed");

		// 去掉id占位
		icon.setVisible(false);

		ActorList rewards = itemData.rewards.rewards;
		// With more than one reward, a chest picture opens a reward preview and no count is set.
		// Otherwise the list must hold at least one reward, shown with its own picture and count.
		if (rewards.size > 1)
		{
			// 加载宝箱图片
			Actor pic = ImageFactory.createImage(RewardBoxImages.getChestPic(5));
			// 限制尺寸
			UiUtils.fitSize(pic, icon.getWidth(), icon.getHeight());
			addActor(pic);
			ActorUtils.centerTo(pic, icon);

			pic.addListener(new RewardReviewPopup(itemData.rewards, null));
		}
		else
		{
			// 直接获取第一个奖励, 显示奖励图片和数量
			RewardData reward = (RewardData) rewards.get(0);
			Actor pic = ImageFactory.createImage(reward.getPicRes());
			// 限制尺寸
			UiUtils.fitSize(pic, icon.getWidth(), icon.getHeight());
			addActor(pic);
			ActorUtils.centerTo(pic, icon);

			lbCount.setText(reward.getCountStr());
		}

		// 容器只让子元素接收输入
		setTouchable(Touchable.childrenOnly);
	}

	/** 获取实际icon对象的相对位置 */
	public Point2 getIconPos(ActorGroup parent)
	{
		// Returns the shared tmpVec, so the caller must use the point before the next call that
		// writes it.
		Point2 vec = UiUtils.tmpVec;
		vec.x = icon.getWidth()/2;
		vec.y = icon.getHeight()/2;

		// The icon's center in the parent's coordinates when the icon is inside that parent,
		// otherwise in stage coordinates.
		if (parent != null && icon.isDescendantOf(parent))
		{
			return icon.localToAscendantCoordinates(parent, vec);
		}
		else
		{
			return icon.localToStageCoordinates(vec);
		}
	}

	/**
	 * The claimed state lives only in the mark's visibility, so setClaimed is the only way to
	 * change it.
	 */
	public boolean isClaimed()
	{
		return signClaimed.isVisible();
	}

	public void setClaimed(boolean claimed, boolean animation)
	{
		signClaimed.setVisible(claimed);
		// Brought to front so both marks draw over the reward picture.
		signClaimed.toFront();
		picClaimed.setVisible(claimed);
		picClaimed.toFront();

		if (animation)
		{
			// The mark starts at twice its size and fully transparent, then shrinks to 1 and fades
			// in over 0.2 s around its center.
			picClaimed.setOrigin(1);
			picClaimed.setScale(2);
			picClaimed.getColor().a = 0;
			picClaimed.addAction(Actions.parallel(
					Actions.scaleTo(1, 1, .2f), 
					Actions.fadeIn(.2f)
				));
		}
	}
}
