/*
 * Drives a pig-bank purchase for a PigBankDialog. For kind 0, the one-argument call either
 * finishes at once or starts a purchase through App.dataHolder, passing a new kind-2 instance as
 * its callback. For any other kind, the one-argument call runs backCall. The two-argument call,
 * whatever the kind, grants the coins and records the purchase.
 */
package unnamed;

public final class PigBankCallback implements Callback2, Callback {
    public final int kind;
    public final PigBankDialog dialog;

    public PigBankCallback(PigBankDialog pigBankDialog, int i) {
        this.kind = i;
        this.dialog = pigBankDialog;
    }

    @Override
    public void call(Object first, Object second) {
        // Only the first string is used; it goes to Reward.grant and AbstractSequence.record along
        // with the coin count.
        String firstValue = (String) first;
        String secondValue = (String) second;
        PigBankDialog pigBankDialog = this.dialog;
        pigBankDialog.onBuyDone();
        Analytics analytics = Analytics.getInstance();
        int luckyCatMax = pigBankDialog.luckyCatMax;
        analytics.getClass();
        // With luckyCatMax 5 the event name is "BankCoin|5".
        Analytics.trackEvent("BankCoin|" + luckyCatMax);
        int progressCoins = pigBankDialog.progressCoins;
        Reward.grant(progressCoins, firstValue);
        AbstractSequence.record(progressCoins, firstValue, pigBankDialog.skuId, "PigBank", pigBankDialog.tag);
        IntPref intPref = PigBankManager.getInstance().counter;
        intPref.commit(intPref.value);
        ActorUtils.recordLuckyCat(luckyCatMax);
        Tracker.track(EventType.Recharge, progressCoins);
    }

    @Override
    public void call(Object obj) {
        int kind = this.kind;
        PigBankDialog pigBankDialog = this.dialog;
        switch (kind) {
            case 0:
                // When GameEnv.isReady is set, no purchase is started and the dialog is treated as
                // bought directly.
                if (GameEnv.isReady) {
                    pigBankDialog.onBuyDone();
                    return;
                } else {
                    App.dataHolder.purchase(pigBankDialog.skuId, new PigBankCallback(pigBankDialog, 2), "PigBank");
                    return;
                }
            default:
                pigBankDialog.backCall();
                return;
        }
    }
}
