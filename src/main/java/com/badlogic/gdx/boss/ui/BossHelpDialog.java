/*
 * Builds a one-shot help dialog with a looping Spine animation centered in a dialog box and a
 * close image that calls backCall. Constructing it immediately saves a flag in the PigBankM save
 * file, and isHintedBossHelp reads that flag back so callers can check whether the help was
 * already shown.
 */
package com.badlogic.gdx.boss.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class BossHelpDialog extends OnceDialog
{

	DialogBox dialogBox;

	private static final String HINTED_KEY = "BOSSHELPHINTED";

	public BossHelpDialog()
	{

		setName("BossHelpDialog");

		dialogBox = new DialogBox(500, 500, R.strings.help);
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(dialogBox);
		SkeletonActorExtend skeleton = SpineM.createSkeleton("images/ui/boss/boss-help.json");

		skeleton.setRootPosAlignment(Align.center, true);

		dialogBox.addActor(skeleton);

		U.centerBy(skeleton, dialogBox);

		skeleton.playAnimation(0, true);
		// Applied after centerBy, so the 70 px drop is relative to the centered position; doing it
		// first would let the centering discard it.
		skeleton.moveBy(0, -70);

		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		// Centered 10 px beyond the box's top-right corner, so the button overhangs the frame.
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>()
		{
			@Override
			public void call(Actor obj)
			{
				backCall();
			}
		}));

		// Written in the constructor rather than on close, so the flag is saved as soon as the
		// dialog is built, even if it is never dismissed.
		setHintedBossHelp(true);
	}

	public static boolean isHintedBossHelp()
	{
		// Returns false when the key has never been written.
		return PigBankM.saveFile().getBoolean(HINTED_KEY, false);
	}

	public static void setHintedBossHelp(boolean b)
	{
		PigBankM.saveFile().putBoolean(HINTED_KEY, b).flush();
	}
}
