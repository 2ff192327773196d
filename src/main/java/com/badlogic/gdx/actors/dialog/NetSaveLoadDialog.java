/*
 * Shows the player's cloud save next to their local progress and lets them either replace local
 * data with the cloud copy or cancel. The constructor builds the layout around a fixed box. show()
 * then fills the local labels and starts an asynchronous fetch. The fetch callback either stores
 * the returned UserResult in result and displays it, or shows an error with a reload button. The
 * load button reads result: when it is null the button fetches again, otherwise it copies the
 * cloud data into the user, level and preference state and restarts through SplashScreen.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.LoginResult;
import com.badlogic.gdx.data.UserResult;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.SplashScreen;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;

/**
 * 弹出云存档界面
 */
public class NetSaveLoadDialog extends OnceDialog {
    public static final String TAG = ":NetSaveLoadDialog";
    /**
     * Cloud user record from the last successful fetch. It is reset to null when a fetch starts
     * and stays null if the fetch fails, and loadClick uses that null to choose between retrying
     * and applying.
     */
    UserResult result;

    Image box;
    Image netPanel;
    Image localPanel;
    Image btnLoad;

    VLabel tLoad;
    VLabel tNetLevel;
    VLabel tNetStar;
    Image netLoadMask;

    Image picLoading;
    VLabel tLoadFaild;

    VLabel tLocalLevel;
    VLabel tLocalStar;


    /**
     * Every element is positioned from box, so box must be added and centered first. netPanel()
     * and locPanel() run last because they lay out relative to the already placed netPanel and
     * localPanel. btnLoad gets no listener here; it is attached in updateLocalData.
     */
    public NetSaveLoadDialog() {
        this.setName("NetSaveLoadDialog");

        box = UIUtils.getImage("images/ui/setting/shezhi-xin-di.png", 644, 478, 15, 15, 40, 15);
        addActor(box);
        U.centerBy(box, this);

        final float height2 = 56;
        Image hi = UIUtils.getImage("images/ui/setting/jz-biaoti-di.png", 644, height2, 15, 15, 15, 15);
        addActor(hi);
        // The title bar's top-left corner sits on the box's top-left corner.
        hi.setPosition(box.getX(), box.getY(Align.top), Align.topLeft);

        VLabel bold = LBUtils.getBoldWinGradientVLabel(R.strings.loadSaveFromNet, Align.center, 0.5f);
        addActor(bold);
        U.centerTo(bold, hi);

        netPanel = UIUtils.getImage("images/ui/setting/jz-shuju-di.png", 262, 248, 12, 12, 12, 12);
        addActor(netPanel);
        // The cloud panel sits 50 in from the box's left edge and 150 above its bottom. The local
        // panel below mirrors it, inset 50 from the right edge through Align.bottomRight.
        netPanel.setPosition(box.getX() + 50, box.getY() + 150);

        localPanel = UIUtils.getImage("images/ui/setting/jz-shuju-di.png", 262, 248, 12, 12, 12, 12);
        addActor(localPanel);
        localPanel.setPosition(box.getX(Align.right) - 50, netPanel.getY(), Align.bottomRight);


        Image hintBack = UIUtils.getImage("images/ui/setting/jz-shuju-di.png", 552, 60, 12, 12, 12, 12);
        addActor(hintBack);
        hintBack.setPosition(box.getX(Align.center), box.getY() + 80, Align.bottom);

        bold = LBUtils.getBoldVLabel(R.strings.loadSaveHint, Align.center, 0.4f);
        bold.setSize(hintBack.getWidth() - 20, hintBack.getHeight() - 20);
        bold.setWrap(true);
        addActor(bold);
        U.centerTo(bold, hintBack);

        btnLoad = UIUtils.getImage("images/ui/setting/jz-anniu-lanse.png", 170, 50, 12, 12, 12, 12);
        addActor(btnLoad);
        // The load button is centered under the cloud panel and the cancel button under the local
        // panel, both 15 above the box bottom.
        btnLoad.setPosition(netPanel.getX(Align.center), box.getY() + 15, Align.bottom);

        Image btnLoadBack = UIUtils.getImage("images/ui/setting/jz-anniu-huangse.png", 170, 50, 12, 12, 12, 12);
        addActor(btnLoadBack);
        btnLoadBack.setPosition(localPanel.getX(Align.center), btnLoad.getY(), Align.bottom);
        btnLoadBack.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                backCall();
            }
        }));

        bold = LBUtils.getBoldVLabel(R.strings.cancel, Align.center, 0.5f, Color.WHITE);
        addActor(bold);
        U.centerTo(bold, btnLoadBack);
        U.disTouch(bold);

        tLoad = LBUtils.getBoldVLabel(R.strings.reload, Align.center, 0.5f, Color.WHITE);
        addActor(tLoad);
        U.centerTo(tLoad, btnLoad);
        U.disTouch(tLoad);

        netPanel();
        locPanel();
    }

    /**
     * Creates, stages and shows a fresh dialog. On first login it also registers an FDialogCall of
     * type HideOnce that posts a "netSaveLoadShowed" log event.
     */
    public static void iShow(boolean firstLogin) {
        NetSaveLoadDialog dialog = new NetSaveLoadDialog();
        StageHelper.stage.addActor(dialog);
        dialog.show();
        if (firstLogin) {
            dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                @Override
                public void call(FocusDialog dialog) {
                    NetsUtil.postUserDataLog("FBLogin|netSaveLoadShowed");
                }
            });
        }
    }

    /**
     * Builds two rows: the star icon is right-aligned at y and the level caption 40 above it. The
     * value labels start at x + 5, and the loop order puts stars on the first row and level on the
     * second. With padding 60, x = panelX + 115 and y = panelY + 100, so the star row sits at
     * panelY + 100 and the level row at panelY + 140.
     */
    private void netPanel() {
        final float padding = 60;

        VLabel bold = LBUtils.getBoldVLabel(R.strings.cloud, Align.center, 0.5f, Color.WHITE);
        addActor(bold);
        bold.setPosition(netPanel.getX(Align.center), netPanel.getY(Align.top) - 35, Align.center);

        float x = netPanel.getX() + padding + 55;
        float y = netPanel.getY() + padding + 40;
        Image img;
        String dir = "images/ui/c/star11.png";
        img = UIUtils.getImage(dir);
        addActor(img);
        img.setSize(30, 30);
        img.setScaling(Scaling.fit);
        img.setPosition(x - 5, y, Align.right);

        bold = LBUtils.getBoldWinGradientVLabel(R.strings.level, Align.right, 0.4f);
        addActor(bold);
        bold.setPosition(x - 5, y + 40, Align.right);


        x += 5;
        y = netPanel.getY() + padding + 40;
        tNetLevel = LBUtils.getBoldVLabel("--", Align.left, 0.4f);
        tNetStar = LBUtils.getBoldVLabel("--", Align.left, 0.4f);
        for (VLabel label : new VLabel[]{tNetStar, tNetLevel}) {
            addActor(label);
            label.setPosition(x, y, Align.left);
            y += 40;
        }


        // The mask reuses the panel's drawable at alpha 0.7. It is added after the value labels so
        // it draws over them, dimming the "--" placeholders while loading.
        netLoadMask = new Image(netPanel.getDrawable());
        netLoadMask.setSize(netPanel.getWidth(), netPanel.getHeight());
        netLoadMask.getColor().a = 0.7f;
        addActor(netLoadMask);
        netLoadMask.setPosition(netPanel.getX(), netPanel.getY());

        picLoading = UIUtils.getImage("images/ui/c/fuhuotime.png");
        addActor(picLoading);
        U.centerTo(picLoading, netPanel);
        // Spins 360 degrees every 0.5 seconds indefinitely. Its visibility, not the action,
        // controls whether it shows.
        picLoading.addAction(Actions.forever(Actions.rotateBy(360, 0.5f)));

        tLoadFaild = UIC.lbBase(R.strings.loadFaild, 30);
        addActor(tLoadFaild);
        U.centerTo(tLoadFaild, netPanel);

        // The mask, spinner and error text all start hidden and are toggled only by updateNetData
        // and its callback.
        netLoadMask.setVisible(false);
        picLoading.setVisible(false);
        tLoadFaild.setVisible(false);
    }

    /**
     * Same layout as the cloud side, but without a mask, spinner or error label, since local
     * values are read directly in updateLocalData.
     */
    private void locPanel() {
        final float padding = 60;

        VLabel bold = LBUtils.getBoldVLabel(R.strings.local, Align.center, 0.5f, Color.WHITE);
        addActor(bold);
        bold.setPosition(localPanel.getX(Align.center), localPanel.getY(Align.top) - 35, Align.center);

        float x = localPanel.getX() + padding + 55;
        float y = localPanel.getY() + padding + 40;
        Image img;
        String dir = "images/ui/c/star11.png";
        img = UIUtils.getImage(dir);
        addActor(img);
        img.setSize(30, 30);
        img.setScaling(Scaling.fit);
        img.setPosition(x - 5, y, Align.right);

        bold = LBUtils.getBoldWinGradientVLabel(R.strings.level, Align.right, 0.4f);
        addActor(bold);
        bold.setPosition(x - 5, y + 40, Align.right);


        x += 5;
        y = localPanel.getY() + padding + 40;
        tLocalLevel = LBUtils.getBoldVLabel("--", Align.left, 0.4f);
        tLocalStar = LBUtils.getBoldVLabel("--", Align.left, 0.4f);
        for (VLabel label : new VLabel[]{tLocalStar, tLocalLevel}) {
            addActor(label);
            label.setPosition(x, y, Align.left);
            y += 40;
        }
    }

    /**
     * 将网络数据设置到本地
     */
    private void setNetDataToLocal() {
        // Identity and purchase fields are always copied. Coins and tools are overwritten only
        // when the cloud record sets isSycCoins, and levels are replaced afterwards.
        User user = MainGame.instance.getUser();
        user.setUuId(result.getUuId());
        user.setHeadPic(result.getHeadPic());
        user.setOwnName(result.getNickName());
        user.setCost(result.getCost());
        user.setBuyer(result.isBuyer());
        if (result.isSycCoins()) {
            IU.setCoin(result.getCoins());
            user.setTools(result.getTools());
        }
        LevelMgr.getInstance().initLevelNet(result.getLevels());
        //同步网络数据时,FB登录首次奖励视为已领取
        FacebookFirstLoginRewardDialog.setRewarded();

        // Runs after initLevelNet so star totals reflect the cloud levels. Worlds are numbered 1
        // to worldNum inclusive, and each world whose star total equals 60 gets its world reward
        // flag set.
        int worldNum = LevelMgr.getInstance().getWorldNum();
        for (int i = 1; i <= worldNum; i++) {
            if (LevelMgr.getInstance().getWorldStars(i) == 60) {
                WorldLevelRewardUtil.setRewardWorld(i, true);
            }
        }
        DayCheckDialog.setDaycheckTime();
        // Preferences are flushed before syncOtherConfigs and the log post. The posted message
        // includes the current "adCount" preference.
        MainGame.instance.getMyPreferences().flush();

        syncOtherConfigs(result.getConfig());
        NetsUtil.postUserDataLog("NetSaveLoad|setNetToLocal|AdCount" + MainGame.instance.getMyPreferences().getInteger("adCount"));
    }

    /**
     * Assumes result is non-null and that initLevels has already run. It is called only from the
     * success path of the fetch callback.
     */
    private void showNetData() {
        LLU.v(TAG, "showNetData:", result.getPassLevels());
        tNetLevel.setText(result.getPassLevels());
        tNetStar.setText(result.getStars());
    }

    /**
     * Only logs the config string; nothing is applied.
     */
    private void syncOtherConfigs(String config) {
        LLU.v(TAG, "NET SYNC CONFIG[", config, "]");
    }

    /**
     * A null result means the last fetch failed, so the button acts as reload. Otherwise cloud
     * data is written locally. The labels are refreshed, SplashScreen.isLoadRes is cleared, and
     * the game switches to a new SplashScreen so it restarts on the new data.
     */
    void loadClick() {
        if (result == null) {
            updateNetData();
        } else {
            setNetDataToLocal();
            updateLocalData();
            SplashScreen.isLoadRes = false;
            MainGame.instance.setScreen(new SplashScreen());
        }

    }

    @Override
    public void show() {
        // Local labels are filled before the network request starts, so they show even if the
        // fetch never returns.
        super.show();
        updateLocalData();
        updateNetData();
    }

    public void updateLocalData() {
        // ststTotal runs before user.passLevels and user.stars are read, so the labels use
        // whatever those fields hold after that call.
        LevelMgr.getInstance().ststTotal();
        User user = MainGame.instance.getUser();
        tLocalLevel.setText(user.passLevels);
        tLocalStar.setText(user.stars);

        btnLoad.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                loadClick();
            }
        }));

    }

    /**
     * Puts the cloud side into its loading state. The load button and its label are hidden so the
     * button cannot be pressed mid-fetch, and result is cleared so a late click cannot apply stale
     * data.
     */
    public void updateNetData() {

        netLoadMask.setVisible(true);
        picLoading.setVisible(true);
        btnLoad.setVisible(false);
        tLoad.setVisible(false);
        result = null;

        NetsUtil.getUserNet(new CallBackObj<LoginResult>() {
            @Override
            public void call(LoginResult obj) {
                // Both failure branches leave the mask up, hide the spinner and turn the button
                // into reload. A null response shows the generic failure text. A response without
                // a user shows the server's message, or the literal "null" when that is missing.
                if (obj == null) {
                    picLoading.setVisible(false);
                    tLoadFaild.setVisible(true);
                    btnLoad.setVisible(true);
                    tLoad.setVisible(true);
                    tLoad.setText(R.strings.reload);
                    tLoadFaild.setText(R.strings.loadFaild);
                    LLU.v(TAG, "LoginResult 为空! 可能Gson解析失败!");
                    return;
                }
                if (obj.getUser() == null) {
                    picLoading.setVisible(false);
                    tLoadFaild.setVisible(true);
                    btnLoad.setVisible(true);
                    tLoad.setVisible(true);
                    tLoad.setText(R.strings.reload);
                    tLoadFaild.setText(obj.getMsg() == null ? "null" : obj.getMsg());
                    LLU.v(TAG, "LoginResult.getUser() 为空! 可能Gson解析失败!");
                    return;
                }
                // On success result is stored, and the mask, spinner and error are hidden. The
                // button is relabeled as load, so the next click applies the data instead of
                // fetching. initLevels runs before showNetData reads pass levels and stars.
                result = obj.getUser();
                picLoading.setVisible(false);
                netLoadMask.setVisible(false);
                tLoadFaild.setVisible(false);
                btnLoad.setVisible(true);
                tLoad.setVisible(true);
                tLoad.setText(R.strings.load);

                result.initLevels();
                showNetData();
            }
        });
    }

}
