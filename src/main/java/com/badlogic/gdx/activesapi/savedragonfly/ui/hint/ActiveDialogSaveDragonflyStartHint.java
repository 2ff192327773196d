/*
 * Dialog announcing the dragonfly activity. It shows the title, a live countdown to the activity's
 * end, the badge with a dragonfly above it, an arrow toward the rewards image, help text, a
 * continue button and a close icon. Both buttons close the dialog through backCall. The countdown
 * is a TimeLoopAction on its label: it refreshes the text until the end time passes, then shows
 * the end text. show records on the activity data that the start hint was shown.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.hint;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.VLabel;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class ActiveDialogSaveDragonflyStartHint extends OnceDialog {

	final ActiveDataSaveDragonfly activeData;

	public ActiveDialogSaveDragonflyStartHint(ActiveDataSaveDragonfly data) {
		activeData = data;

		setName("ActiveDialogSaveDragonflyStartHint");

		dialogBg.getColor().a = 0.8f;

		Actor leafLeft = UIUtils.getImage("images/ui/actives/savedragonfly/qt-yezi1.png");
		addActor(leafLeft);
		leafLeft.setPosition(dialogBg.getX(), dialogBg.getTop(), Align.topLeft);

		{
			Actor image = UIUtils.getImage("images/ui/actives/savedragonfly/qt-yezi1.png");
			addActor(image);
			image.setScaleX(-1);
			image.setPosition(dialogBg.getRight(), leafLeft.getY(), Align.bottomRight);
		}

		String text = R.strings.activeSaveDragonflyTitle;
		Actor lbTitle = LBUtils.getBoldVLabel(text, Align.center, 1f, UiUtils.newColor(255, 219, 65));
		addActor(lbTitle);
		lbTitle.setPosition(getWidth() / 2, getHeight() - 60, Align.center);

		{
			Actor iconClock = UIUtils.getImage("images/ui/c/time-icon.png");
			UiUtils.fitHeight(iconClock, 50, false);
			addActor(iconClock);
			iconClock.setPosition(getWidth() / 2 - 60, lbTitle.getY() - 30, Align.right);

			// Placeholder text that stays until the first loop call replaces it.
			final VLabel lbTime = LBUtils.getBoldVLabel("00:00:00", Align.center, 0.6f, Color.WHITE);
			lbTime.setSize(135, 36);
			addActor(lbTime);
			lbTime.setPosition(iconClock.getRight() + 2, iconClock.getY(Align.center), Align.left);

			// The end time is read once, when the dialog is built. The loop compares against this
			// copy and does not read the data again.
			final long endTime = this.activeData.getActiveEndTime();
			lbTime.addAction(new TimeLoopAction(1f) {
				@Override
				public void loopCall() {
					long t = TimeUtil.now();
					// The comparison is strict, so the label switches to the end text at the exact
					// end time. Example: with endTime 1000, a now of 999 updates the countdown,
					// while a now of 1000 shows the end text.
					if (endTime > t) {
						CommonUtil.updateCountdown(endTime, t, lbTime);
					} else {
						lbTime.setText(R.strings.end);
						// Flags the TimeLoopAction as done once the end text has been set.
						isLoopDone = true;
					}
				}
			});
		}

		Actor badge = UIUtils.getImage("images/ui/actives/savedragonfly/qt-huodong-end.png");
		addActor(badge);
		// The badge's right edge sits 135 units left of center, vertically centered, which leaves
		// the middle for the arrow.
		badge.setPosition(getWidth() / 2 - 135, getHeight() / 2, Align.right);


		final Actor dragonfly = ActiveMSaveDragonfly.dragonflyFrameActor();
		addActor(dragonfly);
		dragonfly.setScale(0.5f);
		// The dragonfly's scale is halved first, then it is placed at the badge's left x and 20
		// units above the badge's top.
		dragonfly.setPosition(badge.getX(), badge.getTop() + 20, Align.center);

		Actor arrow = UIUtils.getImage("images/ui/c/jiantou.png");
		addActor(arrow);
		arrow.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// The arrow is rotated 90 degrees at the dialog's center, between the badge on the left
		// and the rewards on the right.
		arrow.setRotation(90);

		Actor rewards = UIUtils.getImage("images/ui/actives/savedragonfly/qt-rewards.png");
		addActor(rewards);
		// The rewards image is centered 245 units right of and 40 units above the dialog's center.
		rewards.setPosition(getWidth() / 2 + 245, getHeight() / 2 + 40, Align.center);

		{
			text = R.strings.activeSaveDragonflyHelpTxt;
			VLabel labelHelpt = LBUtils.getBoldVLabel(text, Align.center, 0.7f, Color.WHITE);
			labelHelpt.setSize(620, 90);
			labelHelpt.setWrap(true);
			addActor(labelHelpt);
			labelHelpt.setPosition(getWidth() / 2, getHeight() / 2 - 180, Align.center);
		}

		text = R.strings.continue1;
		ActorPanel btnContinue = UiHelper.createButton(250, text);
		addActor(btnContinue);
		btnContinue.setPosition(getWidth() / 2, 145, Align.top);
		btnContinue.setClick(new CallBackObj() {
			@Override
			public void call(Object o) {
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
				call((Actor) o);
			}

			public void call(Actor actor) {
				backCall();
			}
		}));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private static final String DIALOG_NAME = "SaveDragonflyStartHint";

	@Override
	public void show() {
		super.show();

		activeData.getActiveId();
		// Recorded after super.show() returns, in the same order the end hint dialog uses for its
		// own flag.
		activeData.setStartHinted();
	}
}
