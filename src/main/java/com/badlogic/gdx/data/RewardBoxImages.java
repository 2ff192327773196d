package com.badlogic.gdx.data;

import java.util.Locale;

import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.StringUtil;

/**
 * Static path builders for reward frames and chest images.
 */
public abstract class RewardBoxImages {

	public static ImageActor createFrame(float width, float height) {
		// A nine-patch with 24 px borders on every side, so the corners keep their size when the
		// frame is stretched.
		return ImageFactory.createNinePatch("images/ui/c/di.png", width, height, 24, 24, 24, 24);
	}

	public static String getLeaderNumberPic(int index) {
		Locale locale = Locale.ENGLISH;
		return StringUtil.buildPath(index, "images/ui/mainrank/leadnumble", ".png");
	}

	public static String getChestPic(int index) {
		// Chest indexes are capped at 6 here and at 7 for the box images below. There is no lower
		// bound, so a negative index passes through unchanged.
		index = index > 6 ? 6 : index;
		Locale locale = Locale.ENGLISH;
		return StringUtil.buildPath(index, "images/ui/box2/ty-baoxiang-", ".png");
	}

	public static String getChestPicPair(int index) {
		index = index > 6 ? 6 : index;
		Locale locale = Locale.ENGLISH;
		return StringUtil.buildDoublePath("images/ui/box2/ty-baoxiang-", index, "-", index, ".png");
	}

	public static String getOpenedChestPic(int index) {
		index = index > 7 ? 7 : index;
		Locale locale = Locale.ENGLISH;
		return StringUtil.buildPath(index, "images/ui/box/drbaoxiang", "-kai.png");
	}

	public static String getClosedChestPic(int index) {
		index = index > 7 ? 7 : index;
		Locale locale = Locale.ENGLISH;
		return StringUtil.buildPath(index, "images/ui/box/drbaoxiang", ".png");
	}
}
