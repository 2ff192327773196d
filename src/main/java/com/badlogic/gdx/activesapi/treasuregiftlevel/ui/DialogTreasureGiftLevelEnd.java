/*
 * Builds the end-of-event notice for the treasure gift level event: a titled container with a hint
 * picture, a time box that shows the end text instead of a countdown, a description line, an info
 * tip, an okay button and a corner close button. Both buttons close the dialog through backCall.
 * Showing it clears the stored not-yet-hinted flag, so repeated shows leave storage unchanged.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;

import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class DialogTreasureGiftLevelEnd extends OnceDialog {
	Container dialogBox;
	
	@Override
	public void show() {
		super.show();
		// Writes and commits only while the stored flag is still set; get(false) treats a missing
		// value as already hinted, so nothing is written then.
		if( TreasureGiftLevelM.sdIsNotEndHinted().get(false)) {
			TreasureGiftLevelM.sdIsNotEndHinted().put(false).commit();
		}
	}
	
	public DialogTreasureGiftLevelEnd() {
		setName("DialogTreasureGiftLevelEnd");
		//背景
		addActor( dialogBox = new Container(R.strings.treasureGiftLevelTitle, 675, 460) );
		ActorUtils.centerIn(dialogBox, this);
		
		//初始化底板
		Image frame = RewardBoxImages.createFrame(630, 326);
		dialogBox.addActorAfter(dialogBox.bg, frame);
		Utils.setPositionFromTop(dialogBox, 30, frame, dialogBox.getWidth()/2, Align.top);
		// The frame stays hidden but still anchors the layout: the hint picture, time box and
		// description are all placed from its bounds.
		frame.setVisible(false);
		
		//提示图片
		Image hint = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-tishitu.png");
		dialogBox.addActorAfter(frame, hint);
		ActorUtils.centerOn(hint, frame);
		
		//5.定时器
		ActiveTimeBox atb = new ActiveTimeBox();
		dialogBox.addActor(atb);
		atb.setPosition(dialogBox.getWidth()/2, frame.getY(),Align.center);
		// No timer action is attached here, so the label keeps the end text.
		atb.lbTime.setText(R.strings.end);
		
		//6.描述内容
		VLabel info1 = LabelFactory.createLabel(R.strings.treasureGiftEndTxt, 30, Color.WHITE, UiUtils.newColor(59, 55, 27), Align.center);
		dialogBox.addActor(info1);
		info1.fillSize(535, 30);
		info1.setPosition(dialogBox.getWidth()/2, frame.getTop()-56,Align.center);
		
		//额外说明
		Actor lbRule = UiHelper.createInfoTip(R.strings.treasureGiftLevelInfo);
		dialogBox.addActor(lbRule);
		lbRule.setPosition(dialogBox.getWidth()/2, 50,Align.center);
		
		//7.底部按钮
		dialogBox.layoutContent();
		dialogBox.header.toFront();
		ActorPanel btnOkay = UiHelper.createButton(250, R.strings.oKay);
		dialogBox.addActor(btnOkay);
		btnOkay.setPosition(dialogBox.getWidth()/2, 22,Align.top);
		btnOkay.setClick( new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		});
		
		//10.关闭按钮，背景右上角
		Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth()+10,dialogBox.getHeight()+10,Align.center);
		btnClose.addListener( new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		}));
		
	}
}
