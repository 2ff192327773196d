/*
 * Plays a staggered reward-collect animation, one button at a time in array order. For each button
 * it looks up the count for that button's reward type in the map and sets the entry to 0. If the
 * count was positive, it adds an icon group to the parent that pops up near the button's start
 * point, flies to its end point, bursts particles and removes itself. Recursion over the index
 * carries a start delay that grows by 0.2 s for each animation shown. The final callback runs as
 * soon as every animation has been scheduled, not when they finish.
 */
package com.badlogic.gdx.actors.animation;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.Map;

public class AUBtnShowGet {
	/**
	 * 从btn处获得奖励（btn，必须实现IWinDataAddShowCountBtn 接口）
	 */
	public static void showGetAdd(Group parent, Map<WinDataRewardType, Integer> map, CallBack callBack, IWinDataAddShowCountBtn... iWinDataAddShowCountBtns){
		// The shared UU.tmpPos vector is reused as scratch for both the start and end positions;
		// showAddAnimation copies each result into locals right away.
		Vector2 pos = UU.tmpPos;
		float winY = parent.getStage().getHeight()/2;
		float winX = parent.getStage().getWidth()/2;
		showGetAddAtIndex(parent, map, callBack, iWinDataAddShowCountBtns, 0, pos, winX, winY, 0);
	}
	
	private static void showGetAddAtIndex(Group parent, Map<WinDataRewardType, Integer> map, CallBack callBack, IWinDataAddShowCountBtn[] iWinDataAddShowCountBtns, int index, Vector2 pos, float winX, float winY, float delay){
		// Base case: once every button has been visited, the caller's callback runs synchronously;
		// an empty button array calls it at once.
		if(index >= iWinDataAddShowCountBtns.length){
			if(callBack != null){
				callBack.call();
			}
			return;
		}
		IWinDataAddShowCountBtn fromBtn = iWinDataAddShowCountBtns[index];
		WinDataRewardType type = fromBtn.showWinDataAddType();
		Integer count = map.get(type);
		// A missing, zero or negative count skips the button without adding delay. Zeroing the
		// entry means a later button with the same type finds 0 and shows nothing, so duplicates
		// animate once.
		if(count != null && count>0){
			//表现奖励
			map.put(type, 0);
			Group addShow = AUBtnShowGet.showAddAnimation(type.getIcon(), count, pos, fromBtn, parent, winX, winY, delay, null);
			parent.addActor(addShow);
			// With three rewarded buttons, their animations start at 0, 0.2 and 0.4 s.
			delay += 0.2f;
		}
		showGetAddAtIndex(parent, map, callBack, iWinDataAddShowCountBtns, index+1, pos, winX, winY, delay);
	}
	
	/**
	 * Builds an 80x80 self-removing group holding the icon, a glow and an "xN" label. It calls
	 * fromBtn.winGetShowEnd and the optional callback just before the group removes itself.
	 */
	private static Group showAddAnimation(String icon, int count,  Vector2 pos, IWinDataAddShowCountBtn fromBtn, Group parent, float winX, float winY, float delay, CallBack callBack){
		Group g = new Group();
		g.setSize(80, 80);
		g.setOrigin(Align.center);
		Image image = UIUtils.getImage(icon);
		UU.resizeByWidthOrHeight(image, g.getWidth(), g.getHeight());
		g.addActor(image);
		U.centerBy(image, g);
		UU.lightUnderEffectNoEndAction(image, g.getWidth()+20, g.getHeight()+20, 0.2f);
		//数字
		VLabel lbBase = UIC.lbBase("x"+count, 30);
		g.addActor(lbBase);
		lbBase.setPosition(g.getWidth(), 0, Align.bottomRight);
		lbBase.setAlignment(Align.bottomRight);
		//起点
		fromBtn.showStartPos(parent, pos);
		float fromX = pos.x;
		float fromY = pos.y;
		//终点
		fromBtn.showEndPos(parent, pos);
		float toX = pos.x;
		float toY = pos.y;
		float offY;
		// A start below the stage's vertical middle pops the icon up 100 px, then moves it up
		// another 100. For fromY=200 and winY=640, the icon appears at y=300 and moves to y=400
		// before flying to the target; above the middle both steps go down instead.
		if(fromY < winY){
			//下方
			offY = 100;
		}else{
			//上方
			offY = -100;
		}
		g.setPosition(fromX, fromY+offY, Align.center);
		g.setScale(0);
		// Timeline after the delay: 0.3 s bounce-in, 0.5 s hold, 0.2 s nudge, 0.3 s flight while
		// shrinking to 0.8, particles at the target, 0.2 s fade, button notification, removal.
		g.addAction(Actions.sequence(
			Actions.delay(delay),
			Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
			Actions.delay(0.5f),
			Actions.moveBy(0, offY, 0.2f, Interpolation.circleOut),
			Actions.parallel(
				Actions.moveToAligned(toX, toY, Align.center, 0.3f, Interpolation.circleIn),
				Actions.scaleTo(0.8f, 0.8f, 0.3f)
			),
			new CallAction() {
				@Override
				public void call() {
					//播放粒子效果
					Actor p = RM.createParticleS("images/ui/mainstage/pe/zhu-get-lizitexiao", true);
					// The particle goes on the parent rather than on the group, so it outlives the
					// group's removal.
					parent.addActor(p);
					p.setPosition(toX, toY, Align.center);
				}
			},
			Actions.fadeOut(0.2f),
			new CallAction() {
				@Override
				public void call() {
					fromBtn.winGetShowEnd();
					if(callBack != null){
						callBack.call();
					}
				}
			},
			Actions.removeActor()
		));
		return g;
	}
}
