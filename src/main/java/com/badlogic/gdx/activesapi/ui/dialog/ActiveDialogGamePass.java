/*
 * Builds a level-passed dialog for a game stage: a continuously rotating light ring behind a box,
 * a crown, a ribbon showing the level number, a "well done" Spine animation, and close and
 * continue buttons, all inside one group. The constructor registers the instance as
 * GamePassDialog.instance. show(WinData) hides the UI and then decides whether an ad plays. Buyers
 * never get one; for others, the shared AdM.winCounter and a configured interval decide. showDone
 * then reveals the UI, either directly or through the callback handed to the ad. Subclasses handle
 * both button clicks.
 */
package com.badlogic.gdx.activesapi.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Vector2;
import unnamed.UiHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.Container;
import unnamed.ActorPanel;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.baseui.Btn;
import unnamed.Utils;
import com.badlogic.gdx.actor.VLabel;

public abstract class ActiveDialogGamePass extends OnceDialog implements IGamePassDialog {
    protected Image light;
    protected boolean isNeedShowAds;
    protected Level level;
    protected Container dialogBox;
    protected Image titleBox;
    protected Image titleIcon;
    protected VLabel lbTitle;
    public final GameStage stage;
    protected SkeletonActorExtend skWellDone;
    protected Group uiG;
    protected Btn btnClose;
    protected ActorPanel btnContinue;

    public ActiveDialogGamePass(GameStage stage) {
        // Assigns a static slot, so the most recently constructed pass dialog is the one
        // GamePassDialog.instance refers to.
        GamePassDialog.instance = this;
        isBlockBackKey = true;
        this.stage = stage;
        setName("ActiveDialogGamePass");

        addActor(uiG = ActorUtils.newGroup());

        light = UIUtils.getImage("images/ui/game/winlosepause/shengli-guanghuan.png");
        // The centered origin makes the ring spin in place; 30° every 0.5 s is 60° per second, one
        // full turn every 6 seconds.
        light.setOrigin(Align.center);
        uiG.addActor(light);
        light.addAction(Actions.forever(Actions.rotateBy(30, 0.5F)));

        dialogBox = new Container("", 400F, 300F);
        ActorUtils.centerIn(dialogBox, this);
        dialogBox.moveBy(0, 0);
        uiG.addActor(dialogBox);

        //移除标题
        dialogBox.headerImage.remove();
        dialogBox.relayout();

        // The light is a sibling of the box in uiG, so it is placed from the box's position there,
        // which is why this must follow centerIn. Its center lands on the box's horizontal center,
        // 30 units below its top.
        light.setPosition(dialogBox.getX(Align.center), dialogBox.getTop() - 30, Align.center);
        //胜利:黄冠
        titleIcon = UIUtils.getImage("images/ui/actives/winlose/hd-win-huangguan.png");
        dialogBox.addActor(titleIcon);
        Utils.setPositionFromTop(dialogBox, 20, titleIcon, dialogBox.getWidth() / 2, Align.bottom);
        titleBox = UIUtils.getImage("images/ui/game/winlosepause/sidai1.png");
        dialogBox.addActor(titleBox);
        titleBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 1, Align.top);
        lbTitle = UiHelper.createSizedLabel(R.strings.level + " " + stage.level.getLevelId(), 230, 38);
        dialogBox.addActor(lbTitle);
        ActorUtils.centerOn(lbTitle, titleBox);
        lbTitle.moveBy(0, 3);

        skWellDone = RM.loadSpine("images/ui/game/winlosepause/winzi/welldone-zidonghua.json");
        dialogBox.addActor(skWellDone);
        // Takes the same spot, centered at y = 130, that the failed message uses in the game-over
        // dialog.
        skWellDone.setPosition(dialogBox.getWidth() / 2, 130, Align.center);

        btnClose = new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() + 15, dialogBox.getHeight() + 10, Align.center);
        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnCloseClicked();
            }
        });

        btnContinue = UiHelper.createButton(275, R.strings.continue1);
        btnContinue.actor.setFontScale(btnContinue.actor.getFontScaleX() * 1.2F);
        dialogBox.addActor(btnContinue);
        btnContinue.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnContinueClicked();
            }
        });
    }

    /**
     * Without an ad, onDone runs immediately; otherwise showDone runs only when showAd invokes
     * onDone, so the reveal depends on the ad path.
     */
    private void checkShowAds(final CallBack onDone) {
        if (!isNeedShowAds) {
            onDone.call();
            return;
        }
        //显示广告,并在广告关闭后调用done,仅在显示广告时才进行控制显示
        GameScreen.instance.showAd(onDone, "WinDialog", level);
    }

    /**
     * Returns true when this win should not show an ad. Every call advances the shared win counter
     * first. A configured count below 2 means an ad on every win. With count 3, counter values 1
     * and 2 return true, and 3 returns false and shows an ad.
     */
    public boolean checkIsNeedSkipAD() {
        ++AdM.winCounter;
        int configCount = AdM.sdWinShowAdCount().get();
        if (configCount < 2) {
            Logger2.log("网络配置", new Object[]{"检测胜利显示广告-胜利显示广告配置次数[", configCount, "] 解析为每次都显示广告"}, 0);
            return false;
        }
        boolean isShowAd = AdM.winCounter % configCount == 0;
        Logger2.log("网络配置", new Object[]{"检测胜利显示广告-胜利显示广告配置次数[", configCount, "] 当前胜利次数[", AdM.winCounter, "] 是否显示:", isShowAd}, 0);
        return !isShowAd;
    }
    public Vector2 getKeyPos() {
        return null;
    }

    @Override
    public Actor getBtnBack() {
        return btnClose;
    }

    public void checkShowAdAndShowDone() {
        // Buyers skip checkIsNeedSkipAD entirely, so their wins never advance AdM.winCounter.
        if (MainGame.instance.isBuyer()) {
            isNeedShowAds = false;
        } else {
            isNeedShowAds = !checkIsNeedSkipAD();
        }
        checkShowAds(new CallBack() {
            @Override
            public void call() {
                showDone();
            }
        });
    }

    public void flushIconAd() {
    }

    public Actor[] getStars() {
        return null;
    }

    @Override
    public boolean isShowDoneWaitBtnClick() {
        // Becomes true only after showDone, since show hides the continue button until the ad
        // decision completes.
        return isShowing() && btnContinue.isVisible();
    }

    @Override
    public void setHideBtnNoAds() {
    }

    @Override
    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPosition(int x, int y) {
        super.setPosition(x, y);
    }

    public abstract void btnCloseClicked();

    public abstract void btnContinueClicked();

    @Override
    public void show(WinData result) {
        super.show();
        // Hides the UI and both buttons so nothing is clickable until checkShowAdAndShowDone leads
        // to showDone.
        uiG.setVisible(false);
        btnClose.setVisible(false);
        btnContinue.setVisible(false);
        checkShowAdAndShowDone();
    }

    public void showDone() {
        // Restores all three hidden parts; uiG also carries the rotating light.
        uiG.setVisible(true);
        btnClose.setVisible(true);
        btnContinue.setVisible(true);
    }
}
