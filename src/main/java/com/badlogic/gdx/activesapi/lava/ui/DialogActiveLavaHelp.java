package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.BaseDialog;
import unnamed.ClickHandler;
import unnamed.ImageActor;
import unnamed.Label;
import unnamed.UiUtils;

public class DialogActiveLavaHelp extends BaseDialog {
	public DialogActiveLavaHelp() {
		// The page must be built into uiRoot first, because initUI looks up every actor by name in
		// that tree.
		EUIHelper.buildPageTo("pages/actives/lava/pageDialogLavaHelp.json", uiRoot, false, null);
		initUI();
	}

	ActorGroup _dialogBox;
	ImageActor _dialogBoxBg;
	Label _lbTitle, _lbInfo;
	ActorGroup _centerBox;
	ActorGroup _helpPicBox1;
	ImageActor _helpPic1;
	Label _lbHelp1;
	ImageActor _picArrow1;

	ActorGroup _helpPicBox2;
	ImageActor _helpPic2;
	Label _lbHelp2;
	ImageActor _picArrow2;

	ActorGroup _helpPicBox3;
	ImageActor _helpPic3;
	Label _lbHelp3;

	Label _lbTap;

	private void initUI() {
		// Names must match the page JSON; a missing one leaves a null that fails at its first use
		// below.
		_dialogBox = (ActorGroup) findActor("dialogBox");
		_dialogBoxBg = (ImageActor) _dialogBox.findActor("dialogBoxBg");
		_lbTitle = (Label) _dialogBox.findActor("lbTitle");
		_lbInfo = (Label) _dialogBox.findActor("lbInfo");
		_centerBox = (ActorGroup) _dialogBox.findActor("centerBox");
		_helpPicBox1 = (ActorGroup) _centerBox.findActor("helpPicBox1");
		_helpPic1 = (ImageActor) _helpPicBox1.findActor("helpPic1");
		_lbHelp1 = (Label) _helpPicBox1.findActor("lbHelp1");
		// The arrows are children of centerBox, not of the help boxes.
		_picArrow1 = (ImageActor) _centerBox.findActor("picArrow1");

		_helpPicBox2 = (ActorGroup) _centerBox.findActor("helpPicBox2");
		_helpPic2 = (ImageActor) _helpPicBox2.findActor("helpPic2");
		_lbHelp2 = (Label) _helpPicBox2.findActor("lbHelp2");
		_picArrow2 = (ImageActor) _centerBox.findActor("picArrow2");

		_helpPicBox3 = (ActorGroup) _centerBox.findActor("helpPicBox3");
		_helpPic3 = (ImageActor) _helpPicBox3.findActor("helpPic3");
		_lbHelp3 = (Label) _helpPicBox3.findActor("lbHelp3");
		_lbTap = (Label) _dialogBox.findActor("lbTap");
		_lbTitle.setText(R.strings.activeLava);
		_lbInfo.setText(R.strings.activeLavaHelpFull);
		_lbHelp1.setText(R.strings.activeLavaHelpStep1);
		_lbHelp2.setText(R.strings.passLevel);
		_lbHelp3.setText(R.strings.activeLavaHelpStep3);

		_lbTap.setText(R.strings.guidetouchtocontinue);
		// Pulses forever: fades to half alpha over 0.5 s, then back to full over 0.5 s.
		_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(.5f, .5f), Actions.fadeIn(.5f))));


		// A tap anywhere on the dialog box calls backCall, so the whole box acts as the dismiss
		// area.
		UiUtils.bindClick(_dialogBox, new ClickHandler() {
			@Override
			public void clicked(Actor triggerActor) {
				backCall();
			}
		});
	}
}
