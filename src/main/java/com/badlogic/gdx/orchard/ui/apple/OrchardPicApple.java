/*
 * Shows a 54x54 apple slot holding one reward item in a centred `RewardBox`, plus a public ripe
 * flag set by the owning tree apple. `updateShowItem` replaces the box only when the reward
 * changes, and `getItemRewardBoxCopy` builds a separate box with the same data and size for
 * display elsewhere.
 */
package com.badlogic.gdx.orchard.ui.apple;

import com.badlogic.gdx.actors.group.RewardBox;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class OrchardPicApple extends Group {
    public boolean isRed;
    private RewardBox rewardBox;

    public OrchardPicApple(boolean isRed) {
        super();
        setSize(54, 54);
        setOrigin(Align.center);
        this.isRed = isRed;
    }

    /**
     * Returns null until `updateShowItem` has run once.
     */
    public RewardBox getItemRewardBoxCopy() {
        return rewardBox != null ? new RewardBox(rewardBox.getRewardData(), rewardBox.getWidth(), rewardBox.getHeight()) : null;
    }

    public void updateShowItem(RewardData appleItem) {
        // Skips the rebuild when the same reward is already shown, so repeated refreshes don't
        // recreate the actor.
        if (rewardBox != null && rewardBox.getRewardData().isSame(appleItem)) {
            return;
        }

        if (rewardBox != null) {
            rewardBox.remove();
        }
        rewardBox = new RewardBox(appleItem, getWidth(), getHeight());
        addActor(rewardBox);
        U.centerBy(rewardBox, this);
    }
}
