/*
 * Draws the value column of a rank row: a backdrop centered on the column, an optional icon, and
 * the value as a centered label; a null iconPath skips the icon and leaves the label on the column
 * center.
 */
package com.badlogic.gdx.activesapi.api.rank;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.CommonUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.actors.group.rankui.RankBox;
import com.badlogic.gdx.actors.group.rankui.RankDataField;
import com.badlogic.gdx.utils.Align;
import unnamed.UiUtils;

public class RankFieldRankData extends RankDataField {
	final String iconPath;

	public RankFieldRankData (String iconPath, float width) {
		super("KRValue", width);
		this.iconPath = iconPath;
	}

	@Override
	public void showAtBox (RankBox rankBox, float left, float center, float rowCenterY, float rowW) {
		// 数据底图
		Actor ia;
		// The player's own row (isSelfBox) gets the shujudi2 backdrop, every other row shujudi1.
		if (rankBox.isSelfBox()) {
			ia = UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi2-cao.png");
		} else {
			ia = UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi1-cao.png");
		}
		rankBox.addActor(ia);
		ia.setPosition(center, rowCenterY, Align.center);
		Actor ic = null;
		if (iconPath != null) {
			ic = UIUtils.getImage(iconPath);
			UiUtils.fitIn(ic, 46, 46);
			rankBox.addActor(ic);
			// The icon's left edge sits 5 units left of the backdrop's left edge, since
			// setPosition with Align.center left the backdrop's X at its left edge.
			ic.setPosition(ia.getX() - 5, rowCenterY, Align.left);
		}

		// dataValue must be the Integer set under KRValue; concatenating it with an empty string
		// turns it into the label text.
		VLabel lb = LabelFactory.createLabel(CommonUtils.concat(((Integer)dataValue), ""), 22, UiUtils.newColor(255, 241, 198), UiUtils.newColor(9, 68, 61), Align.center);
		lb.fillSizeX(64);
		rankBox.addActor(lb);
		if (ic != null) {
			// With an icon, the label shifts right by half the icon's width minus 8; an icon
			// fitted to 46 wide gives center + 15.
			lb.setPosition(center + ic.getWidth() / 2 - 8, rowCenterY, Align.center);
		} else {
			lb.setPosition(center, rowCenterY, Align.center);

		}

	}

	public RankFieldRankData (String iconPath, float width, float mheight) {
		super("KRValue", width, mheight);
		this.iconPath = iconPath;
	}
}
