/*
 * Shows a dialog for the event's lives: a large counter, a row of five slot icons, a countdown
 * line and two purchase buttons. One button grants one life after a rewarded video; the other
 * trades coins for five lives. Both paths change the count through activeData and then call
 * updateLife. A looping action started in the constructor also calls updateLife, so the text,
 * button visibility and slot colors stay in step with the data. A coin balance panel is placed in
 * the top-left corner so the player can see coins being spent.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.life;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.data.RewardBoxImages;

import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.ui.AbstractStage;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import unnamed.Container;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.NumberParser;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.task.TaskM;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

/**
 * The whole layout is built in the constructor; show() only checks that event data exists before
 * opening.
 */
public class ActiveDialogSaveDragonflyLifeBuy extends OnceDialog {
    private static final String ICON = "images/ui/actives/savedragonfly/qt-menpiao.png";
    ActiveDataSaveDragonfly activeData;


    /**
     * Coin cost of one five-life purchase; it sets the button text and is also used for the
     * balance check and the deduction.
     */
    private static final int LIFE_PRICE = 1200;
    private Image lifeImg;
    private VLabel lbLife, timeLb;

    /**
     * Five slot icons; setLifeCount grays every slot whose index is at or above the current count.
     */
    GrayPic[] lifePics = new GrayPic[5];
    private BtnFree freeBtn;
    private BtnCoin coinBtn;
    private CoinsGroup coinsGroup;

    public ActiveDialogSaveDragonflyLifeBuy(ActiveDataSaveDragonfly activeData) {
        this.activeData = activeData;
        setName("ActiveDialogSaveDragonflyLifeBuy");
        final Actor stage = new Container(R.strings.life, 512, 516);
        stage.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(stage);

        final Actor infoPanel = RewardBoxImages.createFrame(440f, 370f);
        addActor(infoPanel);
        infoPanel.setPosition(getWidth() / 2, stage.getTop() - 35f, Align.top);

        final Actor lifebudi = UIUtils.getImage("images/ui/sell/lifebuy/life-budi.png");
        addActor(lifebudi);
        ActorUtils.centerOn(lifebudi, infoPanel);
        lifebudi.moveBy(0, 60f);

        lifeImg = UIUtils.getImage(ICON);
        addActor(lifeImg);
        ActorUtils.centerOn(lifeImg, lifebudi);

        lbLife = UiHelper.createTitleLabel("9");
        lbLife.fillSize(80f, 80f);
        addActor(lbLife);
        ActorUtils.centerOn(lbLife, lifeImg);

        final Actor lifeslot = UIUtils.getImage("images/ui/sell/shop/xin-di2.png");
        addActor(lifeslot);
        lifeslot.setPosition(infoPanel.getX(Align.center), infoPanel.getY() + 5, Align.bottom);

        // The slot strip keeps 5 units of padding on each side and splits the rest equally, so a
        // 410-wide strip gives each of the five icons 80 units.
        float lifePicWidth = (lifeslot.getWidth() - 10) / lifePics.length;
        for (int i = 0; i < lifePics.length; i++) {
            final GrayPic pic = UiUtils.newRotatable(ICON);
            UiUtils.fitHeight(pic, 56f, false);
            addActor(pic);
            pic.setPosition(NumberParser.calcX(i, 0.5f, lifePicWidth, lifeslot.getX() + 5), lifeslot.getY() + 15, Align.bottom);
            lifePics[i] = pic;
        }

        timeLb = LBUtils.getBoldInfoVLabel(R.strings.newlife, Align.center, 0.65f);
        // The text is fitted first, then wrapped at 360 so a long countdown line breaks inside the
        // panel.
        UiHelper.fitLabel(timeLb, 360, timeLb.getHeight(), 70f / 182f);
        timeLb.setWrap(true); timeLb.setWidth(360);
        ActorUtils.centerIn(timeLb);
        timeLb.setPosition(getWidth() / 2, lifeslot.getTop() - 8, Align.top);
        addActor(timeLb);

        freeBtn = new BtnFree();
        freeBtn.add(LifeDialog.createLifeCountG(ICON, "+1")).setPosition(25, freeBtn.getHeight() - 25f, Align.bottomRight);
        addActor(freeBtn);
        // These first positions put the buttons 15 units either side of the screen center;
        // updateLife later places them again, relative to the dialog width.
        freeBtn.setPosition(CooYoGame.W / 2 - 15f, stage.getY() + 10, Align.bottomRight);
        freeBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor a) {
                freeBuyLife();
            }
        });

        coinBtn = new BtnCoin();
        coinBtn.setText(LIFE_PRICE);
        coinBtn.add(LifeDialog.createLifeCountG(ICON, "+5")).setPosition(coinBtn.getWidth() - 25, coinBtn.getHeight() - 25f, Align.bottomLeft);
        addActor(coinBtn);
        coinBtn.setPosition(CooYoGame.W / 2 + 15f, stage.getY() + 10, Align.bottomLeft);
        coinBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor a) {
                coinBuyLife();
            }
        });

        final Actor closeBtn = UiHelper.createCloseButtonWithClick(this);
        closeBtn.setPosition(stage.getRight() + 10, stage.getTop() + 10, Align.center);
        addActor(closeBtn);


        AbstractStage gc = StageHelper.stage;
        // Ratio of the stage's full height to its height, used to scale the coin panel's 30-unit
        // top offset.
        float s = gc.getFullHeight()/gc.getHeight();
        Object badge = CoinsGroup.getCurrent();
        int activeId = activeData.getActiveId();
        // Tags purchases made from the coin panel with this dialog's source name and the event id.
        PayFromData cs=new PayFromData("SaveDragonflyLife",activeId);
        coinsGroup = new CoinsGroup(true, "SaveDragonflyLifeDialog",cs);
        coinsGroup.setPosition( -gc.getCutWidth()+50f, gc.getCutAndHeight() - 30f * s, Align.topLeft);
        addActor(coinsGroup);
        // Calls updateLife on each loop of the action, so the countdown keeps changing while the
        // dialog is open.
        addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                updateLife();
            }
        });

    }

    // Pictures beyond the current life count are shown as empty slots
    private void setLifeCount(int life) {
        // Example: with life 3, slots 0 to 2 are colored and slots 3 and 4 are gray; a life of 0
        // grays all five, and any count of 5 or more colors all five.
        for (int i = 0; i < lifePics.length; i++) {
            if (i < life) {
                lifePics[i].isGray = false;
            } else {
                lifePics[i].isGray = true;
            }
        }
        lbLife.setText(String.valueOf(life));
    }


    public void coinBuyLife() {
        // The balance is checked first, so nothing changes when coins are short; with 1500 coins a
        // purchase leaves 300 and adds five lives.
        if (IU.getCoin() < LIFE_PRICE) {
            TipsActor.addTips(R.strings.needmorecoins, this);
            return;
        }

        activeData.lifeAdd(5);

        IU.coinSub(LIFE_PRICE);
        // Redraws at once instead of waiting for the next loop of the action.
        updateLife();
    }

    public void freeBuyLife() {
        Preferences prefs = MainGame.instance.getMyPreferences();
        final long now = System.currentTimeMillis() / 1000;
        // The ad request time is stored in seconds and flushed before the ad opens, so it is
        // written even if the ad never calls back.
        prefs.putLong("vedioLastShowTime", now);
        prefs.flush();
        MainGame.instance.showVideoAD("addSaveDragonflylife", new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean a) {
                // Only an explicit true result grants the life; null or false leaves the count
                // unchanged.
                if (a != null && a) {
                    activeData.lifeAdd(1);
                    updateLife();
                    // The watch-ads task is counted only for a view that returned true.
                    TaskM.taskCompleteWatchAds();
                }
                int activeId = activeData.getActiveId();
            }
        });
    }

    @Override
    public void show() {
        // Without event data the dialog removes itself instead of opening.
        if (activeData == null) {
            remove();
            return;
        }
        super.show();
    }

    public void updateLife() {
        int lifeCount = activeData.getLife();
        // At six or more lives both purchase buttons are hidden and the countdown is replaced by a
        // full notice.
        if (lifeCount >= 6) {
            timeLb.setText(R.strings.lifeisfull);
            freeBtn.setVisible(false);
            coinBtn.setVisible(false);
        } else {
            // Remaining time is the next recovery time minus now, passed to formatHms.
            timeLb.setText(R.strings.newlifetime + " : " + UiUtils.formatHms(activeData.getNextLifeRecoverTime() - TimeUtil.now()));
            coinBtn.setVisible(true);
            // The free button is shown only when a video ad is loaded; otherwise the coin button
            // is centered alone at the free button's vertical center.
            if (MainGame.instance.isVideoAdLoaded()) {
                freeBtn.setVisible(true);
                freeBtn.setPosition(getWidth() / 2 - 15, freeBtn.getY(), Align.bottomRight);
                coinBtn.setPosition(getWidth() / 2 + 15, freeBtn.getY(), Align.bottomLeft);
            } else {
                freeBtn.setVisible(false);
                coinBtn.setPosition(getWidth() / 2, freeBtn.getY(Align.center), Align.center);
            }
        }
        // Runs in both branches, so the slots and the counter always match the current count.
        setLifeCount(lifeCount);
    }

}
