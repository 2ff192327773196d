/*
 * A world-menu button for the limited-time sale. updateShowHide decides whether the button is
 * visible from the pay-hiding flag, the server-time state and whether any offer can still be
 * bought, and it writes the remaining time on the label. A click opens the sale dialog that
 * matches the configured skin. All sale state is read from ChristmasSellListUtils.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;

public class ChristmasSellButton extends UpdateMenuBtn {
    /**
     * Called only when resetVisiable actually changes visibility, so listeners can react to shows
     * and hides.
     */
    public CallBack showHideCall;
    String from;

    public ChristmasSellButton(String from) {
        this.from = from;
        setName("ChristmasSellButton");
    }

    /**
     * Changes visibility and fires showHideCall only when the state really differs, so repeated
     * updates with the same result don't re-trigger the callback.
     */
    private void resetVisiable(boolean isvisiable) {
        if (isVisible() != isvisiable) {
            setVisible(isvisiable);
            if (showHideCall != null) {
                showHideCall.call();
            }
        }
    }

    /**
     * Takes the remaining milliseconds and shows the two largest units. For example, 93,784,000 ms
     * is 93,784 s, which is 26 h 3 m 4 s; that becomes 1 day 2 h, so the label shows "1D:2H".
     */
    private void setTimeLb(long targetTime) {
        int surplusSec = (int) (targetTime / 1000);
        int surplusHour = surplusSec / 3600;
        int surplusMinute = surplusSec % 3600 / 60;
        int surplusSecond = surplusSec % 60;
        int surplusDay = surplusHour / 24;
        surplusHour = surplusHour % 24;
        if (surplusDay > 0) {
            lbBtn.setText(surplusDay + "D" + ":" + surplusHour + "H");
        } else if (surplusHour > 0) {
            lbBtn.setText(surplusHour + "H" + ":" + surplusMinute + "M");
        } else {
            lbBtn.setText(surplusMinute + "M" + ":" + surplusSecond + "S");
        }
        updateLbSize();
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        AbstractStage stage = (AbstractStage) this.getStage();
        FocusDialog dialog;
        // Skin1 gets its own dialog class. Every other value, including a null skin, opens the
        // skin-driven dialog.
        if (ChristmasSellListUtils.getSkin() == ChristmasSellSkin.Skin1) {
            dialog = new DialogChristmasSell(stage, PayFrom.WorldScreen.from);
        } else {
            dialog = new DialogChristmasSellSkin(stage, PayFrom.WorldScreen.from);
        }
        stage.addActor(dialog);
        dialog.show();
    }

    @Override
    protected Actor createIcon() {
        ChristmasSellSkin skin = ChristmasSellListUtils.getSkin();
        // The skin is null until the sale configuration yields a valid skin ID, so the Skin1 icon
        // is the fallback.
        if (skin == null) {
            return ChristmasSellSkin.Skin1.getBtn();
        }
        return skin.getBtn();
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void updateShowHide() {
        // The two early exits hide the button directly, without calling showHideCall.
        if (PayM.isHidePay) {
            this.setVisible(false);
            return;
        }
        if (!ServerTimeMgr.isServerTimeOkay()) {
            this.setVisible(false);
            return;
        }
        long currTime = ServerTimeMgr.getServerTime();
        if (ChristmasSellListUtils.isHasSellCouldBuy()) {
            setTimeLb(ChristmasSellListUtils.getEndTime() - currTime);
            this.resetVisiable(true);
        } else {
            this.resetVisiable(false);
        }
    }
}
