package com.badlogic.gdx.activesapi.hiddentemple.ui;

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

/**
 * Help dialog for the hidden temple event, built from a JSON page layout. Tapping anywhere on the
 * dialog box closes it.
 */
public class DialogActiveHiddenTempleHelp extends BaseDialog
{
	ActorGroup _dialogBox;
	ImageActor _dialogBoxBg;
	Label _lbTitle;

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
	ImageActor _picArrow3;
	ActorGroup _helpPicBox4;
	ImageActor _helpPic4;
	Label _lbHelp4;
	Label _lbTap;

	public DialogActiveHiddenTempleHelp()
	{
		// The page must be built into uiRoot first, because initUI looks up every actor by name in
		// that tree.
		EUIHelper.buildPageTo("pages/actives/hidden_temple/pageDialogHiddenTempleHelp.json", uiRoot, false, null);
		initUI();
	}

	private void initUI()
	{
		_dialogBox = (ActorGroup)uiRoot.findActor("dialogBox");
		_dialogBoxBg = (ImageActor)_dialogBox.findActor("dialogBoxBg");
		_lbTitle = (Label)_dialogBox.findActor("lbTitle");

		_centerBox = (ActorGroup)_dialogBox.findActor("centerBox");
		_helpPicBox1 = (ActorGroup)_centerBox.findActor("helpPicBox1");
		_helpPic1 = (ImageActor)_helpPicBox1.findActor("helpPic1");
		_lbHelp1 = (Label)_helpPicBox1.findActor("lbHelp1");
		_picArrow1 = (ImageActor)_centerBox.findActor("picArrow1");
		_helpPicBox2 = (ActorGroup)_centerBox.findActor("helpPicBox2");
		_helpPic2 = (ImageActor)_helpPicBox2.findActor("helpPic2");
		_lbHelp2 = (Label)_helpPicBox2.findActor("lbHelp2");
		_picArrow2 = (ImageActor)_centerBox.findActor("picArrow2");
		_helpPicBox3 = (ActorGroup)_centerBox.findActor("helpPicBox3");
		_helpPic3 = (ImageActor)_helpPicBox3.findActor("helpPic3");
		_lbHelp3 = (Label)_helpPicBox3.findActor("lbHelp3");
		_picArrow3 = (ImageActor)_centerBox.findActor("picArrow3");
		_helpPicBox4 = (ActorGroup)_centerBox.findActor("helpPicBox4");
		_helpPic4 = (ImageActor)_helpPicBox4.findActor("helpPic4");
		_lbHelp4 = (Label)_helpPicBox4.findActor("lbHelp4");

		_lbTap = (Label)_dialogBox.findActor("lbTap");

		// Each label gets a text id rather than literal text. Step 4 reuses the shared challenge
		// reward string.
		_lbTitle.setTextId(R.strings.activeHiddenTemple);
		_lbHelp1.setTextId(R.strings.passLevel);
		_lbHelp2.setTextId(R.strings.activeHiddenTempleHelpCollectPickaxe);
		_lbHelp3.setTextId(R.strings.activeHiddenTempleHelpFindGem);
		_lbHelp4.setTextId(R.strings.passChallHelpWinReward);
		_lbTap.setTextId(R.strings.guidetouchtocontinue);

		// pulse the "tap to continue" hint
		_lbTap.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.fadeIn(0.5f))));

		// The click is bound to the whole dialog box, not a button, so any tap inside it closes
		// the dialog.
		UiUtils.bindClick(_dialogBox, new ClickHandler()
		{
			@Override
			public void clicked(Actor actor)
			{
				DialogActiveHiddenTempleHelp.this.backCall();
			}
		});
	}
}
