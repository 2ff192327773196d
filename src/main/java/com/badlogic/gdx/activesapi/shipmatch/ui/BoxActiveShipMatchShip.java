/*
 * One race lane in the ship-match dialog: a name plate with avatar, a ship that slides along a
 * track by passed levels, a level count and an optional rank medal. The constructor builds the
 * layout from a page file and swaps in a name label. updateData may be called repeatedly; each
 * call replaces the avatar, moves the ship from its last recorded level and adds or removes the
 * medal. The self lane uses different plate and ship textures.
 */
package com.badlogic.gdx.activesapi.shipmatch.ui;

import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;

public class BoxActiveShipMatchShip extends Group {

	Image rankBoxBg;
	Image winAreaBg;
	Image picShip;
	Image lineBottom;
	Image lineTop;
	Image playerBoxBg;

	Group playerBox;
	Group picShipBox;
	Group rankBox;

	Actor avatarPic;
	VLabel lbName;
	VLabel lbRank;

	/**
	 * Level count from the previous updateData call, used to time the ship's slide.
	 */
	int lastLv;
	/**
	 * Ship track bounds: minX is the ship group's layout start and maxX is the win area's left
	 * edge.
	 */
	float minX, maxX;

	boolean isPlayerSelf;

	public BoxActiveShipMatchShip(float w, float h, boolean isSelf) {
		EUIHelper.buildPageTo("pages/actives/ship_match/pageBoxShipBar.json", this, false, null);
		isPlayerSelf = isSelf;

		playerBox = (Group) findActor("playerBox");
		playerBoxBg = (Image) findActor("playerBoxBg");
		avatarPic = findActor("avatarPic");
		lbName = (VLabel) findActor("lbName");

		winAreaBg = (Image) findActor("winAreaBg");
		picShipBox = (Group) findActor("picShipBox");
		picShip = (Image) findActor("picShip");

		rankBox = (Group) findActor("rankBox");
		rankBoxBg = (Image) findActor("rankBoxBg");
		lbRank = (VLabel) findActor("lbRank");
		lineBottom = (Image) findActor("lineBottom");
		lineTop = (Image) findActor("lineTop");

		// The layout label is replaced by a helper-built name label of the same height, placed in
		// the same parent right after it and centred on it. lbName then points at the new label,
		// so later setText calls reach it.
		VLabel newName = UiHelper.createNameLabel((int) lbName.getHeight(), "Player");
		lbName.getParent().addActorAfter(lbName, newName);
		newName.setSize(lbName.getWidth(), lbName.getHeight());
		newName.pack();
		ActorUtils.centerOn(newName, lbName);
		lbName.remove();
		lbName = newName;

		minX = picShipBox.getX();
		maxX = winAreaBg.getX();

		// Only the player's own lane gets the alternate plate and ship images.
		if (isSelf) {
			playerBoxBg.setDrawable(UiUtils.newLabel("images/ui/actives/shipmatch/sea-namedi2.png"));
			picShip.setDrawable(UiUtils.newLabel("images/ui/actives/shipmatch/sea-chuan2.png"));
		}
	}

	Image rankIcon;

	/**
	 * Refreshes the lane for one player; lastLvs is the level count this turn and rank is a finish
	 * place, where anything below 1 means none.
	 */
	public void updateData(String name, String fbId, int avatar, boolean hasBPass, boolean vip, int lastLvs, int rank,
			boolean animated) {
		lbName.setText(name);
		// A fresh avatar actor replaces the current one on every call and takes its size and
		// position.
		UserPictureImage avatarW = new UserPictureImage(fbId, avatar, hasBPass, vip);
		avatarW.setSize(avatarPic.getWidth(), avatarPic.getHeight());
		avatarPic.getParent().addActorAfter(avatarPic, avatarW);
		ActorUtils.centerOn(avatarW, avatarPic);
		avatarPic.remove();
		avatarPic = avatarW;

		lbRank.setText(String.valueOf(lastLvs));

		// Progress is lastLvs/15 of the track between minX and maxX, so 6 levels passes a fraction
		// of 0.4 and 15 reaches the full track.
		float x = Utils.scaleDifferenceOffset(maxX, minX, (float) lastLvs / 15, minX);
		if (animated) {
			// The slide lasts 0.1 s per level gained since the last update, so going from 5 to 8
			// levels takes 0.3 s.
			picShipBox.addAction(Actions.moveTo(x, picShipBox.getY(), (lastLvs - lastLv) * 0.1f));
		} else {
			picShipBox.setX(x);
		}
		lastLv = lastLvs;
		// A medal is loaded only when none is showing. A rank below 1 removes it, so a later
		// positive rank loads a fresh image.
		if (rank > 0 && rankIcon == null) {

			rankIcon = UIUtils.getImage(String.format(Locale.ENGLISH, "images/ui/mainrank/leadnumble%d.png", rank));
			addActor(rankIcon);
			ActorUtils.centerOn(rankIcon, winAreaBg);
		} else if (rank < 1) {
			if (rankIcon != null) {
				rankIcon.remove();
				rankIcon = null;
			}
		}
	}
}
