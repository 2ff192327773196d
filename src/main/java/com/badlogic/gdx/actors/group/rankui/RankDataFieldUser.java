/*
 * Shows the player column: an avatar at the column start and a name label to its right, both
 * scaled by row height; the row becomes the self row when the shown user matches the signed-in
 * user.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.facebook.FBUtils;
import com.badlogic.gdx.screeneffects.GoldenFlowLabel;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class RankDataFieldUser extends RankDataField<UserData> {

	public RankDataFieldUser(float fieldWidth) {
		super(FKPlayer, fieldWidth);
	}

	public RankDataFieldUser(float fieldWidth, float frontFieldOffX) {
		super(FKPlayer, fieldWidth,frontFieldOffX);
	}

	@Override
	public void showAtBox(RankBox box, float startX, float centerX, float Y, float fontScale) {
		UserData rankUser = dataValue;
		if (rankUser.nickName == null || rankUser.nickName.isEmpty()) {
			// The fallback is written back into the shared UserData, so later readers of it also
			// see the fallback.
			rankUser.nickName = "Player";
		}

		float boxScale=Math.min(1, box.getHeight()/72f);
		UserPictureImage userPictureImage = new UserPictureImage( rankUser.facebookId, rankUser.avatarId, rankUser.isBPassVip, rankUser.isVip );
		userPictureImage.setSize(45, 45);
		userPictureImage.setOrigin(Align.center);
		userPictureImage.setPosition(startX, Y, Align.left);
		box.addActor(userPictureImage);
		userPictureImage.setScale(boxScale);
		FBUtils.fetchUserPictureUser(rankUser.facebookId);


		// Font size follows row height but has a floor: a 27-high row gives scale 0.375 and 9.75,
		// so 12.923078 applies and the cast yields 12.
		GoldenFlowLabel playerNameLabel = UIC.lbNameBase(rankUser.nickName, (int) Math.max(26 * boxScale, 12.923078f));
		playerNameLabel.setWidth(fieldWidth - userPictureImage.getWidth()-10 );
		box.addActor(playerNameLabel);
		// The name starts 15 scaled units past the avatar's scaled right edge, because the avatar
		// scales about its center.
		playerNameLabel.setPosition(userPictureImage.getX(Align.center) + userPictureImage.getWidth()*.5f*boxScale+15*boxScale, Y, Align.left);
		if (rankUser.isBPassVip) {
			playerNameLabel.applyGoldenStyle();
		}

		if (MainGame.instance.getUser().getUuId().equals(rankUser.uuid)) {
			// Self-row detection happens here, during field layout, which is why RankSet reads
			// isSelfBox only after updateRankData.
			box.setBoxToSelfBox();
			playerNameLabel.setText(StringUtil.subString(MainGame.instance.getUser().getShowName(), 15) + "(" + R.strings.me + ")");
		}
	}
}
