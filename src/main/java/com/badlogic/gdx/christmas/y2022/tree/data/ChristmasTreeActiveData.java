/*
 * Holds one event's id and time window, plus its saved progress: held and used gloves, tree level,
 * gift level, per-gift claimed flags, a base-tree flag and a start-hint flag. Every save key
 * begins with a prefix built from the event id, so events with different ids never share keys, and
 * clearData removes this event's keys by that prefix. The claim and red-point checks walk the
 * manager's gift table.
 */
package com.badlogic.gdx.christmas.y2022.tree.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;

public class ChristmasTreeActiveData implements IActiveData {

	int activeId;
	
	long startTime, endTime;
	
	Preferences saveFile;
	
	final String keyPrefix;
	
	SDBool sdIsStartHinted;
	
	SDInt sdGloveCount;
	SDInt sdGloveUseCount;
	/** 已经养了的树 */
	SDInt sdTreeLv;
	/** 已经领取了的礼物等级. */
	SDInt sdGiftLv;
	SDBool1 sdClaimed_;
	
	SDBool sdIsBuildBaseTree;
	
	public ChristmasTreeActiveData(int activeId, long st, long et, Preferences per) {
		this.activeId = activeId;
		this.startTime = st;
		this.endTime = et;
		this.saveFile = per;
		// For id 3, the glove key becomes "CmaxActTree_3_Glove".
		keyPrefix = "CmaxActTree_"+activeId+"_";
		this.sdIsStartHinted = new SDBool(keyPrefix+"StartHint", saveFile);
		this.sdGloveCount = new SDInt(keyPrefix+"Glove", saveFile);
		this.sdGloveUseCount = new SDInt(keyPrefix+"GloveUse", saveFile);
		this.sdTreeLv = new SDInt(keyPrefix+"TreeLv", saveFile);
		this.sdGiftLv = new SDInt(keyPrefix+"GiftLv", saveFile);
		// The key contains a %s slot, and isClaimed and setClaimed pass a gift id to get and set.
		this.sdClaimed_ = new SDBool1(keyPrefix+"Claim_%s", saveFile);
		this.sdIsBuildBaseTree = new SDBool(keyPrefix+"BuildBaseTree", saveFile);
	}
	
	public void clearData() {
		AASD.clearSaveData(saveFile, keyPrefix);
	}
	
	@Override
	public long getActiveEndTime() {
		return endTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	@Override
	public long getActiveStartTime() {
		return startTime;
	}

	@Override
	public String getActiveUploadName() {
		return ChristmasActiveTreeM.TYPENAME;
	}
	
	public boolean isClaimed(int id) {
		return sdClaimed_.get(id);
	}
	
	/**
	 * Returns true only when every tier id is claimed; an empty table would also give true.
	 */
	public boolean isClaimedAll() {
		for (int i = 0; i < ChristmasActiveTreeM.GIFT_DATAs.length; i++) {
			if (!isClaimed(ChristmasActiveTreeM.GIFT_DATAs[i].id)) return false;
		}
		return true;
	}

	@Override
	public boolean isNeedShowRedPoint() {
		// The red point shows while the base tree is not built. After that, it shows when the held
		// gloves cover the single-tier cost of any unclaimed tier. With 5 gloves, tier 1 claimed
		// and tier 2 (cost 5) unclaimed, this returns true.
		if (!sdIsBuildBaseTree.get()) return true;
		int gcount = sdGloveCount.get();
		for (int i = 0; i < ChristmasActiveTreeM.GIFT_DATAs.length; i++) {
			ChristmasTreeGiftData gift = ChristmasActiveTreeM.GIFT_DATAs[i];
			if (gcount >= gift.costGloves && !isClaimed(gift.id)) return true;
		}
		return false;
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHinted.get();
	}

	/**
	 * Start is inclusive and end is exclusive: with a window of 1000–2000, a time of 2000 returns
	 * false.
	 */
	public boolean isTimeValid(long st) {
		return st >= startTime && st < endTime;
	}
	
	public SDInt sdGiftLv() {return sdGiftLv;}
	
	public SDInt sdGloveCount() {return sdGloveCount;}
	
	public SDInt sdGloveUseCount() {return sdGloveUseCount;}
	
	public SDBool sdIsBuildBaseTree() {return sdIsBuildBaseTree;}
	
	public SDInt sdTreeLv() {return sdTreeLv;}
	
	/**
	 * Flushes right away so a claim survives an immediate exit.
	 */
	public void setClaimed(int id) {
		sdClaimed_.set(id, true).flush();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHinted.set(true).flush();
	}
}
