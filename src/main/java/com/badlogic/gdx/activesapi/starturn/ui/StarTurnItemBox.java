/*
 * One wheel slot. It builds its layout from a page, replaces the placeholder icon with a reward
 * picture, and tracks the claimed state through the visibility of its claimed sign.
 * DialogActiveStarTurn reads isClaimed to weight the draw and calls setClaimed both when restoring
 * and after a win. It also uses getIconPos as the start point of the reward fly-out.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.activesapi.starturn.data.StarTurnItemData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class StarTurnItemBox extends Group
{
	StarTurnItemData itemData;
	// 当前箱子(条目)状态
	Image icon, signClaimed, picClaimed;
	VLabel lbCount;
	
	public StarTurnItemBox(StarTurnItemData itemData)
	{
		this.itemData = itemData;

		EUIHelper.buildPageTo("pages/pageBoxActiveStarTurn_TurnItemBox.json", this, true, null);

		icon = (Image) findActor("itemIcon");
		lbCount = (VLabel) findActor("lbCount");
		signClaimed = (Image) findActor("signClaimed");
		picClaimed = (Image) findActor("picClaimed");

		// 去掉id占位
		icon.setVisible(false);

		Array rewards = itemData.rewards.rewards;
		// Several rewards show a chest picture whose listener displays the full content; a single
		// reward shows its own picture and count. The array must not be empty, since the else
		// branch reads get(0).
		if (rewards.size > 1)
		{
			// 加载宝箱图片
			Actor pic = UIUtils.getImage(RewardBoxImages.getChestPic(5));
			// 限制尺寸
			UiUtils.fitSize(pic, icon.getWidth(), icon.getHeight());
			addActor(pic);
			ActorUtils.centerOn(pic, icon);

			pic.addListener(new RewardContentShowHorizonListener(itemData.rewards, null));
		}
		else
		{
			// 直接获取第一个奖励, 显示奖励图片和数量
			RewardData reward = (RewardData) rewards.get(0);
			Actor pic = UIUtils.getImage(reward.getPicRes());
			// 限制尺寸
			UiUtils.fitSize(pic, icon.getWidth(), icon.getHeight());
			addActor(pic);
			ActorUtils.centerOn(pic, icon);

			lbCount.setText(reward.getCountStr());
		}

		// 容器只让子元素接收输入
		setTouchable(Touchable.childrenOnly);
	}

	/** 获取实际icon对象的相对位置 */
	public Vector2 getIconPos(Group parent)
	{
		// Returns the shared UiUtils.tmpVec, so the result must be read before the next call that
		// uses it. The icon's centre is mapped into parent when the icon lies inside it, and into
		// stage coordinates otherwise.
		Vector2 vec = UiUtils.tmpVec;
		vec.x = icon.getWidth()/2;
		vec.y = icon.getHeight()/2;

		if (parent != null && icon.isDescendantOf(parent))
		{
			return icon.localToAscendantCoordinates(parent, vec);
		}
		else
		{
			return icon.localToStageCoordinates(vec);
		}
	}

	public boolean isClaimed()
	{
		// The claimed state is the sign's visibility, not a stored flag.
		return signClaimed.isVisible();
	}

	public void setClaimed(boolean claimed, boolean animation)
	{
		signClaimed.setVisible(claimed);
		// Both marks are moved to the front so they cover the reward picture, which was added
		// after the page was built.
		signClaimed.toFront();
		picClaimed.setVisible(claimed);
		picClaimed.toFront();

		if (animation)
		{
			picClaimed.setOrigin(Align.center);
			picClaimed.setScale(2);
			picClaimed.getColor().a = 0;
			picClaimed.addAction(Actions.parallel(
					Actions.scaleTo(1, 1, .2f), 
					Actions.fadeIn(.2f)
				));
		}
	}
}
