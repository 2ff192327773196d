/*
 * Turns a click into a claim on the reward box, passing two fixed labels, an ActionRouter bound to
 * this listener with 22, and a ClaimCallback built with 0.
 */
package unnamed;

import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;

public final class ClaimClickListener extends fo {
    public final DialogHost owner;
    public final RewardTrasureBox rewardBox;

    public ClaimClickListener(DialogHost host, RewardTrasureBox rewardTrasureBox) {
        owner = host;
        rewardBox = rewardTrasureBox;
    }

    @Override
    public final void clicked(ok0 event, float f, float f2) {
        rewardBox.claim("ChampDialog", "ClaimChampDialog", new ActionRouter(this, 22), new ClaimCallback(0));
    }
}
