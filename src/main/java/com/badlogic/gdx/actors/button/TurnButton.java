/*
 * A main-menu turntable button. act runs a state update at most about once per second, which sets
 * the label, the red point and whether the wheel disc spins. Between updates the disc turns at
 * 120° per second while spinning. A click opens a NewTurnDialog. The icon is a disc picture with a
 * frame centred on it.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.dialog.NewTurnDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

public class TurnButton extends MenuBtn {


    private Image turnPic;
    private Image turnBox;

    boolean isRotate = false;

    /**
     * Starts at 1.0, so the very first act call updates the state at once.
     */
    private float time = 1.0f;


    private void updateState(float dt) {
        // 超过一秒才处理
        if ((time += dt) < 1.0f) {
            return;
        }
        time = 0;


        // While locked, the label shows "level 20" and the disc stops. The red point is left as it
        // is.
        if (!GuideHelper.isTurnUnlocked()) {
            isRotate = false;
            lbBtn.setText(R.strings.level + " 20");
            updateLbSize();
            return;
        }
        // During ad-turn time the disc spins. The red point and the free label appear only when
        // the mixed ad is loaded or the player is VIP. Outside that time the label shows
        // CyTimeUtils.getTurnTime().
        if (CyTimeUtils.isAdTurnTime()) {
            if (!AdM.isMixAdLoaded() && !VipM.isVIP()) {
                isRotate = true;
                redPoint.setVisible(false);
                lbBtn.setText(R.strings.turntable);
            } else {
                // 广告已加载或是vip, 显示免费并亮红点
                isRotate = true;
                redPoint.setVisible(true);
                lbBtn.setText(R.strings.freego);
            }
        } else {
            isRotate = false;
            redPoint.setVisible(false);
            lbBtn.setText(CyTimeUtils.getTurnTime());
        }
        updateLbSize();

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateState(delta);
        if (isRotate) {
            // Spin depends on frame time, so the speed is the same at any frame rate: 60 fps gives
            // 2° per frame.
            turnPic.rotateBy(delta * 120);
        }
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());

        NewTurnDialog td = new NewTurnDialog();
        getStage().addActor(td);
        td.show();
    }

    @Override
    protected Actor createIcon() {

        setName("TurnButton");

        Group g = U.groupUntransform();

        turnPic = UIUtils.getImage("images/ui/mainstage/menubtns/btnturn/icon-zhuanpan-di.png");
        // The disc sets the group's size, and the frame is centred over it. Only the disc rotates.
        UU.groupAddSize(g, turnPic);

        turnBox = UIUtils.getImage("images/ui/mainstage/menubtns/btnturn/icon-zhuanpan-kuang.png");
        g.addActor(turnBox);
        U.centerBy(turnBox, turnPic);


        return g;
    }

    @Override
    protected String getBtnName() {
        return R.strings.turntable;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }
}
