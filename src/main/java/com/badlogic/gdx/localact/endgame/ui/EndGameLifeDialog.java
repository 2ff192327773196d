/*
 * Shows a full-screen dialog for refilling lives in the end-game activity. It holds a life icon
 * with the current count over a spinning glow, a countdown to the next life, a free +1 button
 * backed by a rewarded video ad, a +5 button paid with coins, and a coin display near the stage's
 * top-left corner. The constructor builds and places every actor once, and act() then refreshes
 * the labels and button layout about once per second from LocalActEndGameM. Clicks change lives
 * and coins only through LocalActEndGameM and IU, so the next refresh picks up the new count.
 * dismiss() runs the callback set with setCloseCallBack, if there is one.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.CooYoGame;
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
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/*************************终局活动：补充生命*************************/
public class EndGameLifeDialog extends OnceDialog {
    private static final String DIALOG_NAME = "EndGameLifeDialog";
    private static final String LIFE_ICON = "images/ui/localact/act_end_game/zhi3-life.png";
    /**
     * Cap on lives: at or above it, act() hides both buttons. A coin purchase also adds this same
     * number of lives.
     */
    private static final int LIFE_MAX = 5;
    private static final int LIFE_PRICE = 1200;

    DialogBox dialogBox;
    VLabel lbLifeCount;
    VLabel lbNextTime;

    private CallBack close;

    private Preferences prefs = MainGame.instance.getMyPreferences();

    /**
     * Starts at 1 so the first act() call, whatever its delta, reaches the refresh at once instead
     * of showing the placeholder texts for a second.
     */
    private float time = 1;

    private BtnFree btnFree;

    private BtnCoin btnCoin;

    private CoinsGroup coinsGroup;

    public EndGameLifeDialog(AbstractStage stage) {
        setName(DIALOG_NAME);
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);

        dialogBox = new DialogBox(455, 300, R.strings.life);
        dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(dialogBox);

        Actor np = UU.npInBox(404, 240);
        dialogBox.addActor(np);
        np.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);

        Image guang = UIUtils.getImage("images/ui/sell/shop/shop-life-guang.png");
        guang.setScale(0.8f);
        dialogBox.addActor(guang);

        guang.setPosition(dialogBox.getWidth() / 2, np.getY(Align.center) + 15, Align.center);
        guang.addAction(Actions.forever(Actions.rotateBy(360, 20)));


        Image life = UIUtils.getImage(LIFE_ICON);
        UU.resizeByHeight(life, 100);
        dialogBox.addActor(life);
        U.centerTo(life, guang);

        Color fontColor = UIC.fColorBase;
        lbLifeCount = LBU.lbBold("5", 48, fontColor, UIC.cbBTN_LABEL, Align.center);
        dialogBox.addActor(lbLifeCount);
        U.centerTo(lbLifeCount, life);

        VLabel lbA = LBU.lbBold(R.strings.newlifetime + ":", 24, fontColor);
        U.resizeLabel(lbA);
        dialogBox.addActor(lbA);

        // Placeholder text that sizes the label for the width sum below; act() replaces it on its
        // first refresh.
        lbNextTime = LBU.lbBold("99:99", 30, UU.color(255, 225, 120), UU.color(57, 34, 0), Align.center);
        lbNextTime.setAlignment(Align.left);
        U.resizeLabel(lbNextTime);
        dialogBox.addActor(lbNextTime);

        float space = 10;
        // Centers the caption and the countdown as one row. For example, a caption 150 wide and a
        // countdown 80 wide give totalW 240, so the caption starts 120 left of the box center.
        float totalW = lbA.getWidth() + lbNextTime.getWidth() + space;

        lbA.setPosition(dialogBox.getWidth() / 2 - totalW / 2, np.getY() + 35);
        lbNextTime.setPosition(lbA.getRight() + space, lbA.getY() - 2);


        btnFree = new BtnFree();
        Group group = createLifeCountG("images/ui/localact/act_end_game/zhi3-life.png", ("+1"));
        // Places the +1 badge so its bottom-right corner sits 25 in from the button's top-left
        // corner, letting it overhang that corner.
        btnFree.add(group).setPosition(25, btnFree.getHeight() - 25, Align.right | Align.bottom);
        dialogBox.addActor(btnFree);
        // The two buttons flank the box center with a 6-unit gap on each side; act() later
        // re-aligns them by their bottom edges.
        btnFree.setPosition(dialogBox.getWidth() / 2 - 6, 20, Align.right | Align.top);
        btnFree.setClick(new CallBackObj<Actor>() {
            public void call(Actor t) {
                btnFreeClicked();
            }
        });


        btnCoin = new BtnCoin();
        btnCoin.setText(LIFE_PRICE);
        group = createLifeCountG("images/ui/localact/act_end_game/zhi3-life.png", ("+5"));
        // Mirrors the free button's badge: the +5 badge's bottom-left corner sits 25 in from the
        // button's top-right corner.
        btnCoin.add(group).setPosition(btnCoin.getWidth() - 25, btnCoin.getHeight() - 25, Align.left | Align.bottom);
        dialogBox.addActor(btnCoin);
        btnCoin.setPosition(dialogBox.getWidth() / 2 + 6, 20, Align.left | Align.top);
        btnCoin.setClick(new CallBackObj<Actor>() {
            public void call(Actor t) {
                btnCoinClicked();
            }
        });

        Actor btnClose = UIC.btnClose(this);
        addActor(btnClose);
        btnClose.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);

        // Ratio of the stage's full height to its logical height, used to scale the coin display's
        // 30-unit top offset.
        float sFH = stage.getFullHeight() / stage.getHeight();

        coinsGroup = new CoinsGroup(true, DIALOG_NAME, PayFrom.EndGame);
        coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - sFH * 30, Align.topLeft);
        addActor(coinsGroup);
    }

    /**
     * Builds a badge from an image fitted into 65 by 65 with the text centered on it. The group
     * takes the image's fitted size, which is what lets the label center on the icon.
     */
    public static Group createLifeCountG(String img, String txt) {
        Group g = new Group();
        Actor icon = UIUtils.getImage(img);
        UU.resizeByWidthOrHeight(icon, 65, 65);

        g.setSize(icon.getWidth(), icon.getHeight());
        g.addActor(icon);

        Actor label = LBU.lbBold(txt, 30, UIC.fColorBase, UIC.cbBTN_LABEL, Align.center);
        label.setPosition(g.getWidth() / 2, g.getHeight() / 2, Align.center);
        g.addActor(label);

        return g;
    }


    private void setLifeCount(int count) {
        lbLifeCount.setText(count);
    }

    /**
     * Returns null and adds nothing when stage is null; otherwise the dialog is added to the stage
     * before show() is called.
     */
    public static EndGameLifeDialog showAt(AbstractStage stage) {
        if (stage != null) {
            final EndGameLifeDialog dialog = new EndGameLifeDialog(stage);
            stage.addActor(dialog);
            dialog.show();
            return dialog;
        }

        return null;
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        if (time < 1) {
            return;
        }

        time = 0;
        // With full lives, the countdown shows the full message and neither way to buy is offered.
        if (LocalActEndGameM.i().lifeCount() >= LIFE_MAX) {
            lbNextTime.setText(R.strings.lifeisfull);
            btnFree.setVisible(false);
            btnCoin.setVisible(false);

        } else {
            lbNextTime.setText(LocalActEndGameM.i().lifeTimeTxt());

            btnCoin.setVisible(true);
            // With an ad ready, both buttons sit side by side. Without one, the coin button alone
            // is centered on the free button's vertical center.
            if (AdM.isVideoAdLoaded()) {
                btnFree.setVisible(true);
                btnFree.setPosition(dialogBox.getWidth() / 2 - 6, btnFree.getY(), Align.right | Align.bottom);
                btnCoin.setPosition(dialogBox.getWidth() / 2 + 6, btnFree.getY(), Align.left | Align.bottom);
            } else {
                btnFree.setVisible(false);
                btnCoin.setPosition(dialogBox.getWidth() / 2, btnFree.getY(Align.center), Align.center);
            }
        }
        // The shown count comes from the end-game activity's lifeCount().
        setLifeCount(LocalActEndGameM.i().lifeCount());

    }

    protected void btnCoinClicked() {
        // A player with exactly LIFE_PRICE coins (1200) can buy. With fewer coins only a tip is
        // shown; otherwise LIFE_MAX (5) lives are added before the coins are taken.
        if (IU.getCoin() < LIFE_PRICE) {
            TipsActor.addTips(R.strings.needmorecoins, this);
        } else {
            LocalActEndGameM.i().lifeAdd(LIFE_MAX);
            IU.coinSub(LIFE_PRICE);
        }
    }

    protected void btnFreeClicked() {
        // Stores the current time in whole seconds under this key before the ad is requested.
        prefs.putLong("vedioLastShowTime", System.currentTimeMillis() / 1000).flush();

        AdM.showVideoAdHintNoAds("addEndGamelife", new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean result) {
                boolean rewarded = false;
                // A null or false result gives no reward. Only true grants one life and counts
                // toward the watch-ads task. The analytics event is sent either way, with the
                // outcome passed in rewarded.
                if (result != null && result) {
                    LocalActEndGameM.i().lifeAdd(1);
                    TaskM.taskCompleteWatchAds();
                    rewarded = true;
                }
                ThinkingdataHelper.watchVideoAd("EndGameLifeBuy", true, rewarded, 0, 0, 0);
            }
        });
    }


    @Override
    public void dismiss() {
        // The close callback runs after the base dismissal, each time dismiss() is called.
        super.dismiss();

        if (close != null) {
            close.call();
        }
    }

    public void setCloseCallBack(CallBack close) {
        this.close = close;
    }

    @Override
    public void show() {
        super.show();
    }
}
