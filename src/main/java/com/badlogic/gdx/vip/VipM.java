/*
 * Keeps the VIP subscription as two timestamps in the temporary prefs: when VIP ends and when the
 * daily coin can next be claimed. Both are compared with server time. Buying extends the end time,
 * and claiming the coin pushes the next claim one day ahead before handing the reward to RewardU.
 */
package com.badlogic.gdx.vip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDMixLong;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.RewardU;

import java.util.concurrent.TimeUnit;

/**
 * VIP 订阅: 购买后 7 天内为 VIP, 每天可领 2000 金币. 结束时间混淆保存 (与 OutGameValueSetUtil.valueSetVip 同一 key).
 */
public class VipM {
	/**
	 * Seven days is 604,800,000 ms; the coin cooldown is 86,400,000 ms.
	 */
	public static final long VIP_TIME = TimeUnit.DAYS.toMillis(7);
	public static final long COIN_REWARD_CD = TimeUnit.DAYS.toMillis(1);
	public static final int COIN_REWARD = 2000;
	/** 是否可以购买 VIP */
	public static boolean isVipCouldBuy = true;

	private static SDMixLong sdVipEndTime() {
		return new SDMixLong("_MV@ET", MainGame.instance.getTmpPrefs());
	}

	private static SDLong sdNextCoinTime() {
		return new SDLong("_MV@NCT", MainGame.instance.getTmpPrefs());
	}

	public static long getVIPEndTime() {
		return sdVipEndTime().get();
	}

	public static boolean isVIP() {
		// VIP holds only while the end time is strictly later than now, so a cleared end time of 0
		// means not VIP.
		return getVIPEndTime() > ServerTimeMgr.getServerTime();
	}

	/** VIP 功能是否开放 (可买或已是 VIP) */
	public static boolean isVipOpend() {
		return isVipCouldBuy || isVIP();
	}

	public static boolean isUnlockedVipReviveOff() {
		return ActiveMVIPReviveOff.isValid();
	}

	public static long nextVipCoinRewardTime() {
		return sdNextCoinTime().get();
	}

	/** 购买成功: 从现在或尚未结束的 VIP 结束时间起延长 7 天 */
	public static void buyVipTimeSet() {
		long now = ServerTimeMgr.getServerTime();
		// Time left is never lost: with 2 days left the new end is now plus 9 days, and an expired
		// end gives now plus 7 days.
		valueSetVipEndTime(Math.max(now, getVIPEndTime()) + VIP_TIME);
	}

	public static void valueSetVipEndTime(long endTime) {
		sdVipEndTime().set(endTime).flush();
	}

	/** 领取今天的 VIP 金币, 从 (x, y) 飞向金币栏, 下次可领时间为一天后 */
	public static void rewardVipCoin(Group root, float x, float y, CallBack done) {
		// The next claim time is written and flushed before the reward is claimed.
		sdNextCoinTime().set(ServerTimeMgr.getServerTime() + COIN_REWARD_CD).flush();
		RewardU.claim(root.getStage(), "Vip", "VipDailyCoin", null, null, x, y, new RewardData(RewardType.Coin, COIN_REWARD), done);
	}

	/** 把 VIP 状态报给服务器, 之后在渲染线程上回调 */
	public static void updateVIPEndTimeFromNet(final CallBack done) {
		NetsUtil.reportUser();
		// Posting runs done on the render thread after reportUser returns; a null done is skipped.
		if (done != null) Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				done.call();
			}
		});
	}

	public static void clearData() {
		// Only the second store is flushed, and both stores use the same temporary prefs.
		sdVipEndTime().set(0);
		sdNextCoinTime().set(0).flush();
	}
}
