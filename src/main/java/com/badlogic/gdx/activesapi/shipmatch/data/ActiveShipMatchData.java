/*
 * Holds one timed ship-match activity: it parses a semicolon config "id;start;end" and a
 * rank-reward string, then binds saved entries under keys built from "SSHIPMATCH" plus the id.
 * Progress is one passed-level count in which each turn spans 20 levels, with at most 15 counted
 * per turn. Four opponent slots are kept per turn. parseNetConfig must run before loadLocalSave,
 * because the key prefix uses activeId, and loadLocalSave must run before anything touches the
 * saved fields, which stay null until then.
 */
package com.badlogic.gdx.activesapi.shipmatch.data;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.TextConcat;
import unnamed.UiUtils;

public class ActiveShipMatchData implements IActiveData, IActiveRankData {
	public static final String SAVE_KEY = "SSHIPMATCH";
	public static final String TAG = "ActiveShipMatchData";
	/**
	 * Holds the reward tiers sorted ascending by rewardId. It stays null until parseRankReward
	 * receives non-empty text.
	 */
	private Array rankRewards;
	private int activeId;
	private long activeStartTime;
	private long activeEndTime;

	//-------------------存档数据--------------
	private BoolPref sdIsStartHint;
	private BoolPref sdIsEndHint;
	private BoolPref sdIsRankHint;
	private BoolPref sdIsClaimedRank;
	private IntPref sdLastRank;
	private BattlePassVipStore sdLastRankUpdateTime;
	private BoolPref sdIsJoinEventUploaded;
	private IntPref sdPassLvCount;
	private BoolPref sdStepTurnEnd;
	/**
	 * Opponent slots 0..3 are stored under the key suffixes _1.._4 (see loadLocalSave).
	 */
	private SaveData[] sdOtherPlayerUIDs = new SaveData[4];
	private SaveData[] sdOtherPlayerNames = new SaveData[4];
	private SaveData[] sdOtherPlayerFBIds = new SaveData[4];
	private IntPref[] sdOtherPlayerHeadPic = new IntPref[4];
	private IntPref[] sdOtherPlayerVIP = new IntPref[4];
	private IntPref[] sdOtherPlayerLvs = new IntPref[4];
	private IntPref[] sdOtherPlayerTurns = new IntPref[4];
	private IntPref[] sdOtherPlayerRank = new IntPref[4];

	public void clearCurrentSaveData() {
		// Reaches the Preferences through sdIsEndHint, so loadLocalSave must have run first. The
		// prefix match removes the keys of every activity id, not just the current one.
		Preferences saveFile = sdIsEndHint.preference;
		// collect every key of this activity first, then remove them
		Object[] keys = new Object[16];
		int i = 0;
		int size = 0;
		for (String key : saveFile.get().keySet()) {
			if (key.startsWith(SAVE_KEY)) {
				if (size == keys.length) {
					keys = Arrays.copyOf(keys, Math.max(8, (int) (size * 1.75F)));
				}
				int next = size + 1;
				keys[size] = key;
				size = next;
			}
		}
		for (; i < size; i++) {
			if (i >= size) {
				throw new IndexOutOfBoundsException(TextConcat.joinInts(i, size, "index can't be >= size: ", " >= "));
			}
			String key = (String) keys[i];
			saveFile.remove(key);
		}
		// Persists all the removals at once.
		saveFile.flush();
	}

	/**
	 * A count of 47 gives turn 2 here and current-turn level 7 in getCurrLv.
	 */
	public static int getTurns(int lvs) {
		return lvs/20;
	}
	public static int getCurrLv(int lvs) {
		return lvs%20;
	}

	/**
	 * Returns 0 when there is no ';' or the text starts with one. "12;100;200" gives 12.
	 */
	public static int getActiveIdOfConfig(String netconfig) {
		int subIndex = netconfig.indexOf(';');
		if (subIndex < 1) {
			return 0;
		}
		return NumberParser.parseInt(0, netconfig.substring(0, subIndex));
	}

	@Override
	public String getRankDataIcon() {
		return "images/ui/c/ty-daojishi-icon.png";
	}

	@Override
	public int getRankDataShowInRank() {
		return sdPassLvCount.get(sdPassLvCount.defaultValue);
	}

	public boolean initParseBy(String netconfig, String rankReward) {
		// Short-circuits, so rewards are not parsed when the config is rejected.
		return parseNetConfig(netconfig) && parseRankReward(rankReward);
	}
	public boolean parseNetConfig(String netconfig) {
		// Fields after the third are ignored. activeId is already overwritten if a later time
		// check fails.
		String[] split = netconfig.split(";");
		if (split.length < 3) {
			Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:"+netconfig}, 2);
			return false;
		}
		activeId = NumberParser.parseInt(0, split[0]);
		if (activeId < 1) {
			Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:"+netconfig}, 2);
			return false;
		}
		activeStartTime = NumberParser.parseLong(0L, split[1]);
		activeEndTime = NumberParser.parseLong(0L, split[2]);
		// Rejects an end time before the start or below 1. "5;100;200" passes.
		if (activeEndTime < activeStartTime || activeEndTime < 1) {
			Logger2.log(TAG, new Object[]{"配置时间配置错误:"+netconfig}, 2);
			return false;
		}
		return true;
	}

	public boolean parseRankReward(String rankRewardText) {
		if (UiUtils.isEmpty(rankRewardText)) {
			Logger2.log(TAG, new Object[]{StringJoiner.join( "排行奖励配置为空:", rankRewardText)}, 2);
			return false;
		}
		// Map values have no guaranteed order, hence the sort by rewardId below.
		Map<String, RankChallengeReward> rewardConfigMap = RankChallengeReward.parseRewardStr(rankRewardText);
		rankRewards = new Array();
		for (RankChallengeReward each : rewardConfigMap.values()) {
			rankRewards.add(each);
		}
		if (rankRewards.isEmpty()) {
			Logger2.log(TAG, new Object[]{StringJoiner.join( "排行奖励配置为空:", rankRewardText)}, 2);
			return false;
		}
		rankRewards.sort(new Comparator<RankChallengeReward>() {
			@Override
			public int compare(RankChallengeReward o1, RankChallengeReward o2) {
				if (o1.rewardId < o2.rewardId) {
					return -1;
				} else if (o1.rewardId > o2.rewardId) {
					return 1;
				}
				return 0;
			}
		});
		return true;
	}

	@Override
	public void checkRankMailCreate() {
	}

	@Override
	public String getActiveUploadName() {
		return "ActTimeRank";
	}

	public int getCurrTurnPassLvs() {
		return getCurrLv(sdPassLvCount.get(sdPassLvCount.defaultValue));
	}

	@Override
	public boolean isNeedShowEndHint(long currTime) {
		// The end hint is wanted once, only after the activity has ended, at least one level was
		// passed and the start hint was shown.
		if (!sdIsEndHint.get(false)) {
			int lvs = sdPassLvCount.get(sdPassLvCount.defaultValue);
			if (lvs > 0 && activeEndTime < currTime && sdIsStartHint.get(false)) {
				return true;
			}
		}
		return false;
	}

	/**
	 每次通关关卡
	 */
	public void gamePassed() {
		// Caps progress at 15 levels per turn. A count of 35 (turn 1, level 15) stops growing
		// until restartTurn moves it on.
		if (getCurrTurnPassLvs() < 15) {
			sdPassLvCount.add(1).flush();
			// The join upload is attempted only while its flag is unset, and the flag object
			// itself is passed along to ActiveU.
			if (!sdIsJoinEventUploaded.get(false)) {
				ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActShipMatch", getActiveId());
			}
		}
	}

	public BoolPref sdStepTurnEnd() {
		return sdStepTurnEnd;
	}

	public boolean isTurnEnded() {
		// An absent value reads as ended, so a fresh activity begins in the ended state and needs
		// restartTurn.
		return sdStepTurnEnd.get(true);
	}

	/**
	 * Moves the count to the start of the next turn, resetting current-turn levels to 0: 0..19
	 * becomes 20, 47 becomes 60, and 40 also becomes 60.
	 */
	public void restartTurn() {
		int lvs = sdPassLvCount.get(sdPassLvCount.defaultValue);
		if (lvs < 20) {
			sdPassLvCount.set(20);
		} else {
			sdPassLvCount.set((lvs/20 + 1) * 20);
		}
		// Clears every opponent slot to blanks, with "Player" as the name. These writes are not
		// flushed here; the only flush follows them.
		for (int i=0; i<sdOtherPlayerUIDs.length; i++) {
			sdOtherPlayerUIDs[i].put("");
			sdOtherPlayerFBIds[i].put("");
			sdOtherPlayerHeadPic[i].put(0);
			sdOtherPlayerLvs[i].put(0);
			sdOtherPlayerTurns[i].put(0);
			sdOtherPlayerNames[i].put("Player");
			sdOtherPlayerRank[i].put(0);
			sdOtherPlayerVIP[i].put(0);
		}
		sdStepTurnEnd.set(false).flush();
	}

	@Override
	public void updateCheckSelfRank(int rank) {
	}

	@Override
	public void setPlayRank(int rank, long lvUpdateTime) {
		// Both values are set before the single flush, so they are persisted together.
		sdLastRank.set(rank);
		sdLastRankUpdateTime.set(lvUpdateTime).flush();
	}

	/**
	 * index must be 0..3. The slot rank is not written here, and nothing is flushed.
	 */
	public void setOtherPlayer(int index, String uid, String fbId, int head,
							   String name, int vip, int lvs, int turns) {
		sdOtherPlayerUIDs[index].put(uid);
		sdOtherPlayerFBIds[index].put(fbId);
		sdOtherPlayerHeadPic[index].put(head);
		sdOtherPlayerNames[index].put(name);
		sdOtherPlayerVIP[index].put(vip);
		sdOtherPlayerLvs[index].put(lvs);
		sdOtherPlayerTurns[index].put(turns);
	}

	@Override
	public Array getRankRewards() {
		return rankRewards;
	}

	@Override
	public int getPlayerRank() {
		return sdLastRank.get(sdLastRank.defaultValue);
	}

	@Override
	public RankChallengeReward getRewardOfRank(int mailRank) {
		for (int i=0; i<rankRewards.size; i++) {
			var each = (RankChallengeReward) rankRewards.get(i);
			if (each.rewardId <= mailRank && each.rankRewardIdMax >= mailRank) {
				return each;
			}
		}
		return null;
	}

	@Override
	public long getActiveStartTime() {
		return activeStartTime;
	}

	@Override
	public long getActiveEndTime() {
		return activeEndTime;
	}

	@Override
	public int getActiveId() {
		return activeId;
	}

	public BoolPref sdIsClaimedRank() {
		return sdIsClaimedRank;
	}
	@Override
	public void setClaimedRankReward() {
		sdIsClaimedRank.set(true).flush();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}

	@Override
	public boolean isClaimedRankReward() {
		return sdIsClaimedRank.get(false);
	}

	@Override
	public void setEndHinted() {
		sdIsEndHint.set(true).flush();
	}

	@Override
	public boolean isEndHinted() {
		return sdIsEndHint.get(false);
	}

	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}

	public void loadLocalSave() {
		// Keys look like "SSHIPMATCH5StartHint" for id 5. A changed activeId therefore reads a
		// separate set of entries.
		Preferences localSaveData = ActivesAPIM.saveFileLocalData();
		String prefix = SAVE_KEY+ activeId;
		sdIsStartHint = new BoolPref(localSaveData, prefix + "StartHint");
		sdIsRankHint = new BoolPref(localSaveData, prefix + "RankHint");
		sdIsEndHint = new BoolPref(localSaveData, prefix + "EndHint");
		sdIsClaimedRank = new BoolPref(localSaveData, prefix + "RANK");
		sdLastRank = new IntPref(localSaveData, prefix + "RKLT");
		sdLastRankUpdateTime = new BattlePassVipStore(localSaveData, prefix + "RKTT");
		sdPassLvCount = new IntPref(localSaveData, prefix + "PassLv");
		sdIsJoinEventUploaded = new BoolPref(localSaveData, prefix + "JoinEvent");
		sdStepTurnEnd = new BoolPref(localSaveData, prefix + "StepTurnEnd");
		// Loops 1-based so the key suffixes run _1.._4, while the array index is one lower.
		for (int i=1; i<=sdOtherPlayerUIDs.length; i++) {
			int index = i-1;
			sdOtherPlayerUIDs[index] = new SaveData(localSaveData, prefix+"OPUID_"+i);
			sdOtherPlayerNames[index] = new SaveData(localSaveData, prefix+"OPName_"+i);
			sdOtherPlayerFBIds[index] = new SaveData(localSaveData, prefix+"OPFBId_"+i);
			sdOtherPlayerLvs[index] = new IntPref(localSaveData, prefix+"OPLvs_"+i);
			sdOtherPlayerTurns[index] = new IntPref(localSaveData, prefix+"OPTurn_"+i);
			sdOtherPlayerRank[index] = new IntPref(localSaveData, prefix+"OPRank_"+i);
			sdOtherPlayerHeadPic[index] = new IntPref(localSaveData, prefix+"OPHead_"+i);
			sdOtherPlayerVIP[index] = new IntPref(localSaveData, prefix+"OPVip_"+i);
		}
	}

	@Override
	public String toString() {
		// Prints rankRewards as null if rewards were never parsed.
		return "{时间排行:id["+activeId+"] st["+UiUtils.formatDate(activeStartTime)+"] " +
				"et["+UiUtils.formatDate(activeEndTime)+" rr"+rankRewards+"}";
	}

	public BoolPref sdIsEndHint() {
		return sdIsEndHint;
	}

	public BoolPref sdIsRankHint() {
		return sdIsRankHint;
	}

	public IntPref sdLastRank() {
		return sdLastRank;
	}

	public BattlePassVipStore sdLastRankUpdateTime() {
		return sdLastRankUpdateTime;
	}

	public IntPref sdPassLvCount() {
		return sdPassLvCount;
	}

	/**
	 * Returns the field array itself, so callers reading or writing through it act on the live
	 * slots.
	 */
	public SaveData[] sdOtherPlayerUIDs() {
		return sdOtherPlayerUIDs;
	}

	public SaveData[] sdOtherPlayerNames() {
		return sdOtherPlayerNames;
	}

	public IntPref[] sdOtherPlayerLvs() {
		return sdOtherPlayerLvs;
	}

	public IntPref[] sdOtherPlayerTurns() {
		return sdOtherPlayerTurns;
	}

    public SaveData[] sdOtherPlayerFBIds() {
        return sdOtherPlayerFBIds;
    }

	public IntPref[] sdOtherPlayerRank() {
		return sdOtherPlayerRank;
	}

	public IntPref[] sdOtherPlayerHeadPic() {
		return sdOtherPlayerHeadPic;
	}

	public IntPref[] sdOtherPlayerVIP() {
		return sdOtherPlayerVIP;
	}
}
