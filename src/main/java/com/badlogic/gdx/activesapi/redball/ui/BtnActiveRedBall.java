/*
 * Menu entry button for the red-ball activity. Besides the icon, it draws a fill bar with a small
 * ball icon over the name box and shows progress text in the label. Each time tick calls
 * updateBar, which redraws only when the experience value has changed. A click opens
 * DialogActiveRedBall on the button's stage, and a start-hint pop step is queued at construction.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.pop.PopStepActiveRedBallStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import com.badlogic.gdx.mgr.RM;
import unnamed.FillImage;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**小红点的入口按钮*/
public class BtnActiveRedBall extends ActiveMenuBtn {

	FillImage bar;
	Image barIcon;
	/**
	 * It starts at -1 so the first updateBar with data draws the bar, unless exp is itself -1.
	 */
	int lastBarExp = -1;
	
	public BtnActiveRedBall(IFlowStepHandler flowStepHandler,Stage stage) {
		super(flowStepHandler);
		activePopSteps.add(new PopStepActiveRedBallStart(stage));
		this.setName("BtnActiveRedBall");
		lbBtnWidth = 70;
	}

	@Override
	public void childInitBtn() {
		this.btnIcon.setPosition(this.getWidth()/2, this.getHeight()/2+10,Align.center);
		//进度条
		this.addActor(bar = new FillImage(RM.region("images/ui/levelmain/levelselect/yaoshi-baoxiang-zhu-jindutiao.png"),2));

		ActorUtils.centerOn(bar, btnNameBox);
		UiUtils.scaleToSize(barIcon = UIUtils.getImage("images/ui/actives/redball/redball-icon.png"), 28, false);
		addActor(barIcon);
		barIcon.setPosition(btnNameBox.getX()+15, (btnNameBox.getY(Align.center)),Align.center);
		{
			// The label is brought to the front so it draws above the bar and icon added after it.
			lbBtn.toFront();
			ActorUtils.styleLabel(lbBtn);
			lbBtn.setX((this.getWidth()/2)+10,Align.center);
		}
		updateLbSize();
	}
	
	@Override
	public void updateLbSize() {
		super.updateLbSize();
		if(barIcon!=null){
			// This repeats the placement from childInitBtn after the base relayout; barIcon is
			// null until childInitBtn has run, so the guard skips the repeat before then.
			barIcon.setPosition(btnNameBox.getX()+15, (btnNameBox.getY(Align.center)),Align.center);
			lbBtn.setX((this.getWidth()/2)+10,Align.center);
		}
	}

	@Override
	public String getBtnName() {
		// Fixed initial label text; lbBtn is later handed to the data's updateBar whenever exp
		// changes.
		return "00/00";
	}

	@Override
	public Actor createIcon() {
		return UIUtils.getImage("images/ui/actives/redball/redball-rukouicon.png");
	}

	@Override
	public void btnClicked() {
		String activeId = this.getName();
		DebugUtil.trace();
		if(activeData !=null ){
			DialogActiveRedBall dialog = new  DialogActiveRedBall((ActiveRedBallData)activeData);
			this.getStage().addActor(dialog);
			dialog.show();
		}
	}

	@Override
	public WinDataRewardType showWinDataAddType() {
		return WinDataRewardType.RedBall;
	}
	
	/**红点活动一直开放的无需,关闭活动*/
	@Override 
	public boolean isNeedHideBtn(long nowTime) {
		ActiveRedBallData ad = null;
		// While the data asks for a red point, the button is kept visible and the base class's
		// hide rule is not consulted.
		if(activeData !=null && (ad = (ActiveRedBallData)this.activeData).isNeedShowRedPoint()){
			return false;
		}
		return super.isNeedHideBtn(nowTime);
	}  
	
	@Override
	public void lbTimeUpdate(long nowTime) {
		updateBar();
	}
	
	private void updateBar(){
		if(this.activeData==null) return;
		int exp = ((ActiveRedBallData)this.activeData).getExp();
		// The redraw is skipped when exp is unchanged since the last call, so repeated ticks do no
		// layout work.
		if(this.lastBarExp != exp){
			lastBarExp = exp;
			((ActiveRedBallData)this.activeData).updateBar(bar, this.lbBtn, false,exp);
			this.updateLbSize();
		}
	}

	@Override
	public ActiveRedBallData getActiveData() {
		return ActiveRedBallM.getActiveData(false, true);
	}
}
