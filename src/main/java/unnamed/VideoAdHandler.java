/*
 * Handles two coin-store actions chosen by kind. Kind 0 saves the current time in seconds under
 * "vedioLastShowTime" in the owner's save file, then shows the "addEndGamelife" video ad if one is
 * loaded or a toast if not. Any other kind spends 1200 coins when the balance allows, first
 * writing 5 to the CoinBank counter when it reads below 5.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class VideoAdHandler implements Action1 {
    public final int kind;
    public final CoinStore owner;

    public VideoAdHandler(CoinStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void call(Object data) {
        switch (kind) {
            default:
                Actor actor = (Actor)data;
                // The check uses the same 1200 as the spend, so a balance of exactly 1200 passes.
                if (Reward.getCoins() < 1200) {
                    Toast2.show(owner, R.strings.needmorecoins);
                } else {
                    CoinBank bank = CoinBank.getInstance();
                    IntPref key = bank.counter;
                    if (key.valueOf(key.current) < 5) {
                        key.withValue(5).commit();
                        bank.notifyChanged();
                    }

                    Reward.spendCoins(1200);
                }
                break;
            case 0:
                actor = (Actor)data;

                long seconds = System.currentTimeMillis() / 1000L;
                PrefStore prefs = (PrefStore)owner.saveFile;
                // The time is saved before ad availability is checked, so it is stored even when
                // only the toast shows.
                prefs.putLong(seconds, "vedioLastShowTime");
                prefs.commit();

                DebugUtil nr1 = new DebugUtil(9);
                if (App.instance.ads.isVideoAdLoaded()) {
                    App.instance.showVideoAd("addEndGamelife", nr1);
                } else {
                    String noadsnow = R.strings.noadsnow;
                    Toast2.show(GameContext.stage.getRoot(), noadsnow);
                }
                break;
        }
    }
}
