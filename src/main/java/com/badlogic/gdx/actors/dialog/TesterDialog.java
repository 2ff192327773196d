/*
 * Shows a numeric keypad that toggles tester mode when the entered digits match the static key.
 * Each of the twelve buttons carries its label as its user object, and one shared listener appends
 * digits to a buffer, clears it on C, or passes it to checkOpen on OK, echoing the buffer in the
 * top label after every tap. A correct code flips Tester.isTesterOn, rereads level and current
 * challenge data, switches to a new WorldScreen and opens the debug settings dialog there.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.debug.DebugSetDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.Tester;

public class TesterDialog extends FocusDialog{
	public static String key = "01234567899" ;
	/**
	 * Laid out in calculator-style rows from the top: 7 8 9, then 4 5 6, then 1 2 3, then 0 C OK.
	 */
	private static final String[] BTN_TXTs = new String[]{"7","8","9","4","5","6","1","2","3","0","C","OK"};
	VLabel lbTxt ;
	public TesterDialog( ) {
		super();
		this.isUseShowHideAnime = false ;
		setName( "TesterDialog" );
		addActor( lbTxt = LBU.lbBold(  "----",  60, Color.WHITE ,Color.DARK_GRAY, 2)  );
		lbTxt.setPosition(  CooYoGame.W/2 ,  CooYoGame.H - 100, Align.top  );
		// 3 x 4 keypad
		for ( int i = 0, l = BTN_TXTs.length ; i < l; i++   ) {
			Image bgr = UIUtils.getImage(  TextureMgr.getInstance().getPointTexture() );
			bgr.setSize( 120, 60 );
			VLabel txt = LBU.lbBold(  BTN_TXTs[ i ],  40, Color.BLACK ,Color.ORANGE, 2  );
			Actor actor = new BtnLabel( bgr, txt );
			this.addActor( actor );
			actor.setUserObject( BTN_TXTs[ i ] );
			final int x = i%3 , y = i/3 ;
			// Column offsets are (x - 1)*140, giving -140, 0 and 140, and row offsets are (1.5 -
			// y)*80, giving 120, 40, -40 and -120; for i = 4 ("5"), x = 1 and y = 1, so the key is
			// centred at W/2, H/2 + 40.
			actor.setPosition(  CooYoGame.W/2 + (x - 1.5f + .5f)*140   ,  CooYoGame.H/2 + (1-y  +0.5f)*80, Align.center  );
			actor.addListener( btnClickListener );
		}

	}

	/**
	 * The buffer lives in this single listener instance, so every key shares it; returning true
	 * claims each touch.
	 */
	private InputListener btnClickListener = new InputListener(){
		StringBuilder inputBuffer = new StringBuilder();
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
								 int button) {
			String userObj = (String) event.getListenerActor().getUserObject();
			if ( "C".equals( userObj ) ) {
				inputBuffer.delete( 0, inputBuffer.length() );
			}else if ( "OK".equals( userObj ) ) {
				checkOpen(  inputBuffer.toString() );
			}else if ( inputBuffer.length() < 120 ) {
				inputBuffer.append( userObj );
			}
			lbTxt.setText( inputBuffer.toString() );
			return true;
		}
	};

	@Override
	public boolean backCall() {
		return true ;
	}

	protected void checkOpen( String text ) {
		if(  !text.equals( key ) ) {
			// A wrong code removes every child, including the keypad and the echo label, so the
			// dialog stays open but no longer accepts input.
			clearChildren();
			return ;
		}
		Tester.isTesterOn = !Tester.isTesterOn ;
		// Level and challenge data are reread after the toggle, so loading that consults
		// Tester.isTesterOn sees the new value; a null current challenge skips the challenge
		// reload.
		LevelMgr.getInstance().readLevel();
		ChallengeData ca = ChallengeMgr.getInstance().getCurrentChallenge() ;
		if (  ca != null ) {
			ChallengeMgr.getInstance().readLevel(  ca.getId() );
		}
		WorldScreen screen = new WorldScreen( 1 );
		MainGame.instance.setScreen( screen );
		FocusDialog f = new DebugSetDialog( );
		// The debug dialog is added to the new screen's stage before show(), and this dialog is
		// dismissed last.
		screen.stage.addActor( f );
		f.show();
		this.dismiss();
	}
}
