/*
 * A dialog that lays out the save-bird levels: each child image of lvBtnBox marks a slot, and one
 * level button is centred on each slot for levels 1 to maxLevelCount(). updateBtns refreshes every
 * button. checkAutoClaim claims one ready reward after a short delay. The close button goes back
 * and then refreshes the card box passed in.
 */
package com.badlogic.gdx.localact.savebird.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.UU;

public class DialogLocalActSaveBird extends UIRootDialog {

    LocalActSaveBirdM localAct;
    Group centerBoxBox;
    LocalActCardBox localActCardBox;

    BoxLocalActSaveBirdLevelBtn[] btns;

    Group dialogBox;
    VLabel lbTitle;
    Group lvBtnBox;
    Image[] bpos;
    Image btnClose;

    public DialogLocalActSaveBird( LocalActSaveBirdM localAct, LocalActCardBox localActCardBox ){
        this.localAct = localAct;
        this.localActCardBox = localActCardBox;

        EUIHelper.buildPageTo( "pages/localact/la_save_bird/pageDialog.json", uiRoot, false, null );

        dialogBox = (Group)findActor( "dialogBox" );

        lbTitle = (VLabel)findActor( "lbTitle" );
        centerBoxBox = (Group)findActor( "centerBoxBox" );
        btnClose = (Image)findActor( "btnClose" );

        lvBtnBox = (Group)findActor( "lvBtnBox" );
        // The slot count sizes both this array and btns. The loops in updateBtns and
        // checkAutoClaim use every entry of btns, so maxLevelCount() should match the number of
        // slots.
        bpos = new Image[lvBtnBox.getChildren().size];
        for( int i = 0; i < lvBtnBox.getChildren().size; i++ ){
            bpos[i] = (Image)lvBtnBox.getChildren().get( i );
        }

        // init

        lbTitle.setText( R.strings.localActSaveBird );
        lbTitle.resetFitSelf();

        btnClose.addListener( new BtnClickGray() {
            @Override
            public void clicked( Actor act ) {

                backCall();
                // The card is refreshed after closing so it reflects any progress or claims made
                // in the dialog.
                localActCardBox.updateCard();
            }
        } );

        initCoinLifeBox( "LocalActSaveBird" );

        initBtnLvs();
    }

    private void initBtnLvs() {
        btns = new BoxLocalActSaveBirdLevelBtn[bpos.length];

        // Levels are 1-based, so level i is placed in slot i - 1.
        for( int i = 1; i <= localAct.maxLevelCount(); i++ ){
            BoxLocalActSaveBirdLevelBtn btn = new BoxLocalActSaveBirdLevelBtn( i,
                    localAct.getLevelPassRewards( i ), localAct );
            btns[i - 1] = btn;
            lvBtnBox.addActor( btn );
            U.centerTo( btn, bpos[i - 1] );
        }
    }

    /**
     * After 0.2 seconds, claims the first claimable box in level order; the break limits each call
     * to one claim.
     */
    public void checkAutoClaim() {
        UU.fixDelayCall( getStage(), 0.2f, new CallAction() {
            @Override
            public void call() {
                for( BoxLocalActSaveBirdLevelBtn btn : btns ){
                    if( btn.isClaimValid() ){
                        btn.claim();
                        break;
                    }
                }
            }
        } );
    }

    public void updateBtns() {
        for( BoxLocalActSaveBirdLevelBtn btn : btns ){
            btn.updateBtnState();
        }
    }
}
