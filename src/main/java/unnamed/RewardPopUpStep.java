/*
 * Decides whether the battle pass reward popup should appear, and builds it. A level counts as
 * reached when the value read from expPref is at least its index threshold. The popup is needed
 * when any reached level has a free reward not in receivedFreeUpgrade. It is also needed, for a
 * vip player, when a reached level has a vip reward not in receivedVipUpgrade.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.RewardData;

public final class RewardPopUpStep extends ActiveUpdatePopStep {
    @Override
    public boolean childAppendCheckNeedPopUp() {
        BattlePassActive battle = (BattlePassActive) activeData;
        if (battle.levels != null) {
            IntPref expPref = battle.expPref;
            int index = expPref.get(expPref.defaultValue);
            // number of levels whose threshold has been reached
            int reached = 0;
            if (battle.levels != null) {
                // Counting stops at the first unreached level, so thresholds must ascend: a value
                // of 25 against thresholds 10, 20 and 30 gives 2 reached.
                while (reached < battle.levels.length && index >= battle.levels[reached].index) {
                    reached++;
                }
            }
            for (int i = 0; i < ((BattlePassActive) activeData).levels.length; ++i) {
                if (reached > i) {
                    PathOrStatusLine data = battle.levels[i];
                    if (data != null) {
                        if ((RewardData) data.values != null && !battle.receivedFreeUpgrade.contains(i))
                            return true;
                        if ((RewardData) data.extra != null && !battle.receivedVipUpgrade.contains(i) && battle.isVip())
                            return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public FocusDialog createDialog() {
        return new HeadBoxPanel((BattlePassActive) activeData);
    }

    @Override
    public IActiveData getActiveData() {
        return BallStats.getInstance();
    }

    public RewardPopUpStep(Stage data) {
        super(data);
    }
}
