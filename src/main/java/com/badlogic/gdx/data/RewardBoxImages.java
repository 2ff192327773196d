/*
 * Builds asset paths for chest, rank-number and world-background images from integer indexes, and
 * a framed panel image. Chest indexes are clamped only from above, so zero or negative values go
 * into the path unchanged.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;

public abstract class RewardBoxImages {

	public static Image createFrame(float width, float height) {
		return UIUtils.getImage("images/ui/c/di.png", width, height, 24, 24, 24, 24);
	}

	public static String getLeaderNumberPic(int index) {
		return "images/ui/mainrank/leadnumble" + index + ".png";
	}

	public static String getChestPic(int index) {
		// Example: 9 becomes 6 and gives "ty-baoxiang-6.png". The pair variant repeats the index,
		// as in "ty-baoxiang-6-6.png".
		index = index > 6 ? 6 : index;
		return "images/ui/box2/ty-baoxiang-" + index + ".png";
	}

	public static String getChestPicPair(int index) {
		index = index > 6 ? 6 : index;
		return "images/ui/box2/ty-baoxiang-" + index + "-" + index + ".png";
	}

	public static String getOpenedChestPic(int index) {
		// The box folder allows one more index than box2: anything above 7 uses 7.
		index = index > 7 ? 7 : index;
		return "images/ui/box/drbaoxiang" + index + "-kai.png";
	}

	public static String getClosedChestPic(int index) {
		index = index > 7 ? 7 : index;
		return "images/ui/box/drbaoxiang" + index + ".png";
	}

	/** 场景背景 */
	public static String getWorldBG(int worldRESID) {
		return "images/mapbg/world" + worldRESID + "bg.jpg";
	}

	/** 场景背景缩略图 */
	public static String getWorldBGMin(int worldRESID) {
		return "images/mapbgmin/world" + worldRESID + "bg.jpg";
	}
}
