/*
 * Shows an intro dialog for the save-bird event: a banner picture with a title, an animated bird,
 * a wrapped help message, a continue button and a close icon. Both the continue button and the
 * close icon call backCall. Showing the dialog marks the intro as seen in the shared
 * ActiveSaveBirdData, so the mark is set when the dialog is displayed, not when it is dismissed.
 */
package com.badlogic.gdx.activesapi.savebird.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.Container;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.esotericsoftware.spine.Event;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ActorPanel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.ActorUtils;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;

/**
 * 开始提示对话
 */
public class DialogSaveBirdStartHint extends OnceDialog {

	private static final String DIALOG_NAME = "SaveBirdStartHint";

	final ActiveSaveBirdData activeData;

	Container dialogBox;//对话框

	public DialogSaveBirdStartHint(final ActiveSaveBirdData activeData) {
		this.activeData = activeData;
		setName("DialogSaveBirdStartHint");

		// The container gets an empty title and loses its own background, so the common box added
		// below forms the visible frame.
		dialogBox = new Container("", 815, 550);
		dialogBox.background.remove();
		addActor(dialogBox);
		ActorUtils.centerIn(dialogBox, this);

		//背景
		Image box = UiUtils.createCommonBox(780, 430);
		dialogBox.addActor(box);
		float pw = dialogBox.getWidth() / 2;
		// Places the box 15 pixels below the dialog's top, centred horizontally at pw, which is
		// half the dialog width.
		Utils.setPositionFromTop(dialogBox, 15, box, pw, Align.top);

		Actor icon = UIUtils.getImage("images/ui/actives/savebird/jiejiu-huodongxuanchuantu.png");
		dialogBox.addActor(icon);
		ActorUtils.centerOn(icon, box);

		// Layout runs before the title, bird and message are placed from the icon's coordinates.
		dialogBox.layout();

		//标题
		VLabel lb1 = LBUtils.getBoldWinGradientVLabel(R.strings.savingBird, Align.center, 0.8f);
		lb1.setWidth(180);
		lb1.fitSelf();
		dialogBox.addActor(lb1);
		lb1.setPosition(icon.getX(Align.center)+13, icon.getTop() - 38, Align.center);


		final SkeletonActorExtend spineBird = RM.loadSpine("images/ui/actives/savebird/help-yingwu.json");
		dialogBox.addActor(spineBird);
		spineBird.setPosition(dialogBox.getWidth() / 2, icon.getY() - 40, Align.bottom);
		// Animation 0 plays once first; each time an animation completes, the listener plays a
		// random one chosen by randInt(2), which keeps the bird moving.
		spineBird.playAnimation(0, false);
		AnimationState state = spineBird.getAnimationState();
		// Only complete does any work; the other callbacks are empty because the interface
		// requires them.
		AnimationStateListener listener = new AnimationStateListener() {
			@Override
			public void complete(TrackEntry entry) {
				spineBird.playAnimation(RandomUtil.randInt(2), false);
			}
			@Override
			public void event(TrackEntry entry, Event event) {}
			@Override
			public void end(TrackEntry entry) {}
			@Override
			public void dispose(TrackEntry entry) {}
			@Override
			public void start(TrackEntry entry) {}
			@Override
			public void interrupt(TrackEntry entry) {}
		};
		state.addListener(listener);

		VLabel msgLb = LBUtils.getBoldVLabel(R.strings.helpTxtOfSaveBird, Align.center, 0.8f, Color.WHITE, -2);
		msgLb.setSize(670, 70);
		msgLb.setWrap(true);
		dialogBox.addActor(msgLb);
		msgLb.setPosition(dialogBox.getWidth()/2, icon.getY()+20, Align.bottom);

		//继续游戏
		ActorPanel continueBtn = UiHelper.createButton(250, R.strings.continue1);
		dialogBox.addActor(continueBtn);
		// Centres the button vertically halfway between the dialog's bottom and the box's bottom;
		// for example, a box at y 60 puts the button at y 30.
		continueBtn.setPosition(dialogBox.getWidth() / 2, box.getY() / 2, Align.center);
		continueBtn.setClick(new CallBackObj<Actor>() {
			public void call(Actor data) {
				backCall();
			}
		});

		//关闭
		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		// The close icon is centred 10 pixels beyond the dialog's top-right corner, so it hangs
		// partly outside the frame.
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10
				, Align.center);
		closeBtn.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			public void call(Actor data) {
				backCall();
			}
		}));


	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {

		super.show();

		int activeId = activeData.getActiveId();
		// The intro is marked as seen as soon as the dialog appears, even if the player closes it
		// at once.
		activeData.setStartHinted();//标记已引导
	}
}
