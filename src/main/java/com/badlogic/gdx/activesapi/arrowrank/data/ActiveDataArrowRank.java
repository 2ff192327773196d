/*
 * Holds one arrow-rank event's parsed config and the player's saved progress for it. initParseBy
 * reads the "id;start;end" config, the count-reward tiers and the rank-reward bands in that order,
 * and stops at the first part that fails. loadLocalSave must run after activeId is set, because
 * every preference key is SAVE_KEY followed by the id. Each cleared level adds the current
 * multiplier to the saved points and raises the multiplier index, and a loss resets the index.
 * Points unlock count tiers whose rewardId is the threshold, and the stored rank selects a
 * rank-reward band.
 */
package com.badlogic.gdx.activesapi.arrowrank.data;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.ArrowRankProgressBox;

import java.util.Arrays;
import java.util.Comparator;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.UiUtils;

public class ActiveDataArrowRank implements IActiveData, IActiveRankData {

	public static final String SAVE_KEY = "SDARROWRNK";

	/**
	 * Reads the id before the first ';', so "12;1000;2000" gives 12; when there is no ';' or it is
	 * the first character, indexOf gives -1 or 0 and the result is 0.
	 */
	public static int getActiveIdOfConfig(String conf) {
		final int index = conf.indexOf(';');
		return (index < 1 ? 0 : NumberParser.parseInt(0, conf.substring(0, index)));
	}

	public static final String TAG = "活动配置 弓箭排行";

	private int activeId;
	private long activeStartTime;
	private long activeEndTime;

	private Array arrowRewards;
	private Array rankRewards;

	/** 是否已提示开始 */
	private BoolPref sdIsStartHint;
	/** 是否已提示排名 */
	private BoolPref sdIsRankHint;
	/** 是否已提示结束 */
	private BoolPref sdIsEndHint;

	/** 档位领取记录 */
	private IndexedBoolPreference sdIsClaimedCount;
	/** 排名领取记录 */
	private BoolPref sdIsClaimedRank;
	/** 上次排名数据 */
	private IntPref sdLastRank;
	/** 上次刷新排名时间 */
	private BattlePassVipStore sdLastRankUpdateTime;
	/** 当前第几档倍率 */
	private IntPref sdMultIndex;
	/** 当前分数 */
	private IntPref sdPoint;

	/** 是否已发排名邮件 */
	private BoolPref sdIsSendClaimMail;

	/** 是否已上传参与事件 */
	private BoolPref sdIsJoinEventUploaded;

	public ActiveDataArrowRank() {
		super();
	}

	@Override
	public void checkRankMailCreate() {
		ActiveMArrowRank.checkActiveRankMailCreated(this);
	}

	public void clearCurrentSaveData() {
		// Borrows the Preferences behind sdIsEndHint, so loadLocalSave must have run first. The
		// key test checks only the SAVE_KEY prefix, so keys saved under any activeId are removed,
		// not just the current one's.
		final Preferences store = sdIsEndHint.preference;
		Object[] keys = new Object[16];
		int size = 0;
		// Keys are copied out first and removed afterwards, so the key set is never changed while
		// it is being iterated.
		for (String key : store.get().keySet()) {
			if (key.startsWith(SAVE_KEY)) {
				if (size == keys.length) {
					// The buffer grows to 1.75 times its size, at least 8: a full buffer of 16
					// becomes 28.
					keys = Arrays.copyOf(keys, Math.max(8, (int) (size * 1.75F)));
				}
				keys[size] = key;
				size++;
			}
		}
		for (int i = 0; i < size; i++) {
			if (i >= size) {
				throw new IndexOutOfBoundsException(UiUtils.concat(i, size, "index can't be >= size: ", " >= "));
			}
			store.remove((String) keys[i]);
		}
		// One flush after all removals writes them together.
		store.flush();
	}

	/** 失败重置 */
	public void gameLosed() {
		sdMultIndex.set(0).flush();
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
		return "ActArrowRank";
	}

	/** 获取弓箭数量奖励 */
	public Array getCountRewards() {
		return arrowRewards;
	}

	/** 获取第一个未领取的档位 */
	public ChallengeReward getCurrentLvReward() {
		// arrowRewards was sorted by COMPARATOR_REWARD_BY_ID during parsing, so this returns the
		// first unclaimed tier in that order, or null once every tier is claimed.
		for (int i = 0; i < arrowRewards.size; i++) {
			final var rc = (ChallengeReward) arrowRewards.get(i);
			if (!isClaimedCountReward(rc.rewardId)) {
				return (ChallengeReward) arrowRewards.get(i);
			}
		}
		return null;
	}

	public int getMult() {
		// Uses the clamped index from getMultIndex, so the lookup stays inside MULT_VALUEs.
		return ArrowRankProgressBox.MULT_VALUEs[getMultIndex()];
	}

	public int getMultIndex() {
		// Clamps the stored index to the table and writes any corrected value back: with a 5-entry
		// table a stored 7 is saved and returned as 4, and a negative value becomes 0.
		final var ix = sdMultIndex.get(sdMultIndex.defaultValue);
		if (ix < 1) {
			sdMultIndex.set(0).flush();
			return 0;
		} else if (ix >= ArrowRankProgressBox.MULT_VALUEs.length) {
			sdMultIndex.set(ArrowRankProgressBox.MULT_VALUEs.length - 1).flush();
			return ArrowRankProgressBox.MULT_VALUEs.length - 1;
		} else
			return ix;
	}

	@Override
	public int getPlayerRank() {
		return sdLastRank.get(sdLastRank.defaultValue);
	}

	@Override
	public String getRankDataIcon() {
		return "images/ui/actives/arrowrank/arena-rukouicon.png";
	}

	@Override
	public int getRankDataShowInRank() {
		return sdPoint.get(sdPoint.defaultValue);
	}

	@Override
	public Array getRankRewards() {
		return rankRewards;
	}

	@Override
	public RankChallengeReward getRewardOfRank(int rank) {
		for (int i = 0; i < rankRewards.size; i++) {
			final var rc = (RankChallengeReward) rankRewards.get(i);
			// Each band covers rewardId through rankRewardIdMax, both inclusive, so rank 7 matches
			// a band 4..10. The first match in ascending rewardId order wins, and null means no
			// band covers the rank.
			if (rc.rewardId <= rank && rc.rankRewardIdMax >= rank) {
				return rc;
			}
		}
		return null;
	}

	/** 解析网络配置 */
	public boolean initParseBy(final String activeConfig, final String medalConfig, final String rankRewardConfig) {
		// Short-circuits, so later parts are not parsed after a failure, while fields set by
		// earlier parts keep their new values.
		return parseNetConfig(activeConfig) && parseCountReward(medalConfig) && parseRankReward(rankRewardConfig);
	}

	/** 领取完档位没 */
	public boolean isClaimedAllCountRewards() {
		// Returns true when arrowRewards is empty, because there is then no tier that could fail
		// the check.
		final ArrayIterator it = arrowRewards.iterator();
		while (it.hasNext()) {
			final var rc = (ChallengeReward) it.next();
			final var ix = rc.rewardId;
			if (!sdIsClaimedCount.isFlagSet(ix)) {
				return false;
			}
		}
		return true;
	}

	/** 是否领取过弓箭数量奖励 */
	public boolean isClaimedCountReward(final int level) {
		return sdIsClaimedCount.isFlagSet(level);
	}

	@Override
	public boolean isClaimedRankReward() {
		return sdIsClaimedRank.get(false);
	}

	@Override
	public boolean isEndHinted() {
		return sdIsEndHint.get(false);
	}

	@Override
	public boolean isNeedShowEndHint(long worldTime) {
		// All four conditions must hold: the end hint is not yet shown, the player scored above 0,
		// the event ended strictly before worldTime, and the start hint was shown.
		return (!sdIsEndHint.get(false) && sdPoint.get(sdPoint.defaultValue) > 0 && activeEndTime < worldTime
				&& sdIsStartHint.get(false));
	}

	/**
	 * 是否需要显示红点 1. 达成积分对应档位，未领取时显示红点
	 */
	@Override
	public boolean isNeedShowRedPoint() {
		final var curPoint = sdPoint.get(sdPoint.defaultValue);
		final ArrayIterator it = arrowRewards.iterator();
		while (it.hasNext()) {
			final var rc = (ChallengeReward) it.next();
			// A tier is reached when its rewardId is at most the current points. With 30 points,
			// tiers 10, 20 and 50, and tier 10 already claimed, tier 20 turns the red point on.
			if (!sdIsClaimedCount.isFlagSet(rc.rewardId) && rc.rewardId <= curPoint)
				return true;
		}
		return false;
	}

	@Override
	public boolean isStartHinted() {
		return sdIsStartHint.get(false);
	}

	public void loadLocalSave() {
		final var store = ActivesAPIM.saveFileLocalData();
		// For activeId 12, the keys look like "SDARROWRNK12StartHint".
		final var key = SAVE_KEY + activeId;

		sdIsStartHint = new BoolPref(store, key + "StartHint");

		sdIsRankHint = new BoolPref(store, key + "RankHint");
		sdIsEndHint = new BoolPref(store, key + "EndHint");

		// The key is a pattern ending in %s, and isFlagSet is given a tier's rewardId, so claim
		// flags are kept per tier.
		sdIsClaimedCount = new IndexedBoolPreference(store, key + "MEDAL" + "%s");

		sdIsClaimedRank = new BoolPref(store, key + "RANK");
		sdLastRank = new IntPref(store, key + "RKLT");
		sdLastRankUpdateTime = new BattlePassVipStore(store, key + "RKTT");

		sdMultIndex = new IntPref(store, key + "MultIndex");
		sdPoint = new IntPref(store, key + "POINT");

		sdIsSendClaimMail = new BoolPref(store, key + "SENDMAIL");
		sdIsJoinEventUploaded = new BoolPref(store, key + "JoinEvent");
	}

	/** 解析弓箭数量奖励 */
	public boolean parseCountReward(String conf) {
		final var map = ChallengeReward.parseDataStr(conf);
		// An empty parse returns early and leaves any earlier arrowRewards in place.
		if (map.isEmpty()) {
			Logger2.log(TAG, new Object[] { StringJoiner.join("弓箭数量奖励配置为空:", conf) }, 2);
			return false;
		}
		arrowRewards = new Array();
		for (final var rc : map.values()) {
			arrowRewards.add(rc);
		}
		arrowRewards.sort(ActivesAPIM.COMPARATOR_REWARD_BY_ID);
		if (arrowRewards.isEmpty()) {
			Logger2.log(TAG, new Object[] { StringJoiner.join("弓箭数量奖励配置为空:", conf) }, 2);
			return false;
		}
		return true;
	}

	/** 解析网络配置 */
	public boolean parseNetConfig(final String config) {
		// Needs at least three fields, and anything after the third is ignored. "12;2000;1000" is
		// rejected because it ends before it starts, but activeId has already been assigned by
		// then.
		final String[] strs = config.split(";");
		if (strs.length < 3) {
			Logger2.log(TAG, new Object[] { "配置解析出错,参数少于3:" + config }, 2);
			return false;
		}

		this.activeId = NumberParser.parseInt(0, strs[0]);
		if (this.activeId < 1) {
			Logger2.log(TAG, new Object[] { "配置解析出错,id小于1:" + config }, 2);
			return false;
		}
		// Unparsable times fall back to 0; a 0 end time fails the check below.
		this.activeStartTime = NumberParser.parseLong(0L, strs[1]);
		this.activeEndTime = NumberParser.parseLong(0L, strs[2]);

		if (this.activeEndTime < this.activeStartTime || this.activeEndTime < 1L) {
			Logger2.log(TAG, new Object[] { "配置时间配置错误:" + config }, 2);
			return false;
		}
		return true;
	}

	/** 解析排行奖励 */
	public boolean parseRankReward(String rankConf) {
		if (CommonUtil.isEmpty(rankConf)) {
			Logger2.log(TAG, new Object[] { StringJoiner.join("排行奖励配置为空:", rankConf) }, 2);
			return false;
		}
		final var map = RankChallengeReward.parseRewardStr(rankConf);
		// The old list is replaced before the empty check, so a config that parses to nothing
		// leaves rankRewards empty rather than unchanged.
		rankRewards = new Array();
		for (final var rc : map.values()) {
			rankRewards.add(rc);
		}
		if (rankRewards.isEmpty()) {
			Logger2.log(TAG, new Object[] { StringJoiner.join("排行奖励配置为空:", rankConf) }, 2);
			return false;
		}
		// Sorts by ascending rewardId, the lower rank of each band, which sets the order
		// getRewardOfRank searches in.
		rankRewards.sort(new Comparator<RankChallengeReward>() {
			@Override
			public int compare(RankChallengeReward r1, RankChallengeReward r2) {
				final int v1 = r1.rewardId, v2 = r2.rewardId;
				if (v1 < v2) {
					return -1;
				} else if (v1 > v2) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		return true;
	}

	/** 通过新关卡 */
	public void passNewLevel() {
		// The multiplier is read before the index moves, so this level scores at the old rate. The
		// index stops at the last table entry: from index 0 the player gains MULT_VALUEs[0] points
		// and the index becomes 1.
		var add = getMult();
		final var ix = sdMultIndex.get(sdMultIndex.defaultValue);
		if (ix < ArrowRankProgressBox.MULT_VALUEs.length - 1)
			sdMultIndex.add(1);
		sdPoint.add(add).flush();
		// Passes the sdIsJoinEventUploaded flag along with the event name and id when reporting
		// participation.
		ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActArrowRank", getActiveId());
	}

	public IndexedBoolPreference sdIsClaimedCount() {
		return sdIsClaimedCount;
	}

	public BoolPref sdIsClaimedRank() {
		return sdIsClaimedRank;
	}

	public BoolPref sdIsEndHint() {
		return sdIsEndHint;
	}

	public BoolPref sdIsRankHint() {
		return sdIsRankHint;
	}

	public BoolPref sdIsSendClaimMail() {
		return sdIsSendClaimMail;
	}

	public IntPref sdLastRank() {
		return sdLastRank;
	}

	public BattlePassVipStore sdLastRankUpdateTime() {
		return sdLastRankUpdateTime;
	}

	public IntPref sdMultIndex() {
		return sdMultIndex;
	}

	public IntPref sdPoint() {
		return sdPoint;
	}

	@Override
	public void setClaimedRankReward() {
		sdIsClaimedRank.set(true).flush();
	}

	@Override
	public void setEndHinted() {
		sdIsEndHint.set(true).flush();
	}

	@Override
	public void setPlayRank(int rt, long min) {
		// Stores the rank and its update time together, with one flush after both writes.
		sdLastRank.set(rt);
		sdLastRankUpdateTime.set(min).flush();
	}

	@Override
	public void setStartHinted() {
		sdIsStartHint.set(true).flush();
	}

	/**
	 * Deliberately does nothing for this event.
	 */
	@Override
	public void updateCheckSelfRank(int rank) {

	}

	@Override
	public String toString() {
		return "{弓箭排行:id[" + activeId + "] st[" + CommonUtil.formatDate(activeStartTime) + "] et["
				+ CommonUtil.formatDate(activeEndTime) + "] mr" + arrowRewards + " rr" + rankRewards + "}";
	}
}
