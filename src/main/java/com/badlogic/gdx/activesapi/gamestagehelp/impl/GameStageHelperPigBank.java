package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import unnamed.ClaimPanel;
import unnamed.CoinCountAction;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import unnamed.MultiCaseCallAction;
import unnamed.PigBankManager;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameStageHelperPigBank extends GameStageHelper {

    /**
     * 领取按钮
     */
    public ClaimPanel btnPigBank;

    public GameStageHelperPigBank(GameStage gs, MgrGameStageHelper mHelper) {
        super(gs, mHelper);
    }

    @Override
    public void gameStageStart() {
        Level levelData = gameStage.levelData;
        if (PigBankManager.isOpen()) {
            PigBankManager manager = PigBankManager.getInstance();
            // The button is built only when pigs exist, the pig index is inside the pigs array,
            // the level is main or champion, and maxScore is below 1. Otherwise btnPigBank stays
            // null and winDialogShowDone just passes on.
            if (manager.pigs != null && manager.pigIndex.get(manager.pigIndex.defaultValue) < manager.pigs.length && (levelData.isMainLevel() || levelData.isChampionLevel())
                    && levelData.getBestScore() < 1) {
                btnPigBank = new ClaimPanel("Win");
                btnPigBank.enabled = false;
            }
        }
    }

    @Override
    public void winDialogShowDone(IGamePassDialog win) {
        // Every path must call nextHelperWinDialogShowDone exactly once, or the helper chain
        // stalls.
        if (btnPigBank == null || PigBankManager.isOpen() == false) {
            mHelper.nextHelperWinDialogShowDone();
            return;
        }

        // 检查能否获得
        int add = 0; // 计算本关可以增加的金币数
        int tryAdd;
        int maxCount;
        int count;
        int[] curPigs;
        int level = gameStage.levelData.maxScore;
        PigBankManager proxy = PigBankManager.getInstance();

        // 检查是否能获得
        if (proxy.isActive(TimeUtil.now()) && level >= 1) {
            count = proxy.coinCount.get(proxy.coinCount.defaultValue);
            curPigs = proxy.pigCapacities;
            int pigIndex = proxy.pigIndex.get(proxy.pigIndex.defaultValue);
            // An out-of-range pig index gives capacity 0, so nothing is added.
            if (curPigs == null || pigIndex < 0 || pigIndex >= curPigs.length) {
                maxCount = 0;
            } else {
                maxCount = curPigs[pigIndex];
            }
            if (count < maxCount) {
                tryAdd = PigBankManager.winRewards[level - 1];
                // 不超过猪对应的最大金额
                if (count + tryAdd > maxCount) {
                    tryAdd = maxCount - count;
                }

                add = tryAdd;
                // 添加
                proxy.coinCount.add(add).commit();
            }
        }

        if (add > 0) {
            // 领取
            mHelper.leftBtnG.addActor(btnPigBank);
            mHelper.leftBtnG.relayout();
            mHelper.lockStage();

            final GameStage gs = gameStage;
            final ClaimPanel btn = btnPigBank;
            CallAction call = new CallAction() {
                @Override
                public void call() {
                    mHelper.nextHelperWinDialogShowDone();
                }
            };

            {
                // The button is hidden and disabled while the overlay animates.
                btn.setVisible(false);
                btn.enabled = false;

                Group ag = ActorUtils.newGroup();
                ag.setSize(gs.getWidth(), gs.getHeight());
                gs.addActor(ag);

                // Full-screen black backdrop fades from alpha 0 to 0.8 over 0.2 s.
                Actor black = UiUtils.createColorImage(100, 100, Color.BLACK);
                black.setSize(gs.getFullWidth(), gs.getFullHeight());
                ag.addActor(black);
                ActorUtils.centerIn(black, ag);
                black.getColor().a = 0;
                black.addAction(Actions.alpha(0.8f, 0.2f));

                // 小猪
                final Image bank = UIUtils.getImage("images/ui/pigbank/bank-rukouicon.png");
                ag.addActor(bank);
                ActorUtils.centerIn(bank, ag);
                bank.moveBy(0, -40);
                bank.setScale(0);
                bank.addAction(Actions.scaleTo(1, 1, 0.2f));

                Image scoreIcon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
                UiUtils.fitHeight(scoreIcon, 70, true);
                ag.addActor(scoreIcon);
                scoreIcon.getColor().a = 0;
                scoreIcon.addAction(Actions.fadeIn(0.2f));
                VLabel labelTotal = LBUtils.getBoldWinGradientVLabel("+" + add, 8, 0.8f);
                ag.addActor(labelTotal);
                ActorUtils.styleLabel(labelTotal);
                labelTotal.getColor().a = 0;
                labelTotal.addAction(Actions.fadeIn(0.2f));
                // Centres the coin icon and label as one row: the icon's left edge sits at centre
                // - space/2, with a 10 px gap before the label, 80 px above the bank's top.
                float space = scoreIcon.getWidth() + 10 + labelTotal.getWidth();
                scoreIcon.setPosition(ag.getWidth() / 2f - space / 2f, bank.getTop() + 80, Align.bottomLeft);
                labelTotal.setPosition(scoreIcon.getRight() + 10, scoreIcon.getY(Align.center), Align.left);

                // Integer step: add 25 gives 2, and any add below 10 gives 0.
                int step = add / 10;
                CoinCountAction scoreAdd = new CoinCountAction(add, ag, scoreIcon, bank, step, labelTotal);

                // Order: wait 0.4 s, count coins, wait 1.2 s, run the multi-case action, fade out,
                // then continue the chain before the overlay group is removed.
                ag.addAction(Actions.sequence(Actions.delay(0.4f), scoreAdd, Actions.delay(1.2f), new MultiCaseCallAction(gs, bank, btn, 4),
                        Actions.fadeOut(0.2f), Actions.delay(0.2f), call, Actions.removeActor()));
            }
        } else {
            mHelper.nextHelperWinDialogShowDone();
        }
    }
}
