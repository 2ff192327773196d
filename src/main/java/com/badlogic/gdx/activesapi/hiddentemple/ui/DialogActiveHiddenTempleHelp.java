/*
 * Builds the hidden temple help dialog from a JSON page layout. It looks up the layout's named
 * actors, fills their labels from string resources, and lets a tap on the dialog box close it. The
 * constructor must load the layout into uiRoot before initUI runs, because every lookup walks that
 * tree. If an actor is missing from the layout, findActor returns null and the next call made on
 * it throws.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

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

public class DialogActiveHiddenTempleHelp extends UIRootDialog
{
	/**
	 * These actor references are assigned only in initUI, from the tree that buildPageTo created.
	 * Each later step in this class relies on them being set.
	 */
	Group _dialogBox;
	Image _dialogBoxBg;
	VLabel _lbTitle;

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
	Image _picArrow3;
	Group _helpPicBox4;
	Image _helpPic4;
	VLabel _lbHelp4;
	VLabel _lbTap;

	public DialogActiveHiddenTempleHelp()
	{
		EUIHelper.buildPageTo("pages/actives/hidden_temple/pageDialogHiddenTempleHelp.json", uiRoot, false, null);
		// This must follow buildPageTo, because initUI resolves actors by name from the content of
		// uiRoot.
		initUI();
	}

	private void initUI()
	{
		_dialogBox = (Group)uiRoot.findActor("dialogBox");
		_dialogBoxBg = (Image)_dialogBox.findActor("dialogBoxBg");
		_lbTitle = (VLabel)_dialogBox.findActor("lbTitle");

		_centerBox = (Group)_dialogBox.findActor("centerBox");
		_helpPicBox1 = (Group)_centerBox.findActor("helpPicBox1");
		_helpPic1 = (Image)_helpPicBox1.findActor("helpPic1");
		_lbHelp1 = (VLabel)_helpPicBox1.findActor("lbHelp1");
		// Each arrow is a direct child of centerBox, not of a picture box, so it is looked up from
		// _centerBox.
		_picArrow1 = (Image)_centerBox.findActor("picArrow1");
		_helpPicBox2 = (Group)_centerBox.findActor("helpPicBox2");
		_helpPic2 = (Image)_helpPicBox2.findActor("helpPic2");
		_lbHelp2 = (VLabel)_helpPicBox2.findActor("lbHelp2");
		_picArrow2 = (Image)_centerBox.findActor("picArrow2");
		_helpPicBox3 = (Group)_centerBox.findActor("helpPicBox3");
		_helpPic3 = (Image)_helpPicBox3.findActor("helpPic3");
		_lbHelp3 = (VLabel)_helpPicBox3.findActor("lbHelp3");
		_picArrow3 = (Image)_centerBox.findActor("picArrow3");
		_helpPicBox4 = (Group)_centerBox.findActor("helpPicBox4");
		_helpPic4 = (Image)_helpPicBox4.findActor("helpPic4");
		_lbHelp4 = (VLabel)_helpPicBox4.findActor("lbHelp4");

		_lbTap = (VLabel)_dialogBox.findActor("lbTap");

		// Text set here replaces any text the layout file gave these labels.
		_lbTitle.setText(R.strings.activeHiddenTemple);
		_lbHelp1.setText(R.strings.passLevel);
		_lbHelp2.setText(R.strings.activeHiddenTempleHelpCollectPickaxe);
		_lbHelp3.setText(R.strings.activeHiddenTempleHelpFindGem);
		_lbHelp4.setText(R.strings.passChallHelpWinReward);
		_lbTap.setText(R.strings.guidetouchtocontinue);

		// pulse the "tap to continue" hint
		_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.fadeIn(0.5f))));

		// The listener covers the whole dialog box, so a tap anywhere on it calls backCall. This
		// matches the pulsing tap-to-continue hint.
		UiUtils.bindClick(_dialogBox, new BtnClick()
		{
			@Override
			public void clicked(Actor actor)
			{
				DialogActiveHiddenTempleHelp.this.backCall();
			}
		});
	}
}
