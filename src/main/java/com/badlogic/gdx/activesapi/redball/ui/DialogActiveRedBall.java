/*
 * A dialog listing every red-ball level reward in a horizontal scroll strip, under a title, an
 * end-time box and a progress bar. Each level gets a box above a numbered badge on a connecting
 * line. A level's state is 2 if claimed, 1 if it is the current level, and 0 otherwise; the same
 * code drives both the badge and the box signs. On show, pending rewards may be claimed, and the
 * strip then scrolls to the current level.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox2;

import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.util.UIUtils;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.UiHelper;
import unnamed.Utils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class DialogActiveRedBall extends OnceDialog {
	ActiveTimeBox2 timeBox;
	
	Group contentG;
	ScrollPane sc;
	final float CONTENT_HIGHT = 476;//屏幕放不下就让滚下去
	final float BOX_WIDTH = 244;
	BoxRedBallLvBox[] boxs;
	
	ActiveRedBallData activeData;
	
	public DialogActiveRedBall(ActiveRedBallData activeData){
		this.activeData = activeData;
		initDialog();
	}
	
	private void initDialog(){
		//时间框
		timeBox = new ActiveTimeBox2(activeData.getActiveEndTime());
		this.addActor(timeBox);
		timeBox.setPosition(30, this.getHeight()-30,Align.topLeft);
		
		//标题
		Actor lbName = UiHelper.createTitle(38, R.strings.activeRedBall);
		this.addActor(lbName);
		lbName.setPosition(this.getWidth()/2, this.getHeight()-40,Align.top);
		//关闭按钮
		Actor closeBtn = UiHelper.createCloseButtonWithClick(this);
		this.addActor(closeBtn);
		closeBtn.setPosition(this.getWidth()-30, this.getHeight()-30, Align.topRight);
		
		//进度条
		BoxRedBallBar bar = new BoxRedBallBar(false);
		bar.updateBar(activeData, activeData.getExp(), false);
		addActor(bar);
		bar.setPosition(this.getWidth()/2, lbName.getY()-30, Align.top);
		
		//拖动条
		contentG = ActorUtils.newGroup();
		initContentG();
		sc = new ScrollPane(contentG);
		// The width is capped at the dialog's width so that longer strips scroll, while the height
		// stays the fixed content height.
		sc.setSize(Math.min(this.getWidth(), contentG.getWidth()), contentG.getHeight());
		this.addActor(sc);
		sc.setPosition(this.getWidth()/2, 75,Align.bottom);
		sc.layout();
	}
	
	private void initContentG(){
		float xOffset = 40;
		// Example: 5 levels give 5*244+40 = 1260 px, which is a 40 px left margin plus one 244 px
		// slot per box.
		float width = activeData.getRedBallLvSets().length * BOX_WIDTH + xOffset;
		contentG.setSize(width, CONTENT_HIGHT);
		
		// The line is one slot shorter than the content, so when centred it runs from 122 px in to
		// 122 px before the right edge.
		Actor line = UIUtils.getImage("images/ui/actives/redball/redball-sanjiaoheng.png", width - BOX_WIDTH, 23, 4,4,6,6);
		contentG.addActor(line);
		line.setPosition(contentG.getWidth()/2, 85,Align.center);
		
		int current = this.activeData.getCurrentRedBallLevel();
		
		boxs = new BoxRedBallLvBox[activeData.getRedBallLvSets().length];
		for(int i = 0;i < activeData.getRedBallLvSets().length ;i ++){
			//宝箱
			BoxRedBallLvBox box = new BoxRedBallLvBox(activeData, i, activeData.getRedBallLvSetReward(i));
			contentG.addActor(box);
			boxs[i] = box;			
			// Boxes land at x = 40, 284, 528 and so on, and each badge is centred under its box's
			// own centre.
			box.setPosition(xOffset, 160);
			
			xOffset += BOX_WIDTH;
			//levNumBox
			BoxRedBallLvNumBox numBox = new BoxRedBallLvNumBox();
			int boxState;
			if(this.activeData.isClaimed(i)){
				boxState = 2;
			}else if(current == i){
				boxState = 1;
			}else{
				boxState = 0;
			}
			numBox.showNum(i+1, boxState);//从1开始
			contentG.addActor(numBox);
			numBox.setPosition(box.getX(Align.center), 85,Align.center);
			box.updateBoxStatus(boxState);
		}
	}
	
	@Override
	public void show() {
		super.show();
		if(activeData.isNeedShowRedPoint()){
			claimValidRewards();
		}
		updateScrollCurrent();
	}
	
	private void updateScrollCurrent(){
		int current = this.activeData.getCurrentRedBallLevel();
		// linearPos gets current, the 244 px step, a half-step offset and the 40 px margin;
		// subtracting half the viewport width aims to centre the current level.
		sc.setScrollX(Utils.linearPos(current, BOX_WIDTH,BOX_WIDTH / 2,40) - sc.getWidth()/2);
		sc.updateVisualScroll();
	}
	
	private void claimValidRewards(){
		final ChallengeReward totalReward = new ChallengeReward(); 
		int current = this.activeData.getCurrentRedBallLevel();
		// Only levels below current qualify, and indexes past the level count are skipped. Each
		// qualifying level is marked claimed locally before anything is sent, including a level
		// with no reward.
		for(int i = 0;i < current;i ++){
			if(this.activeData.isClaimed(i) || i >= activeData.getRedBallLvSets().length){
				continue;
			}
			ChallengeReward rd = activeData.getRedBallLvSetReward(i);
			if(rd!=null){
				totalReward.rewards.addAll(rd.rewards);
			}
			this.activeData.setClaimed(i);
		}
		// All gathered rewards go out as one claim, and box signs are refreshed only in the
		// callback; if nothing was gathered, no claim is made.
		if(totalReward.rewards.size > 0){
			MailSender.claimRewards(getStage(), "ActRedBall", "ClaimRedBall", totalReward, new CallBackObj<Integer>() {
				@Override
				public void call(Integer multiply) {
					updateBoxStatus();
				}
			});
		}
		
	}
	
	/**更新领奖之后的图案*/
	private void updateBoxStatus(){
		int current = this.activeData.getCurrentRedBallLevel();
		for(int i = 0;i < this.boxs.length;++i){
			int status;
			if(this.activeData.isClaimed(i)){
				status = 2;
			}else if(current==i){
				status = 1;
			}else{
				status = 0;
			}
			this.boxs[i].updateBoxStatus(status);
		}
	}
	
}
