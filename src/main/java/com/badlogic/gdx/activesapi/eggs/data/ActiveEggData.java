/*
 * Holds the runtime state of one egg event, built from a network config string and kept in
 * preferences keyed by the event id. parseNetConfig has to succeed first, because it sets
 * activeId, creates every preference wrapper through initLocalSave and fills eggSets; most other
 * methods read those fields. Claim flags, the start time, the claim time and gift purchase counts
 * persist in local save. totalHammer is recomputed after a parse and after each claim, and it is
 * compared with the hammer item count to decide what can be opened.
 */
package com.badlogic.gdx.activesapi.eggs.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.ItemData;

import java.util.concurrent.TimeUnit;

import unnamed.ArrayUtil;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntCounterPref;
import unnamed.IntPref;
import com.badlogic.gdx.utils.Array;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * 活动数据存储 砸金蛋
 */
public class ActiveEggData implements IActiveData {
	public static final String TAG = "活动配置 砸金蛋";
	public static final String SAVE_KEY = "SDEGGDAT";

	private IndexedBoolPreference sdIsClaimed_;
	private BattlePassVipStore sdStartTime;
	private BattlePassVipStore sdClaimTime;
	private IntPref sdActiveHours;
	private BoolPref sdIsStartHint;
	private BoolPref sdGiftHinted;
	private IntCounterPref sdGiftBuyCount_;

	private long activeEndTime;
	private int activeId;
	private Array eggSets;
	private int totalHammer;
	private final BaseGiftData[] giftDatas = new BaseGiftData[2];//金蛋一定有两个礼包

	/**
	 * Reads the event id from the text before the first ';', so "12;48;..." gives 12; it gives 0
	 * when there is no ';' or the string starts with one.
	 */
	public static int getActiveIdOfConfig(String config) {
		int split = config.indexOf(';');
		if(split < 1) return 0;
		return NumberParser.parseInt(0, config.substring(0, split));
	}

	/**
	 * Each key is prefixed with SAVE_KEY plus activeId, so save data from different event ids
	 * stays apart; activeId must be set before this runs.
	 */
	private void initLocalSave() {
		Preferences savef = ActivesAPIM.saveFileLocalData();
		String key = SAVE_KEY + activeId;
		sdIsStartHint = new BoolPref(savef, key + "StartHint");
		sdIsClaimed_ = new IndexedBoolPreference(savef, key + "CLAIMD_%s");
		sdClaimTime = new BattlePassVipStore(savef, key + "ClaimTime");
		sdActiveHours = new IntPref(savef, key + "ActiveLifeHour");
		sdStartTime = new BattlePassVipStore(savef, key + "STARTTIME");
		sdGiftHinted = new BoolPref(savef, key + "GiftHint");
		sdGiftBuyCount_ = new IntCounterPref(savef, key + "GiftBuy_%s");
		// A stored start time means the event already ran, so the end time comes from the stored
		// hours until parseNetConfig overwrites it.
		if(sdStartTime.get() > 0) {
			long ststime = sdStartTime.get();
			long hours = sdActiveHours.get(sdActiveHours.defaultValue);
			activeEndTime = ststime + TimeUnit.HOURS.toMillis(hours);
		}
	}

	/**
	 * An entry is "type,cost,reward...": the rewards start at index 2. It returns null for empty
	 * text, an unknown type id or no parsed rewards, and the caller then skips the entry.
	 */
	private EggSetData parseEggSetData(String cfgstr) {
		if(cfgstr == null || cfgstr.isEmpty()) {
			Logger2.log(TAG, new Object[]{"解析蛋配置 空"}, 2);
			return null;
		}
		String[] strs = cfgstr.split(",");

		EggType egt = EggType.typeOfId(ArrayUtil.getInt(strs, 0, 0));
		int costHammer = ArrayUtil.getInt(strs, 1, 0);

		ChallengeReward rc;

		Array rews = ChallengeReward.parseDataStrNoIds(strs, "_", 2, strs.length - 2);
		if(egt == EggType.None || rews.isEmpty()) {
			Logger2.log(TAG, new Object[]{"解析蛋配置 错误[", cfgstr, "]"}, 2);
			return null;
		}
		rc = new ChallengeReward();
		rc.addRewardDatas(rews);
		return new EggSetData(egt, costHammer, rc);
	}

	/**
	 * The config needs exactly two ';' entries, each "sku,price,reward...". Entries parse into a
	 * temporary array, so any failure returns before giftDatas changes.
	 */
	private void parseGiftData(String cfgstr) {
		if(cfgstr == null || cfgstr.isEmpty()) {
			Logger2.log(TAG, new Object[]{"没有礼包配置数据"}, 0);
			return;
		}
		String[] gifs = cfgstr.split(";");
		if(gifs.length != 2) {
			Logger2.log(TAG, new Object[]{"礼包配置数据不为2!"}, 0);
			return;
		}
		BaseGiftData[] duplicateBat = new BaseGiftData[gifs.length];
		for(int i = 0; i < gifs.length; i++) {
			String[] steps = gifs[i].split(",");
			if(steps.length < 3) {
				Logger2.log(TAG, new Object[]{"礼包数据不足[", gifs[i], "]"}, 0);
				return;
			}
			String sku = steps.length > 0 ? steps[0] : "";
			if(sku == null || sku.isEmpty()) {
				Logger2.log(TAG, new Object[]{"礼包sku解析失败![", gifs[i], "]"}, 0);
				return;
			}
			int price = ArrayUtil.getInt(steps, 1, 0);
			if(price < 1) {
				Logger2.log(TAG, new Object[]{"礼包价格解析失败![", gifs[i], "]"}, 0);
				return;
			}
			ChallengeReward rc = ChallengeReward.parseDataStrNoIdsChallengeReward(steps, "_", 2, steps.length - 2);
			if(rc == null) {
				Logger2.log(TAG, new Object[]{"礼包内容解析失败![", gifs[i], "]"}, 0);
				return;
			}
			// Gift ids are 1 and 2, the indexes that isHasGiftValid and the purchase counters use.
			duplicateBat[i] = new BaseGiftData((i + 1), sku, price, rc);
		}
		//应用配置
		for(int i = 0; i < giftDatas.length; i++) {
			giftDatas[i] = duplicateBat[i];
		}
		Logger2.log(TAG, new Object[]{"应用礼包配置[", cfgstr, "]:", giftDatas}, 0);
	}

	/**
	 * Sums the cost of unclaimed eggs only: with costs 3, 5 and 10 and the second claimed, the
	 * total is 13.
	 */
	private void updateTotalHammer() {
		totalHammer = 0;
		for(int i = 0, s = eggSets.size; i < s; i++) {
			if(!isClaimed(((EggSetData) eggSets.get(i)).rewards.rewardId)) {
				totalHammer += ((EggSetData) eggSets.get(i)).costHammer;
			}
		}
	}

	/**
	 * sdIsStartHint is created during parsing, so this needs a successful parse first. It also
	 * resets the hammer item count to zero.
	 */
	public void clearCurrentSaveData() {
		AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
		ItemData.ACT_EggHammer.setItemCount(0);
	}

	@Override
	public long getActiveEndTime() {
		return activeEndTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	@Override
	public long getActiveStartTime() {
		return sdStartTime.get();
	}

	@Override
	public String getActiveUploadName() {
		return "EGG";
	}

	public long getClaimTime() {
		return sdClaimTime.get();
	}

	public Array getEggSets() {
		return eggSets;
	}

	public int getGiftBuyedCount(int index) {
		return sdGiftBuyCount_.get(index);
	}

	public BaseGiftData[] getGiftDatas() {
		return giftDatas;
	}

	/**
	 * The index is the gift id, 1 or 2. Each call writes and flushes at once.
	 */
	public void giftBuyedCountAddOne(int index) {
		final int v = sdGiftBuyCount_.get(index);
		sdGiftBuyCount_.set(v + 1, index).flush();
	}

	public boolean initParseBy(String netcfg, String netGift) {
		return parseNetConfig(netcfg, netGift);
	}

	public boolean isClaimed(int rewardId) {
		return sdIsClaimed_.get(rewardId);
	}

	/**
	 * An event with no eggs counts as fully claimed.
	 */
	public boolean isClaimedAll() {
		if(eggSets == null || eggSets.isEmpty()) return true;
		for(int i = 0; i < eggSets.size; i++) {
			if(!isClaimed(((EggSetData) eggSets.get(i)).rewards.rewardId)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the hammers held cover every unclaimed egg, or when nothing is left to claim.
	 */
	public boolean isCollectedAllHammer() {
		return totalHammer <= ItemData.ACT_EggHammer.getItemCount();
	}

	public boolean isEnd() {
		return getActiveEndTime() <= TimeUtil.now();
	}

	/**
	 * Needs both gifts to be configured and at least one of them never bought.
	 */
	public boolean isHasGiftValid() {
		return giftDatas[0] != null && giftDatas[1] != null && ((getGiftBuyedCount(1) <= 0) || (getGiftBuyedCount(2) <= 0));
	}

	/**
	 * True only if some unclaimed egg costs no more than the hammers held now.
	 */
	public boolean isHasRewardValid() {
		if(eggSets == null || eggSets.isEmpty()) return false;
		for(int i = 0; i < eggSets.size; i++) {
			EggSetData egg = (EggSetData) eggSets.get(i);
			if(isClaimed(egg.rewards.rewardId)) continue;
			if(ItemData.ACT_EggHammer.getItemCount() < egg.costHammer) continue;
			return true;
		}
		return false;
	}

	@Override
	public boolean isNeedShowRedPoint() {
		return isHasRewardValid();
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}

	/**
	 * Valid from the start time inclusive up to the end time exclusive.
	 */
	public boolean isTimeValid(long nowtime) {
		return getActiveStartTime() <= nowtime && activeEndTime > nowtime;
	}

	/**
	 * Format is "id;hours;egg;egg...": for example "5;72;1,3,r;9,2,r;2,5,r" gives id 5 and 72
	 * hours. The type-9 egg is dropped, and the other two get reward ids 1 and 2.
	 */
	public boolean parseNetConfig(String config, String netGift) {
		String[] cfgstr = config.split(";");
		if(cfgstr.length < 3) {
			Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + config}, 2);
			return false;
		}
		activeId = NumberParser.parseInt(0, cfgstr[0]);
		if(activeId < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + config}, 2);
			return false;
		}
		final int continueTime = NumberParser.parseInt(0, cfgstr[1]);
		if(continueTime < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,持续时间(小时)小于1:" + config}, 2);
			return false;
		}
		Array sets = new Array();
		for(int i = 2; i < cfgstr.length; i++) {
			EggSetData egg = parseEggSetData(cfgstr[i]);
			if(egg != null) {
				sets.add(egg);
				// The reward id is the 1-based position among valid eggs, so skipped entries use
				// no id, and claim flags are stored under these ids.
				egg.rewards.rewardId = sets.size;
			}
		}
		if(sets.isEmpty()) {
			Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:" + config}, 2);
			return false;
		}
		parseGiftData(netGift);
		// This runs after activeId is set so that the save keys match the new event id.
		initLocalSave();
		sdActiveHours.set(continueTime).flush();
		// The start time is stored only the first time, so a repeated parse keeps the original
		// start. The end time still follows the latest duration.
		if(sdStartTime.get() == 0) CommonUtil.saveNowTime(sdStartTime);
		final long startTime = sdStartTime.get();
		activeEndTime = startTime + TimeUnit.HOURS.toMillis(continueTime);
		eggSets = sets;
		updateTotalHammer();
		return true;
	}

	public IntCounterPref sdGiftBuyCount_() {
		return sdGiftBuyCount_;
	}

	public BoolPref sdGiftHinted() {
		return sdGiftHinted;
	}

	/**
	 * The claim time is recorded only when this claim completes the set, and the hammer total then
	 * drops by this egg's cost.
	 */
	public void setClaimed(int rewardId) {
		this.sdIsClaimed_.set(true, rewardId).flush();
		if(isClaimedAll()) {
			CommonUtil.saveNowTime(sdClaimTime);
		}
		updateTotalHammer();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}

	@Override
	public String toString() {
		return "{砸金蛋:id[" + activeId + "]"
			 + " st[" + UiUtils.formatDate(getActiveStartTime()) + "]"
			 + " et[" + UiUtils.formatDate(getActiveEndTime()) + "]"
			 + " r[" + getEggSets() + "]"
			 + " gifts:" + giftDatas
			 + "]}";
	}

}
