/*
 * Offers the three-box drop box at the start and at the win of starless valid levels.
 * ActiveMThreeBox.checkShowDropBox supplies either a box or null. When a box appears it is dropped
 * in; if it does not reward automatically, the chain moves on at once, and otherwise its
 * claimDoneCall moves it on after the claim. isValidLevel is set only when the start box appeared,
 * and it gates the offer at win time.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.ThreeBoxDropBox;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;

/**
 * 三宝箱
 */
public class GameStageHelperThreeBox extends GameStageHelper {
    
    public static final String TAG = "活动配置 三宝箱";
    
    /**
     * 是否是有效关卡
     */
    boolean isValidLevel;
    
    ActiveDataThreeBox activeData;
    
    
    /**
     * 掉落宝箱
     */
    ThreeBoxDropBox dropBox;
    
    public GameStageHelperThreeBox( GameStage gs, MgrGameStageHelper mHelper) {
        super(gs, mHelper);
    }
    
    @Override
    public void gameStageShowStartDialog( ) {
        Level levelData = gameStage.level;
        if ( levelData.getStar() < 1 && ActiveMThreeBox.isValidLevel(levelData) ) {
            // 掉落宝箱
            final ThreeBoxDropBox box = ActiveMThreeBox.checkShowDropBox();
            if ( box != null ) {
                this.isValidLevel = true;
                // At start, a finished claim hides the box first and moves on only after that; at
                // win time, claimDoneCall moves on directly.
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
                        // When checkAutoReward returns true, the next helper is not called here;
                        // the chain continues only from claimDoneCall.
                        boolean autoHide = box.checkAutoReward();
                        if( !autoHide ){
                            mHelper.nextHelperShowStartDialog();
                        }
                    }
                });
            }
            // A non-null box means one of its callbacks continues the chain, so falling through
            // would call the next helper a second time.
            if ( box != null ) { // 已经下一个了直接返回
                return;
            }
        }
        mHelper.nextHelperShowStartDialog();
    }
    
    @Override
    public void winDialogShowDone( IGamePassDialog win) {
        if ( this.isValidLevel ) {
            // 显示掉落宝箱
            this.dropBox = ActiveMThreeBox.checkShowDropBox();
            if (this.dropBox != null) {
                this.dropBox.claimDoneCall = new CallBack() {
                    @Override
                    public void call() {
                        mHelper.nextHelperWinDialogShowDone();
                    }
                };
                mHelper.dropBoxShowBox(this.dropBox, new CallAction() {
                    @Override
                    public void call() {
                        if( !dropBox.checkAutoReward() ){ 
                            mHelper.nextHelperWinDialogShowDone();
                        }
                    }
                });
            }
            // As at start, once a box is shown its callbacks own the call to the next helper.
            if( this.dropBox != null )
            {
                // 已经下一个了直接返回
                return;
            }
        }
        
        mHelper.nextHelperWinDialogShowDone();
        return;
    }
    
}
