/*
 * Plays a one-time gift discovery hint. The background fades in, then a mask actor zooms in,
 * sweeps across four points and settles in the centre. After that a title, a subtitle and an Open
 * button fade in. The back key stays blocked from construction until the button exists. Open
 * starts the gift dialog, hands it the first dialog call and records isOpendGiftDialog before
 * closing, so a caller's hide callback can tell the two exits apart.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class DialogActiveCBTGiftHint extends OnceDialog {
    public final ActiveCBTData active;
    /**
     * Read by the caller's hide callback to tell Open from a plain close.
     */
    public boolean isOpendGiftDialog;

    public DialogActiveCBTGiftHint(ActiveCBTData active) {
        isBlockBackKey = true;
        this.active = active;
        setName("DialogActiveCBTGiftHint");

        dialogBg.setColor(CBTMask.BG_COLOR);
        // Alpha is forced to 0 after setColor so fadeIn can bring the mask background up over
        // 0.3s.
        dialogBg.getColor().a = 0;
        dialogBg.addAction(Actions.fadeIn(.3F));

        // The discovery animation waits for the 0.3s background fade to finish.
        addAction(Actions.delay(.3F, new CallAction() {
            @Override
            public void call() {
                showFoundAnimations();
            }
        }));

        // The hinted flag is saved and flushed as soon as the hint is built, before any animation
        // runs.
        active.sdGiftHinted().set(true).flush();
    }

    public void showFoundAnimations() {
        Actor img = UIUtils.getImage("images/ui/actives/cbt/gift/cbt-zhongtu.png");
        addActor(img);
        ActorUtils.centerIn(img, this);
        img.moveBy(20, 30);

        final float cx = getWidth() / 2;
        // The rest point is 60 above the centre; the mask starts 150 above that at scale 0.
        final float _y = getHeight() / 2 + 60;

        CBTMask mask = new CBTMask();
        addActor(mask);
        mask.setScale(0);
        mask.setPosition(cx, 150 + _y, Align.center);

        float invtime = .3F;
        // Timing: scale to 0.6 in 0.2s, four 0.3s moves (upper right, lower left, lower right,
        // upper left), then 0.3s to the rest point while growing to full size, then a 0.1s pause.
        // stepFoundDone runs after 1.8s in total.
        mask.addAction(Actions.sequence(
                Actions.scaleTo(.6F, .6F, .2F),

                Actions.moveToAligned(cx + 144, 120 + _y, Align.center, invtime),
                Actions.moveToAligned(cx - 140, -80 + _y, Align.center, invtime),
                Actions.moveToAligned(cx + 140, -80 + _y, Align.center, invtime),
                Actions.moveToAligned(cx - 144, 120 + _y, Align.center, invtime),

                Actions.parallel(Actions.moveToAligned(cx, _y, Align.center, invtime), Actions.scaleTo(1, 1, invtime)),
                Actions.delay(.1F),
                new CallAction() {
                    @Override
                    public void call() {
                        stepFoundDone();
                    }
                }
        ));
    }

    public void stepFoundDone() {
        Actor titleTxt = LabelFactory.createLabel(R.strings.newDiscovery, 50, UiUtils.newColor(250, 235, 89));
        addActor(titleTxt);
        titleTxt.setPosition(getWidth() / 2, getHeight() - 105, Align.center);
        UiUtils.fadeInDelayed(titleTxt, .2F, 0);

        Actor subTxt = LabelFactory.createLabel(R.strings.cbtGiftHintTxt, 38, UiUtils.newColor(251, 251, 219));
        addActor(subTxt);
        subTxt.setPosition(getWidth() / 2, 240, Align.center);
        UiUtils.fadeInDelayed(subTxt, .2F, 0);

        ActorPanel btnOpen = UiHelper.createSizedButton(R.strings.open, 250, 65);
        addActor(btnOpen);
        btnOpen.setPosition(getWidth() / 2, 90, Align.bottom);
        btnOpen.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                FocusDialog dialog = new DialogActiveCBTGift(active);
                UiUtils.getLayer(getStage(), "CBT").addActor(dialog);
                dialog.show();
                // Forwarding the first dialog call lets the caller's hide callback also run when
                // the gift dialog hides.
                if (getDialogCalls().size > 0) {
                    dialog.addDialogCall(getDialogCalls().get(0));
                }
                // Set before backCall so the hide callback fired by closing this hint already sees
                // true.
                isOpendGiftDialog = true;
                backCall();
            }
        });
        UiUtils.fadeInDelayed(btnOpen, .3F, 0);
        // The back key is only released once the Open button is on screen.
        isBlockBackKey = false;
    }
}
