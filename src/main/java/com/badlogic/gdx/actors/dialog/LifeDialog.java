/*
 * A modal dialog that shows the player's lives and lets them refill, either one life for watching
 * a rewarded video or a full refill for coins. The constructor builds the whole layout once. After
 * that, act() refreshes the countdown text, the life count and which buttons are visible about
 * once per second, reading the "life" key from preferences. Static helpers decide whether to open
 * the dialog and attach it to a stage. dismiss() may queue an ADDialog on the same stage and then
 * fires the optional close callback.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.ad.ADDialog;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class LifeDialog extends OnceDialog {

    /**
     * Coin cost of a full refill; the same value is shown on the coin button and checked in
     * btnCoinClicked.
     */
    private static final int LIFE_PRICE = 1200;
    VLabel lbLifeCount;
    VLabel lbNextTime;
    /**
     * Seconds since the last refresh in act(). It starts at 1 so that the very first act() call
     * refreshes the labels at once instead of leaving the "99:99" text for a second.
     */
    private float time = 1;
    private CoinsGroup coinsGroup;
    private BtnFree btnFree;
    private BtnCoin btnCoin;
    DialogBox dialogBox;
    private CallBack close;
    /**
     * Preferences instance shared by act() and btnFreeClicked(); it is read for the "life" count
     * and written with the last video timestamp.
     */
    private Preferences prefs  = MainGame.instance.getMyPreferences();


    public LifeDialog(AbstractStage stage, PayFromData data) {
        setName("LifeDialog");
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);

        {
            dialogBox = new DialogBox(455, 300, R.strings.life);
            dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(dialogBox);

            Actor pic = UU.npInBox(404, 240);
            dialogBox.addActor(pic);
            pic.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);


            Actor guang = UIUtils.getImage("images/ui/sell/shop/shop-life-guang.png");
            guang.setScale(0.8f);
            dialogBox.addActor(guang);
            guang.setPosition(dialogBox.getWidth() / 2, pic.getY(Align.center) + 15, Align.center);
            guang.addAction(Actions.forever(
                    Actions.rotateBy(360, 20)
            ));

            Image lifeImage = UIUtils.getImage("images/ui/c/life.png");
            UU.resizeByHeight(lifeImage, 100);
            dialogBox.addActor(lifeImage);

            U.centerTo(lifeImage, guang);

            // The big number starts at lifeMax(), and act() overwrites it with the stored count on
            // its first tick.
            String capacity = "" + LifeGroup.lifeMax();
            lbLifeCount = LBU.lbBold(capacity, 48, UIC.fColorBase, UIC.cbBTN_LABEL, Align.center);
            dialogBox.addActor(lbLifeCount);
            U.centerTo(lbLifeCount, lifeImage);

            VLabel lbNew = LBU.lbBold(R.strings.newlifetime + ":", 24, UIC.fColorBase);
            U.resizeLabel(lbNew);
            dialogBox.addActor(lbNew);

            // "99:99" is a sizing placeholder: resizeLabel measures it so the row width below can
            // be computed before the real countdown text is set.
            lbNextTime = LBU.lbBold("99:99", 30, UU.color(255, 225, 120),  UU.color(57, 34, 0), Align.center);
            lbNextTime.setAlignment(Align.left);
            U.resizeLabel(lbNextTime);

            dialogBox.addActor(lbNextTime);

            // Centres the "new life" caption and the timer as one row with a 10px gap. For
            // example, widths of 150 and 80 give w = 240, so in a 455-wide box the row starts at
            // 227.5 - 120 = 107.5.
            float w = lbNew.getWidth() + lbNextTime.getWidth() + 10;
            lbNew.setPosition(dialogBox.getWidth() / 2 - w / 2, pic.getY() + 35);
            lbNextTime.setPosition(lbNew.getRight() + 10, lbNew.getY() - 2);
        }

        {
            btnFree = new BtnFree();

            {
                Group g = createLifeCountG("images/ui/c/life.png", "+1");
                // The "+1" badge is pinned to the top-left corner of the free button, hanging
                // outside it.
                btnFree.add(g).setPosition(25, btnFree.getHeight() - 25, Align.bottomRight);
                dialogBox.addActor(btnFree);
                // The free button's top-right corner and the coin button's top-left corner sit 6px
                // either side of the box centre at y = 20, leaving a 12px gap. The buttons
                // therefore hang mostly below the box.
                btnFree.setPosition(dialogBox.getWidth() / 2 - 6, 20, Align.topRight);

                btnFree.setClick(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor obj) {
                        btnFreeClicked();
                    }
                });
            }

        }
        {

            btnCoin = new BtnCoin();
            btnCoin.setText(LIFE_PRICE);
            {
                Group g = LifeDialog.createLifeCountG("images/ui/c/life.png", "+" + LifeGroup.lifeMax());
                // The "+lifeMax" badge mirrors the free button's badge, pinned to the coin
                // button's top-right corner.
                btnCoin.add(g).setPosition(btnCoin.getWidth() - 25, btnCoin.getHeight() - 25, Align.bottomLeft);
                dialogBox.addActor(btnCoin);
                btnCoin.setPosition(dialogBox.getWidth() / 2 + 6, 20, Align.topLeft);


                btnCoin.setClick(new CallBackObj<Actor>() {
                    @Override
                    public void call(Actor actor) {
                        btnCoinClicked();
                    }
                });
            }
        }
        Actor x = UIC.btnClose(this);
        addActor(x);
        x.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);

        {
            // The coin counter is placed against the stage's cut-off area rather than this
            // dialog's bounds. The 30px offset is scaled by fullHeight/height so it keeps the same
            // visual size.
            float scale = stage.getFullHeight() / stage.getHeight();
            coinsGroup = new CoinsGroup(true, "LifeDialog", data);
            float h = scale * 30;
            coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - h, Align.topLeft);
            addActor(coinsGroup);
        }
    }


    /**
     * Builds an icon scaled to fit 65x65 with bold text centred over it; the group takes the
     * icon's size. It is used for both button badges.
     */
    public static Group createLifeCountG(String iconPath, String text) {
        Group group = new Group();
        Actor image = UIUtils.getImage(iconPath);
        UU.resizeByWidthOrHeight(image, 65, 65);
        group.setSize(image.getWidth(), image.getHeight());
        group.addActor(image);

        Actor lb = LBU.lbBold(text, 30, UIC.fColorBase, UIC.cbBTN_LABEL, Align.center);
        lb.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
        group.addActor(lb);
        return group;
    }


    /**
     * A purchase is needed only when the count is zero or negative and lives are not unlimited.
     */
    public static boolean isNeedLifeBuy() {
        return LifeGroup.getLife() <= 0 && !LifeGroup.isUnlimited();
    }

    private void setLifeCount(int life) {
        this.lbLifeCount.setText(life);
    }


    /**
     * Returns null and shows nothing when the stage is null.
     */
    public static LifeDialog showAt(AbstractStage stage, PayFromData from) {
        if (stage != null) {
            LifeDialog lifeDialog = new LifeDialog(stage, from);
            stage.addActor(lifeDialog);
            lifeDialog.show();
            return lifeDialog;
        }
        return null;
    }

    /**
     * Returns true whenever a purchase is needed, even if showAt was given a null stage and showed
     * nothing.
     */
    public static boolean showIfNeedLifeBuy(AbstractStage stage, PayFromData from) {
        if (isNeedLifeBuy()) {
            showAt(stage, from);
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Throttles the refresh to roughly once per second. Resetting to 0 instead of subtracting
        // 1 drops the leftover fraction; at 60 fps, time reaches about 1.002 and restarts at 0.
        time += delta;
        if (time < 1) {
            return;
        }
        time = 0;

        // With a full life count both buy buttons are hidden and the timer label shows the "full"
        // text instead of a countdown.
        if (prefs.getInteger("life", 0) >= LifeGroup.lifeMax()) {
            lbNextTime.setText(R.strings.lifeisfull);
            btnFree.setVisible(false);
            btnCoin.setVisible(false);
        } else {
            lbNextTime.setText(CyTimeUtils.getTimeString());
            btnCoin.setVisible(true);
            // Both buttons keep btnFree's current Y as the anchor, even while btnFree is hidden,
            // so the layout does not drift between ticks.
            if (AdM.isVideoAdLoaded()) {
                btnFree.setVisible(true);
                btnFree.setPosition(dialogBox.getWidth() / 2 - 6, btnFree.getY(), Align.bottomRight);
                btnCoin.setPosition(dialogBox.getWidth() / 2 + 6, btnFree.getY(), Align.bottomLeft);
            } else {
                btnFree.setVisible(false);
                // Without a loaded video only the coin button shows, centred horizontally on the
                // vertical centre of the hidden free button.
                btnCoin.setPosition(dialogBox.getWidth() / 2, btnFree.getY(Align.center), Align.center);
            }
        }

        int life = prefs.getInteger("life", 0);
        setLifeCount(life);
    }

    protected void btnCoinClicked() {
        //消耗金币购买体力
        int coin = IU.getCoin();
        // For example, 1500 coins is enough: lifeMax() lives are added first, then 1200 coins are
        // deducted, leaving 300. Below 1200 only a tip is shown and nothing changes.
        if (coin >= LIFE_PRICE) {
            LifeGroup.addLife(LifeGroup.lifeMax());
            IU.coinSub(LIFE_PRICE);
            String timeString = CyTimeUtils.getTimeString();
        } else {
            TipsActor.addTips(R.strings.needmorecoins, this);
        }
    }


    protected void btnFreeClicked() {
        // Stores the current time in whole seconds and flushes it before the ad is requested, so
        // it is saved even if the ad never completes.
        prefs.putLong("vedioLastShowTime",System.currentTimeMillis() / 1000).flush();

        AdM.showVideoAdHintNoAds("addlife", new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean result) {
                boolean isSuccess = false;
                // A null result counts as failure. Only a true result grants one life and
                // completes the watch-ads task.
                if (result != null && result) {
                    LifeGroup.addLife(1);
                    CyTimeUtils.getTimeString();

                    TaskM.taskCompleteWatchAds();

                    isSuccess = true;
                }
                // The analytics event is sent for every callback, with isSuccess separating
                // rewarded views from failed ones.
                ThinkingdataHelper.watchVideoAd("MainLife", true, isSuccess, 0, 0, 0);
            }
        });
    }


    @Override
    public void dismiss() {
        //show ad dialog when out of lives, except on iOS
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            // The ad dialog is considered only when lives are limited and fewer than one remains,
            // and only when ADHelper names a non-empty app.
            if (!LifeGroup.isUnlimited() && LifeGroup.getLife() < 1) {
                String nextShowApp = ADHelper.getNextShowApp();
                if (!UU.emptyString(nextShowApp)) {
                    // The stage is read before super.dismiss() so the ad dialog can be added to
                    // the same stage; with no stage, nothing is shown.
                    Stage stage = getStage();
                    if (stage != null) {
                        ADDialog dlg = new ADDialog(nextShowApp);
                        stage.addActor(dlg);
                        dlg.show();
                    }
                }
            }
        }
        super.dismiss();
        // The close callback runs after the dialog's own dismissal and only if one was set through
        // setCloseCallBack.
        if (close != null) {
            close.call();
        }
    }

    public void setCloseCallBack(CallBack closeCallBack) {
        close = closeCallBack;
    }
}
