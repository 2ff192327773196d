/*
 * A level-number badge that shows its number over one of three backgrounds chosen by a state code;
 * the layout comes from a JSON page, and the backgrounds are found by name.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actor.VLabel;

/** 显示lvNum是否已领取 */
public class BoxRedBallLvNumBox extends Group{
	Image boxBgCurrent,//当前领取的级别
		boxBgClaimed,//已领取的级别
		boxBgLocked;//未领取的级别
	
	VLabel lbLvNum;
	public BoxRedBallLvNumBox(){
		this.setTransform(false);
		EUIHelper.buildPageTo("pages/actives/red_ball/pageBoxLvNumBox.json", this, true, null);
		boxBgCurrent = (Image) this.findActor("boxBgCurrent");
		boxBgClaimed = (Image) this.findActor("boxBgClaimed");
		boxBgLocked = (Image) this.findActor("boxBgLocked");
		lbLvNum = (VLabel) this.findActor("lbLvNum");
	}
	
	public void showNum(int num,int boxState/**0未解锁,1当前解锁未领取,2已领取*/){
		lbLvNum.setText(num);
		// All three backgrounds are hidden first so that exactly one is visible after the branch;
		// any state other than 1 or 2, not only 0, falls to the locked background.
		this.boxBgCurrent.setVisible(false);
		this.boxBgClaimed.setVisible(false);
		this.boxBgLocked.setVisible(false);
		if(boxState==1){
			this.boxBgCurrent.setVisible(true);	
		}else if(boxState==2){
			this.boxBgClaimed.setVisible(true);	
		}else{
			this.boxBgLocked.setVisible(true);
		}
	}
}
