/*
 * Builds a fixed-size reward cell from a RewardData: the reward's picture is scaled to fit the
 * given width and height and centered, and a bold outlined count label is laid over it. The
 * getters expose the parts so callers can move or animate them.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class RewardBox extends Group {
	Image timeBox;
	RewardData rewardData;
	Image icon;
	VLabel lbCount;

	public Image getIcon() {
		return icon;
	}

	public VLabel getLbCount() {
		return lbCount;
	}

	public RewardData getRewardData() {
		return rewardData;
	}

	public Image getTimeBox() {
		return timeBox;
	}

	public RewardBox(RewardData rewardData, float width, float height) {
		setSize(width, height);
		this.rewardData = rewardData;
		icon = UIUtils.getImage(rewardData.getPicRes());
		UU.resizeByWidthOrHeight(icon, width, height);
		addActor(icon);
		U.centerBy(icon, this);
		lbCount = LBU.lbBold(rewardData.getCountStr(), 30,
				UU.color(0xff, 0xf1, 0xc6),
				UU.color(0x53, 0x49, 0x34), 1);
		lbCount.fillSizeX(icon.getWidth());
		U.resizeLabel(lbCount);
		addActor(lbCount);
		// The label is centered horizontally on the group, with its center on the icon's bottom
		// edge, so the count straddles the picture's lower border.
		lbCount.setPosition(getWidth() / 2, icon.getY(), Align.center);
	}
}
