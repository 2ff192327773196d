/*
 * Singleton that keeps ad rules in the ADSet preferences: network config strings fill the
 * settings, and the check methods combine them with the clock, random rolls and MainGame's ad
 * state. Mixed ads prefer a rewarded video and fall back to a full-screen ad unless the video-only
 * flag is set; adShowing blocks a second mixed video while one plays. Revive and world ads are
 * rate limited by stored millisecond timestamps, which reviveUseFreeAd and worldAdShowed must
 * record after each show.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.UU;

import java.util.concurrent.TimeUnit;

/**
 * 广告策略: 激励/插屏混合广告, 复活广告冷却, 开局礼包跳过广告概率, 场景广告; 设置来自网络配置, 存于 "ADSet".
 * 广告本身通过 MainGame (IAction) 播放.
 */
public class AdM {
	public static final String TAG = ":AdM";
	private static AdM instance;
	/** 正在播放激励视频 */
	static boolean adShowing;

	/**
	 * The SD fields below share this file, so one saveFile.flush writes every value set before it,
	 * as updateNetNoAdPercentSet does.
	 */
	final Preferences saveFile = CommonPreferences.getPreferences("ADSet");
	final SDInt sdStartGiftNoAdP = new SDInt("StartGiftNoAdP", saveFile);
	public final SDInt sdWinShowAdCount = new SDInt("winShowAdCount", saveFile);
	final SDInt sdReviveWaitMinus = new SDInt("ReviveWaitMinus", saveFile);
	final SDBool sdMixAdOnlyUseVideo = new SDBool("MixADOnlyUseVideo", saveFile);
	final SDLong sdReviveAdLastTime = new SDLong("ReviveAdLastTime", saveFile);
	final SDBool sdWorldAdOpen = new SDBool("WorldAdOpen", saveFile);
	final SDInt sdWorldAdLevel = new SDInt("WorldAdLevel", saveFile);
	final SDInt sdWorldAdDelay = new SDInt("WorldAdDelay", saveFile);
	final SDLong sdWorldAdShowTime = new SDLong("WorldAdShowTime", saveFile);

	private static AdM i() {
		if (instance == null) instance = new AdM();
		return instance;
	}

	public static Preferences saveFile() {
		return i().saveFile;
	}

	/** Wins counted since start, for the win-dialog ad interval (winShowAdCount). */
	public static int winCounter;

	public static SDInt sdWinShowAdCount() {
		return i().sdWinShowAdCount;
	}

	public static boolean isVideoAdLoaded() {
		return MainGame.instance.isVideoAdLoaded();
	}

	/** 有激励视频, 或 (未限定仅视频时) 有插屏广告 */
	public static boolean isMixAdLoaded() {
		// With only-video set, a loaded full-screen ad alone does not count.
		return i().sdMixAdOnlyUseVideo.get() ? isVideoAdLoaded() : isVideoAdLoaded() || MainGame.instance.isHasFullScreenAD();
	}

	/** 播放混合广告, 看完后回调; 没有广告时提示 */
	public static void showMixAdHintNoAds(String event, final String from, final CallBack watched) {
		// Returns silently while a mixed video is showing; the flag is cleared only in the video
		// callback, and the full-screen path never sets it.
		if (adShowing) return;
		if (isVideoAdLoaded()) {
			adShowing = true;
			MainGame.instance.showVideoAD(event, new CallBackObj<Boolean>() {
				@Override
				public void call(Boolean result) {
					adShowing = false;
					LLU.v(TAG, "混合广告(视频)", from, result);
					// watched runs only on a true result; false or null just ends the show.
					if (result != null && result) watched.call();
				}
			});
		} else if (!i().sdMixAdOnlyUseVideo.get() && MainGame.instance.isHasFullScreenAD()) {
			MainGame.instance.showFullScreenAD(event, watched);
		} else {
			UU.tips(R.strings.noadsnow);
		}
	}

	/** 播放激励视频; 没有广告时提示 */
	public static void showVideoAdHintNoAds(String event, CallBackObj<Boolean> result) {
		if (isVideoAdLoaded()) {
			MainGame.instance.showVideoAD(event, result);
		} else {
			UU.tips(R.strings.noadsnow);
		}
	}

	public static void reviveUseFreeAd() {
		i().sdReviveAdLastTime.set(TimeUtils.millis()).flush();
	}

	/** 看广告复活后, 冷却 ReviveWaitMinus 分钟内不再提供广告复活 */
	public static boolean checkSkipAdRevive() {
		// Example: with ReviveWaitMinus 30 and the last free revive at time T, skip is true until
		// T plus 1,800,000 ms.
		long wait = TimeUnit.MINUTES.toMillis(i().sdReviveWaitMinus.get());
		boolean skip = i().sdReviveAdLastTime.get() + wait > TimeUtils.millis();
		LLU.v(TAG, "是否跳过观看视频复活:", skip);
		return skip;
	}

	/** 以 StartGiftNoAdP% 的概率跳过开局礼包广告 */
	public static boolean checkSkipGameStartGiftAd() {
		int luck = RandomUtil.randInt(100);
		int p = i().sdStartGiftNoAdP.get();
		LLU.v(TAG, "是否跳过游戏开始礼包广告[", luck, "<阈值", p, "]");
		// Skips when the roll is below p, so a larger p skips more often.
		return luck < p;
	}

	/**
	 * "key_value,..." : 1 开局礼包跳过广告概率, 2 胜利几次弹一次广告, 3 广告复活冷却分钟, 4 混合广告仅用视频, 6 失败几次弹插屏
	 */
	public static void updateNetNoAdPercentSet(String cfg) {
		if (UU.emptyString(cfg)) return;
		AdM m = i();
		for (String item : cfg.split(",")) {
			String[] kv = item.split("_");
			// Example: "1_30,3_10" sets a 30 percent start-gift skip chance and a 10-minute revive
			// cooldown.
			int key = CU.getInt(kv, 0, 0), value = CU.getInt(kv, 1, 0);
			switch (key) {
				case 1:
					m.sdStartGiftNoAdP.set(value);
					break;
				case 2:
					m.sdWinShowAdCount.set(value);
					break;
				case 3:
					m.sdReviveWaitMinus.set(value);
					break;
				case 4:
					m.sdMixAdOnlyUseVideo.set(value != 0);
					break;
				case 6:
					AdLoader.loseShowAdCount = value;
					break;
				default:
					// Unknown keys, such as 5, skip the log line below; key 6 goes to AdLoader
					// instead of this file.
					continue;
			}
			LLU.v(TAG, "更新广告配置", key, value);
		}
		m.saveFile.flush();
	}

	/** "开启,等级,间隔分钟", 如 "1,5,30"; 空配置关闭场景广告 */
	public static void updateNetWorldAdSet(String cfg) {
		AdM m = i();
		if (UU.emptyString(cfg)) {
			// An empty config only closes world ads and keeps level and delay.
			m.sdWorldAdOpen.set(false).flush();
			return;
		}
		String[] set = cfg.split(",");
		// Only a first value of exactly 1 opens world ads.
		m.sdWorldAdOpen.set(CU.getInt(set, 0, 0) == 1);
		m.sdWorldAdLevel.set(CU.getInt(set, 1, 0));
		m.sdWorldAdDelay.set(CU.getInt(set, 2, 0)).flush();
	}

	/** 进入场景前是否播放插屏: 非付费用户, 已开启, 达到等级, 距上次超过间隔, 且有广告 */
	public static boolean isNeedShowWorldAd() {
		AdM m = i();
		if (MainGame.instance.isBuyer() || !m.sdWorldAdOpen.get()) return false;
		if (LevelMgr.getInstance().currentLevel().getLevelNum() < m.sdWorldAdLevel.get()) return false;
		// Example: delay 30 and last show at T means no world ad before T plus 30 minutes.
		long next = m.sdWorldAdShowTime.get() + TimeUnit.MINUTES.toMillis(m.sdWorldAdDelay.get());
		return TimeUtils.millis() >= next && MainGame.instance.isHasFullScreenAD();
	}

	/**
	 * Restarts the world-ad interval from now.
	 */
	public static void worldAdShowed() {
		i().sdWorldAdShowTime.set(TimeUtils.millis()).flush();
	}
}
