/*
 * Builds a three-step help dialog from a JSON page layout. It then looks up the named actors,
 * fills them with localized strings and closes on a tap. The constructor must build the page
 * before calling initUI, because every lookup there reads actors that the layout creates.
 */
package com.badlogic.gdx.activesapi.lava.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

public class DialogActiveLavaHelp extends UIRootDialog {
	public DialogActiveLavaHelp() {
		// Builds the layout into uiRoot; every findActor call in initUI depends on the actor names
		// defined in this page.
		EUIHelper.buildPageTo("pages/actives/lava/pageDialogLavaHelp.json", uiRoot, false, null);
		initUI();
	}

	Group _dialogBox;
	Image _dialogBoxBg;
	VLabel _lbTitle, _lbInfo;
	Group _centerBox;
	Group _helpPicBox1;
	Image _helpPic1;
	VLabel _lbHelp1;
	Image _picArrow1;

	Group _helpPicBox2;
	Image _helpPic2;
	VLabel _lbHelp2;
	Image _picArrow2;

	Group _helpPicBox3;
	Image _helpPic3;
	VLabel _lbHelp3;

	VLabel _lbTap;

	/**
	 * Lookups are nested: each box group is found first and its children are searched inside it,
	 * while both arrows are searched in centerBox itself.
	 */
	private void initUI() {
		_dialogBox = (Group) findActor("dialogBox");
		_dialogBoxBg = (Image) _dialogBox.findActor("dialogBoxBg");
		_lbTitle = (VLabel) _dialogBox.findActor("lbTitle");
		_lbInfo = (VLabel) _dialogBox.findActor("lbInfo");
		_centerBox = (Group) _dialogBox.findActor("centerBox");
		_helpPicBox1 = (Group) _centerBox.findActor("helpPicBox1");
		_helpPic1 = (Image) _helpPicBox1.findActor("helpPic1");
		_lbHelp1 = (VLabel) _helpPicBox1.findActor("lbHelp1");
		_picArrow1 = (Image) _centerBox.findActor("picArrow1");

		_helpPicBox2 = (Group) _centerBox.findActor("helpPicBox2");
		_helpPic2 = (Image) _helpPicBox2.findActor("helpPic2");
		_lbHelp2 = (VLabel) _helpPicBox2.findActor("lbHelp2");
		_picArrow2 = (Image) _centerBox.findActor("picArrow2");

		_helpPicBox3 = (Group) _centerBox.findActor("helpPicBox3");
		_helpPic3 = (Image) _helpPicBox3.findActor("helpPic3");
		_lbHelp3 = (VLabel) _helpPicBox3.findActor("lbHelp3");
		_lbTap = (VLabel) _dialogBox.findActor("lbTap");
		_lbTitle.setText(R.strings.activeLava);
		_lbInfo.setText(R.strings.activeLavaHelpFull);
		_lbHelp1.setText(R.strings.activeLavaHelpStep1);
		// The second step's caption reuses the general pass-level string.
		_lbHelp2.setText(R.strings.passLevel);
		_lbHelp3.setText(R.strings.activeLavaHelpStep3);

		_lbTap.setText(R.strings.guidetouchtocontinue);
		// Pulses the tap hint forever: it fades to half alpha over 0.5 s, then back to full over
		// 0.5 s, for a 1 s cycle.
		_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(.5f, .5f), Actions.fadeIn(.5f))));


		// Tapping anywhere on the dialog box closes it through backCall.
		UiUtils.bindClick(_dialogBox, new BtnClick() {
			@Override
			public void clicked(Actor triggerActor) {
				backCall();
			}
		});
	}
}
