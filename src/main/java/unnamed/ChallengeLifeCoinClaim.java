/*
 * Click callback that trades 1200 coins for 5 challenge lives, logs the ChallLifeCoinGet event and
 * refreshes the panel.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class ChallengeLifeCoinClaim implements Callback2 {
    public final RefreshPanel panel;

    public ChallengeLifeCoinClaim(RefreshPanel refreshPanel) {
        this.panel = refreshPanel;
    }

    @Override
    public final void call(Object obj) {
        Actor actor = (Actor) obj;
        int coins = Reward.getCoins();
        RefreshPanel refreshPanel = this.panel;
        // Below 1200 coins only a toast is shown and nothing is spent or granted; exactly 1200
        // coins is enough.
        if (coins < 1200) {
            Toast2.show(refreshPanel, R.strings.needmorecoins);
            return;
        }
        Reward.spendCoins(1200);
        ChallengeLives.add(5);
        Analytics.getInstance().getClass();
        Analytics.logEvent("ChallLifeCoinGet");
        refreshPanel.refresh();
    }
}
