/*
 * Describes one reward as a type, a type-specific param and a count, and turns it into an icon
 * path, a count label, a storage key, a serialized token or an actor. Static helpers take type and
 * param directly, and the instance methods pass in their own fields. param is an item id for Item,
 * a LifeType index for Life and a BuffItemType ordinal for BuffItems. Buffs other than MainLife
 * get a time badge from addBuffTimeBox.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RewardData {
	public static final String LB_BUFF_TIME = "LB_BUFF_TIME";
	public RewardType type;
	public int param;
	/**
	 * For timed rewards countStr reads count as minutes. For other rewards it is shown as a
	 * quantity.
	 */
	public int count;
	public boolean isShowContent = true;

	public RewardData(RewardType type, int count) {
		this(type, count, 0);
	}

	/**
	 * param and count stay 0, so an empty reward is type NONE with nothing attached.
	 */
	public RewardData() {
		type = RewardType.NONE;
		isShowContent = true;
	}

	public RewardData(RewardType type, int count, int buffType) {
		super();
		this.type = type;
		this.param = buffType;
		this.count = count;
	}

	/**
	 * The buffTime argument is counted in BuffItemType.TIME_UNIT steps. The background image stays in
	 * the group but is hidden. The label is named LB_BUFF_TIME so callers can find it and update
	 * it.
	 */
	public static Group addBuffTimeBox(int buffTime) {
		Group buffGroupT = new Group();
		Image img = UIUtils.getImage("images/ui/c/ks-xianshidaoju.png");
		UU.groupAddSize(buffGroupT, img);
		img.setVisible(false);
		Image buffImg = UIUtils.getImage("images/ui/c/ks-daoba.png");
		buffGroupT.addActor(buffImg);
		buffImg.setPosition(10, 8);

		String timeStr = "" + UU.timeItem(buffTime * BuffItemType.TIME_UNIT);
		VLabel label = LBU.lbBold(timeStr, 18, Color.WHITE, UU.color(37, 69, 122), 2);
		buffGroupT.addActor(label);
		label.fillSize(54, 18);

		// The label is left-aligned 2 units right of the clock image and 2 units below its
		// vertical centre.
		label.setPosition(buffImg.getRight() + 2, buffImg.getY(Align.center) - 2, Align.left);
		label.setName(LB_BUFF_TIME);
		return buffGroupT;
	}

	/**
	 * Adds only the clock icon, with no label, onto basePic. It is placed at the bottom centre of
	 * img and takes img's horizontal scale. The icon is returned so the caller can adjust it.
	 */
	public static Image addBuffTimeBoxNoTime(Group basePic, Actor img) {
		Image buffImg = UIUtils.getImage("images/ui/c/ks-daoba.png");
		basePic.addActor(buffImg);
		buffImg.setScale(img.getScaleX());
		buffImg.setPosition(img.getX(Align.center), img.getY(), Align.bottom);
		return buffImg;
	}

	public static String countStr(RewardType rewardtyp, int param, int count) {
		if (isTimeReward(rewardtyp, param)) {
			// Example: 150 gives "2h30m", 120 gives "2h" and 45 gives "45m". Untimed rewards read
			// like "x5".
			if (count >= 60) {
				int h = count / 60;
				int m = count % 60;
				if (m == 0) {
					return h + "h";
				}
				return h + "h" + m + "m";
			}
			return count + "m";
		} else {
			return "x" + count;
		}
	}

	public static String getPicResOfType(RewardType rewardType, int param) {
		switch (rewardType) {
		case Coin:
			return "images/ui/c/tongyong-jinbi.png";
		case Item:
			return ItemData.getItemById(param).getIcon();
		case Life:
			// param indexes LifeType.values(), so an out-of-range param throws. A table value
			// outside 1..4 reaches the throw below, which raises a NullPointerException.
			switch (LifeType.values()[param].ordinal() + 1) {
			case 1:
				return "images/ui/c/life.png";
			case 2:
			case 3:
				return "images/ui/c/tili.png";
			case 4:
				return "images/ui/c/life-wuxian.png";
			}
			throw null;
		case BuffItems:
			return BuffItemType.picRes(param);
		// NONE and any type without a case fall through to an empty path.
		default:
			break;
		}
		return "";
	}

	public static String getUploadKey(RewardType type, int param) {
		switch (type) {
		case Coin:
			return "own_coin";
		case BuffItems:
			return "own_buff" + param;
		case Life:
			// Only Life with param 3 has its own key, the same case isTimeReward treats as timed.
			// Other life params give "NOTSET".
			if (param == 3) {
				return "own_lifetime";
			}
			return "NOTSET";
		case Item:
			return "own_item" + param;
		default:
			return "NOTSET";
		}
	}

	private static boolean isTimeReward(RewardType rewardType, int param) {
		// Every BuffItems reward counts as timed, whatever its param.
		return rewardType == RewardType.BuffItems  || (rewardType == RewardType.Life && param == 3);
	}

	public String getCountStr() {
		return countStr(type, param, count);
	}

	public Actor getPicCount(float width, float height) {
		if (isBuffTimeNeedAddTimeSign()) {
			Group basePic = new Group();
			basePic.setSize(width, height);
			Image img = UIUtils.getImage(BuffItemType.picRes(param));
			UU.resizeByWidthOrHeight(img, width, height);
			basePic.addActor(img);
			ActorUtils.centerIn(img, basePic);

			// count is passed as the badge time, which addBuffTimeBox multiplies by
			// BuffItemType.TIME_UNIT.
			Actor buffGroupT = addBuffTimeBox(count);
			basePic.addActor(buffGroupT);
			buffGroupT.setPosition(basePic.getWidth() / 2, 2, Align.bottom);
			// A badge wider than the slot is shrunk about its bottom edge. Example: width 80 with
			// a badge width of 100 gives scale 0.8.
			if (buffGroupT.getWidth() > width) {
				buffGroupT.setOrigin(Align.bottom);
				buffGroupT.setScale(width / buffGroupT.getWidth());
			}
			basePic.setOrigin(Align.center);
			return basePic;

		} else {
			Image result = UIUtils.getImage(getPicRes());
			UU.resizeByWidthOrHeight(result, width, height);
			return result;
		}
	}

	public String getPicRes() {
		return getPicResOfType(type, param);
	}

	public TextureRegion getRegion() {
		// NONE has no picture, so a white point texture is returned instead and callers still get
		// a region.
		if (type == RewardType.NONE) {
			return TextureMgr.getInstance().getColorPointTexture(Color.WHITE);
		}
		return TextureMgr.getInstance().getTexture(getPicRes());
	}

	public String getUploadKey() {
		return getUploadKey(type, param);
	}

	public boolean isBuffTimeNeedAddTimeSign() {
		return type == RewardType.BuffItems && param != BuffItemType.MainLife.ordinal();
	}

	public boolean isSame(RewardData o) {
		// isShowContent is not compared. A null argument throws NullPointerException.
		return this.type == o.type && this.param == o.param && this.count == o.count;
	}

	public String toDataStr(String slipStr) {
		// Writes the type's parse character, then param only for types that carry one, then the
		// separator and count. Example: such a type with param 12, separator ":" and count 3 gives
		// its parse character followed by "12:3".
		StringBuilder sb = new StringBuilder();
		sb.append(type.getParseChar());
		if (type.isHasParam) {
			sb.append(param);
		}
		sb.append(slipStr).append(count);
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		switch (type) {
		case Coin:
			sb.append("Coin");
			break;
		case Life:
			// An out-of-range param throws ArrayIndexOutOfBoundsException here, unlike the guarded
			// buff case below.
			switch (LifeType.values()[param].ordinal()) {
				case 0:
					sb.append("Life");
					break;
				case 1:
					sb.append("BQLife");
					break;
				case 2:
					sb.append("GQLife");
					break;
				case 3:
					sb.append("MainUnlimtLife");
					break;
				default:
					sb.append("XLife");
					break;
			}
			break;
		case BuffItems:
			sb.append("Buff:");
			// out-of-range params are shown as None
			BuffItemType buffType = param >= 1 && param < BuffItemType.values().length ? BuffItemType.values()[param] : BuffItemType.None;
			String buffName;
			// The guard also sends param 0 to the "None" name.
			switch (buffType.ordinal()) {
				case 1:
					buffName = "UnlimitLife";
					break;
				case 2:
					buffName = "ChargeLazer";
					break;
				case 3:
					buffName = "ChargeBomb";
					break;
				case 4:
					buffName = "TGSP_Bomb";
					break;
				case 5:
					buffName = "TGSP_Frozen";
					break;
				case 6:
					buffName = "AllDouble";
					break;
				case 7:
					buffName = "BPassDouble";
					break;
				case 8:
					buffName = "CloverDouble";
					break;
				default:
					buffName = "None";
					break;
			}
			sb.append(buffName);
			break;
		case Item:
			sb.append("Item");
			sb.append(param);
			break;
		default:
			// Types without a case return "type,count,param" at once, using the enum constant's
			// name.
			return sb.append(type).append(',').append(count).append(',').append(param).toString();
		}
		// Named types end the same way. Example: Item with param 12 and count 3 prints
		// "Item12,3,12".
		sb.append(',').append(count).append(',').append(param);
		return sb.toString();
	}
}
