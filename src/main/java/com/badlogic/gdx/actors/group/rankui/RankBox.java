/*
 * Draws one leaderboard row as a group holding a centered background image, with each field adding
 * its own actors at the row's vertical middle.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;

public class RankBox extends Group {
	RankSet rankGroup;
	public RankBox(RankSet rankGroup, int rank) {
		super();
		setTransform(false);
		
		this.rankGroup = rankGroup;
		setSize(rankGroup.getRankBoxWidth(), rankGroup.getRankBoxHeight());
		addActor(box = rankGroup.getRankBoxBg(rank));
		U.centerBy(box, this);
	}

	boolean isSelfBox;

	public boolean isSelfBox() {
		return isSelfBox;
	}

	public void setBoxToSelfBox() {
		Image selfRankBoxBg = rankGroup.getSelfRankBoxBg();
		if (selfRankBoxBg != null) {
			// The replacement goes in at the old background's place, so it stays beneath the field
			// actors; with no self image, only the flag changes.
			addActorBefore(box, selfRankBoxBg);
			box.remove();
			box = selfRankBoxBg;
			U.centerBy(box, this);
		}
		isSelfBox = true;
	}
	Image box;

	public void updateRankData(RankDataField... fields) {
		// Clearing drops the previous field actors, and the current background is re-added first
		// so it draws underneath them.
		clearChildren();
		addActor(box);
		U.centerBy(box, this);

		float Y = getHeight() / 2f;
		for (int i = 0; i < fields.length; i++) {
			RankDataField field = fields[i];
			field.showAtBox(this, field.startX, field.centerX, Y, rankGroup.fontScale);
		}
	}
}
