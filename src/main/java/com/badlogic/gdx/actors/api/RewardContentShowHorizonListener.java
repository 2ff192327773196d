/*
 * Input listener that shows a reward hint bubble next to the finger. At touch-down the bubble sits
 * 40 px above the touch point, or 40 px below when the top margin would be crossed. It is then
 * shifted to stay inside the stage, and the arrow moves so it still points at the touch. A
 * one-shot stage capture listener hides the bubble on the next touch. touchUp keeps it 3 seconds
 * after a tap under 150 ms and removes it otherwise; a null reward disables the listener.
 */
package com.badlogic.gdx.actors.api;

import com.badlogic.gdx.activesapi.medal.ui.BoxActiveMedalLevelPass;
import com.badlogic.gdx.actors.group.HintGroup;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class RewardContentShowHorizonListener extends InputListener {
	HintGroup hintGroup;
	Image sign = UIUtils.getImage("images/ui/c/tishi-saijiao.png");
	Vector2 pos = new Vector2();
	
	/**抬起时，是否需要检测是否滞留*/
	boolean isNeedCheckHoldShowTimes;
	/**抬起时，滞留的时间*/
	float holdShowTimes;
	long touchDownTimes;
	
	public RewardContentShowHorizonListener(ChallengeReward reward, String arrow) {
		if(reward == null){
			return;
		}
		// The bubble is built once and reused for every touch, and the arrow image is added as its
		// child.
		hintGroup = BoxActiveMedalLevelPass.createRewardReview(reward, arrow);
		hintGroup.addActor(sign);
		// Never finishes; counts down only while the bubble is on the stage and a tap has armed
		// the timer.
		hintGroup.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if(hintGroup.getParent() == null){
					return false;
				}
				//检测是否过期
				if(isNeedCheckHoldShowTimes){
					holdShowTimes -= delta;
					if(holdShowTimes <= 0){
						isNeedCheckHoldShowTimes = false;
						hintGroup.remove();
					}
				}
				return false;
			}
		});
	}
	
	
	public Group getHintGroup() {
		return hintGroup;
	}
	
	/**
	 * Hides the bubble on the next touch in the capture phase, then unregisters itself so it fires
	 * once per showing.
	 */
	InputListener hintGroupRemoveListener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(hintGroup != null)
				hintGroup.remove();
			
			//移除
			event.getListenerActor().removeCaptureListener(hintGroupRemoveListener);
			
			return super.touchDown(event, x, y, pointer, button);
		};
	};
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(hintGroup == null){
			return false;
		}
		isNeedCheckHoldShowTimes = false;
		holdShowTimes = 0;
		touchDownTimes = System.currentTimeMillis();
		
		Actor listenerActor = event.getListenerActor();
		AbstractStage stage = (AbstractStage)listenerActor.getStage();
		
		// The anchor is the touch point raised 40 px, converted from the listener actor's
		// coordinates to stage-root coordinates.
		pos.set(x, y + 40);
		listenerActor.localToAscendantCoordinates(stage.getRoot(), pos);
		
		boolean originPointY = false;
		if(pos.y + hintGroup.getHeight() > stage.getCutAndHeight() - 10){
			//上方空间不足，显示在下方
			pos.set(x, y - 40);
			listenerActor.localToAscendantCoordinates(listenerActor.getStage().getRoot(), pos);
			hintGroup.setPosition(pos.x, pos.y, Align.top);
		}else{
			//显示在上方
			hintGroup.setPosition(pos.x, pos.y, Align.bottom);
			originPointY = true;
		}
		
		//检测越界左右
		float overRight, overLeft;
		// Same overflow rule as the fixed-position listener: a 10 px margin per side, shifting the
		// bubble by the overflow.
		overRight = pos.x + hintGroup.getWidth() / 2 - stage.getCutAndWidth() + 10;
		overLeft = pos.x - hintGroup.getWidth() / 2 - 10;
		
		if(overRight > 0){
			hintGroup.moveBy(-overRight, 0);
			if(overRight > hintGroup.getWidth() / 2 - 15 - sign.getWidth() / 2){
				overRight = hintGroup.getWidth() / 2 - 15 - sign.getWidth() / 2;
			}
		}else{
			overRight = 0;
		}
		
		if(overLeft < 0){
			hintGroup.moveBy(-overLeft, 0);
			if(overLeft < -hintGroup.getWidth() / 2 + 15 + sign.getWidth() / 2){
				overLeft = -hintGroup.getWidth() / 2 + 15 + sign.getWidth() / 2;
			}
		}else{
			// Without left overflow, overLeft takes the clamped right value, or 0, so one offset
			// places the arrow.
			overLeft = overRight;
		}
		
		listenerActor.getStage().addActor(hintGroup);
		
		// This arrow image is flipped vertically when the bubble is above, and drawn at normal
		// scale on the top edge when below.
		if(originPointY){
			//箭头在底部
			sign.setPosition(overLeft + hintGroup.getWidth() / 2, 0, Align.top);
			sign.setScaleY(-1);
		}else{
			sign.setPosition(overLeft + hintGroup.getWidth() / 2, hintGroup.getHeight(), Align.bottom);
			sign.setScale(1);
		}
		
		listenerActor.getStage().addCaptureListener(hintGroupRemoveListener);
		
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if(hintGroup == null){
			return;
		}
		//判断hintGroup是否需要删除
		if(System.currentTimeMillis() - touchDownTimes < 150){
			isNeedCheckHoldShowTimes = true;
			holdShowTimes = 3;
		}else{
			hintGroup.remove();
		}
	}
}
