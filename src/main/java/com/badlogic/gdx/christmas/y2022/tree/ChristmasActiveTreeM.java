/*
 * Runs a single seasonal gift-tree event in which players collect gloves and spend them on tiered
 * gifts. A lazily created singleton keeps the current event object. initLocalData rebuilds that
 * object from a saved "id;start;end" string. updateNetConfig replaces it with a server value and
 * saves that string for the next start. Until one of these succeeds, getActiveData returns null
 * and no level shows the glove pickup. The static gift table and its cumulative glove totals are
 * shared with the event object and the level helper.
 */
package com.badlogic.gdx.christmas.y2022.tree;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeGiftData;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UU;

import java.util.Map;

public class ChristmasActiveTreeM {
	
	public static final String TAG = ":ChristmasActiveTree";

	public static final String ICON = "images/ui/crismas2022/acttree/sd2-shoutao.png";
	
	public static final int MAX_TREE_LV = 3;
	
	public static final String TYPENAME = "ChristmasTree";
	// 礼物档位: id, 需要树等级, 消耗手套数量, 奖励
	public static final ChristmasTreeGiftData[] GIFT_DATAs = {
		new ChristmasTreeGiftData(1, 1, 1, 
					RDU.Buff(BuffItemType.TimeStartBomb, 15),
					RDU.Buff(BuffItemType.TimeStartFrozen, 15),
					RDU.Buff(BuffItemType.GSPSuperBomb, 15)
				),
		new ChristmasTreeGiftData(2, 1, 5, 
				RDU.Buff(BuffItemType.MainLife, 30),
				RDU.Item(1, 1)
				),
		new ChristmasTreeGiftData(3, 2, 10, 
				RDU.Item(1, 1),
				RDU.Item(2, 1)
				),
		new ChristmasTreeGiftData(4, 2, 20, 
				RDU.Buff(BuffItemType.TimeStartBomb, 30),
				RDU.Buff(BuffItemType.TimeStartFrozen, 30),
				RDU.Buff(BuffItemType.GSPSuperBomb, 30)
				),
		new ChristmasTreeGiftData(5, 3, 40, 
				RDU.Item(0, 2),
				RDU.Item(2, 2),
				RDU.Item(3, 2),
				RDU.Item(1, 2)
				),
	};
	/**
	 * Total gloves needed to pay for every tier; once held plus used gloves reach it, levels stop
	 * offering gloves.
	 */
	public static final int MAX_GLOVE;
	
	// 累计每一档需要的手套数量
	static {
		int sumGloves = 0;
		// With costs 1, 5, 10, 20 and 40, sumGloves becomes 1, 6, 16, 36 and 76, and MAX_GLOVE is
		// 76. This block runs after GIFT_DATAs is assigned because it comes later in the source.
		for (int i = 0; i < GIFT_DATAs.length; i++) {
			ChristmasTreeGiftData data = GIFT_DATAs[i];
			sumGloves += data.costGloves;
			data.sumGloves = sumGloves;
		}
		MAX_GLOVE = sumGloves;
	}
	
	/**
	 * Created on the first getInstance call without locking, and that call opens the preference
	 * file.
	 */
	private static ChristmasActiveTreeM instance;
	
	Preferences saveFile;
	
	ChristmasTreeActiveData activeData;
	
	/**
	 * Holds the raw event string last accepted from the server; _initLocalData parses it again at
	 * startup.
	 */
	SDStr sdLocalActSet;
	SDStr sdNetActSet;
	
	private ChristmasActiveTreeM() {
		saveFile = CommonPreferences.getPreferences("Y22CMAS");
		sdLocalActSet = new SDStr("localAct", saveFile);
		sdNetActSet = new SDStr("netAct", saveFile);
	}

	/**
	 * With no saved string or a failed parse, any event object already set is left in place.
	 */
	private void _initLocalData() {
		String data = sdLocalActSet.get();
		if (UU.emptyString(data)) {
			LLU.v(TAG, "初始化本地活动,没有数据,跳过.");
			return;
		}
		ChristmasTreeActiveData activeData = parseActiveData(data);
		if (activeData != null) {
			this.activeData = activeData;
			LLU.v(TAG, "初始化本地活动:"+this.activeData);
		}else {
			LLU.v(TAG, "初始化本地活动 失败.");
		}
	}
	
	public static ChristmasTreeActiveData getActiveData() {
		return getInstance().activeData;
	}

	private static ChristmasActiveTreeM getInstance() {
		if (instance == null) instance = new ChristmasActiveTreeM();
		return instance;
	}
	
	public static void initLocalData() {
		getInstance()._initLocalData();
	}
	
	/** 活动进行中是否可以获取手套 */
	public static boolean isActiveInProgressGetValid(Level level) {
		return isLevelNeedShowGetGlove(level);
	}
	
	
	/** 是否需要显示获取手套. */
	public static boolean isLevelNeedShowGetGlove(Level level) {
		// Starred levels and locked levels never offer gloves.
		if (level.getStar() > 0) return false;
		if (level.isLock()) return false;
		ChristmasTreeActiveData data = getActiveData();
		if (data == null) return false;
		if (!data.isTimeValid(ServerTimeMgr.getServerTime())) return false;
		if (!data.isStartHinted()) return false;
		// For example, 30 held plus 46 used is 76, which reaches MAX_GLOVE, so no more gloves are
		// offered.
		if (data.sdGloveCount().get() + data.sdGloveUseCount().get() >= MAX_GLOVE) return false;
		if (data.isClaimedAll()) return false;
		return true;
	}

	/**
	 * Needs at least three ';'-separated fields and ignores any extras. "3;1000;2000" gives id 3,
	 * start 1000 and end 2000, and an id below 1 rejects the string. Start and end are not checked
	 * against each other.
	 */
	private ChristmasTreeActiveData parseActiveData(String data) {
		String[] ds = data.split(";");
		if (ds.length < 3) {
			LLU.v(TAG, "解析活动数据["+data+"]失败!");
			return null;
		}
		int activeId = CU.getInt(ds, 0, 0);
		long startTime = CU.getLong(ds, 1, 0L);
		long endTime = CU.getLong(ds, 2, 0L);
		if (activeId < 1) {
			LLU.v(TAG, "解析活动数据["+data+"]失败!");
			return null;
		}
		LLU.v(TAG, "解析活动数据["+activeId+"]st["+UU.timeFormat(startTime)+"]et["+UU.timeFormat(endTime)+"]");
		return new ChristmasTreeActiveData(activeId, startTime, endTime, saveFile);
	}
	
	/**
	 * An empty or unparsable server value keeps the current local event unchanged. When the id is
	 * the same, saved progress carries over because the new object builds the same key prefix.
	 */
	private void _updateNetConfig(Map<String, String> map) {
		String data = map.get("CMAX2022TREE");
		if (UU.emptyString(data)) {
			LLU.v(TAG, "服务端数据为空,保留本地数据状态.");
			return;
		}
		ChristmasTreeActiveData activeData = parseActiveData(data);
		if (activeData == null) {
			// 解析失败就不存储数据了.
			LLU.v(TAG, "服务端数据["+data+"]解析活动失败");
			return;
		}
		// 服务端有数据,判断本地存储的数据.
		if (this.activeData != null) {
			if (this.activeData.getActiveId() != activeData.getActiveId()) {
				// 本地存在ID不同的活动,直接清理数据.
				LLU.v(TAG, "本地存在ID不同的活动,直接清理["+this.activeData+"]");
				// Wipes keys under the old event's prefix so its progress does not stay in the
				// file after a different event replaces it.
				this.activeData.clearData();
			}
		}
		// 直接赋值活动
		this.activeData = activeData;
		// Saves the accepted string so initLocalData restores this event on the next launch.
		sdLocalActSet.set(data).flush();
		LLU.v(TAG, "更新本地活动为网络活动数据:"+this.activeData);
	}
	
	public static void updateNetConfig(Map<String, String> map) {
		getInstance()._updateNetConfig(map);
	}
	
}
