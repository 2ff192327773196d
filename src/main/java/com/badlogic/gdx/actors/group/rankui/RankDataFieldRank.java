/*
 * Shows the rank column, centered on the column: ranks 1 to 3 get a numbered picture, higher ranks
 * get a label, and zero or negative ranks get the configured out-of-rank text.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class RankDataFieldRank extends RankDataField<Integer> {
	protected String outRankStr;
	public RankDataFieldRank(float fieldWidth, String outRankStr) {
		super(FKRank, fieldWidth);
		this.outRankStr = outRankStr;
	}
	float iconScale = 1;
	public RankDataFieldRank(float fieldWidth, float iconScale, String outRankStr) {
		super(FKRank, fieldWidth);
		this.iconScale = iconScale;
		this.outRankStr = outRankStr;
	}

	@Override
	public void showAtBox(RankBox box, float startX, float centerX, float Y, float fontScale) {
		// Pictures shrink for rows shorter than 72; for example, a 54-high row gives 0.75, while
		// taller rows keep a scale of 1.
		float boxScale=Math.min(1, box.getHeight()/72f);
		// Unboxing a null value throws here, so the setter must assign a rank before each row is
		// built.
		int rank = dataValue;
		if (rank > 0) {
			if (rank <4 ) {
				Actor pic = UIUtils.getImage(RewardBoxImages.getLeaderNumberPic(rank));
				box.addActor(pic);
				pic.setPosition(centerX, Y, Align.center);
				pic.setScale(boxScale);
			} else {
				Actor text =  UIC.lbRank(rank );
				box.addActor(text);
				text.setPosition(centerX, Y, Align.center);
			}
		} else {
			Actor l =  UIC.lbRank( outRankStr);
			box.addActor(l);
			l.setPosition(centerX, Y, Align.center);
		}
	}
}
