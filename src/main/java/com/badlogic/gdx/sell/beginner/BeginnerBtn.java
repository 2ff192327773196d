/*
 * Drives the menu button for the beginner gift. updateShowHide hides the button when pay is hidden
 * or server time is not ready; otherwise it shows the button only while BeginnerGift.isValid().
 * Clicking the button re-checks validity and opens a BeginnerGiftDialog on the button's stage.
 * showHideCall is notified only when resetVisiable actually changes visibility.
 */
package com.badlogic.gdx.sell.beginner;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

/* 新手礼包入口 */
public class BeginnerBtn extends UpdateMenuBtn {
    String from;
    /**
     * Optional. It is called only from resetVisiable on a real visibility change; the early hides
     * in updateShowHide set visibility directly and do not call it.
     */
    public CallBack showHideCall;

    public BeginnerBtn(String from) {
        super();
        this.from = from;
        setName("BeginnerBtn");
        lbBtn.setText(R.strings.gift);
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        // Validity is re-checked at click time. If the gift was already bought or never opened,
        // the button hides itself instead of opening the dialog.
        if (!BeginnerGift.isValid()) {
            setVisible(false);
            return;
        }

        // The cast requires the button to sit on an AbstractStage.
        AbstractStage stage = (AbstractStage) getStage();
        BeginnerGiftDialog dlg = new BeginnerGiftDialog(stage, PayFrom.WorldScreen.from);
        stage.addActor(dlg);
        dlg.show();
    }

    @Override
    protected Actor createIcon() {
        // The glow image is layered under the frame and centred on it, and the group takes the
        // frame's size.
        Group grp = U.groupUntransform();
        Actor guang = UIUtils.getImage("images/ui/sell/supersell/newhand/xin-libaorukou-guang.png");
        grp.addActor(guang);
        Actor kuang = UIUtils.getImage("images/ui/sell/supersell/newhand/xin-libaorukou.png");
        grp.addActor(kuang);
        grp.setSize(kuang.getWidth(), kuang.getHeight());
        U.centerTo(guang, kuang);

        // The glow pulses forever: it fades out for 0.5s, then fades in for 0.5s, giving a
        // one-second cycle.
        guang.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));
        return grp;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void updateShowHide() {
        // These two hides bypass resetVisiable, so showHideCall is not fired for them.
        if (PayM.isHidePay) {
            setVisible(false);
            return;
        }
        if (!ServerTimeMgr.isServerTimeOkay()) {
            setVisible(false);
            return;
        }

        if (BeginnerGift.isValid()) {

            resetVisiable(true);
        } else {
            resetVisiable(false);
        }
    }


    private void resetVisiable(boolean visible) {
        // It acts only on a change, so repeated updates in the same state do not fire the callback
        // again.
        if (isVisible() != visible) {
            setVisible(visible);
            if (showHideCall != null) {
                showHideCall.call();
            }
        }
    }
}
