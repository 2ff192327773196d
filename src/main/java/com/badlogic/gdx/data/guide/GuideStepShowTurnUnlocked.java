/*
 * Shows the unlock dialog for the turn button, then flies a copy of the button back to where the
 * real one sits. init hides the real button, records its position and turns off back-key catching,
 * then showRewardDialog builds the dialog with a spinning glow, a text label and an OK button. The
 * OK callback removes the dialog and saves completion. It then moves the copy onto the stage at
 * the same screen spot and animates it home. When the copy lands, the real button reappears, the
 * screen's turn dialog opens and the copy is removed.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.LBUtils;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.button.TurnButton;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class GuideStepShowTurnUnlocked extends BaseGuideStep {
	AbstractStage stage;
	TurnButton srcTurnBtn;
	IGuideScreen guideScreen;
	
	Image infoBg;
	Group guideGroup;
	Group dialog;
	Image btn;
	VLabel btnTxt;
	
	TurnButton turnBtn;
	/**
	 * oldPos holds the real button's coordinates in its own parent; showPos holds the copy's
	 * position in stage coordinates, so the flight starts where the copy appeared inside the
	 * dialog.
	 */
	Vector2 oldPos = new Vector2();
	Vector2 showPos = new Vector2();

    public void init(IGuideScreen guideScreen, AbstractStage stage, TurnButton srcTurnBtn) {
    	this.guideScreen = guideScreen;
		this.stage = stage;
		this.srcTurnBtn = srcTurnBtn;
		turnBtn = new TurnButton();
		// The real button stays hidden for the whole step so only the copy is seen; the last
		// CallAction shows it again.
		srcTurnBtn.setVisible(false);
		oldPos.x = srcTurnBtn.getX();
		oldPos.y = srcTurnBtn.getY();
		guideScreen.setBackKeyCatchEnable(false);
		
		showRewardDialog();
    }
	
	Actor blockActor;

	public void showRewardDialog() {
		dialog = GuideUtils.createDialog(stage, R.strings.unlock);
		stage.addActor(dialog);
		infoBg = dialog.findActor("infoBg");
		
		dialog.addActor(turnBtn);
		ActorUtils.centerOn(turnBtn, infoBg);
		turnBtn.moveBy(0, 45);
		ActorUtils.centerOrigin(turnBtn);
		turnBtn.setVisible(true);
		showPos.x = turnBtn.getX();
		showPos.y = turnBtn.getY();
		// The copy's position is relative to the dialog, so the dialog's offset is added: a copy
		// at (100, 200) in a dialog at (50, 300) gives (150, 500) on the stage.
		showPos.add(dialog.getX(), dialog.getY());
		
		Actor guang = UIUtils.getImage("images/ui/c/guang.png");
		dialog.addActorBefore(turnBtn, guang);
		guang.setScale(0.5f);
		ActorUtils.centerOn(guang, turnBtn);
		// Turns 30 degrees clockwise every 0.2 s without end, 150 degrees per second; it was added
		// before the copy so it draws behind it.
		guang.addAction(forever(rotateBy(-30, 0.2f)));

		VLabel txt = LBUtils.getBoldTextVLabel(R.strings.guideunlockturn, Align.center, 0.5f);
        txt.setShadowOption(VLabel.ShadowOption.Projection);
        txt.setShadowOffsetY(-2);
		txt.setWrap(true);
		txt.setWidth(265);
		dialog.addActor(txt);
		txt.setPosition(infoBg.getX()+infoBg.getWidth()/2, infoBg.getY()+50, Align.center);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);
		
		btn = UU.nwBox("images/ui/c/anniu-tongyong.png", 270, 15, 15);
		dialog.addActor(btn);
		// The OK button is centred on the dialog with its top edge 10 below the bottom of infoBg.
		btn.setPosition(dialog.getWidth()/2, infoBg.getY()-10, Align.top);
		btnTxt = LBUtils.getBoldInfoVLabel(R.strings.oKay, Align.center, 0.7f);
		dialog.addActor(btnTxt);
		ActorUtils.centerOn(btnTxt, btn);
		ActorUtils.centerOrigin(btnTxt);
		
		CallBack onOk = new CallBack() {
			@Override
			public void call() {
				if(guideScreen != null)
					guideScreen.setBackKeyCatchEnable(true);
				if(blockActor != null)
					blockActor.remove();
				dialog.remove();
				step.guideDoneSave();
				// Adding the copy to the stage takes it out of the removed dialog; setting showPos
				// keeps it at the same screen spot before the 0.3 s move to oldPos.
				stage.addActor(turnBtn);
				turnBtn.setPosition(showPos.x, showPos.y);
				turnBtn.addAction(sequence(
					moveTo(oldPos.x, oldPos.y, 0.3f),
					delay(0.1f),
					new CallAction() {
						@Override
						public void call() {
							guideScreen.showTurnDialog();
							srcTurnBtn.setVisible(true);
						}
					},
					removeActor()
				));
			}
		};
		GuideHelper.SimpleClick clickListener = new GuideHelper.SimpleClick(onOk);
		btn.addListener(new ColorChangeTouchListener(GuideHelper.SIMPLE_CLICKABLE, clickListener, null));
	}

	@Override
	public void startGuide(Object... args) {
		// Expects args in the order screen, stage, button; a wrong type throws ClassCastException.
		init((IGuideScreen)args[0], (AbstractStage)args[1], (TurnButton)args[2]);
	}
}
