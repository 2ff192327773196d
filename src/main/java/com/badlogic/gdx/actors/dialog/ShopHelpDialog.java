/*
 * Builds a help panel for the shop: a fixed 620 by 600 box holding a background, a header icon, a
 * multi-line rich-text label assembled from several string resources, a restore-purchases button
 * and a close button. The label is measured after resizing so the background can grow to fit it.
 * An invisible actor the size of the dialog background sits beneath the box and routes taps
 * outside the box to backCall.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ShopHelpDialog extends OnceDialog  {
    Group dialogBox ;
    public ShopHelpDialog( ){
        super();
        setName( "ShopHelpDialog" );

        dialogBox = U.groupUntransform();
        dialogBox.setSize( 620 , 600 );

        this.addActor( dialogBox );
        U.centerBy( dialogBox , this );
        {
            // The background is 32 units larger than the box in both directions, 652 by 632, and
            // centred, so it extends 16 units past each edge.
            Actor ab0 = UIUtils.getImage(  "images/ui/sell/shop/shop-help-di.png"  , dialogBox.getWidth()+32 ,dialogBox.getHeight()+32,20,20,20,20);
             dialogBox.addActor( ab0 );
            U.centerBy( ab0 , dialogBox );
            {
                Actor ab1 = UIUtils.getImage(  "images/ui/sell/shop/shup-help-icon.png"  );
                dialogBox.addActor( ab1 );
                ab1.setPosition( dialogBox.getWidth()/2 , dialogBox.getHeight()-30  , Align.top );
            }
            {
                // The bracketed hex pairs are color markup closed by the empty brackets: the
                // second help line and the trailing contact text get their own colors, and the
                // rest uses the label's default color.
                VLabel ab = LBU.lbBold( R.strings.shophelp1 +"\n  \n[#FFE372FF]" +  R.strings.shophelp2 + "[]" +
                        "\n" +
                        R.strings.shophelp3 +
                        "\n" +
                        R.strings.shophelp4   +
                        "\n\n" +
                        R.strings.shophelp5 + "\n" +R.strings.shophelp6  + "[#85FF51FF]" + "help@mail.example" + "[]",  34f, UU.color( 255f, 250f, 213f )   );

                LBU.shadowLb( ab , UU.color( 95f, 9f, 10f ) , -2 );
                {
                    LBU.richLB(  ab );
                    // Setting the same text again after richLB re-applies the string under
                    // whatever richLB configured on the label.
                    ab.setText( ab.getText() );
                }
                U.resizeLabel( ab );
                dialogBox.addActor( ab );
                U.centerBy( ab ,dialogBox );
                // The background is only ever widened: a 700-wide label against the 652-wide
                // background sets it to 760 and recentres it, and its height is never changed.
                if( ab0.getWidth() < ab.getWidth() ) {
                ab0.setWidth( ab.getWidth() + 60  );
                U.centerBy( ab0 , dialogBox  );
                }

            }

            {
                BtnLabel b = UIC.btnLabel( 380  ,R.strings.dialogSet_restore   );
                dialogBox.addActor( b );
                b.setPosition( dialogBox.getWidth()/2 , 30 , Align.bottom );
                {
                    b.setClick( new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor obj) {
                            // The restore button delegates to the shared restore routine in
                            // NewSettingDialog and leaves this dialog open.
                            NewSettingDialog.restorePurchase();
                        }
                    } );
                }
            }
            {
                Actor closeBtn = UIC.btnClose( this    );
                dialogBox.addActor(  closeBtn );
                // Centred on the background's right edge at the box's top, so the close button
                // straddles the top-right corner; it uses ab0's width after any widening above.
                closeBtn.setPosition( ab0.getRight()  , dialogBox.getHeight() ,  Align.center    );
            }
        }
        {
            // tapping outside the box closes the dialog
            Actor nopTouchable = new Actor();
            nopTouchable.setSize(   dialogBg.getWidth() , dialogBg.getHeight() );
            // Index 0 puts this actor below the box, so taps on the box reach its children first
            // and only taps elsewhere reach this listener.
            addActorAt(  0 ,nopTouchable   );
            U.centerBy( nopTouchable, this );
            nopTouchable.addListener( new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    backCall();
                }
            } );
        }

    }
}
