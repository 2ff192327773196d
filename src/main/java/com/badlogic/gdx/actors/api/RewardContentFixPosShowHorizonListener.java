/*
 * Input listener that shows a reward hint bubble at a spot fixed relative to the touched actor,
 * chosen by align and offsets rather than by the finger position. touchDown places the bubble
 * above the anchor, or below it when space is short, and shifts it horizontally to stay inside the
 * stage. It then moves the arrow so it still points at the anchor and registers a one-shot stage
 * capture listener, so the next touch anywhere dismisses it. touchUp keeps the bubble for 3
 * seconds after a tap shorter than 150 ms, and removes it at once after a longer press. With a
 * null reward no bubble is built and every touch is ignored.
 */
package com.badlogic.gdx.actors.api;

import com.badlogic.gdx.actors.group.HintGroup2;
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

/**
 * 该监听器使用用于，显示固定位置，不会跟着手指移动
 */
public class RewardContentFixPosShowHorizonListener extends InputListener {
	/**
	 * Stays null when the constructor gets a null reward; every handler checks it first.
	 */
	HintGroup2 hintGroup;
	Image sign = UIUtils.getImage("images/ui/c/ty-jianglitishidi2.png");
	Vector2 pos = new Vector2();
	/**默认居中*/
	int align = Align.center;
	float offX, offY;
	
	/**抬起时，是否需要检测是否滞留*/
	boolean isNeedCheckHoldShowTimes;
	/**抬起时，滞留的时间*/
	float holdShowTimes;
	/**
	 * Wall-clock milliseconds of the last touchDown, compared in touchUp to tell a tap from a
	 * hold.
	 */
	long touchDownTimes;
	
	public RewardContentFixPosShowHorizonListener(ChallengeReward reward, String arrow, int align, float offX, float offY) {
		this.align = align;
		this.offX = offX;
		this.offY = offY;
		if(reward == null){
			return;
		}
		hintGroup = new HintGroup2();
		hintGroup.initContent(reward, arrow);
		hintGroup.addActor(sign);
		// The action never returns true, so it stays attached across showings. It counts down only
		// while the bubble has a parent and the tap flag is set.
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
	
	/**
	 * Computes the anchor in the target's local coordinates. For example, topRight on a 200x100
	 * actor with offX=0 and offY=10 gives (200, 110). An align outside the listed cases leaves
	 * that component of pos at its previous value.
	 */
	private void updatePos(Actor listenerActor){
		switch (align) {
		case Align.top:
		case Align.topLeft:
		case Align.topRight:{
			pos.y = listenerActor.getHeight() + offY;
			break;
		}
		case Align.bottom:
		case Align.bottomLeft:
		case Align.bottomRight:{
			pos.y = offY;
			break;
		}
		case Align.left:
		case Align.right:
		case Align.center:{
			pos.y = listenerActor.getHeight() / 2 + offY;
			break;
		}
		default:
			break;
		}
		
		switch (align) {
		case Align.right:
		case Align.topRight:
		case Align.bottomRight:{
			pos.x = offX + listenerActor.getWidth();
			break;
		}
		case Align.left:
		case Align.topLeft:
		case Align.bottomLeft:{
			pos.x = offX ;
			break;
		}
		case Align.top:
		case Align.bottom:
		case Align.center:{
			pos.x = listenerActor.getWidth() / 2 + offX;
			break;
		}
		default:
			break;
		}
	}
	
	public Group getHintGroup() {
		return hintGroup;
	}
	
	/**
	 * On the next touch anywhere it hides the bubble, then unregisters itself from the actor it
	 * was attached to. It runs in the capture phase, so it fires before the touch reaches its
	 * target.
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
		// Resets any countdown left from an earlier tap, so a quick re-tap does not let the old
		// timer hide the new bubble.
		isNeedCheckHoldShowTimes = false;
		holdShowTimes = 0;
		touchDownTimes = System.currentTimeMillis();
		
		Actor listenerActor = event.getTarget();
		AbstractStage stage = (AbstractStage)listenerActor.getStage();
		
		updatePos(listenerActor);
		listenerActor.localToAscendantCoordinates(stage.getRoot(), pos);
		
		boolean originPointY = false;
		// Keeps a 10 px margin below the stage top. When the bubble would cross it, the anchor
		// drops 80 px and the bubble hangs below.
		if(pos.y + hintGroup.getHeight() > stage.getCutAndHeight() - 10){
			//上方空间不足，显示在下方
			pos.y -= 80;
			hintGroup.setPosition(pos.x, pos.y, Align.top);
		}else{
			//显示在上方
			hintGroup.setPosition(pos.x, pos.y, Align.bottom);
			originPointY = true;
		}
		
		//检测越界左右
		float overRight, overLeft;
		// Overflow past each edge with a 10 px margin. For a 720-wide stage, pos.x=700 and a
		// 200-wide bubble, overRight = 700+100-720+10 = 90, so the bubble shifts 90 px left.
		overRight = pos.x + hintGroup.getWidth() / 2 - stage.getCutAndWidth() + 10;
		overLeft = pos.x - hintGroup.getWidth() / 2 - 10;
		
		if(overRight > 0){
			hintGroup.moveBy(-overRight, 0);
			// The arrow offset is capped so the arrow stays at least 15 px inside the bubble's
			// edge.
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
			// Without left overflow, overLeft takes overRight's value, or 0 when neither side
			// overflows. From here on it serves as the arrow's horizontal offset from the bubble
			// centre.
			overLeft = overRight;
		}
		
		listenerActor.getStage().addActor(hintGroup);
		
		// With the bubble above the anchor, the arrow sits on its bottom edge at normal vertical
		// scale. Below the anchor it moves to the top edge and setScale(-1) flips it on both axes.
		if(originPointY){
			//箭头在底部
			sign.setPosition(overLeft + hintGroup.getWidth() / 2, 4, Align.top);
			sign.setScaleY(1);
		}else{
			sign.setPosition(overLeft + hintGroup.getWidth() / 2, hintGroup.getHeight() - 4, Align.bottom);
			sign.setScale(-1);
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
