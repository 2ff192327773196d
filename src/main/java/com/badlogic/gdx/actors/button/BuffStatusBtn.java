/*
 * Button for one DoubleActiveType, shown only while its current multiplier is at least 2, with a
 * multiplier badge on top. updateShowHide is polled with a timestamp and changes visibility only
 * when the multiplier changes. A click either opens a start-hint dialog while the type is active,
 * or shows a short-lived countdown label when a buff item is present.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.net.dget.DialogDoubleGetStartHint;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BuffStatusBtn extends Btn {

    /**
     * Starts at 0, and updateShowHide acts only when the computed value differs from it.
     */
    protected int mult;
    protected Image multSign;
    public final DoubleActiveType type;
    /**
     * Countdown label from the latest click, kept so that the next click can remove it before
     * adding a new one.
     */
    VLabel lastLbTime;

    public BuffStatusBtn(DoubleActiveType type) {
        super(UIUtils.getImage(type.getBtnIcon()));
        this.type = type;
        setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor t) {
                btnClicked();
            }
        });
    }

    /**
     * The old badge is always removed first. Below 2 no new badge is built.
     */
    private void resetMultSign() {
        if (multSign != null) {
            multSign.remove();
            multSign = null;
        }
        if (mult < 2) {
            return;
        }
        // The all-type badge is centred and nudged down by 3. The others sit 5 in from the
        // bottom-right corner; both are scaled to a width of 30.
        if (type == DoubleActiveType.AllType) {
            this.multSign = DoubleActiveType.getMultTxtAllDouble(mult);
            UU.resizeByWidth(multSign, 30);
            add(multSign);
            U.centerBy(multSign, this);
            multSign.moveBy(0, -3);
        } else {
            this.multSign = DoubleActiveType.getMultSign(mult);
            UU.resizeByWidth(multSign, 30);
            add(multSign);
            multSign.setPosition(getWidth() - 5, 5, Align.bottomRight);
        }
    }

    public void btnClicked() {
        if (type.isActiveValid(ServerTimeMgr.getServerTime())) {
            ActiveDialogStartHint dStartT = new DialogDoubleGetStartHint(type);
            // getStage is used directly, so a click must happen while the button is on a stage.
            getStage().addActor(dStartT);
            dStartT.show();
        }  else if (type.getBuffItem() != null) { //在等待激活 开始倒计时显示
            if (lastLbTime != null) {
                lastLbTime.remove();
                lastLbTime = null;
            }

            final long endTime = type.getBuffItem().getEndTime();
            final long nowTime = ServerTimeMgr.getServerTime();
            // When the end time has already passed, no label is shown.
            if (nowTime <= endTime) {
                final VLabel lbTime = UIC.lbHelpInfoBorder(UU.timeItemOnly2Num(endTime - nowTime), 26);
                lastLbTime = lbTime;
                // Refreshes the text in a TimeLoopAction(1) loop. Once the end time has passed the
                // text stops changing, but the label stays until the sequence below removes it.
                lbTime.addAction(new TimeLoopAction(1) {
                    @Override
                    public void loopCall() {
                        final long nowTime = ServerTimeMgr.getServerTime();
                        if (nowTime <= endTime)
                            lbTime.setText(UU.timeItemOnly2Num(endTime - nowTime));
                    }});

                addActor(lbTime);
                lbTime.setPosition(getWidth() / 2, 10, Align.top);
                // Starts transparent, then slides down 20 while fading in for 0.2, holds for 3,
                // fades out for 0.2 and removes itself.
                lbTime.getColor().a = 0;
                lbTime.addAction(Actions.sequence(
                        Actions.parallel(
                            Actions.moveBy(0, -20, .2f),
                            Actions.fadeIn(.2f)
                        ),
                        Actions.delay(3),
                        Actions.fadeOut(.2f),
                        Actions.removeActor()
                ));
            }
        }
    }

    public void updateShowHide(long nowStamp) {
        int nextMult = type.getCurrentMult(nowStamp);

        if (mult != nextMult) { //show hide 会变很少
            mult = nextMult;
            if (mult < 2) {
                setVisible(false);
            } else {
                setVisible(true);
                // Rebuilt only when the button becomes or stays visible. When hidden, the old
                // badge is left in place and hidden along with the button.
                resetMultSign();
            }
        }
    }


}
