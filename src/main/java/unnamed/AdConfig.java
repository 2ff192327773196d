/*
 * Keeps advertising settings in a lazily created singleton whose fields wrap keys of the ADSet
 * preference store, and offers static entry points around it. Callers can ask whether the revive
 * video should be skipped during its cooldown, check whether a rewarded ad can be shown, and show
 * one, falling back from video to full-screen ad to a toast. The two apply methods parse server
 * configuration strings into these preferences; both fetch the singleton first so the wrappers
 * exist.
 */
package unnamed;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.apis.CallBack;

import com.badlogic.gdx.R;

import java.util.concurrent.TimeUnit;

public final class AdConfig {
    /**
     * Set only by showRewardedAd when a video ad starts; while it is true, further showRewardedAd
     * calls return at once.
     */
    public static boolean adShowing;
    public static AdConfig instance;
    public static int counter;
    public BattlePassVipStore reviveAdLastTime;
    public IntPref reviveWaitMinus;
    public BoolPref mixAdOnlyUseVideo;
    public IntPref startGiftNoAdP;
    public IntPref winShowAdCount;
    public BattlePassVipStore worldAdShowTime;
    public BoolPref worldAdOpen;
    public IntPref worldAdLevel;
    public IntPref worldAdDelay;
    
    /**
     * Compares now with the last revive-ad time plus the configured wait converted to
     * milliseconds. With a 10-minute wait (600000 ms), a last show at T and now at T + 300000 give
     * skip = true; at T + 600000 the sum is no longer greater, so skip = false.
     */
    public static boolean shouldSkipReviveAd() {
        final AdConfig instance = getInstance();
        final long lastTime = instance.reviveAdLastTime.get();
        final IntPref reviveWaitMinus = instance.reviveWaitMinus;
        final long minutes = TimeUnit.MINUTES.toMillis(reviveWaitMinus.get(reviveWaitMinus.defaultValue));
        final long now = TimeUtil.now();
        String message;
        boolean skip;
        if (minutes + lastTime > now) {
            message = "\u662f\u5426\u8df3\u8fc7\u89c2\u770b\u89c6\u9891\u590d\u6d3b:\u51b7\u5374\u65f6\u95f4\u672a\u5230,\u53d6\u6d88\u5e7f\u544a\u590d\u6d3b\u663e\u793a";
            skip = true;
        }
        else {
            message = "\u662f\u5426\u8df3\u8fc7\u89c2\u770b\u89c6\u9891\u590d\u6d3b:\u4e0d\u8df3\u8fc7";
            skip = false;
        }
        Logger2.log(":AdM", new Object[] { message }, 0);
        return skip;
    }
    
    /**
     * The first call builds every preference wrapper from the ADSet store and caches the instance;
     * later calls return the cached one.
     */
    public static AdConfig getInstance() {
        AdConfig instance;
        if ((instance = AdConfig.instance) == null) {
            instance = new AdConfig();
            final Preferences saveFile = ConfigStore.open("ADSet");
            instance.startGiftNoAdP = new IntPref(saveFile, "StartGiftNoAdP");
            instance.winShowAdCount = new IntPref(saveFile, "winShowAdCount");
            instance.reviveWaitMinus = new IntPref(saveFile, "ReviveWaitMinus");
            instance.mixAdOnlyUseVideo = new BoolPref(saveFile, "MixADOnlyUseVideo");
            instance.reviveAdLastTime = new BattlePassVipStore(saveFile, "ReviveAdLastTime");
            instance.worldAdOpen = new BoolPref(saveFile, "WorldAdOpen");
            instance.worldAdLevel = new IntPref(saveFile, "WorldAdLevel");
            instance.worldAdDelay = new IntPref(saveFile, "WorldAdDelay");
            instance.worldAdShowTime = new BattlePassVipStore(saveFile, "WorldAdShowTime");
            // The instance is stored only after all nine wrappers are assigned.
            AdConfig.instance = instance;
            return AdConfig.instance;
        }
        return instance;
    }
    
    /**
     * With MixADOnlyUseVideo on, only a loaded video counts; otherwise a loaded full-screen ad is
     * also accepted.
     */
    public static boolean isRewardedAdReady() {
        return getInstance().mixAdOnlyUseVideo.get(false)
                ? MainGame.instance.isVideoAdLoaded()
                : (MainGame.instance.isVideoAdLoaded() || MainGame.instance.isHasFullScreenAD());
    }
    
    /**
     * Tries a loaded video first and marks adShowing. Next it tries a full-screen ad unless the
     * video-only switch is on, and otherwise shows the no-ads toast. s goes to whichever show call
     * runs, while s2 travels with the callback inside ActionCallback.
     */
    public static void showRewardedAd(final String s, final String s2, final CallBack voidCallback) {
        if (AdConfig.adShowing) {
            return;
        }
        if (MainGame.instance.isVideoAdLoaded()) {
            AdConfig.adShowing = true;
            MainGame.instance.showVideoAD(s, new ActionCallback(s2, voidCallback));
        }
        else if (!getInstance().mixAdOnlyUseVideo.get(false) && MainGame.instance.isHasFullScreenAD()) {
            // This path leaves adShowing false and wraps the callback in a CallbackHolder of kind
            // 1, so s2 is not used here.
            MainGame.instance.showFullScreenAD(s, new CallbackHolder(1, voidCallback));
        }
        else {
            Toast2.show(GameContext.stage.getRoot(), R.strings.noadsnow);
        }
    }

    /**
     * Applies a comma-separated list of key_value entries, flushing after each one. For
     * "1_30,3_10" it stores 30 as StartGiftNoAdP and 10 minutes as ReviveWaitMinus. When
     * UiUtils.isEmpty reports the string empty, only a log line is written.
     */
    public static void applyAdCloseConfig(final String s) {
        final AdConfig instance = getInstance();
        if (UiUtils.isEmpty(s)) {
            Logger2.log("\u7f51\u7edc\u914d\u7f6e", new Object[] { "\u66f4\u65b0\u5e7f\u544a\u914d\u7f6e[\u5e7f\u544a\u5173\u95ed\u6982\u7387] \u65e0\u914d\u7f6e\u5185\u5bb9,\u8df3\u8fc7\u66f4\u65b0" }, 0);
            return;
        }
        // Entries are "key_value" pairs separated by commas
        for (final String s2 : s.split(",")) {
            // Blank entries from doubled commas are skipped. Parts are read through
            // ArrayUtil.getInt with 0 as its last argument, and only keys above 0 are handled.
            if (!s2.isEmpty()) {
                final String[] parts = s2.split("_");
                final int key = ArrayUtil.getInt(parts, 0, 0);
                final int value = ArrayUtil.getInt(parts, 1, 0);
                if (key > 0) {
                    switch (key) {
                        case 1: {
                            instance.startGiftNoAdP.set(value).flush();
                            final Object[] array = { "\u66f4\u65b0\u5e7f\u544a\u914d\u7f6e[\u5e7f\u544a\u5173\u95ed\u6982\u7387] \u8bbe\u7f6e\u6e38\u620f\u5f00\u59cb\u524d\u8df3\u8fc7\u89c6\u9891\u5956\u52b1\u6982\u7387:", value };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array, 0);
                            continue;
                        }
                        case 2: {
                            instance.winShowAdCount.set(value).flush();
                            final Object[] array3 = { "\u66f4\u65b0\u5e7f\u544a\u914d\u7f6e[\u80dc\u5229\u5e7f\u544a\u5f39\u51fa\u6b21\u6570] \u8bbe\u7f6e\u6e38\u620f\u80dc\u5229\u540e\u5e7f\u544a\u5f39\u51fa\u9700\u8981\u6b21\u6570:", value };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array3, 0);
                            continue;
                        }
                        case 3: {
                            instance.reviveWaitMinus.set(value).flush();
                            final Object[] array5 = { "\u66f4\u65b0\u5e7f\u544a\u914d\u7f6e[\u590d\u6d3b\u5e7f\u544a\u7b49\u5f85] \u8bbe\u7f6e\u4f7f\u7528\u5e7f\u544a\u590d\u6d3b\u540e,\u4e0b\u6b21\u590d\u6d3b\u51fa\u73b0\u5e7f\u544a\u7684\u7b49\u5f85\u65f6\u95f4:", value, "\u5206\u949f" };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array5, 0);
                            continue;
                        }
                        case 4: {
                            // Any nonzero value turns the video-only switch on.
                            instance.mixAdOnlyUseVideo.set(value != 0).flush();
                            final Object[] array6 = { "\u66f4\u65b0\u5e7f\u544a\u914d\u7f6e[\u6df7\u5408\u5e7f\u544a\u4ec5\u5224\u65ad\u6fc0\u52b1\u5e7f\u544a] \u8bbe\u7f6e \u5f00\u5173:", value != 0 };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array6, 0);
                            continue;
                        }
                        case 6: {
                            // Keys 6 and 7 write static fields directly and are not persisted, so
                            // they last only for the current process.
                            AppUtils.maxAdRetries = value;
                            final Object[] array8 = { "\u66f4\u65b0\u5931\u8d25\u663e\u793a\u63d2\u5c4f\u5e7f\u544a\u6240\u9700\u6b21\u6570 [", value, "]" };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array8, 0);
                            continue;
                        }
                        case 7: {
                            GameStage.ID_COUNTER = value;
                            continue;
                        }
                        // Key 5 is accepted but only logged; keys above 7 fall to the empty
                        // default and are dropped.
                        case 5: {
                            final Object[] array9 = { "\u66f4\u65b0\u80dc\u5229\u663e\u793a\u63d2\u5c4f\u5e7f\u544a\u5f00\u542f\u5173\u5361 [", value, "] \u65e0\u6548." };
                            Logger2.log("\u7f51\u7edc\u914d\u7f6e", array9, 0);
                            continue;
                        }
                        default: {}
                    }
                }
            }
        }
    }
    
    /**
     * Reads "open,level,delay": "1,20,60" turns the world ad on with level 20 and delay 60, and
     * any first value other than 1 turns it off. A null or empty string disables it and flushes at
     * once.
     */
    public static void applyWorldAdConfig(final String s) {
        final AdConfig instance = getInstance();
        final BoolPref worldAdOpen = instance.worldAdOpen;
        if (s == null || s.isEmpty()) {
            worldAdOpen.set(false).flush();
            return;
        }
        final String[] split = s.split(",");
        final int open = ArrayUtil.getInt(split, 0, 0);
        final int level = ArrayUtil.getInt(split, 1, 0);
        final int delay = ArrayUtil.getInt(split, 2, 0);
        worldAdOpen.set(open == 1);
        instance.worldAdLevel.set(level);
        // Only this last write is followed by flush; the three preferences share the ADSet store.
        instance.worldAdDelay.set(delay).flush();
        final Object[] array = { "\u66f4\u65b0\u573a\u666f\u5e7f\u544a\u914d\u7f6e \u5f00\u542f\u72b6\u6001[", open, "] \u5f00\u542f\u7b49\u7ea7[", level, "] \u95f4\u9694[", delay, "]" };
        Logger2.log("\u7f51\u7edc\u914d\u7f6e", array, 0);
    }
}
