/*
 * A popup entry whose type picks both its condition and its dialog: 0 is the beginner gift, 1 the
 * daily dialog, 2 the rate dialog, and any other value the return gift. isNeedPopUp decides
 * whether to show it, dialogShowUp records the showing, and createDialog builds the dialog. For
 * the return gift, isNeedPopUp must run before createDialog, because it stores the reward index
 * that createDialog reads.
 */
package unnamed;

public final class PopupDialog
extends PopUpDialogBase {
    public final int type;

    public PopupDialog(ActionHost actionHost, int n) {
        super(actionHost);
        this.type = n;
    }

    @Override
    public final boolean isNeedPopUp() {
        switch (this.type) {
            case 0: {
                // Once dialogShowUp has run for type 0, the shown flag blocks any further beginner
                // gift popups.
                return BeginnerGift.isAvailable() && !BeginnerGift.shown && !BeginnerGift.claimed;
            }
            case 1: {
                RewardConfig[] dailyRewards = DailyDialog.dailyRewards;
                boolean due;
                // Without a server time, the daily dialog is never due. It is due when the stored
                // "HlxCITm" time is 0, or when the first ten characters of its formatted form
                // differ from those of the current server time. The player's level must also be
                // above 20.
                if (!TimeUtil.hasServerTime()) {
                    due = false;
                } else {
                    long lastTime = ((SharedSettingsStore) App.instance.getUserSettings()).prefs.getLong("HlxCITm", 0L);
                    due = lastTime == 0L ? true : !DateFormats.format(TimeUtil.serverTimeMillis()).substring(0, 10).equals(DateFormats.format(lastTime).substring(0, 10));
                }
                return due && GameData.getInstance().getLevelInfo().getLevel() > 20;
            }
            case 2: {
                // This check never asks for the rate dialog.
                return false;
            }
        }
        Object[] os = new Object[7];
        os[0] = "\u68c0\u6d4b\u56de\u5f52\u793c\u5305 \u4e0a\u6b21\u672c\u5730\u8bb0\u5f55\u65f6\u95f4[";
        ReturnGiftManager manager = ReturnGiftManager.getInstance();
        ActorList rewards = (ActorList) manager.rewards;
        BattlePassVipStore localTime = (BattlePassVipStore) manager.localTime;
        // The old local and server times are read before the local time is overwritten with now.
        // Every check therefore moves the local baseline, even when no gift results.
        long lastLocalTime = localTime.get();
        long currentTimeMillis = System.currentTimeMillis();
        BattlePassVipStore serverTime = (BattlePassVipStore) manager.serverTime;
        long lastServerTime = serverTime.get();
        localTime.set(currentTimeMillis).commit();
        os[1] = UiUtils.formatDate(lastLocalTime);
        os[2] = "] \u672c\u5730\u65f6\u95f4[";
        os[3] = UiUtils.formatDate(currentTimeMillis);
        os[4] = "] \u4e0a\u6b21\u670d\u52a1\u7aef\u8bb0\u5f55\u65f6\u95f4[";
        os[5] = UiUtils.formatDate(lastServerTime);
        os[6] = "]";
        Logger2.log(":ReturnGiftM", os, 0);
        if (TimeUtil.hasServerTime()) {
            Object[] os1 = new Object[3];
            os1[0] = "\u670d\u52a1\u7aef\u65f6\u95f4:[";
            long now = TimeUtil.serverTimeMillis();
            // The server time is stored only when it is known. On the very first record (last
            // server time below 1), the call only sets it up and returns false.
            serverTime.set(now).commit();
            os1[1] = UiUtils.formatDate(now);
            os1[2] = "]";
            Logger2.log(":ReturnGiftM", os1, 0);
            if (lastServerTime < 1L) {
                Logger2.log(":ReturnGiftM", new Object[]{"\u521d\u59cb\u5316\u8bb0\u5f55[", UiUtils.formatDate(now), "]"}, 0);
            } else {
                Object[] os2 = new Object[5];
                os2[0] = "\u767b\u9646\u95f4\u9694[";
                // The gap is the smaller of the local and server elapsed times, so both clocks
                // must show it. For example, a local gap of 50 h and a server gap of 30 h give 30
                // h, which is 1 day.
                long min = Math.min(currentTimeMillis - lastLocalTime, now - lastServerTime);
                int days = (int) (min / 86400000L);
                os2[1] = min / 3600000L;
                os2[2] = "]\u5c0f\u65f6,\u5929\u6570[";
                os2[3] = days;
                os2[4] = "]";
                Logger2.log(":ReturnGiftM", os2, 0);
                if (!rewards.isEmpty()) {
                    // The index is reset to -1 on each check, so a stale index from an earlier
                    // check cannot trigger a gift.
                    manager.rewardIndex = -1;
                    Logger2.log(":ReturnGiftM", new Object[]{"\u56de\u5f52\u5956\u52b1\u914d\u7f6e:", rewards}, 0);
                    // The loop stops at the first reward whose rewardId is above the day count and
                    // keeps the last index it passed. With rewardIds 3, 7, 15 and 8 days, the
                    // index is 1. With 2 days it stays -1 and no popup shows.
                    for (int i = 0; i < rewards.size && days >= ((RewardConfig) rewards.get(i)).rewardId; i++) {
                        manager.rewardIndex = i;
                    }
                    Logger2.log(":ReturnGiftM", new Object[]{"\u8ba1\u7b97\u5956\u52b1Index[", manager.rewardIndex, "]"}, 0);
                    if (manager.rewardIndex >= 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void dialogShowUp() {
        switch (this.type) {
            case 0: {
                super.dialogShowUp();
                BeginnerGift.shown = true;
                PopupQueue.dialogShown = true;
                return;
            }
            case 2: {
                super.dialogShowUp();
                SettingsStore settings = App.instance.getSettings();
                // Stored in seconds, not milliseconds, under "rateLastShowTime".
                long l = System.currentTimeMillis() / 1000L;
                SharedSettingsStore store = (SharedSettingsStore) settings;
                store.putLong(l, "rateLastShowTime");
                store.commit();
                return;
            }
        }
        // Types 1 and the return gift only run the base behaviour.
        super.dialogShowUp();
    }

    @Override
    public final Dialog2 createDialog() {
        switch (this.type) {
            case 0: {
                return new BeginnerGiftDialog((GameStage) this.stage, "Pop");
            }
            case 2: {
                return new RateDialog();
            }
            case 1: {
                return new DailyDialog((GameStage) this.stage);
            }
        }
        ReturnGiftManager manager = ReturnGiftManager.getInstance();
        int index = manager.rewardIndex;
        ActorList rewards;
        RewardConfig reward;
        // The reward is taken only when the stored index is valid. Otherwise the dialog is built
        // with a null reward.
        if (index >= 0 && (rewards = (ActorList) manager.rewards) != null && index < rewards.size) {
            Object[] os = new Object[2];
            os[0] = "\u89e6\u53d1\u56de\u5f52\u5956\u52b1:";
            reward = (RewardConfig) rewards.get(index);
            os[1] = reward;
            Logger2.log(":ReturnGiftM", os, 0);
        } else {
            reward = null;
        }
        return new ReturnGiftRewardDialog(reward);
    }
}
