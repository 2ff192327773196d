package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.sell.beginner.BeginnerGiftDialog;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.UIUtils;

/**
 * "No ads" button under the pause and game-over dialogs. It opens the beginner gift (which removes
 * the ads); it shows only to players who have not paid while that gift can still be bought.
 */
public class NoAdsBtn extends Btn {

    /** from names the dialog for the pay event, e.g. "pause" or "gameover". */
    public NoAdsBtn(final String from) {
        super(UIUtils.getImage("images/ui/game/winlosepause/win-noadicon.png"));
        setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                BeginnerGiftDialog gift = new BeginnerGiftDialog((AbstractStage) getStage(), "NoAds" + from);
                getStage().addActor(gift);
                gift.show();
                gift.addDialogCall(new FDialogHideOnceCall() {
                    @Override
                    public void call(FocusDialog dialog) {
                        updateShowHide();
                    }
                });
            }
        });
        updateShowHide();
    }

    public void updateShowHide() {
        setVisible(!MainGame.instance.isBuyer() && BeginnerGift.isValid());
    }
}
