/*
 * Holds one reward id's list of RewardData plus two multiplier settings, and builds them from
 * delimited strings whose entries start with a type code character. A DoubleGet entry only sets
 * the ad-double flag, a VipMult entry only stores its count as the multiplier, and other valid
 * types become list items. parseDataStr groups id-keyed entries into a map and drops ids with no
 * list items. Static helpers also build display actors: a picture that opens a RewardReviewPopup,
 * a single reward cell with a count label, and a review box that stacks extra cells and reward
 * rows.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/** 表示挑战赛奖励结构的数据类 */
public class RewardConfig {
	public static boolean logParse = false;
	public static final Comparator<RewardConfig> SORT_ID = new RewardIdComparator(3);

	public int rewardId;
	public ActorList rewards = new ActorList();

	public boolean isCouldWatchADDoubleGet;
	/**
	 * Taken from a VipMult entry's count; 0 when no such entry was seen, and getVipMult ignores
	 * values below 2.
	 */
	public int vipRewardMult;

	public int boxPic;

	/** 0:普通关卡奖励,用这个id标识. */
	public static final int LEVEL_PASS_REWARD_ID = 0;

	public static final String PARAM_SPLIT = ",";
	public static final String DATA_SPLIT = ";";

	public static final float REWARDBOX_WIDTH_SRC = 120f;
	public static final float REWARDBOX_HEIGHT = 42f;

	public static RewardReviewPopup rewardContentShowHorizonListener(RewardConfig data, String title) {
		return new RewardReviewPopup(data, title);
	}
	public static RewardReviewPopup rewardContentShowHorizonListener(RewardConfig data) {
		return new RewardReviewPopup(data, null);
	}
	public static ShowListener rewardContentShowListener(RewardConfig data) {
		return new PanelTouchListener(data);
	}

	/**
	 * Splits on splitTest and parses each piece with the single-string overload; pieces that give
	 * null are skipped, and null or empty input yields an empty list.
	 */
	public static ActorList parseDataStrNoIds(String dataStrs, String splitTest, String paramSpl) {
		ActorList res = new ActorList();
		if (dataStrs != null && dataStrs.length() != 0) {
			String[] datas = dataStrs.split(splitTest);
			for (String s : datas) {
				RewardData re = parseDataStrNoIds(s, paramSpl);
				if (re != null)
					res.add(re);
			}
		}
		return res;
	}

	/**
	 * Callers keep start + len within datas.length; only start and len are checked. Each piece
	 * needs at least two fields, a known type, a valid param and a count of at least 1. Any
	 * exception is printed and that piece is skipped.
	 */
	public static ActorList parseDataStrNoIds(String[] datas, String paramSpl, int start, int len) {
		ActorList res = new ActorList();
		if (datas != null && start >= 0 && datas.length > start && len >= 1) {
			for (int i = start, end = start + len; i < end; i++) {
				String s = datas[i];
				try{
					String[] param = s.split(paramSpl);
					if (param.length > 1) {
						RewardType type = RewardType.fromCode(param[0].charAt(0));
						if (type != RewardType.NONE) {
							int rType = type.parseParam(param[0]);
							if (type.isValidParam(rType)) {
								int count = NumberParser.parseInt(0, param[1]);
								if (count >= 1)
									res.add(new RewardData(type, count, rType));
							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}
		return res;
	}
	/**
	 * Returns null for null or empty input or separator, fewer than two fields, type NONE, an
	 * invalid param, a count below 1, or any exception. For example, ",3" with "," gives an empty
	 * first field; charAt(0) throws, the exception is caught, and the result is null.
	 */
	public static RewardData parseDataStrNoIds(String dataStr, String paramSpl) {
		if (dataStr == null || dataStr.isEmpty() || paramSpl == null || paramSpl.isEmpty()) return null;
		try{
			String[] param = dataStr.split(paramSpl);
			if (param.length > 1) {
				RewardType type = RewardType.fromCode(param[0].charAt(0));
				if (type == RewardType.NONE) return null;
				int rType = type.parseParam(param[0]);
				if (!type.isValidParam(rType)) return null;
				int count = NumberParser.parseInt(0, param[1]);
				if (count < 1) return null;
				return new RewardData(type, count, rType);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Fields are type, count and reward id, plus an optional fourth show flag. The order argument
	 * is used only in log text, and every rejected entry just returns after logging.
	 */
	public static void parseRewardString(String dataString, String paramSplit, int reward_string_order, HashMap ids) {
		if(dataString.trim().isEmpty()) {
			log("  >rewardStr["+reward_string_order+"] isEmpty skip");
			return;
		}
		String[] paramStr = dataString.split(paramSplit);
		if (paramStr.length < 3){
			log("  >rewardStr["+reward_string_order+"](" + dataString + ") paramStr>" + paramStr.length + " < 3. skip");
			return;
		}

		String typeStr = paramStr[0].trim();
		String countStr = paramStr[1].trim();
		String rewardIdStr = paramStr[2].trim();
		if (typeStr.isEmpty() || countStr.isEmpty() || rewardIdStr.isEmpty()) {
			log("  >param has empty vals skip.");
			return;
		}
		log(" >P:" + typeStr + " | " + countStr + " | " + rewardIdStr);

		// With no fourth field the content is shown; otherwise it is shown only if that field
		// starts with "1". Hidden rewards later appear in the review box as an unknown box with "
		// x?".
		boolean isShowContent = paramStr.length <= 3 || paramStr[3].trim().startsWith("1");

		// The default -1 makes an unparsable id fail the negative check.
		int rewardId = NumberParser.parseInt(-1, rewardIdStr);
		if (rewardId < 0) {
			log("  >rewardId < 0 skip.");
			return;
		}
		int count = NumberParser.parseInt(0, countStr);
		if (count < 1) {
			log("  >count < 0 skip.");
			return;
		}

		// The config is created and stored before the type is checked. An id whose entries are all
		// NONE, DoubleGet, VipMult or invalid therefore still gets an empty-list config, which
		// parseDataStr later removes together with its flags.
		RewardConfig rewards = (RewardConfig)ids.get(rewardId);
		if(rewards == null){
			rewards = new RewardConfig();
			rewards.rewardId = rewardId;
			ids.put(rewardId,rewards);
		}

		int rType = 0;
		RewardType type = RewardType.fromCode(typeStr.charAt(0));
		if (type == RewardType.NONE) {
			log("  >type NONE skip.");
			return;
		} else if (type == RewardType.DoubleGet) {
			rewards.isCouldWatchADDoubleGet = true;
			log("  >ADMult setted.");
			return;
		} else if (type == RewardType.VipMult) {//VIP奖励倍数
			rewards.vipRewardMult = count;
			log("  >VIPMult setted.");
			return;
		} else {
			rType = type.parseParam(typeStr);
			if (!type.isValidParam(rType)) {
				log("  >type param invalid skip.");
				return;
			}
		}

		RewardData data = new RewardData();
		data.type = type;
		data.count = count;
		data.param = rType;
		data.isShowContent = isShowContent;
		rewards.rewards.add(data);
		log("  >RewardData Add:" + data);
		return;
	}

	/**
	 * DoubleGet is handled before param and count parsing, so it sets the flag even with a zero
	 * count. VipMult must pass param validation and the count check before it is stored.
	 */
	public void addParseNoIDData(String s, String paramSpl) {
		try {
			String[] param = s.split(paramSpl);
			if (param.length > 1) {
				RewardType type = RewardType.fromCode(param[0].charAt(0));
				if (type == RewardType.NONE) return;
				if (type == RewardType.DoubleGet){
					isCouldWatchADDoubleGet = true;
					return;
				}
				int rType = type.parseParam(param[0]);
				if (!type.isValidParam(rType)) return;
				int count = NumberParser.parseInt(0, param[1]);
				if (count < 1) return;
				if (type == RewardType.VipMult) {//VIP奖励倍数
					vipRewardMult = count;
					return;
				}else
					rewards.add(new RewardData(type, count, rType));
				return;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same routing as parsing, applied to ready-made objects; list items are added by reference.
	 */
	public void addRewardDatas(Iterable<RewardData> datas) {
		for (RewardData re : datas) {
			RewardType type = re.type;
			if (type == RewardType.NONE) continue;
			if (type == RewardType.DoubleGet) {
				isCouldWatchADDoubleGet = true;
				continue;
			}
			if (type == RewardType.VipMult) {
				vipRewardMult = re.count;
				continue;
			}
			rewards.add(re);
		}
	}

	public void addRewardDatas(RewardData... datas) {
		for (RewardData re : datas) {
			RewardType type = re.type;
			if (type != RewardType.NONE) {
				if (type == RewardType.DoubleGet) isCouldWatchADDoubleGet = true;
				else if (type == RewardType.VipMult) vipRewardMult = re.count;
				else
					rewards.add(re);
			}
		}
	}

	/**
	 * rewardId is never set here, so it stays 0, the same value as LEVEL_PASS_REWARD_ID.
	 */
	public static RewardConfig parseDataStrNoIdsChallengeReward(String dataStrs, String splitTest, String paramSpl) {
		RewardConfig re = new RewardConfig();
		if (dataStrs != null && dataStrs.length() != 0) {
			String[] datas = dataStrs.split(splitTest);
			for (int i = 0; i < datas.length; i++) {
				re.addParseNoIDData(datas[i], paramSpl);
			}
		}
		return re;
	}
	/**
	 * Callers keep start + len within datas.length; each piece goes through addParseNoIDData,
	 * which prints and swallows its own exceptions.
	 */
	public static RewardConfig parseDataStrNoIdsChallengeReward(String[] datas, String paramSpl, int start, int len) {
		RewardConfig re = new RewardConfig();
		if (datas != null && start >= 0 && datas.length > start && len >= 1) {
			for (int i = start, end = start + len; i < end; i++) {
				String s = datas[i];
				re.addParseNoIDData(s, paramSpl);
			}
		}
		return re;
	}

	/**
	 * Entries are split on ';' and fields on ','. For example, two valid entries with id 5 and one
	 * with id 7 give keys 5 and 7, with two items under 5.
	 */
	public static Map<Integer, RewardConfig> parseDataStr(String dataStrs) {
		HashMap<Integer, RewardConfig> res = new HashMap<Integer, RewardConfig>();
		log(">开始解析奖励配置.");
		if (dataStrs == null || dataStrs.length() == 0) {
			log("  >奖励配置为空");
			return res;
		}

		String[] datas = dataStrs.split(DATA_SPLIT);
		for (int i = 0; i < datas.length; i++) {
			String s = datas[i];
			parseRewardString(s, RewardConfig.PARAM_SPLIT, i, res);
		}

		// Keys to drop are gathered into REMOVE_TMP first, because removing from res inside its
		// entrySet loop would throw ConcurrentModificationException.
		REMOVE_TMP.clear();
		for (Map.Entry<Integer, RewardConfig> rewards : res.entrySet()) {
			if (rewards.getValue().rewards.isEmpty()) {
				REMOVE_TMP.add(rewards.getKey());
			}
		}
		for (int i = 0; i < REMOVE_TMP.size; i++) {
			res.remove(REMOVE_TMP.get(i));
			log("  >#REMOVE empty " + i);
		}

		return res;
	}
	/**
	 * Unlike the other range overloads, the loop also stops at the array end, so len may run past
	 * it. splitTest here is the field separator passed to parseRewardString.
	 */
	public static Map<Integer, RewardConfig> parseDataStr(String[] dataStrs, String splitTest, int start, int len) {
		HashMap<Integer, RewardConfig> res = new HashMap<Integer, RewardConfig>();
		if (dataStrs == null || start < 0 || dataStrs.length <= start || len < 1) {
			return res;
		}

		for (int i = start, j = start + len; i < j && i < dataStrs.length; i++) {
			String s = dataStrs[i];
			parseRewardString(s, splitTest, i, res);
		}

		REMOVE_TMP.clear();
		for (Map.Entry<Integer, RewardConfig> rewards : res.entrySet()) {
			if (rewards.getValue().rewards.isEmpty()) {
				REMOVE_TMP.add(rewards.getKey());
			}
		}
		for (int i = 0; i < REMOVE_TMP.size; i++) {
			res.remove(REMOVE_TMP.get(i));
			log("  >#REMOVE empty " + i);
		}

		return res;
	}

	/**
	 * Each item becomes code, then param except for Coin, then 'x' and the count, joined by '_'.
	 * For example, code K, param 3 and count 10 give "K3x10".
	 */
	public String getLogDataString() {
		StringBuilder sbd = new StringBuilder();

		for (int i = 0; i < rewards.size; i++) {
			RewardData re = (RewardData)rewards.get(i);
			sbd.append(re.type.code);
			if (re.type != RewardType.Coin) sbd.append(re.param);
			sbd.append('x').append(re.count);
			if (i < rewards.size - 1) sbd.append('_');
		}

		return sbd.toString();
	}

	/**
	 * A stored multiplier of 2 or more wins; otherwise the ad-double flag gives 2, else 1. For
	 * example, 3 with the flag gives 3, and 1 with the flag gives 2.
	 */
	public int getVipMult() {
		if (vipRewardMult >= 2) return vipRewardMult;
		if (isCouldWatchADDoubleGet) return 2;
		return 1;
	}

	/** Item rewards with param 99 stand for random items. */
	public boolean isHasRandomItems() {
		for (Object o : rewards) {
			RewardData re = (RewardData)o;
			if (re.type == RewardType.Item && re.param == 99) return true;
		}
		return false;
	}

	public boolean isVipMultReward() {
		return getVipMult() > 1;
	}

	/**
	 * The stored list is left unchanged. Copies come from the three-argument constructor, and
	 * counts are multiplied with plain int arithmetic, which wraps on overflow.
	 */
	public ActorList multReward(int mult) {
		ActorList res = new ActorList();
		for (int i = 0; i < rewards.size; i++) {
			RewardData re = (RewardData)rewards.get(i);
			RewardData copy = new RewardData(re.type, re.count, re.param);
			copy.count *= mult;
			res.add(copy);
		}
		return res;
	}

	public int size() {
		return rewards.size;
	}

	@Override
	public String toString() {
		return "{rid[" + rewardId + "] rewards:" + rewards + "}";
	}

	/**
	 * Shared scratch list for the empty-id cleanup in both parseDataStr overloads.
	 */
	private static final ActorList REMOVE_TMP = new ActorList();

	public static void log(String in) {
		if (logParse) Logger2.log("挑战赛", new Object[] { in }, 0);
	}

	public RewardConfig() {
	}
	/**
	 * Copies the array elements into the config's own new list.
	 */
	public static RewardConfig of(int id, RewardData... datas) {
		RewardConfig re = new RewardConfig();
		re.rewardId = id;
		re.rewards.addAll(datas, 0, datas.length);
		return re;
	}
	/**
	 * Adopts the given list itself, so later changes to actorList show in the config.
	 */
	public static RewardConfig of(int id, ActorList actorList) {
		RewardConfig re = new RewardConfig();
		re.rewardId = id;
		re.rewards = actorList;
		return re;
	}

	public static Actor createRewardGroup(RewardConfig data, float height, int type, boolean hasRes, boolean isUnlock) {
		ImageActor pic = ImageFactory.createImage(com.badlogic.gdx.data.c.f(type));
		// Uniform scale so the picture's height equals the requested height; for example, a
		// 60-high picture with height 42 gives scale 0.7.
		float scale = height / pic.getHeight();
		pic.setSize(pic.getWidth() * scale, pic.getHeight() * scale);
		pic.setOrigin(Align.center);
		pic.setCurve(Curve.EASE_0);

		pic.addListener(rewardContentShowHorizonListener(data));

		return pic;
	}

	/**奖励项的带数量显示*/
	public static ActorGroup createRewardGroup(final RewardData data, float w, float h, boolean numRight) {
		// The picture is a square h×h at the left. The label's maximum width is the remaining w -
		// h. numRight aligns the label's right edge to the group's right; otherwise it starts at
		// the picture's right edge.
		ActorGroup grou = ActorUtils.createGroup();
		grou.setSize(w, h);
		ImageActor pic = ImageFactory.createImage(data.getPicRes());
		pic.setSize(h, h);
		pic.setOrigin(1);
		pic.setCurve(Curve.EASE_0);
		grou.addActor(pic);
		if (data.isBuffTimeNeedAddTimeSign())
			RewardData.addBuffTimeBoxNoTime(grou, pic);

		Label lb = FontLabels.createOutlineLabel(data.getCountStr(), numRight ? Align.right : Align.left, 0.8f);
		lb.setMaxWidth(grou.getWidth() - pic.getWidth());
		grou.addActor(lb);

		if (numRight) CommonUtil.positionActor(grou, 2, lb, grou.getWidth(), Align.right);
		else
			CommonUtil.positionActor(grou, 2, lb, pic.getRight(), Align.left);

		return grou;
	}

	public static ActorGroup createRewardDataReviewBox(RewardConfig data, boolean mapRewardReview, Actor... addMoreCells) {
		return createRewardDataReviewBox(1.5f, data, mapRewardReview, addMoreCells);
	}
	/** @param mapRewardReview true puts the corner mark at the left, false mirrors it to the right.
	 * @param addMoreCells pairs of {img, numLB} shown above the rewards. */
	public static ActorGroup createRewardDataReviewBox(float scl, RewardConfig data, boolean mapRewardReview, Actor... addMoreCells) {
		ActorGroup grou = ActorUtils.createGroup();
		// Rows are the extra-cell pairs plus all rewards, hidden ones included. For example, scl
		// 1.5 with no extras and 3 rewards gives max(93, 30 + 189) = 219.
		float sizeY = Math.max(62f * scl, 20f * scl + (addMoreCells.length / 2 + data.rewards.size)
			* 42 * scl);
		float sizeX = REWARDBOX_WIDTH_SRC * scl;
		grou.setSize(sizeX, sizeY);
		Actor back = ImageFactory.createImage("images/ui/c/diban2.png");
		Actor jiao = ImageFactory.createImage("images/ui/c/jiao.png");
		jiao.setName("BOX_BL");
		// Added before the background, so the corner mark draws behind it.
		grou.addActor(jiao);
		grou.addActor(back);
		back.setSize(grou.getWidth(), grou.getHeight());
		jiao.setSize(jiao.getWidth() * scl, jiao.getHeight() * scl);
		if (mapRewardReview) jiao.setPosition(0, 1, Align.topLeft);
		else {
			jiao.setScaleX(-1);
			jiao.setPosition(grou.getWidth(), 1, Align.topRight);
		}

		float offsetCellY = 2.5f * scl;
		float offsetCellX = 10 * scl;
		float cellSizeY = REWARDBOX_HEIGHT * scl;
		Actor cellImg;
		Actor cellNum;
		ImageActor boxImg;
		Label numLB;
		float tmpX;
		boolean isWidthResetFixed = false;
		// ### 补充的自定义格子
		float tmpY = offsetCellX;
		for (int i = 0, j = addMoreCells.length; i < j; i += 2) {
			cellImg = addMoreCells[i];
			cellNum = addMoreCells[i + 1];
			grou.addActor(cellImg);
			cellImg.setPosition(offsetCellX, tmpY + offsetCellY);

			grou.addActor(cellNum);
			cellNum.setPosition(sizeX - offsetCellX, cellImg.getY(Align.center) - 2f * scl, Align.right);

			// If the right-aligned label overlaps the image, the width becomes image right +
			// 15*scl + label width + margin; the move is applied after the loops.
			if (cellNum.getX() < cellImg.getX(Align.right)) {
				sizeX = (cellImg.getX(Align.right) + 15f * scl) + cellNum.getWidth() + offsetCellX;
				isWidthResetFixed = true;
			}
			tmpY += cellSizeY;
		}
		// ### 奖励格子列表
		for (int i = 0, j = data.rewards.size; i < j; i++) {
			RewardData re = (RewardData)data.rewards.get(i);
			if (re.isShowContent) {
				boxImg = new ImageActor(re.getRegion());
				numLB = FontLabels.createColoredLabel(0.6f * scl, 20, Color.DARK_GRAY, re.getCountStr());
				tmpX = numLB.getPrefWidth();
				// Keeps at least 60*scl beside the label text; labels already placed are
				// right-aligned again in the widening block below.
				if (tmpX > sizeX - 60f * scl) {
					sizeX = numLB.getPrefWidth() + 60f * scl;
					isWidthResetFixed = true;
				}
			} else {
				boxImg = new ImageActor(RegionCache.getInstance().getRegion("images/ui/c/baoxiang-weizhi.png"));
				numLB = FontLabels.createColoredLabel(0.6f * scl, 20, Color.DARK_GRAY, " x?");
			}
			boxImg.setCurve(Curve.EASE_0);
			boxImg.setSize(35f * scl, 35f * scl);
			grou.addActor(boxImg);
			boxImg.setPosition(offsetCellX, tmpY + offsetCellY);

			grou.addActor(numLB);
			numLB.setPosition(sizeX - offsetCellX, boxImg.getY(Align.center) - 2f * scl, Align.right);

			if (re.isShowContent && re.isBuffTimeNeedAddTimeSign())
				RewardData.addBuffTimeBoxNoTime(grou, boxImg);

			tmpY += cellSizeY;
		}
		if (isWidthResetFixed) {
			grou.setWidth(sizeX);
			back.setWidth(grou.getWidth());
			// Only children left of the margin x keep their place; images sit exactly at
			// offsetCellX and so stay, while labels move to the new right edge.
			for (Actor actor : grou.getChildren())
				if (actor.getX() > offsetCellX) actor.setX(grou.getWidth() - offsetCellX, Align.right);
			// The mirrored corner is placed again at the new right edge, with y 0 instead of the
			// original 1.
			if (!mapRewardReview)
				jiao.setPosition(grou.getWidth(), 0, Align.topRight);
		}

		// Every child is shifted by (15, 25) while the group's size stays the same.
		for (Actor actor : grou.getChildren())
			actor.moveBy(15, 25);

		return grou;
	}

}
