/*
 * Shows a VIP menu button with an animated spine icon that is visible only while VIP is open and
 * opens the VIP dialog when clicked. Each frame, act passes its delta to checkRedPoint, which
 * about once a second shows the red point when a VIP coin reward is due. The reward and end times
 * are read once when the button is built and refreshed only after the dialog hides.
 */
package com.badlogic.gdx.vip;

import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Align;

public class VipButton extends MenuBtn {

    public VipButton() {
        setName("VipButton");
    }

    @Override
    protected String getBtnName() {
        return "VIP";
    }

    @Override
    protected Actor createIcon() {
        SkeletonActorExtend skeleton = SpineM.createSkeleton("images/ui/vip/vip-icon.json");
        skeleton.setRootPosAlignment(Align.center, true);
        skeleton.playAnimation("show", true);
        return skeleton;
    }

    /**
     * Starts at 1, so the first call only accumulates delta; a check runs once the sum exceeds 1.
     */
    float checkDt = 1f;
    //下次vip奖励金币时间
    long nextRewardTime = VipM.nextVipCoinRewardTime();
    //vip时间结束时间
    long vipEndTime = VipM.getVIPEndTime();
    @Override
    public void act(float delta) {
        super.act(delta);
        // The red point is re-evaluated only while VIP is open; otherwise the timer does not
        // advance.
        if (VipM.isVipOpend()) {
            if (!isVisible()) {
                setVisible(true);
            }
            checkRedPoint(delta);
        } else {
            if (isVisible()) {
                setVisible(false);
            }
        }
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + this.getName());
        VipDialog dialog = new VipDialog("WorldScreenVipBtn");
        dialog.payFrom = PayFrom.WorldScreen.from;
        getStage().addActor(dialog);
        dialog.show();
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
            @Override
            public void call(FocusDialog dialog) {
                // Reload the cached times, which otherwise stay as read at construction; passing 1
                // makes a check run now or on the following call.
                nextRewardTime = VipM.nextVipCoinRewardTime();
                vipEndTime = VipM.getVIPEndTime();
                checkRedPoint(1f);
            }
        });
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    protected void childInitBtn() {
        btnIcon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
    }

    //约每秒检查一次
    public void checkRedPoint(final float delta) {
        if (checkDt > 1f) {
            checkDt = 0f;
            redPoint.setVisible(false);
            long currentTime = ServerTimeMgr.getServerTime();
            // A reward is due while VIP lasts and the reward time is more than a day (86400000 ms)
            // before the end; e.g. an end at day 10 with a reward at day 9.5 shows no red point.
            if (vipEndTime > currentTime && nextRewardTime <= currentTime && nextRewardTime < vipEndTime - 86400000L) {
                redPoint.setVisible(true);
            }
        }
        checkDt += delta;
    }
}
