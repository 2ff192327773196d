/*
 * Lays out one ArrowRankProgressPartBox per multiplier in MULT_VALUEs, side by side from left to
 * right, and highlights one of them. The first part uses the start layout, the last part the end
 * layout and the others the center layout. The group's width is the sum of the part widths, and
 * its height is the first part's height.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ArrowRankProgressBox extends Group
{
	public static final int MULT_VALUEs[] = new int[] { 1, 2, 4, 6, 10 };
	ArrowRankProgressPartBox[] pboxs = new ArrowRankProgressPartBox[MULT_VALUEs.length];

	public ArrowRankProgressBox()
	{
		float x = 0;
		for (int i = 0; i < pboxs.length; i++)
		{
			int type = 0;

			if (i == 0)
			{
				type = ArrowRankProgressPartBox.TYPE_Start;
			} else if (i == pboxs.length - 1)
			{
				type = ArrowRankProgressPartBox.TYPE_End;
			} else
				type = ArrowRankProgressPartBox.TYPE_Center;

			pboxs[i] = new ArrowRankProgressPartBox(type, MULT_VALUEs[i]);

			addActor(pboxs[i]);

			pboxs[i].setX(x);

			x += pboxs[i].getWidth();
		}

		setWidth(x);
		setHeight(pboxs[0].getHeight());
	}

	/**
	 *  显示当前翻倍
	 */
	public void showCurrent(int currI)
	{
		// An index outside 0..4 turns every part off.
		for (int i = 0; i < pboxs.length; i++)
		{
			if (i == currI)
				pboxs[i].setShowOn(true);
			else
				pboxs[i].setShowOn(false);
		}
	}

}
