/*
 * Parses the config "id;start;end;gift;…" into an id, a time window and a gift list. It binds
 * per-activity progress (start hint, current gift index, ad count) to preferences whose keys
 * include the id, so each activity keeps separate progress. parseNetConfig checks every field
 * before assigning any, and then calls initLocalSave, which needs the new id. The progress
 * accessors need a prior successful parse, because their preference fields are set only there.
 */
package com.badlogic.gdx.activesapi.stepgift.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;

import com.badlogic.gdx.utils.Array;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import unnamed.ArrayUtil;

/** 连续礼包活动数据 */
public class StepGiftActiveData implements IActiveData {
	private static final String TAG = "活动配置 连续礼包";
	/**
	 * Key prefix, followed by the id and a suffix. For id 7 the index key is "SSTEPGIFT7CurrGift".
	 */
	public static final String SAVE_KEY = "SSTEPGIFT";
	private long activeEndTime;
	private int activeId;
	private long activeStartTime;
	private IntPref sdCurrGiftIndex;
	private IntPref sdCurrGiftAdCount;
	private Array giftData;
	private BoolPref sdIsStartHint;
	/** 获取连续礼包配置的活动id. 返回0表示解析出错 */
	public static int getActiveIdOfConfig(String activeDataConfig) {
		int sub = activeDataConfig.indexOf(';');
		if(sub < 1)return 0;
		return NumberParser.parseInt(0, activeDataConfig.substring(0, sub));
	}
	private void initLocalSave() {
		Preferences localFile = ActivesAPIM.saveFileLocalData();
		String key = SAVE_KEY + activeId;
		sdIsStartHint = new BoolPref(localFile, key + "StartHint");
		sdCurrGiftIndex = new IntPref(localFile, key + "CurrGift");
		sdCurrGiftAdCount = new IntPref(localFile, key + "CurrAdCount");
	}
	/** 从指定位置开始解析礼包配置数据 */
	private Array parseGiftDatas(String[] netConfig) {
		Array giftDatas = new Array();
		// Index 3 skips id, start time and end time.
		for(int i=3;i<netConfig.length;i++) {
			String giftConfig = netConfig[i];
			String[] cfg = giftConfig.split(",");
			if(cfg.length < 3) {
				Logger2.log(TAG, new Object[]{"礼包配置错误:"+giftConfig}, 2);
				continue;
			}
			// A type field that cannot be read becomes -1 and goes to typeOfIndex; a null result
			// skips the entry.
			int typeIndex = ArrayUtil.getInt(cfg, 0, -1);
			StepGiftType type = StepGiftType.typeOfIndex(typeIndex);
			if(type == null) {
				Logger2.log(TAG, new Object[]{"礼包配置错误:"+giftConfig}, 2);
				continue;
			}
			int price = ArrayUtil.getInt(cfg, 1, 1);
			// The length check above ensures cfg[2] exists here.
			String sku = 2 < cfg.length ? cfg[2] : "";
			// Rewards are read from field 3 onward. For example, "1,6,sku1,a_b,c_d" yields two
			// reward entries.
			ChallengeReward rewards = ChallengeReward.parseDataStrNoIdsChallengeReward(cfg,"_",3, cfg.length-3);
			if(rewards.rewards.isEmpty()) {
				Logger2.log(TAG, new Object[]{"礼包配置错误,无奖励内容:"+giftConfig}, 2);
				continue;
			}
			// Only Buy gifts need a price of at least 1 and a non-empty sku. For other types the
			// price field is passed through as typeParam.
			if(type == StepGiftType.Buy && (price<1 || sku == null || sku.isEmpty())) {
				Logger2.log(TAG, new Object[]{"礼包配置错误 价格sku无效:"+giftConfig}, 2);
				continue;				
			}
			// giftID is size+1, so ids run 1, 2, 3… over the accepted gifts only; skipped entries
			// leave no gaps.
			StepGiftGiftData gift = new StepGiftGiftData(giftDatas.size+1, type, price, sku, rewards);
			giftDatas.add(gift);
		}
		return giftDatas;
	}
	public void clearCurrentSaveData() {
		// Uses the preference file shared by all three progress prefs and passes the SAVE_KEY
		// prefix to AASD.
		AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
	}
	/** 当前礼包广告计数+1 */
	public void currGiftAdCountAdd() {
		sdCurrGiftAdCount.add(1).flush();
	}
	/** 获取当前礼包完成 index递增 广告计数归0 */
	public void currGiftGet() {
		sdCurrGiftIndex.add(1);
		sdCurrGiftAdCount.set(0).flush();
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
		return activeStartTime;
	}
	@Override
	public String getActiveUploadName() {
		return StepGiftM.TYPE_NAME;
	}
	/** 当前显示礼包观看广告计数 */
	public int getCurrGiftAdCount() {
		return sdCurrGiftAdCount.get(sdCurrGiftAdCount.defaultValue);
	}
	/** 当前显示礼包index 从0开始 */
	public int getCurrGiftIndex() {
		return sdCurrGiftIndex.get(sdCurrGiftIndex.defaultValue);
	}
	/** 获取连续礼包 所有礼包列表 */
	public Array<StepGiftGiftData> getGiftDatas() {
		return giftData;
	}
	public boolean initParseBy(String netConfig) {
		return parseNetConfig(netConfig);
	}
	/** 判断活动是否已结束 */
	public boolean isEnd() {
		return getActiveEndTime() <= TimeUtil.now();
	}
	/** 当前礼包是否全部领取完成 */
	public boolean isGiftAllGet() {
		// The index starts at 0, so with 3 gifts everything is claimed once the index reaches 3.
		return sdCurrGiftIndex.get(sdCurrGiftIndex.defaultValue) >= giftData.size;
	}
	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}
	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}
	/** 判断当前时间是否在活动有效时间段内 */
	public boolean isTimeValid(long nowTime) {
		// Start is inclusive and end exclusive, matching isEnd, which treats now == end as ended.
		return getActiveStartTime() <= nowTime && getActiveEndTime() > nowTime;
	}
	/**  解析网络配置礼包数据
	 * @param actveConfig 活动id;开始时间;结束时间;[礼包;]...
		[礼包]:礼包类型,花费（没有就为1）,sku,奖励内容... */
	public boolean parseNetConfig(String actveConfig) {
		String[] netConfig = actveConfig.split(";");
		// At least id, start, end and one gift are needed.
		if(netConfig.length < 4) {
			Logger2.log(TAG, new Object[]{"配置解析出错,参数少于4:"+actveConfig}, 2);
			return false;
		}
		int id = ArrayUtil.getInt(netConfig, 0, 0);
		if(id < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:"+actveConfig}, 2);
			return false;
		}
		long startTime = ArrayUtil.getLong(netConfig, 1);
		if(startTime < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,开始时间解析失败:"+actveConfig}, 2);
			return false;
		}
		long endTime = ArrayUtil.getLong(netConfig, 2);
		if(endTime < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,结束时间:"+actveConfig}, 2);
			return false;
		}
		Array datas = parseGiftDatas(netConfig);
		if(datas.isEmpty()) {
			Logger2.log(TAG, new Object[]{"配置解析出错,无有效礼包内容:"+actveConfig}, 2);
			return false;
		}
		// Fields are assigned only after every check passes, so a failed parse leaves previous
		// values untouched.
		activeId = id;
		activeStartTime = startTime;
		activeEndTime = endTime;
		giftData = datas;
		// Must come after activeId is set, because the preference keys include the id.
		initLocalSave();
		return true;
	}
	/** 是否已启动提示过 */
	public BoolPref sdIsStartHint() {
		return sdIsStartHint;
	}
	/** 当前礼包领取+1 */
	public void setCurrGiftAdd() {
		sdCurrGiftIndex.add(1).flush();
	}
	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}
	@Override
	public String toString() {
		int m_actveId = getActiveId();
		String m_startTime = UiUtils.formatDate(getActiveStartTime());
		String m_endTime = UiUtils.formatDate(getActiveEndTime());
		return "{连续礼包:id["+m_actveId+"] st["+m_startTime+"] et["+m_endTime+"] r"+getGiftDatas()+"]}";
	}

}
