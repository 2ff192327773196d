/*
 * Presents a newly unlocked item with its name, description, icon and reward count, and grants
 * that count when the claim button is tapped. The constructor lays out boxes inside a DialogBox,
 * adds a CoinsGroup near the top-left corner, and registers one-shot show and hide calls that hide
 * and then restore the dialog that opened this one. The click callback adds the items to itemData
 * at once, records and logs the claim, refreshes GameScreen's items, and flies one icon per item
 * to the coins group before dismissing.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class UnlockedPropDialog extends OnceDialog {
    public final ItemData itemData ;
    public final int rewardCount ;
    DialogBox dialogBox ;
    Image icon;
    VLabel lbItemCount ;
    BtnLabel btnClaim ;
    public final CoinsGroup coinsGroup;
    /**
     * The callback is created as a field initializer, before the constructor assigns coinsGroup,
     * but it reads coinsGroup only when a tap occurs, after the constructor has finished.
     */
    CallBackObj<Actor> btnClaimClickCall = new CallBackObj<Actor>() {
        @Override
        public void call(Actor obj) {

            // fly one icon per rewarded item to the coins group
            Vector2 v = coinsGroup.getjbImgPosVector(  UnlockedPropDialog.this );
            // Each icon starts 0.1 s after the previous one, flies for 0.8 s and reaches 0.7 scale
            // after 0.6 s; with rewardCount 3 the last icon starts at 0.2 s and lands at 1.0 s.
            float duration = 0.8f ;
            for( int i = 0 ; i < rewardCount ; i ++ ) {
                Actor img = UIUtils.getImage(  itemData.getIcon() );
                img.setPosition(  getWidth()/2 ,getHeight()/2  , Align.center );
                // Each icon stays hidden until its own delay ends, so waiting icons do not sit
                // visible in the centre.
                img.setVisible( false  );
                UnlockedPropDialog.this.addActor( img );
                img.addAction(  Actions.sequence(
                        Actions.delay(  i*0.1f ),
                        Actions.visible( true ),
                        Actions.parallel(
                                Actions.moveToAligned( v.x, v.y , Align.center , duration, Interpolation.pow5 ) ,
                                Actions.scaleTo( .7f, .7f, duration*0.75f  )
                        ),
                        Actions.removeActor()
                ) );
            }
            // The count is added at once, before any icon lands, and before flushItem is called.
            itemData.itemCountAdd( rewardCount );
            ClaimFrom.guideRewardItem( itemData, rewardCount );
			SoundMgr.getInstance().playSound( R.sound.prop );
            NetsLog.I().optCoinsTools( "UnlockGet"+rewardCount+"|" + itemData.getSaveKeyName()  );
            GameScreen.instance.flushItem();
            // The claim button is made untouchable so it cannot be tapped again during the dismiss
            // delay.
            U.disTouch( btnClaim );
            // Dismissal waits 1 s plus 0.1 s per item, so 1.3 s for three items, just after the
            // last icon lands at 1.0 s; with rewardCount 0 no icons fly and the dialog closes
            // after 1 s.
            UnlockedPropDialog.this.addAction( Actions.delay( 1 +rewardCount*0.1f, new CallAction() {
                @Override
                public void call() {

                    dismiss();
                }
            }  ) );

        }
    };

    /**
     * sourceDialog may be null, and then the show and hide calls registered below do nothing.
     */
    public UnlockedPropDialog(final ItemData itemData, int rewardCount, final FocusDialog sourceDialog  ) {
        super();
        this.isBlockBackKey = true ;
        this.itemData = itemData;
        this.rewardCount = rewardCount ;
        setName( "UnlockedPropDialog" );

        dialogBg.getColor().a = 0.9f ;
        dialogBox = new DialogBox( 425,    425,   R.strings.unlock );
        dialogBox.setPosition( getWidth()/2 , getHeight()/2 , Align.center );
        this.addActor( dialogBox );
        {
            Actor topBox = UU.npOutBox( 365, 210 );
            dialogBox.addActor( topBox );
            // Both inner boxes hang from the top: the 210-high top box starts 45 below the dialog
            // box's top, and the 115-high bottom box starts 12 below it and holds the description,
            // wrapped at 320 units.
            topBox.setPosition(  dialogBox.getWidth()/2 ,dialogBox.getHeight()-45, Align.top );
            {
                Actor bottomBox = UU.npInBox( 365,115    );
                dialogBox.addActor( bottomBox );
                bottomBox.setPosition(  dialogBox.getWidth()/2,topBox.getY() - 12, Align.top );
                VLabel propName = UIC.lbBase( itemData.getDescription() , 28.0f  );
                propName.setWidth( 320 );
                propName.setWrap( true );
                dialogBox.addActor( propName );
                U.centerTo( propName , bottomBox );
                {
                    // Added before the icon, so the rotating light is drawn behind it; it turns
                    // once every 6 seconds.
                    Actor light = UIUtils.getImage( "images/ui/c/ty-diguang-bai.png" );
                    dialogBox.addActor( light );
                    U.centerTo( light , topBox );
                    light.addAction(Actions.forever(Actions.rotateBy(360, 6)));
                }
                icon = UIUtils.getImage( itemData.getIcon() );
                dialogBox.addActor( icon );
                U.centerTo( icon , topBox );
                {
                    Actor ab0 = UIC.lbBase( itemData.getItemName() , 28.0f  );
                    dialogBox.addActor( ab0 );
                    ab0.setPosition(  dialogBox.getWidth()/2, icon.getTop()+20, Align.center );
                }
                {
                    lbItemCount =  UIC.lbBase( "x"+rewardCount , 76.0f, 34.0f  );
                    // The count label is bottom-centred 15 units inside the icon's right edge,
                    // level with the icon's bottom.
                    lbItemCount.setPosition( icon.getRight()-15, icon.getY(), Align.bottom );
                    dialogBox.addActor( lbItemCount );
                }

            }
            dialogBox.tmMoveToFront();

             btnClaim = UIC.btnLabel(  275  ,R.strings.claim );
            btnClaim.setClick(  btnClaimClickCall );
            // Aligned by its top at y 22, so all but the top 22 units of the button hang below the
            // dialog box's bottom edge.
            btnClaim.setPosition( dialogBox.getWidth()/2, 22, Align.top );
            dialogBox.addActor(  btnClaim   );
        }

        // The CoinsGroup's key includes the item's shop index, and the group is also the target
        // the claim icons fly to.
        coinsGroup = new CoinsGroup(  false, "UnlockProp"+itemData.getShopIndex(), new PayFromData(  "UnlockProp" )  );
        coinsGroup.setPosition(  dialogBg.getX() + 50 , dialogBg.getTop() - 30 , Align.topLeft  );
        addActor(  coinsGroup );

        // hide the dialog that opened this one while it is shown
        addDialogCall( new FDialogCall( FDialogCall.Type.ShowOnce ) {
            @Override
            public void call(FocusDialog currentDialog) {
                if ( sourceDialog != null ) {
                    sourceDialog.setVisible( false );
                }
            }
        } );

        // When this dialog hides, the source dialog is made visible again.
        addDialogCall( new FDialogCall( FDialogCall.Type.HideOnce ) {
            @Override
            public void call(FocusDialog currentDialog) {
                if ( sourceDialog != null ) {
                    sourceDialog.setVisible( true );
                }
            }
        } );

    }
}
