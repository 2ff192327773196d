/*
 * Menu button for the piggy bank that keeps itself up to date: a repeating action calls
 * updateShow, which hides the button when the bank is not valid at server time or is fully bought,
 * and otherwise shows the time left and a pulsing corner sign once the saved coins reach the
 * current maximum. Clicking it opens a PigBankDialog that gets this button and pos, so the dialog
 * can refresh it after a purchase.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class PigBankBtn extends MenuBtn {
    public static final String ICON="images/ui/pigbank/bank-rukouicon.png";
    public static final String FULL_SIGN="images/ui/pigbank/bank-jiaobiao.png";
    /**
     * Passed to PigBankDialog as its payFrom value for the pay report.
     */
    String pos;
    Image fullSign;
    public PigBankBtn(String pos){
        super();
        this.pos=pos;
        setName("PigBankBtn");
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    protected Actor createIcon() {
        return UIUtils.getImage(ICON);
    }
    @Override
    protected String getBtnName() {
        // Placeholder shown until the first updateShow writes the real countdown.
        return "--:--:--";
    }
    @Override
    protected void childInitBtn() {
        // The sign is sized to the old red point's height and then replaces the redPoint field, so
        // updateShow shows and hides the sign through redPoint.
        UU.resizeByHeight(fullSign=UIUtils.getImage(FULL_SIGN),redPoint.getHeight());
        redPoint.remove();
        redPoint=fullSign;
        // Touch is disabled on the sign so taps on the corner still reach the button.
        U.disTouch(redPoint);
        addActor(redPoint);
        redPoint.setPosition(getWidth(), getHeight(), Align.topRight);
        fullSign.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.25f), Actions.scaleTo(1f, 1f, 0.25f))));
        // Each loopCall refreshes the button unless isAutoUpdate has been turned off.
        addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                if (!isAutoUpdate) {
                    return;
                }
                updateShow();
            }
        });
    }
    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        PigBankDialog dialog = new PigBankDialog(this, pos);
        getStage().addActor(dialog);
        dialog.show();
    }
    /**
     * When false, the repeating loop stops refreshing the button; direct updateShow calls, such as
     * the one from PigBankDialog, still work.
     */
    public boolean isAutoUpdate=true;
    public void updateShow(){
        long serverTime = ServerTimeMgr.getServerTime();
        // The bank's validity check comes before the bought-out check; either one hides the button
        // and skips the label update.
        if (!PigBankM.isPigBankValid(serverTime)) {
            setVisible(false);
            return;
        }
        if (PigBankM.isBankAllBuyed()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        long endTime = PigBankM.endTime();
        lbBtn.setText(UU.timeStr(endTime - serverTime));
        updateLbSize();
        int currentCoins = PigBankM.getCurrentCoins();
        int currentMax = PigBankM.getCurrentMax();
        // The sign shows once the coins reach the maximum, for example at 500 of 500 coins, and
        // hides below it.
        redPoint.setVisible(currentCoins >= currentMax);
    }

}
