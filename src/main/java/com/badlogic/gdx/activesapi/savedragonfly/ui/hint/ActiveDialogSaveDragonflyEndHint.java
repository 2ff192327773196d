/*
 * Dialog for after the dragonfly activity has ended. Over a translucent background it lays out
 * mirrored corner leaves, the title, the activity badge with a cross mark and a time-up label,
 * wrapped help text, a continue button and a close icon. Both buttons close the dialog through
 * backCall. show records on the activity data that the end hint was shown.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.hint;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class ActiveDialogSaveDragonflyEndHint extends OnceDialog {

	public final ActiveDataSaveDragonfly activeData;

	public ActiveDialogSaveDragonflyEndHint(ActiveDataSaveDragonfly data) {
		activeData = data;

		setName("ActiveDialogSaveDragonflyEndHint");

		// The background is kept 80% opaque so the screen behind shows through.
		dialogBg.getColor().a = 0.8f;

		Actor leafLeft = UIUtils.getImage("images/ui/actives/savedragonfly/qt-yezi1.png");
		addActor(leafLeft);
		leafLeft.setPosition(dialogBg.getX(), dialogBg.getTop(), Align.topLeft);

		{
			Actor image = UIUtils.getImage("images/ui/actives/savedragonfly/qt-yezi1.png");
			addActor(image);
			// The same leaf, mirrored horizontally, is used for the right corner. It is placed at
			// the left leaf's bottom y so the two leaves sit at the same height.
			image.setScaleX(-1);
			image.setPosition(dialogBg.getRight(), leafLeft.getY(), Align.bottomRight);
		}

		String text = R.strings.activeSaveDragonflyTitle;
		Actor lbTitle = LBUtils.getBoldVLabel(text, Align.center, 1f, UiUtils.newColor(255, 219, 65));
		addActor(lbTitle);
		lbTitle.setPosition(getWidth() / 2, getHeight() - 78, Align.center);


		Actor badge = UIUtils.getImage("images/ui/actives/savedragonfly/qt-huodong-end.png");
		addActor(badge);
		badge.setPosition(getWidth() / 2, getHeight() / 2 - 70, Align.bottom);

		Actor endX = UIUtils.getImage("images/ui/actives/savedragonfly/qt-endx.png");
		addActor(endX);
		// The cross is centered horizontally on the badge's right edge, with its bottom level with
		// the badge's bottom.
		endX.setPosition(badge.getRight(), badge.getY(), Align.bottom);

		//已结束
		text = R.strings.timeup;
		Actor lbEnd = LBUtils.getBoldVLabel(text, Align.center, 0.8f);
		addActor(lbEnd);
		// The label is top-aligned at the badge's bottom, so it hangs just under the badge,
		// centered on it.
		lbEnd.setPosition(badge.getX(Align.center), badge.getY(), Align.top);

		text = R.strings.activeSaveDragonflyHelpTxt;
		VLabel labelHelpt = LBUtils.getBoldVLabel(text, Align.center, 0.7f, Color.WHITE);
		// A fixed 620x90 box with wrapping, so long help text breaks into lines inside the dialog.
		labelHelpt.setSize(620, 90);
		labelHelpt.setWrap(true);
		addActor(labelHelpt);
		labelHelpt.setPosition(getWidth() / 2, getHeight() / 2 - 180, Align.center);

		text = R.strings.continue1;
		ActorPanel btnContinue = UiHelper.createButton(250, text);
		addActor(btnContinue);
		btnContinue.setPosition(getWidth() / 2, 145, Align.top);
		btnContinue.setClick(new CallBackObj() {
			@Override
			public void call(Object o) {
				// The Object overload casts to Actor, so it fails if any other type is passed
				// in.
				call((Actor) o);
			}

			public void call(Actor actor) {
				backCall();
			}
		});

		//关闭
		Image ibClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		addActor(ibClose);
		ibClose.setPosition(dialogBg.getRight() - 60, dialogBg.getTop() - 60, Align.center);
		ibClose.addListener(new ListenerAdapter(new CallBackObj() {
			@Override
			public void call(Object o) {
				// Same cast as the continue button; the close icon also just closes the dialog.
				call((Actor) o);
			}

			public void call(Actor actor) {
				backCall();
			}
		}));
	}

	@Override
	public void show() {
		super.show();

		// The flag is set only after super.show() returns.
		activeData.setEndHinted(true);
	}
}
