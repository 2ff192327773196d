/*
 * A timed-sale button whose label counts down to a sale's end. updateShowHide hides it while
 * payments are hidden or server time is not ready. Otherwise it prefers list mode when the sale
 * list has something buyable, and falls back to the single sale only inside its time window and
 * only if it has not been bought. The mode chosen on the last update decides which dialog a click
 * opens. showHideCall is told when resetVisiable flips visibility.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.sell.SuperSellDialog;
import com.badlogic.gdx.sell.SuperSellListDialog;
import com.badlogic.gdx.sell.SuperSellListUtils;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.utils.Align;

// 折扣按钮
public class SuperSaleButton extends UpdateMenuBtn {


    public SuperSaleButton(String from) {
        super();
        this.from = from;
        setName("SuperSaleButton");
    }


    boolean isSuperSellListType = false;
    String from;

    /**
     * Fires the callback only on a real change. The direct setVisible(false) calls in
     * updateShowHide skip it.
     */
    private void resetVisiable(boolean visible) {
        if (isVisible() != visible) {
            setVisible(visible);
            // 显示和隐藏事件的回调
            if (showHideCall != null) {
                showHideCall.call();
            }
        }
    }

    /**
     * May stay null; resetVisiable checks it before calling.
     */
    public CallBack showHideCall;

    @Override
    public void updateShowHide() {
        if (PayM.isHidePay) {
            setVisible(false);
            return;
        }
        if (ServerTimeMgr.isServerTimeOkay()) {
            long now = ServerTimeMgr.getServerTime();


            if (SuperSellListUtils.isHasSellCouldBuy()) {
                // Remembered so that btnClicked opens the list dialog rather than the single-sale
                // dialog.
                if (!isSuperSellListType) {
                    isSuperSellListType = true;
                }
                long endTime = SuperSellListUtils.getEndTime();
                long diff = endTime - now;
                setTimeLb(diff);
                resetVisiable(true);

            } else {
                isSuperSellListType = false;
                if (SuperSellUtils.isHasBuyed()) {
                    resetVisiable(false);
                    return;
                }
                long startTime = SuperSellUtils.getSuperSellStartTime();
                long endTime = SuperSellUtils.getSuperSellEndTime();

                // Both ends are inclusive, so the button still shows at exactly startTime and
                // endTime.
                if (now >= startTime && now <= endTime) {
                    long diff = endTime - now;
                    setTimeLb(diff);
                    resetVisiable(true);
                } else {
                    resetVisiable(false);
                }
            }
        } else {
            setVisible(false);
        }

    }

    /**
     * Converts milliseconds to whole seconds and shows the two largest units. Example: 93,784,000
     * ms = 93,784 s gives hour 26, min 3, sec 4, then day 1 and hour 2, so the label reads
     * "1D:2H". 3,000,000 ms reads "50M:0S". Values are not zero-padded.
     */
    private void setTimeLb(long diff) {
        int second = (int) (diff / 1000);
        int hour = second / 3600;
        // Minutes and seconds come from the total seconds, so folding hours into days below does
        // not change them.
        int min = second % 3600 / 60;
        int sec = (second % 60);

        int day = hour / 24;
        hour = hour % 24;

        if (day > 0) {
            lbBtn.setText(day + "D:" + hour + "H");
        } else if (hour > 0) {
            lbBtn.setText(hour + "H:" + min + "M");
        } else {
            lbBtn.setText(min + "M:" + sec + "S");
        }
        updateLbSize();
    }


    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());

        AbstractStage d = (AbstractStage) getStage();
        // Reads the mode set by the latest updateShowHide. Both dialog kinds are added to the
        // stage before show().
        if (isSuperSellListType) {
            FocusDialog dialog = new SuperSellListDialog(d, PayFrom.WorldScreen.from);

            d.addActor(dialog);
            dialog.show();
        } else {
            SuperSellDialog dialog = new SuperSellDialog(d, PayFrom.WorldScreen.from);

            d.addActor(dialog);
            dialog.show();
        }

    }

    @Override
    protected Actor createIcon() {
        SkeletonActorExtend icon = SpineM.createSkeleton(
                "images/ui/mainstage/menubtns/supersell-icon.json");
        icon.setRootPosAlignment(Align.center, true);
        icon.playAnimation("show", true);
        return icon;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }
}
