package com.badlogic.gdx.activesapi.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import unnamed.LevelData;
import unnamed.Logger2;
import unnamed.EffectFactory;
import unnamed.ImageActor;
import unnamed.Point2;
import unnamed.UiHelper;
import unnamed.ActorGroup;
import unnamed.Container;
import unnamed.ActorPanel;
import unnamed.ImageFactory;
import unnamed.AdConfig;
import unnamed.BaseDialogPanel;
import unnamed.LevelDialogView;
import unnamed.LevelStage;
import com.badlogic.gdx.apis.CallBack;
import unnamed.WinDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.App;
import unnamed.LevelResult;
import unnamed.Actor;
import unnamed.IntPref;
import unnamed.GameScreen;
import unnamed.SpineActor;
import unnamed.ActorUtils;
import unnamed.ButtonBase;
import unnamed.Utils;
import unnamed.Label;

/**
 * Base win dialog. Subclasses supply the button handlers.
 */
public abstract class ActiveDialogGamePass extends BaseDialogPanel implements LevelDialogView {
    protected ImageActor light;
    protected boolean isNeedShowAds;
    protected LevelData level;
    protected Container dialogBox;
    protected ImageActor titleBox;
    protected ImageActor titleIcon;
    protected Label lbTitle;
    public final LevelStage stage;
    protected SpineActor skWellDone;
    protected ActorGroup uiG;
    protected ButtonBase btnClose;
    protected ActorPanel btnContinue;

    public ActiveDialogGamePass(LevelStage stage) {
        // Each new instance replaces the registered win dialog.
        WinDialog.instance = this;
        isBlockBackKey = true;
        this.stage = stage;
        setName("ActiveDialogGamePass");

        addActor(uiG = ActorUtils.createRootGroup());

        light = ImageFactory.loadImage("images/ui/game/winlosepause/shengli-guanghuan.png");
        light.setOrigin(Align.center);
        // Added before dialogBox, so the light draws behind it.
        uiG.addActor(light);
        // 30 degrees every 0.5 s is 60 degrees per second, one turn in 6 s. The centre origin
        // makes it spin in place.
        light.addAction(Actions.forever(Actions.rotateBy(30, 0.5F)));

        dialogBox = new Container("", 400F, 300F);
        ActorUtils.attachDialog(dialogBox, this);
        dialogBox.moveBy(0, 0);
        uiG.addActor(dialogBox);

        //移除标题
        dialogBox.headerImage.remove();
        dialogBox.relayout();

        // Placed after relayout so it uses the box's final bounds: horizontally centred, 30 units
        // below its top.
        light.setPosition(dialogBox.getX(Align.center), dialogBox.getTop() - 30, Align.center);
        //胜利:黄冠
        titleIcon = ImageFactory.loadImage("images/ui/actives/winlose/hd-win-huangguan.png");
        dialogBox.addActor(titleIcon);
        Utils.setPositionFromBottom(dialogBox, 20, titleIcon, dialogBox.getWidth() / 2, Align.bottom);
        titleBox = ImageFactory.loadImage("images/ui/game/winlosepause/sidai1.png");
        dialogBox.addActor(titleBox);
        titleBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 1, Align.top);
        lbTitle = UiHelper.createSizedLabel(R.strings.level + " " + stage.levelConfig.levelInChapter, 230, 38);
        dialogBox.addActor(lbTitle);
        ActorUtils.centerOn(lbTitle, titleBox);
        lbTitle.moveBy(0, 3);

        skWellDone = EffectFactory.loadSpineActor("images/ui/game/winlosepause/winzi/welldone-zidonghua.json");
        dialogBox.addActor(skWellDone);
        skWellDone.setPosition(dialogBox.getWidth() / 2, 130, Align.center);

        btnClose = new ButtonBase(ImageFactory.loadImage("images/ui/c/guanbi-anniu.png"));
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() + 15, dialogBox.getHeight() + 10, Align.center);
        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnCloseClicked();
            }
        });

        btnContinue = UiHelper.createButton(275, R.strings.continue1);
        btnContinue.actor.setFontSize(btnContinue.actor.baseFontSize * 1.2F);
        dialogBox.addActor(btnContinue);
        btnContinue.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor v) {
                btnContinueClicked();
            }
        });
    }

    private void checkShowAds(final CallBack onDone) {
        // Without ads onDone runs at once. Otherwise the dialog stays hidden until showAd invokes
        // onDone.
        if (!isNeedShowAds) {
            onDone.call();
            return;
        }
        //显示广告,并在广告关闭后调用done,仅在显示广告时才进行控制显示
        GameScreen.instance.showAd(onDone, "WinDialog", level);
    }

    /**
     * Returns true when this win should skip the ad. Each call advances the shared counter. A
     * configured count below 2 means an ad on every win. With 3, counters 1 and 2 skip and 3
     * shows.
     */
    public boolean checkIsNeedSkipAD() {
        ++AdConfig.counter;
        IntPref winShowConfig = AdConfig.getInstance().winShowAdCount;
        int configCount = winShowConfig.get(winShowConfig.defaultValue);
        if (configCount < 2) {
            Logger2.log("网络配置", new Object[]{"检测胜利显示广告-胜利显示广告配置次数[", configCount, "] 解析为每次都显示广告"}, 0);
            return false;
        }
        boolean isShowAd = AdConfig.counter % configCount == 0;
        Logger2.log("网络配置", new Object[]{"检测胜利显示广告-胜利显示广告配置次数[", configCount, "] 当前胜利次数[", AdConfig.counter, "] 是否显示:", isShowAd}, 0);
        return !isShowAd;
    }
    public Point2 getKeyPos() {
        return null;
    }

    @Override
    public Actor getBtnBack() {
        return btnClose;
    }

    public void checkShowAdAndShowDone() {
        // A no-ads purchase disables the ad step; showDone then runs synchronously.
        if (App.purchaseManager.getPurchases().hasNoAds()) {
            isNeedShowAds = false;
        } else {
            isNeedShowAds = true;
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
        return isShowing() && btnContinue.isVisible();
    }

    @Override
    public void setHideBtnNoAds() {
    }

    @Override
    public void setLevel(LevelData level) {
        this.level = level;
    }

    /**
     * Forwards int coordinates to the inherited setPosition.
     */
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
    }

    public abstract void btnCloseClicked();

    public abstract void btnContinueClicked();

    @Override
    public void show(LevelResult result) {
        super.show();
        // Everything stays hidden until the ad check reaches showDone.
        uiG.setVisible(false);
        btnClose.setVisible(false);
        btnContinue.setVisible(false);
        checkShowAdAndShowDone();
    }

    public void showDone() {
        uiG.setVisible(true);
        btnClose.setVisible(true);
        btnContinue.setVisible(true);
    }
}
