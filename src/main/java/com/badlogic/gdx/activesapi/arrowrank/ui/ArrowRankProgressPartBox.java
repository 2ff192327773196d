package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.ImageActor;
import unnamed.Label;

public class ArrowRankProgressPartBox extends ActorGroup
{

	public static final int TYPE_Start = 0;

	public static final int TYPE_Center = 1;

	public static final int TYPE_End = 2;

	ImageActor bgNormal, bgOn;
	Label lbNormal, lbOn;

	/**
	 * type selects the layout: TYPE_Start, TYPE_End, or the centre layout for any other value.
	 * Both labels get the same text, for example multValue 4 gives "x4".
	 */
	public ArrowRankProgressPartBox(int type, int multValue)
	{

		String resName = null;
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

		bgNormal = (ImageActor) findActor("bgNormal");
		bgOn = (ImageActor) findActor("bgOn");
		lbNormal = (Label) findActor("lbNormal");
		lbOn = (Label) findActor("lbOn");

		lbNormal.setText("x" + multValue);
		lbOn.setText("x" + multValue);
	}

	public ImageActor getBgNormal()
	{
		return bgNormal;
	}

	public ImageActor getBgOn()
	{
		return bgOn;
	}

	/**
	 * Exactly one of the normal pair and the highlighted pair is visible.
	 */
	public void setShowOn(boolean show)
	{
		bgNormal.setVisible(!show);
		lbNormal.setVisible(!show);

		bgOn.setVisible(show);
		lbOn.setVisible(show);
	}

}
