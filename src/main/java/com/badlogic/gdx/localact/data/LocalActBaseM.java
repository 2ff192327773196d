/*
 * Holds the handler logic shared by every activity, driven by fields that each subclass
 * constructor sets. The four persisted values must be assigned before any method here runs. Status
 * is decided in a fixed order: ComingSoon, then Done once everything is claimed, then Locked below
 * the unlock level, then Processing either always or while server time is before start plus live
 * time, and otherwise OverTimeNotDone. updateCheckStart walks the same checks and records the
 * first start time, while coinCostReopen restarts the window.
 */
package com.badlogic.gdx.localact.data;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.UU;

public abstract class LocalActBaseM implements ILocalActHandler {
	protected boolean isActCommingSoon;
	protected int maxLevelCount;
	protected int unlockLevel;
	protected long activeLiveTime;
	protected boolean isAlwaysOpenAfterUnlocked;
	protected int reopenCoinCost;

	protected SDBool sdClaimAll;
	protected SDBool sdIsHintOpened;
	protected SDInt sdCurrentLv;
	protected SDLong sdStartTime;

	@Override
	public int currentLevelCount() {
		return sdCurrentLv.get();
	}

	@Override
	public long endTime() {
		return sdStartTime.get() + activeLiveTime;
	}

	@Override
	public ELocalActStatus getCurrentStatus() {
		if(isActCommingSoon) {
			return ELocalActStatus.ComingSoon;
		}
		if(sdClaimAll.get()) {
			return ELocalActStatus.Done;
		}
		if(!GuideHelper.isLevelUnlocked(unlockLevel)) {
			return ELocalActStatus.Locked;
		}
		if(isAlwaysOpenAfterUnlocked) {
			return ELocalActStatus.Processing;
		}
		// With start T and a seven-day window, the status stays Processing until T + 604,800,000
		// ms. With no start recorded (0), the window ends at activeLiveTime itself, so callers run
		// updateCheckStart first.
		long endT = sdStartTime.get() + activeLiveTime;
		if(ServerTimeMgr.getServerTime() < endT) {
			return ELocalActStatus.Processing;
		}
		
		return ELocalActStatus.OverTimeNotDone;
	}

	@Override
	public String getProcessTxt() {
		return StringUtil.format("%d/%d %s", currentLevelCount(), maxLevelCount(), R.strings.level);
	}

	@Override
	public boolean isHintOpened() {
		return sdIsHintOpened.get();
	}

	@Override
	public int maxLevelCount() {
		return maxLevelCount;
	}

	@Override
	public int getUnlockLevel() {
		return unlockLevel;
	}
	
	@Override
	public boolean isAlwaysOpenAfterUnlocked() {
		return isAlwaysOpenAfterUnlocked;
	}

	@Override
	public int reopenCoinCost() {
		return reopenCoinCost;
	}

	@Override
	public void setHintOpened() {
		sdIsHintOpened.set(true).flush();
	}
	
	@Override
	public void updateCheckStart() {
		if(isActCommingSoon) {
			LLU.v(getLogTag(),"updateCheckStart: commingSoon");
			return;
		}
		if(sdClaimAll.get()) {
			LLU.v(getLogTag(),"updateCheckStart: claimAll");
			return;
		}
		if(!GuideHelper.isLevelUnlocked(unlockLevel)) {
			LLU.v(getLogTag(),"updateCheckStart: unlockAt[" + unlockLevel + "]");
			return;
		}
		if(isAlwaysOpenAfterUnlocked) {
			LLU.v(getLogTag(),"always open after unlocked.");
			return;
		}
		// A stored start above zero means the timer is already running, so later calls keep the
		// first start time.
		if(sdStartTime.get() > 0) {
			LLU.v(getLogTag(),"updateCheckStart: startTime[" + UU.timeFormat(sdStartTime.get()) + "]");
			return;
		}
		
		sdStartTime.set(ServerTimeMgr.getServerTime()).flush();
		LLU.v(getLogTag(),"updateCheckStart: Start ![" + UU.timeFormat(sdStartTime.get()) + "]");
	}
	
	@Override
	public void coinCostReopen() {
		// Only the start time is reset, without checking the status, so progress stays while a
		// fresh full window begins now.
		sdStartTime.set(ServerTimeMgr.getServerTime()).flush();
		LLU.v(getLogTag(),"coinCostReopen: Start ![" + UU.timeFormat(sdStartTime.get()) + "]");
	}
}
