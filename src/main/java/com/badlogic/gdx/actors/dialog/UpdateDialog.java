/*
 * Offers a game update through a titled DialogBox with a text box explaining the update. The
 * update button dismisses the dialog and calls MainGame.instance.openStore with the game's store
 * identifier, while the close button only dismisses. The back key is left unblocked.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class UpdateDialog extends OnceDialog {

	private Btn okayBtn;

	public UpdateDialog( ) {

		setName( "UpdateDialog" );
		isBlockBackKey = false ;
		DialogBox base = new DialogBox( 485, 300, R.strings.update );
		base.setPosition( getWidth()/2, getHeight()/2, Align.center );
		this.addActor( base );

		Actor box0 = UIUtils.getImage( "images/ui/c/tongyong-neirongdi.png", 440, 160, 8, 8, 8, 8 );
		// The content box is added to the dialog itself, 30 units below the base's top, and the
		// tip label is centred vertically on it.
		box0.setPosition( getWidth()/2, base.getTop() - 30, Align.top  );
		this.addActor( box0 );
		base.upperToParent( );
		Actor tipsInfoLB =   LBUtils.getBoldTextVLabel( R.strings.updatetxt  , Align.center , .6f );
		tipsInfoLB.setPosition(getWidth()/2, box0.getY( Align.center )  , Align.center );
		this.addActor( tipsInfoLB );

		okayBtn = UIC.btnLabel( R.strings.update );
		// The update button is bottom-aligned 10 units above the base's bottom edge.
		okayBtn.setPosition( getWidth()/2, base.getY()+10  , Align.bottom );
		this.addActor( okayBtn );

		okayBtn.setClick( btnOkClickCall );
		Btn closeBtn = UIC.btnClose();
		// Centred 10 units beyond the base's top-right corner, so the close button overlaps that
		// corner.
		closeBtn.setPosition( base.getRight() + 10 , base.getTop() + 10    , Align.center );
		addActor( closeBtn );
		closeBtn.setClick(
				new CallBackObj<Actor>() {
					@Override
					public void call(Actor obj) {
						dismiss();
					}
				}
		);

	}
	CallBackObj<Actor> btnOkClickCall = new CallBackObj<Actor>() {
		@Override
		public void call(Actor obj) {
			// The dialog is dismissed before the store call, so it is already closing when the
			// store opens.
			dismiss();
			MainGame.instance.openStore(  "com.example.game");
		}
	};

}
