/*
 * One segment of the multiplier strip. It loads a start, end or center page layout by type and
 * labels both its normal and its highlighted version with "x" plus the multiplier, so 4 gives
 * "x4". setShowOn switches between the two versions.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;

public class ArrowRankProgressPartBox extends Group
{

	public static final int TYPE_Start = 0;

	public static final int TYPE_Center = 1;

	public static final int TYPE_End = 2;

	Image bgNormal, bgOn;
	VLabel lbNormal, lbOn;

	public ArrowRankProgressPartBox(int type, int multValue)
	{

		String resName = null;
		// Any type other than start or end falls back to the center layout.
		if (type == TYPE_Start)
		{
			resName = "pages/actives/arrow_rank/pageBoxProgressBoxS.json";
		} else if (type == TYPE_End)
		{
			resName = "pages/actives/arrow_rank/pageBoxProgressBoxE.json";
		} else
		{
			resName = "pages/actives/arrow_rank/pageBoxProgressBoxC.json";
		}

		EUIHelper.buildPageTo(resName, this, true, null);

		bgNormal = (Image) findActor("bgNormal");
		bgOn = (Image) findActor("bgOn");
		lbNormal = (VLabel) findActor("lbNormal");
		lbOn = (VLabel) findActor("lbOn");

		lbNormal.setText("x" + multValue);
		lbOn.setText("x" + multValue);
	}

	public Image getBgNormal()
	{
		return bgNormal;
	}

	public Image getBgOn()
	{
		return bgOn;
	}

	public void setShowOn(boolean show)
	{
		// The normal and highlighted actors are always set opposite to each other, so exactly one
		// version is visible.
		bgNormal.setVisible(!show);
		lbNormal.setVisible(!show);

		bgOn.setVisible(show);
		lbOn.setVisible(show);
	}

}
