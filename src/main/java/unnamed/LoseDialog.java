/*
 * Lose dialog that, on some shows, plays an ad before showing itself, and that starts a life
 * countdown once when lives are pending.
 */
package unnamed;

public final class LoseDialog extends Dialog2 implements LevelAware {

    public static int showCount;

    public LevelData level;

    @Override
    public final void setLevel(LevelData levelData) {
        this.level = levelData;
    }

    @Override
    public final void show() {
        super.show();
        setVisible(false);
        // The counter is static, so it counts across all instances; with maxAdRetries of 3, the
        // 3rd, 6th and so on shows stay hidden while the ad runs.
        if (++showCount % AppUtils.maxAdRetries == 0) {
            GameScreen.instance.showAd(new DispatchRunnable(this, 4), "LoseDialog", this.level);
        } else {
            setVisible(true);
        }

        // markNotified runs before the countdown, so later shows skip this until the notified flag
        // is reset.
        if (LifeState.getPendingCount() > 0 && !LifeState.isNotified()) {
            LifeState.markNotified();
            GameUtilsKt.formatLifeCountdown();
        }
    }
}
