/*
 * Builds a level-failed dialog for a game stage: a box with a crown, a ribbon showing the level
 * number, a failed message, and close and continue buttons, all inside one group. The constructor
 * registers the instance as GameOverDialog.instance and builds the parts in a fixed order, because
 * each later step adds to the box the first step creates. Subclasses handle both button clicks and
 * supply showedLose, which runs at the start of each show. show hides the whole UI and then
 * reveals it through showDone, either at once or after 0.3 seconds while an ad is requested,
 * depending on a static show counter.
 */
package com.badlogic.gdx.activesapi.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.UiHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.Container;
import unnamed.ActorPanel;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGameOverDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.screens.GameScreen;
import unnamed.ActorUtils;
import unnamed.Utils;
import com.badlogic.gdx.actor.VLabel;

/**
 * Concrete subclasses must supply the two click handlers and the showedLose hook, and may override
 * the three childInit steps or flushIconAd.
 */
public abstract class ActiveDialogGameOver extends OnceDialog implements IGameOverDialog {
    protected Image titleBox;
    protected Image titleIcon;
    protected VLabel lbTitle, lbFaild;
    protected Container dialogBox;
    protected Group uiG;
    protected Level level;
    public final GameStage stage;
    public static int adCount;
    protected Btn btnClose;
    protected ActorPanel btnContinue;

    public ActiveDialogGameOver(GameStage stage) {
        // Assigns a static slot, so whichever game-over dialog was constructed last is the one
        // that GameOverDialog.instance refers to.
        GameOverDialog.instance = this;
        isBlockBackKey = true;
        this.stage = stage;
        setName("ActiveDialogGameOver");

        // uiG is the single parent that show hides and showDone reveals; the box and everything on
        // it sit inside it.
        addActor(uiG = ActorUtils.newGroup());
        // These overridable steps run from the constructor, so a subclass override executes before
        // that subclass's own field initializers have run.
        childInitDialogBox();
        // Reads stage.level, so this.stage must already be assigned above.
        childInitTitleBox();
        childInitFailedInfo();

        btnClose = new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
        dialogBox.addActor(btnClose);
        // Centers the close button 15 units right of and 10 above the box's top-right corner, at
        // (415, 310) for the default 400×300 box, so it overhangs the corner.
        btnClose.setPosition(dialogBox.getWidth() + 15, dialogBox.getHeight() + 10, Align.center);
        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnCloseClicked();
            }
        });

        btnContinue = UiHelper.createButton(275, R.strings.continue1);
        // Scales the label font to 1.2 times whatever scale the helper set, rather than to a fixed
        // value.
        btnContinue.actor.setFontScale(btnContinue.actor.getFontScaleX() * 1.2F);
        dialogBox.addActor(btnContinue);
        // Anchoring the button's top edge at y = 22 makes any part taller than 22 units hang below
        // the box's bottom edge.
        btnContinue.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnContinueClicked();
            }
        });
    }

    public void childInitDialogBox() {
        initDialogBox(400, 300, "");
    }

    public void childInitFailedInfo() {
        lbFaild = UiHelper.createSizedLabel(R.strings.levelFailed, 310, 48);
        dialogBox.addActor(lbFaild);
        // Centers the message at (200, 130) for the default 400-wide box.
        lbFaild.setPosition(dialogBox.getWidth() / 2, 130, Align.center);
    }

    public void childInitTitleBox() {
        //移除标题
        dialogBox.headerImage.remove();
        dialogBox.relayout();
        //失败:黄冠
        titleIcon = UIUtils.getImage("images/ui/actives/winlose/hd-lose-huangguan.png");
        dialogBox.addActor(titleIcon);
        Utils.setPositionFromTop(dialogBox, 20, titleIcon, dialogBox.getWidth() / 2, Align.bottom);
        titleBox = UIUtils.getImage("images/ui/game/winlosepause/sidai1.png");
        dialogBox.addActor(titleBox);
        // The ribbon's top edge sits 1 unit under the box's top, at y = 299 for a 300-high box.
        titleBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 1, Align.top);

        lbTitle = UiHelper.createSizedLabel(R.strings.level + " " + stage.level.getLevelId(), 230, 38);
        dialogBox.addActor(lbTitle);

        ActorUtils.centerOn(lbTitle, titleBox);
        // Centers the level label on the ribbon, then raises it 3 units.
        lbTitle.moveBy(0, 3);
    }

    //子类重载此方法
    public void flushIconAd() {
    }

    /**
     * Centers the new box within this dialog's own bounds and parents it to uiG so it shares uiG's
     * visibility.
     */
    public void initDialogBox(int width, int height, String title) {
        dialogBox = new Container(title, width, height);
        ActorUtils.centerIn(dialogBox, this);
        dialogBox.moveBy(0, 0);
        uiG.addActor(dialogBox);
    }

    public boolean isShowDoneWaitBtnClick() {
        // Becomes true only once showDone has run, because show hides the continue button until
        // then.
        return isShowing() && btnContinue.isVisible();
    }

    @Override
    public void setLevel(Level level) {
        this.level = level;
    }

    public abstract void btnCloseClicked();

    public abstract void btnContinueClicked();

    public abstract void showedLose();

    @Override
    public void show() {
        super.show();
        // The subclass hook runs before the UI is hidden, on every show whether or not an ad
        // follows.
        showedLose();

        // Nothing can be clicked until showDone makes these three visible again.
        uiG.setVisible(false);
        btnClose.setVisible(false);
        btnContinue.setVisible(false);

        // adCount is static, so it counts shows across all instances. With an over-ad count of 3, the
        // 3rd, 6th, ... show plays an ad. A zero value would make the modulo throw.
        if (++adCount % AdLoader.getOverAdCount() == 0) {
            //显示广告,0.3秒后显示弹窗
            GameScreen.instance.showAd(new CallBack() {
                @Override
                public void call() {

                }
            }, "LoseDialog", level);
            // The reveal is driven by this 0.3-second timer, not by the callback passed to showAd
            // above.
            addAction(Actions.delay(0.3F, new CallAction() {
                @Override
                public void call() {
                    showDone();
                }
            }));
        } else {
            //不显示广告直接显示弹窗.
            showDone();
        }
    }

    public void showDone() {
        uiG.setVisible(true);
        btnClose.setVisible(true);
        btnContinue.setVisible(true);
    }
}
