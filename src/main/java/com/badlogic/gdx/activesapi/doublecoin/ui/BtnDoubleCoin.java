/*
 * A menu button that shows the double-coin countdown while the activity is valid and opens
 * DialogDoubleCoin when clicked. updateShowHide keeps it hidden until server time is synced. While
 * visible it refreshes the time label on each update and rebuilds the icon whenever the VIP
 * multiplier differs from the one the current icon was built with.
 */
package com.badlogic.gdx.activesapi.doublecoin.ui;

import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.CommonUtil;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.utils.Align;
import unnamed.TimeUtil;

public class BtnDoubleCoin extends UpdateMenuBtn {

    /**
     * The multiplier the current icon was built from; updateShowHide compares it on each update to
     * detect a change.
     */
    private float lastVipMult;

    public BtnDoubleCoin() {
        lastVipMult = ActiveDoubleCoinM.getVipMult();
    }

    private void updateTimeLb(long now) {
        long endTime = ActiveDoubleCoinM.endTime();
        VLabel lb = lbBtn;
        // At or past the end time the label shows zeros rather than a negative countdown.
        if (now < endTime) {
            CommonUtil.updateCountdown(endTime, now, lb);
        } else {
            lb.setText("00:00:00");
        }
        updateLbSize();
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.onClick();
        FocusDialog dialog = new DialogDoubleCoin();
        getStage().addActor(dialog);
        dialog.show();
    }

    @Override
    public Actor createIcon() {
        setName("BtnDoubleCoin");
        return ActiveDoubleCoinM.getIcon();
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void updateShowHide() {
        if (!TimeUtil.isServerTimeSynced()) {
            setVisible(false);
            return;
        }
        long now = TimeUtil.now();
        // 大活动还在开放
        if (ActiveDoubleCoinM.isAllDoubleValid(now)) {
            if (lastVipMult != ActiveDoubleCoinM.getVipMult()) {
                lastVipMult = ActiveDoubleCoinM.getVipMult();
                btnIcon.remove();
                // The old icon is removed first, and inserting the new one at index 0 draws it
                // beneath the button's other children.
                addActorAt(0, btnIcon = ActiveDoubleCoinM.getIcon());
                // The icon is re-anchored by its top-center to the button's top edge, so a
                // replacement of a different size still sits in place.
                btnIcon.setPosition(getWidth() / 2, getHeight(), Align.top);
            }
            setVisible(true);
            updateTimeLb(now);
        } else {
            setVisible(false);
        }
    }
}
