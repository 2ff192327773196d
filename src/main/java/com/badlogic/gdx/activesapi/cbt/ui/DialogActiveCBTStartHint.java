/*
 * Shows the treasure-map start promotion: a titled Container with a picture, an ActiveTimeBox
 * countdown, wrapped info text, and continue and close buttons. Both buttons go through clickCall.
 * It opens DialogActiveCBT, hands this dialog's pending dialog callbacks over to it, and then
 * closes this dialog. show() records on activeData that the start hint was shown, and it does this
 * each time the dialog is displayed.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.pop.PopStepActiveCBTStart;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.actor.VLabel;

/**
 * 藏宝图活动开始时弹出的宣传提示。
 */
public class DialogActiveCBTStartHint extends OnceDialog {
	
	private static final String DIALOG_NAME = "CBTStartHint";
	private static final String PIC = "images/ui/actives/cbt/map-xuanchuantu.png";
	private static final String TITLE = R.strings.treasureMap;
	private static final String INFO_TXT = R.strings.helpTxtOfTreasureMap;
	
	final ActiveCBTData activeData;
	
	PopStepActiveCBTStart popStep;
	Container dialogBox;
	
	public DialogActiveCBTStartHint(final ActiveCBTData activeData, PopStepActiveCBTStart popStep) {
		this.activeData = activeData;
		this.popStep = popStep;
		
		setName("DialogActiveCBTStartHint");
		
		// All content lives in this container, which is centred within the dialog.
		addActor(dialogBox = new Container(TITLE, 675, 465));
		ActorUtils.centerIn(dialogBox, this);
		
		Image bgShow = UiUtils.createCommonBox(625, 320);
		dialogBox.addActor(bgShow);
		// Places the top of bgShow 25 px below the container's top, centred horizontally.
		Utils.setPositionFromTop(dialogBox, 25, bgShow, dialogBox.getWidth()/2, Align.top);
		
		Actor imgPic = UIUtils.getImage(PIC);
		dialogBox.addActor(imgPic);
		ActorUtils.centerOn(imgPic, bgShow);
		
		// Called before the positions of bgShow and imgPic are read below to place the time box
		// and the text.
		dialogBox.layoutChildren();
		
		{//活动结束时间
			final ActiveTimeBox timeBox = new ActiveTimeBox();
			dialogBox.addActor(timeBox);
			// Centres the time box on the bottom edge of bgShow.
			timeBox.setPosition(dialogBox.getWidth()/2, bgShow.getY(), Align.center);
			
			final long ENDTIME = activeData.getActiveEndTime();
			timeBox.lbTime.addAction(new TimeLoopAction(1) {
				@Override
				public void loopCall() {
					long now = TimeUtil.now();
					// A strict comparison, so at exactly the end time the label already shows the
					// "end" text.
					if(now < ENDTIME) {
						CommonUtil.updateCountdown(ENDTIME, now, timeBox.lbTime);
					}
					else {
						timeBox.lbTime.setText(R.strings.end);
						isLoopDone = true;
						return;
					}
				}
			});
		}
		
		{//说明文本
			final int FONT_SIZE = 28;
			VLabel lbInfo = LabelFactory.createLabel(INFO_TXT, FONT_SIZE, 
					UiUtils.newColor(250, 235, 184), UiUtils.newColor(58, 43, 6));
			lbInfo.setSize(560, 70);
			lbInfo.setWrap(true);
			dialogBox.addActor(lbInfo);
			// Centres the text 50 px below the picture's bottom edge.
			lbInfo.setPosition(dialogBox.getWidth()/2, imgPic.getY()-50, Align.center);
		}
		
		{//"继续"按钮
			ActorPanel btn_continue = UiHelper.createButton(250, R.strings.continue1);
			dialogBox.addActor(btn_continue);
			// The button's top sits at y = 22 inside the container, so the button hangs below the
			// container's bottom.
			btn_continue.setPosition(dialogBox.getWidth()/2, 22, Align.top);
			
			btn_continue.setClick(new CallBackObj<Actor>() {
				@Override
				public void call(Actor thisActor) {
					clickCall();
				}
			});
		}
		
		//关闭按钮
		{
			Actor img = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
			dialogBox.addActor(img);
			// Puts the centre of the close icon 10 px beyond the container's top-right corner.
			img.setPosition(dialogBox.getWidth()+10, dialogBox.getHeight()+10, Align.center);
			img.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
				@Override
				public void call(Actor thisActor) {
					// Closing acts the same as "continue": it also opens the main activity dialog.
					clickCall();
				}
			}));
		}
	}
	
	private void clickCall() {
		final DialogActiveCBT dlg = new DialogActiveCBT(activeData);
		// Moves the pending callbacks to the new dialog and clears them here, so that the new
		// dialog holds them and this one no longer does when backCall closes it. getStage is read
		// before backCall, so this dialog must be on a stage when it is clicked.
		dlg.getDialogCalls().addAll(getDialogCalls());
		getDialogCalls().clear();
		getStage().addActor(dlg);
		dlg.show();
		backCall();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		super.show();
		activeData.getActiveId();
		// Marks the start hint as shown each time the dialog is displayed, not when a button is
		// clicked.
		activeData.setStartHinted();
	}
}
