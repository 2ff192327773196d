/*
 * Shows a one-time dialog that promotes another app. The constructor builds a box from a
 * stretchable background, the app's picture, a corner badge, a play-now button and a close button,
 * then centres the box in the dialog. Touching the picture or pressing the button runs adOpen,
 * which opens the store page for appName and records a click. The close button calls backCall.
 * show and dismiss add analytics events to the base behaviour, both under one fixed dialog name.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class ADDialog extends OnceDialog {
    final String appName;
    Group dialogBox;
    /**
     * Used for both the show and the hide event, so the two can be paired.
     */
    private static final String DIALOG_NAME = "LifeEmptyAD";
    public ADDialog(String appName){
        this.appName = appName;
        setName("ADDialog");
        dialogBox = U.groupUntransform();
        {
            dialogBox.addActor(UIUtils.getImage("images/ui/sell/shop/game-guanggao-di.png", 400, 545, 25, 25, 25, 25));
            // The box takes the background's size (its first child), so every later position is
            // relative to the background's width and height.
            dialogBox.setSize(dialogBox.getChildren().get(0).getWidth(), dialogBox.getChildren().get(0).getHeight());
            // ADHelper.getAppPicPath resolves to "ad/<appName>.png".
            Actor adPicActor = UIUtils.getImage(ADHelper.getAppPicPath(appName));
            dialogBox.addActor(adPicActor);
            // Top-centred, 27 px below the box's top edge.
            adPicActor.setPosition(dialogBox.getWidth() /2, dialogBox.getHeight() - 27, Align.top);
            adPicActor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    adOpen();
                    // Returns InputListener's default (false), so the store opens on touch down,
                    // and this listener gets no drag or release events for the touch.
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
            {
                Actor actor = UIUtils.getImage("images/ui/sell/shop/game-jiaobiao-new.png");
                dialogBox.addActor(actor);
                // The badge's top-left corner sits 1 px left of and 1 px above the picture's
                // top-left corner, so it overlaps the corner.
                actor.setPosition(adPicActor.getX() - 1, adPicActor.getTop() + 1, Align.topLeft);
                U.disTouch(actor);
            }
            {
                BtnLabel btnLabel = UIC.btnLabel(R.strings.playNow);
                dialogBox.addActor(btnLabel);
                // Centred horizontally, with its centre 60 px above the box's bottom.
                btnLabel.setPosition(dialogBox.getWidth() / 2, 60, Align.center);
                btnLabel.setClick(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor actor) {
                        adOpen();
                    }
                });
            }
            {
                Actor actor = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
                dialogBox.addActor(actor);
                // Centred on the box's top-right corner, so the close icon hangs half outside the
                // box.
                actor.setPosition(dialogBox.getWidth(), dialogBox.getHeight(), Align.center);
                actor.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor actor) {
                        backCall();
                    }
                }));
            }
        }

        addActor(dialogBox);
        U.centerBy(dialogBox, this);
    }

    /**
     * Shared by the picture and the play button: opens the store first, then logs the click for
     * this app.
     */
    protected void adOpen() {
        MainGame.instance.openStore(appName);
        ThinkingdataHelper.lifeEmptyADClicked(appName);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ThinkingdataHelper.dialogHide(DIALOG_NAME);
    }

    @Override
    public void show() {
        super.show();
        ThinkingdataHelper.dialogShow(DIALOG_NAME, appName, true);
    }
}
