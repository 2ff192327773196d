/*
 * Lose dialog for champion levels that registers itself as GameOverDialog.instance and offers
 * return and retry buttons. When shown, it stays hidden until an interstitial ad finishes on every
 * Nth show, then becomes visible and sets isShowDone, which isShowDoneWaitBtnClick reports. Each
 * show also deducts one life when lives remain and are not unlimited.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGameOverDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.UIC;

public class ChampionLevelGameOverDialog extends FocusDialog implements IGameOverDialog {
    boolean isShowDone;
    /**
     * Static, so the count is shared by every instance and carries over between lost games.
     */
    public static int adCount;
    BtnLabel menuBtn, btnPlay;

    Level level;

    public ChampionLevelGameOverDialog(AbstractStage stage) {
        // Each new dialog replaces the shared GameOverDialog.instance.
        GameOverDialog.instance = this;
        isBlockBackKey = true;
        setName("ChampionLevelGameOverDialog");

        menuBtn = UIC.btnLabelShort(R.strings.return1);
        // The buttons sit 10 on either side of the screen centre, this one right-aligned and retry
        // left-aligned, leaving a gap of 20.
        menuBtn.setPosition(CooYoGame.W / 2 - 10, getHeight() / 2f - 60, Align.topRight);
        addActor(menuBtn);
        menuBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor callData) {
                btnMenuClicked();
            }
        });
        btnPlay = UIC.btnLabelShort(R.strings.retry);
        btnPlay.setPosition(CooYoGame.W / 2 + 10, getHeight() / 2f - 60, Align.topLeft);
        addActor(btnPlay);
        btnPlay.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor callData) {
                btnPlayClicked();
            }
        });
    }

    protected void btnMenuClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    protected void btnPlayClicked() {
        // Retry re-enters the challenge only if the manager allows it; otherwise a tip is added to
        // the stage root.
        if (ChampionLevelMgr.isCouldEnterMatch())
            ChampionLevelMgr.enterChallengeLevel((AbstractStage) getStage());
        else {
            TipsActor.addTips(R.strings.needPassAllLevels, getStage().getRoot());
        }
    }

    @Override
    public boolean isShowDoneWaitBtnClick() {
        return isShowDone;
    }

    @Override
    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public void show() {
        super.show();

        // Hidden right after super.show so nothing appears before the ad.
        setVisible(false);

        adCount++;
        int showAdCount = AdLoader.getOverAdCount();
        // Example: if getOverAdCount returns 3, the 3rd, 6th and later multiples show the ad
        // first; the 1st and 2nd reveal at once.
        if (adCount % showAdCount == 0) {
            GameScreen.instance.showAd(new CallBack() {
                @Override
                public void call() {
                    setVisible(true);
                    flushIconAd();
                    isShowDone = true;
                }
            }, "LoseDialog",level);
        } else {
            setVisible(true);
            flushIconAd();
            isShowDone = true;
        }

        // A life is taken on every show, but only when the count is positive and not unlimited.
        if(LifeGroup.getLife()>0&& !LifeGroup.isUnlimited()){
            LifeGroup.reduceLife(1);
            CyTimeUtils.getTimeString();
        }
    }

    @Override
    public void flushIconAd() {

    }

}
