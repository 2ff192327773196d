/*
 * Shows a dialog with a bobbing treasure-box image, a text and an OK button. startGuide picks one
 * of two entry paths. With one argument, init(GameStage) blocks input and uses a hidden guide
 * group as a timer that waits 0.5 s, then until the level-pass dialog reports it is waiting for a
 * button click. With two, init(LevelScreen, AbstractStage) turns off back-key catching and shows
 * the dialog at once. The OK click undoes whichever path's lock was set, removes the dialog and
 * saves the step.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

/**
 * guide interact
 * */
public class GuideStepShowTreasureBoxHint extends BaseGuideStep {



	// ---------------------------- all members ------------------------------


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
	/**
	 * Host for the dialog. In the GameStage path this is the stage itself.
	 */
	AbstractStage screen;
	/**
	 * Set only in the LevelScreen path and null in the GameStage path, hence the null check
	 * in onClick.
	 */
	LevelScreen guideScreen;


	// ---------------------------- all methods ------------------------------



	public void showRewardDialog(){
		
		this.dialog = GuideUtils.createDialog(this.screen,R.strings.unlock);
		this.screen.addActor(this.dialog);
		
		// The dialog must contain an actor named infoBg; everything below is placed relative to
		// it.
		final Image infoBg = this.infoBg=this.dialog.findActor("infoBg");
		
		
		//==============================
		
		Actor treasureBox=UIUtils.getImage("images/game/ingametreasure/baoxiang.png");
		this.dialog.addActor(treasureBox);
		ActorUtils.centerOn(treasureBox,infoBg);
		treasureBox.moveBy(0, 45);
		// repeat(-1) loops forever: 10 units down and back up every second.
		treasureBox.addAction(repeat(-1,sequence(
			moveBy(0, -10,0.5f)
			,moveBy(0, 10,0.5f)
		)));
		
		
		//===========================
		
		VLabel introLabel=LBUtils.getBoldVLabel("Shoot the treasure\nbox in game could\nget coins or scores",Align.center,0.5f,
			Color.ORANGE
		);
		introLabel.setShadowOption(VLabel.ShadowOption.Projection);
		introLabel.setShadowOffsetY(-2);
		introLabel.setWrap(true);
		// Wrapping at 265 units can add line breaks beyond the explicit newlines.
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
		
		Image btn=(this.btn=UU.nwBox("images/ui/c/anniu-tongyong.png",270,15,15));
		this.dialog.addActor(btn);
		// The button is centered horizontally with its top 10 units below infoBg's bottom.
		btn.setPosition(
			this.dialog.getWidth()/2f
			,infoBg.getY()-10
			, Align.top
		);
		
		VLabel btnTxt=(this.btnTxt=LBUtils.getBoldInfoVLabel("OK",Align.center,0.7f));
		this.dialog.addActor(btnTxt);
		
		ActorUtils.centerOn(btnTxt,btn);
		ActorUtils.snapPosition(btnTxt);
		// 文字不接收点击, 点在 OK 上也算点按钮
		btnTxt.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		
		CallBack onClick = new CallBack(){
			@Override
			public void call() {
				// In the GameStage path blockActor is set and guideScreen is null. In the
				// LevelScreen path it is the reverse.
				if(guideScreen!=null){
					guideScreen.isBackKeyCatchEnable = true;
				}
				if(blockActor!=null){
					blockActor.remove();
				}
				dialog.remove();
				// The step is marked finished only once OK is pressed.
				step.guideDoneSave();
			};
		};
		IClickable clickType = GuideHelper.SIMPLE_CLICKABLE;
		GuideHelper.SimpleClick clickListener = new GuideHelper.SimpleClick(onClick);
		btn.addListener(new ColorChangeTouchListener(clickType, clickListener, null));
	}



	// ---------------------------- all service ------------------------------




	@Override
	public void startGuide(Object...args) {
		// A single argument means the GameStage path. Two arguments mean a LevelScreen plus
		// the dialog host.
		if(args.length<2){
			init((GameStage)args[0]);
		}
		else{
			init((LevelScreen)args[0],(AbstractStage)args[1]);
		}
	}
	
	/**
	 * Back-key catching stays off until OK's click restores it.
	 */
	public void init(LevelScreen gameScreen,AbstractStage screen){
		this.guideScreen=gameScreen;
		this.screen=screen;
		this.guideScreen.isBackKeyCatchEnable = false;
		this.showRewardDialog();
	}
	
	public void init(GameStage gameScreen){
		this.screen=gameScreen;
		// blockActor lives until OK's click removes it.
		this.blockActor=GuideUtils.createBlockActor(gameScreen);
		this.guideGroup=ActorUtils.newGroup();
		this.screen.addActor(this.guideGroup);
		this.guideGroup.setVisible(false);
		// The group has no children; its actions only delay the dialog. removeActor drops the
		// group right after showRewardDialog has added the dialog to screen, so the dialog
		// outlives it.
		this.guideGroup.addAction(sequence(
			delay(0.5f)
			,Actions.alpha(0)
			,new Action(){
				@Override
				public boolean act(float delta) {
					// Polled every frame; the sequence stays here while GamePassDialog.instance
					// reports false.
					return GamePassDialog.instance.isShowDoneWaitBtnClick();
				}
			}
			,visible(true)
			,new CallAction(){
				@Override
				public void call() {
					showRewardDialog();
				}
			}
			,Actions.removeActor()
		));
	}


}
