/*
 * Announces an unlocked task with a dialog, then flies the new task button to the source button's
 * place. startGuide returns at once when Tracker is disabled; otherwise init hides the source
 * button, records its position, turns off back-key catching and builds the dialog. The OK button's
 * click restores back-key catching, removes the dialog and saves the step. It then moves the new
 * button from its dialog spot to the source position over 0.2 s, sets and flushes the tracker
 * flag, opens the task dialog and shows the source button again.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.utils.LBUtils;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import unnamed.TaskButton;
import unnamed.Tracker;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class GuideStepShowTaskUnlocked extends BaseGuideStep {


	// ---------------------------- all members ------------------------------



	// 来源按钮，新按钮
	TaskButton srcTaskBtn,nTaskBtn;
	// 奖励弹窗
	Group dialog,guideGroup;
	// 奖励弹窗的背景
	Image infoBg;
	// 确定按钮
	Image btn;
	// 确定按钮上的文字
	VLabel btnTxt;
	// 阻拦部分输入的透明背景
	Actor blockActor;
	
	IGuideScreen guideScreen;
	AbstractStage screen;
	
	
	/**
	 * oldPos is the source button's position in its parent; showPos is the new button's dialog
	 * position shifted by the dialog's offset, so both are in the dialog parent's coordinates when
	 * the source shares that parent.
	 */
	Vector2 oldPos = new Vector2(),showPos = new Vector2();
	
	
	// ---------------------------- all methods ------------------------------



	public void init(IGuideScreen guideScreen, AbstractStage screen, TaskButton bt){
		this.guideScreen=guideScreen;
		this.screen=screen;
		this.srcTaskBtn=bt;
		this.nTaskBtn=new TaskButton();
		// The source stays hidden until the flying copy reaches it.
		this.srcTaskBtn.setVisible(false);
		this.oldPos.x = this.srcTaskBtn.getX();
		this.oldPos.y = this.srcTaskBtn.getY();
		this.guideScreen.setBackKeyCatchEnable(false);
		this.showRewardDialog();
	}
	
	public void showRewardDialog(){
		
		this.dialog = GuideUtils.createDialog(this.screen, R.strings.unlock);
		this.screen.addActor(this.dialog);
		
		// The dialog from createDialog must contain an Image named infoBg; the layout below is
		// relative to it.
		final Image infoBg = this.infoBg=(Image)this.dialog.findActor("infoBg");
		
		
		//==============================
		
		this.dialog.addActor(this.nTaskBtn);
		ActorUtils.centerOn(this.nTaskBtn,infoBg);
		// The button is centered on infoBg, raised 45 units, then snapped.
		this.nTaskBtn.moveBy(0, 45);
		ActorUtils.snapPosition(this.nTaskBtn);
		this.nTaskBtn.setVisible(true);
		this.showPos.x = this.nTaskBtn.getX();
		this.showPos.y = this.nTaskBtn.getY();
		// Example: a button at (100, 200) inside a dialog at (40, 300) gives showPos (140, 500).
		this.showPos.x += this.dialog.getX();
		this.showPos.y += this.dialog.getY();
		
		Actor guang = UIUtils.getImage("images/ui/c/guang.png");
		// Added before the button so the glow draws behind it; at -30 degrees per 0.2 s it turns
		// 150 degrees a second clockwise.
		this.dialog.addActorBefore(this.nTaskBtn,guang);
		guang.setScale(0.5f);
		ActorUtils.centerOn(guang,this.nTaskBtn);
		guang.addAction(forever(rotateBy(-30,0.2f)));

		//===========================
		
		VLabel introLabel=LBUtils.getBoldTextVLabel(R.strings.guideunlocktask,Align.center,0.5f);
		introLabel.setShadowOption(VLabel.ShadowOption.Projection);
		introLabel.setShadowOffsetY(-2);
		introLabel.setWrap(true);
		introLabel.setWidth(265);
		this.dialog.addActor(introLabel);
		
		introLabel.setPosition(
			infoBg.getX()+infoBg.getWidth()/2f
			,infoBg.getY()+50
			, Align.center
		);
		GuideUtils.alignTo(introLabel
			,introLabel.getX()
			,introLabel.getY()
			,this.guideGroup
		);
		
		Image btn=(this.btn=UiUtils.createTextBox(15,15,"images/ui/c/anniu-tongyong.png",270));
		this.dialog.addActor(btn);
		// The button is centered horizontally in the dialog with its top 10 units below infoBg's
		// bottom.
		btn.setPosition(
			this.dialog.getWidth()/2f
			,infoBg.getY()-10
			, Align.top
		);
		
		VLabel btnTxt=(this.btnTxt=LBUtils.getBoldInfoVLabel(R.strings.oKay,Align.center,0.7f));
		this.dialog.addActor(btnTxt);
		
		ActorUtils.centerOn(btnTxt,btn);
		ActorUtils.snapPosition(btnTxt);
		
		CallBack onClick = new CallBack(){
			@Override
			public void call() {
				if(guideScreen!=null){
					guideScreen.setBackKeyCatchEnable(true);
				}
				if(blockActor!=null){
					blockActor.remove();
				}
				dialog.remove();
				step.guideDoneSave();
				
				// The button is moved onto the screen and placed at showPos, where it stood inside
				// the dialog, before it animates to oldPos.
				screen.addActor(nTaskBtn);
				nTaskBtn.setPosition(showPos.x, showPos.y);
				
				// The move takes 0.2 s; the callback runs after it, then removeActor drops the
				// copy, leaving the revealed source button in its place.
				nTaskBtn.addAction(sequence(
					moveTo(oldPos.x, oldPos.y,0.2f)
					,new CallAction(){
						@Override
						public void call() {
							// The flag is committed and flushed before the task dialog opens.
							Tracker.getInstance().state.setFlag(true).commit();
							Tracker.flush();
							
							guideScreen.showTaskDialog();
							srcTaskBtn.setVisible(true);
						}
					}
					,removeActor()
				));
				
			};
		};
		IClickable clickType = GuideHelper.SIMPLE_CLICKABLE;
		GuideHelper.SimpleClick clickListener = new GuideHelper.SimpleClick(onClick);
		btn.addListener(new ColorChangeTouchListener(clickType, clickListener, null));
	}
	
	
	
	// ---------------------------- all service ------------------------------
	
	
	
	
	@Override
	public void startGuide(Object...args) {
		// With Tracker disabled nothing is shown and guideDoneSave is never called.
		if(!Tracker.isEnabled()){
			return;
		}
		Tracker.flush();
		init(
			(IGuideScreen)args[0]//引导的主界面
			,(AbstractStage)args[1]//引导弹窗所在界面
			,(TaskButton)args[2]//引导来源控件
		);
	}
	
	
	
	
}
