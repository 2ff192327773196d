/*
 * Shows the piggy-bank coin gain when the win dialog finishes appearing. gameStageStart decides up
 * front whether a bank button is needed and creates it with auto-update off. winDialogShowDone
 * later asks PigBankM how many coins this pass adds. If the gain is positive, it attaches the
 * button to the manager's left button group, locks the stage and runs the coin animation. Each
 * path ends by handing control to the next helper, either directly or from the animation callback.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.pigbank.PigBankBtn;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;

public class GameStageHelperPigBank extends GameStageHelper {

    /**
     * 领取按钮
     */
    public PigBankBtn btnPigBank;

    public GameStageHelperPigBank(GameStage gs, MgrGameStageHelper mHelper) {
        super(gs, mHelper);
    }

    @Override
    public void gameStageStart() {
        Level levelData = gameStage.level;
        if (PigBankM.isPigBankValid()) {
            // The button is built only while a bank is left to buy, the level is main or
            // champion, and it has no star yet. Otherwise btnPigBank stays
            // null and winDialogShowDone just passes on.
            if (!PigBankM.isBankAllBuyed() && PigBankM.isValidLevel(levelData)
                    && levelData.getStar() < 1) {
                btnPigBank = new PigBankBtn("Win");
                btnPigBank.isAutoUpdate = false;
            }
        }
    }

    @Override
    public void winDialogShowDone(IGamePassDialog win) {
        // Validity is read again at win time rather than taken from the start check, so a bank
        // that stopped being valid is skipped.
        if (btnPigBank == null || !PigBankM.isPigBankValid()) {
            mHelper.nextHelperWinDialogShowDone();
            return;
        }

        // 检查能否获得
        int add = PigBankM.levelPassed(gameStage.level.getStar()); // 计算本关可以增加的金币数

        if (add > 0) {
            // 领取
            mHelper.leftBtnG.addActor(btnPigBank);
            mHelper.leftBtnG.relayout();
            // The stage is locked before the animation starts; the callback below only forwards to
            // the next helper.
            mHelper.lockStage();

            final GameStage gs = gameStage;
            final PigBankBtn btn = btnPigBank;
            CallAction call = new CallAction() {
                @Override
                public void call() {
                    mHelper.nextHelperWinDialogShowDone();
                }
            };

            // The button is the animation's target and add is the amount shown; the next helper
            // runs only when the animation calls back.
            PigBankM.showCoinAddAnimation(gs, btn, add, call);
        } else {
            // With no gain the button was never added to the group, so nothing is shown.
            mHelper.nextHelperWinDialogShowDone();
        }
    }
}
