/*
 * Shows a treasure star gift box before a level and again after a win, and passes control along
 * the helper chain held by mHelper. gameStageShowStartDialog shows the box on an unstarred level
 * that TreasureGiftStarM accepts, and it sets isValidLevel. championLevelMainLevelWin then stores
 * the stars added and records through passLevel whether the box should show again.
 * winDialogShowDone shows the box with its point lowered by those stars. winDialogValsUpdate flies
 * one image from each star in the win dialog into the box icon, one after another. Only the last
 * image to land restores the full point, unlocks the stage and moves the chain on.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBox;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class GameStageHelperTreasureGiftStar extends GameStageHelper {
    /**
     * Set to true only when the start box was shown; it gates whether a win is counted.
     */
    boolean isValidLevel;
    /**
     * Stored so winDialogShowDone can subtract this win's stars from the shown point before the
     * animation adds them back.
     */
    int addStarCount;
    /**
     * Cleared at the start of each winDialogShowDone and set only for a GamePassDialog, which
     * keeps the cast in winDialogValsUpdate valid.
     */
    boolean isNeedUpdateVals;
    /**
     * Kept as a field because winDialogValsUpdate and its finish callback use it after
     * winDialogShowDone returns.
     */
    TreasureGiftStarBox winTreasureStarGiftBox;
    /**
     * Holds the result of TreasureGiftStarM.passLevel from the latest qualifying win.
     */
    boolean isNeedShowTreasureStarGiftBox;

    public GameStageHelperTreasureGiftStar(GameStage gameStage, MgrGameStageHelper mHelper) {
        super(gameStage, mHelper);
    }

    @Override
    public void championLevelMainLevelWin(boolean isChampionLevel, int addStarCount, long uid, WinData levelResult) {
        // Stars are counted only for a champion win on a level that showed the box at start.
        if (isValidLevel && isChampionLevel) {
            this.addStarCount = addStarCount;
            isNeedShowTreasureStarGiftBox = TreasureGiftStarM.passLevel(addStarCount);
        }
    }

    @Override
    public void gameStageShowStartDialog() {
        boolean isValid = false;
        Level levelConfig = gameStage.level;
        // Only levels with no star earned yet qualify.
        if (levelConfig.getStar() < 1) {
            if (TreasureGiftStarM.isValidLevel(levelConfig)) {
                final TreasureGiftStarBox box = TreasureGiftStarM.checkShowTreasureGiftBox();
                if (box != null) {
                    isValid = true;
                    isValidLevel = true;
                    // After a claim the box is hidden first, and the chain moves on once the hide
                    // completes.
                    box.claimDoneCall = new CallBack() {
                        @Override
                        public void call() {
                            mHelper.dropBoxHideBox(box, new CallBack() {
                                @Override
                                public void call() {
                                    mHelper.nextHelperShowStartDialog();
                                }
                            });
                        }
                    };
                    mHelper.dropBoxShowBox(box, new CallAction() {
                        @Override
                        public void call() {
                            // An auto-claim moves the chain on later through claimDoneCall;
                            // otherwise it moves on here, so the chain is not advanced twice.
                            if (!box.checkAutoReward()) {
                                mHelper.nextHelperShowStartDialog();
                            }
                        }
                    });
                }
            }
        }
        // With no box, the chain moves on at once.
        if (!isValid) {
            mHelper.nextHelperShowStartDialog();
        }
    }

    @Override
    public void winDialogShowDone(IGamePassDialog winDialog) {
        isNeedUpdateVals = false;
        boolean isValid = false;
        if (isNeedShowTreasureStarGiftBox) {
            TreasureGiftStarBox box = TreasureGiftStarM.checkShowTreasureGiftBox();
            winTreasureStarGiftBox = box;
            if (box != null) {
                isValid = true;
                // In the win flow a claim moves on to the next helper's values-update step.
                winTreasureStarGiftBox.claimDoneCall = new CallBack() {
                    @Override
                    public void call() {
                        mHelper.nextHelperWinDialogValsUpdate();
                    }
                };
                mHelper.dropBoxShowBox(winTreasureStarGiftBox, new CallAction() {
                    @Override
                    public void call() {
                        mHelper.nextHelperWinDialogShowDone();
                    }
                });
                if (winDialog instanceof GamePassDialog) {
                    isNeedUpdateVals = true;
                    // The star images have not landed yet, so the box shows the point minus this
                    // win's stars; for example, point 12 with addStarCount 3 shows 9 until finish
                    // sets 12.
                    winTreasureStarGiftBox.updateValue(TreasureGiftStarM.getPoint() - addStarCount);
                }
            }
        }
        if (!isValid) {
            mHelper.nextHelperWinDialogShowDone();
        }
    }

    @Override
    public void winDialogValsUpdate(IGamePassDialog winDialog) {
        if (isNeedUpdateVals) {
            // The cast holds because isNeedUpdateVals is set only for a GamePassDialog. The stage stays
            // locked until finish runs.
            GamePassDialog win = (GamePassDialog) winDialog;
            mHelper.lockStage();
            Actor icon = winTreasureStarGiftBox.getIcon();
            // Runs once, after the last image lands: it sets the true point, unlocks the stage and
            // continues the chain unless an auto-claim continues it through claimDoneCall.
            CallAction finish = new CallAction() {
                @Override
                public void call() {
                    winTreasureStarGiftBox.updateValue(TreasureGiftStarM.getPoint());
                    mHelper.unlockStage();
                    if (!winTreasureStarGiftBox.checkAutoReward()) {
                        mHelper.nextHelperWinDialogValsUpdate();
                    }
                }
            };
            // The scratch vector is reused for each star's position inside the loop, so the icon
            // target is copied into toX/toY first.
            Vector2 tmp = UiUtils.tmpVec;
            tmp.x = icon.getWidth() / 2;
            tmp.y = icon.getHeight() / 2;
            // Converts the icon's center into stage-root coordinates, the space in which the
            // flying images move.
            icon.localToAscendantCoordinates(win.getStage().getRoot(), tmp);
            float toX = tmp.x;
            float toY = tmp.y;
            // 逐个创建星星，飞起来后消失
            for (int i = 0; i < win.winData.star; i++) {
                // win.getStars() must hold at least win.winData.star entries.
                Actor star = win.getStars()[i];
                // One flying image is made per star that the win dialog shows.
                Actor coin = UIUtils.getImage("images/ui/c/star11.png");
                coin.setOrigin(Align.center);
                // The image starts with the dialog star's rotation and scale, so it seems to lift
                // off that star.
                coin.setRotation(star.getRotation());
                coin.setScale(star.getScaleX());
                win.getStage().addActor(coin);
                tmp.x = star.getWidth() / 2;
                tmp.y = star.getHeight() / 2;
                // Puts that star's center into root coordinates as the image's start point.
                star.localToAscendantCoordinates(win.getStage().getRoot(), tmp);
                // The scale that makes the image end at the icon's height.
                float coinSale = icon.getHeight() / coin.getHeight();
                coin.setPosition(tmp.x, tmp.y, Align.center);
                // Each image waits i*0.1s before its 0.4s flight; with 3 stars the images start at
                // 0, 0.1 and 0.2s, and the last one lands at 0.6s.
                ParallelAction move = Actions.sequence(//
                        Actions.delay(i * 0.1f)//
                        , Actions.parallel(//
                                Actions.scaleTo(coinSale, coinSale, 0.4f)//
                                , Actions.moveToAligned(toX, toY, Align.center, 0.4f)//
                                , Actions.rotateTo(720, 0.4f)//
                        ));
                // Only the last star, which lands last, runs finish, so the value update, unlock
                // and chain step happen once. win.winData.star must be at least 1 for them to
                // happen at all.
                if (i == win.winData.star - 1) {
                    move.addAction(Actions.visible(false));
                    move.addAction(Actions.delay(0.1f));
                    move.addAction(finish);
                }
                // Every image is removed after its flight, whether or not it ran finish.
                move.addAction(Actions.removeActor());
                coin.addAction(move);
            }
        } else {
            mHelper.nextHelperWinDialogValsUpdate();
        }
    }
}
