/*
 * Shows a one-time notice that the level battle pass activity has started. The constructor lays
 * out a 675x465 container holding a framed picture, a countdown box, the wrapped help text, a
 * continue button and a corner close image; both buttons call backCall. show marks the start as
 * hinted on the activity data, so the notice counts as seen when it appears rather than when it is
 * closed.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;

import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.Align;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;

/**
 * 活动开始提示弹窗
 */
public class DialogBPassLvStartHint extends OnceDialog {

	public DialogBPassLvStartHint(final ActiveBPassLvData activeData) {
		this.activeData = activeData;
		setName("DialogBPassLvStartHint");

		dialogBox = new Container(TITLE, 675, 465);
		addActor(dialogBox);

		ActorUtils.centerIn(dialogBox, this);

		Image box1 = UiUtils.createCommonBox(625, 320);
		dialogBox.addActor(box1);
		// box1 starts 25 px below the container's top and is centred horizontally.
		Utils.setPositionFromTop(dialogBox, 25, box1, dialogBox.getWidth() / 2, Align.top);
		
		Actor img = UIUtils.getImage(PIC);
		dialogBox.addActor(img);
		ActorUtils.centerOn(img, box1);
		dialogBox.refreshLayout();

		ActiveTimeBox timeBox = new ActiveTimeBox();
		dialogBox.addActor(timeBox);
		// Centred on box1's bottom edge, so the time box straddles the frame.
		timeBox.setPosition(dialogBox.getWidth() / 2, box1.getY(), Align.center);
		// The end time is read once here, so later changes to activeData.endTime do not reach the
		// countdown.
		final long ENDTIME = activeData.endTime;

		timeBox.lbTime.addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				long now = TimeUtil.now();
				// Before the end time the label shows the remaining countdown; from then on it
				// shows the end text and the loop is marked done.
				if (now < ENDTIME) {
					CommonUtil.updateCountdown(ENDTIME, now, timeBox.lbTime);
				} else {
					timeBox.lbTime.setText(R.strings.end);
					isLoopDone = true;
				}
			}
		});

		VLabel infoLabel = LabelFactory.createLabel(INFO_TXT, 28, UiUtils.newColor(250, 235, 184), UiUtils.newColor(58, 43, 6));
		infoLabel.setSize(560, 70);
		infoLabel.setWrap(true);
		dialogBox.addActor(infoLabel);
		// Centred 50 px below the picture's bottom edge.
		infoLabel.setPosition(dialogBox.getWidth() / 2, img.getY() - 50, Align.center);

		ActorPanel continueButton = UiHelper.createButton(250, R.strings.continue1);
		dialogBox.addActor(continueButton);
		// Top-aligned at y 22, so most of the button hangs below the container's bottom edge.
		continueButton.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
		continueButton.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		});

		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		// Centred 10 px beyond the top-right corner, at (685, 475) for this 675x465 container.
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		closeBtn.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		}));

	}

	private static final String DIALOG_NAME = "BPassLvStartHint";
	private static final String PIC = "images/ui/actives/battlepass/lp-kaishiqiantu.png";
	private static final String TITLE = R.strings.BattlePass;
	private static final String INFO_TXT = R.strings.bPassLvHelpContent;
	final ActiveBPassLvData activeData;

	Container dialogBox;

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
		activeData.setStartHinted();
	}

}
