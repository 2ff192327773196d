/*
 * Builds one task row with a description, a progress bar with a count label, the reward icons and
 * counts, and a claim button. updateShow reads the task's claimed flag, current value and target,
 * then sets the count text, the bar fill and the button's label and touchability. It runs when the
 * row is built, again on each claim click, and once more when the claim finishes. A claim goes to
 * TaskM's day or week claim according to isDayTask. Its completion callback refreshes this row and
 * asks the owning TaskPage to update its task data.
 */
package com.badlogic.gdx.task.ui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.NewTurnDialog;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.ui.ChampionDialog;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.task.TaskData;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.config.TaskConfigData;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/** 一个任务的盒子 */
public class TaskDataBox extends Group{
	
	public static final int REFLESH_COST = 200;
	
	private final VLabel lbTxt;
	private final HpBar bar;
	private final VLabel lbCount;
	private final BtnLabel btnClaim;
	public final TaskPage taskPage;
	public final TaskData taskData;
	
	public TaskDataBox(TaskPage taskPage, final TaskData taskData) {
		setTransform(false);
		this.taskPage = taskPage;
		this.taskData = taskData;
		// Must come before the positioning below, which places children relative to this group's
		// getWidth() and getHeight().
		UU.groupAddSize(this, UIUtils.getImage("images/ui/task/dailytask-di.png",762f,93f,16,16,16,16));
		
		Color textColor = UU.color(0xfff4e0ff);
		
		//左边文字
		lbTxt = LBU.lbBold(TaskConfigData.getInfoText(taskData.getTaskType(), taskData.getTarget()), 26, textColor);
		U.resizeLabel(lbTxt);
		lbTxt.setAlignment(Align.left);
		
		addActor(lbTxt);
		// Left-aligned 20 pixels in from the left edge, with its vertical centre 20 pixels below
		// the top.
		lbTxt.setPosition(20, getHeight()-20, Align.left);
		
		// 进度展示
		Actor barImg = UIUtils.getImage("images/ui/task/task-renwujindudi.png");
		addActor(barImg);
		barImg.setPosition(20, 20, Align.bottomLeft);
		// Vertical centre of the progress background, shared as the line on which the reward
		// title, icons and counts are all centred.
		float cy = barImg.getY(Align.center);
		
		bar = new HpBar(TextureMgr.getInstance().getTexture("images/ui/task/task-renwu-jindutiao.png"), HpBar.BarType.Horizon);
		addActor(bar);
		U.centerTo(bar, barImg);
		
		lbCount = LBU.lbBold("-/-", 26, textColor);
		addActor(lbCount);
		U.centerTo(lbCount, barImg);
		
		//奖励
		VLabel lbTitleReward = LBU.lbBold(R.strings.reward+":", 24, textColor);
		lbTitleReward.resetSizeFill(72, 24);
		U.resizeLabel(lbTitleReward);
		addActor(lbTitleReward);
		lbTitleReward.setPosition(barImg.getRight() + 10, cy, Align.left);
		
		//奖励图标和数量
		TaskConfigData config = taskData.getConfig();
		// Horizontal cursor that moves right as each reward icon and its count are placed.
		float x = lbTitleReward.getRight() + 3;
		// With no reward data or an empty list, only the reward title is shown after the bar.
		if(config.rewardData != null && config.rewardData.rewards.size > 0){
			for (RewardData reward : config.rewardData.rewards) {
				Actor ri = UIUtils.getImage(reward.getPicRes());
				UU.resizeByHeight(ri, 46);
				addActor(ri);
				ri.setPosition(x, cy, Align.left);
				
				VLabel lbRewardCount = LBU.lbBold(reward.getCountStr(), 24, textColor);
				U.resizeLabel(lbRewardCount);
				addActor(lbRewardCount);
				lbRewardCount.setPosition(ri.getRight(), cy, Align.left);
				
				// The next icon starts 3 pixels after this count; e.g. if a count ends at x = 180,
				// the next icon's left edge is at 183.
				x = lbRewardCount.getRight()+3;
			}
		}
		
		//领取按钮
		btnClaim = UIC.btnLabel
				(UIUtils.getImage("images/ui/task/task-anniu.png"), R.strings.claim, -2);
		addActor(btnClaim);
		// Right edge 10 pixels in from the row's right edge, centred vertically.
		btnClaim.setPosition(getWidth()-10, getHeight()/2, Align.right);
		btnClaim.setClick(btnClaimClicked);
		
		// Sets the count, bar and button from the task's current state before the row is first
		// drawn.
		updateShow();
	}
	
	CallBackObj<Actor> btnTaskGoClicked = new CallBackObj<Actor>() {
		@Override
		public void call(Actor obj) {
			switch (taskData.getTaskType()) {
			case WatchAd://看广告的任务
				if(NewTurnDialog.turnRemainMaxCount() > 0
						&& GuideHelper.isTurnUnlocked()){
					//还有剩余次数
					if(WorldScreen.instance != null) {
						WorldScreen.instance.showTurnDialog();
					}
				}
				break;
			case Recharge://充值, 弹商店
				ShopDialog.showAtCoin((AbstractStage) getStage(), PayFrom.TaskDialog, false);
				break;
			case GetStar:
			case PassDifficultLevel:
			case PassLevel:
			case PassLevelOnce:
			case PassLevelWithoutUsingItems:
			case Revive:
			case UseItems:
				{
					Stage stage = getStage();
					// 如果可以匹配闯关，弹闯关窗口
					ChampionMatchData championMatchData = ChampionLevelMgr.championMatch(true);
					if (ChampionLevelMgr.isCouldEnterMatch() && championMatchData != null) {
						ChampionDialog dialog = new ChampionDialog(championMatchData);
						stage.addActor(dialog);
						dialog.show();
						break;
					}
					
					Level andPlayLastLevel = LevelMgr.getInstance().currentLevel();
					LevelScreen levelScreen = new LevelScreen(andPlayLastLevel.getWorld(), andPlayLastLevel.getLevelId());
					MainGame.instance.setScreen(levelScreen);
				}
				break;
			case Turn://转盘任务，弹转盘ui
				if(WorldScreen.instance != null
						&& GuideHelper.isTurnUnlocked()) {
					WorldScreen.instance.showTurnDialog();
				}
				break;
			case WaterTheTree:
				if(WorldScreen.instance != null && OrchardM.isUnlocked()){
					WorldScreen.instance.btnOrchard.click();
				}
				break;
			}
			updateShow();
		}
	};
	
	private boolean isTaskNeedShowGoComplete(){
		switch (taskData.getTaskType()) {
		case Turn:
			return GuideHelper.isTurnUnlocked();
		case WatchAd:
			if(NewTurnDialog.turnRemainMaxCount() > 0
					&& GuideHelper.isTurnUnlocked()){
				return true;
			}
			break;
		case Revive:
		case UseItems:
		case Recharge:
		case PassLevel:
		case GetStar:
		case PassLevelOnce:
		case PassDifficultLevel:
		case PassLevelWithoutUsingItems:
			return true;
		case WaterTheTree:
			return OrchardM.isUnlocked();
		}
		return false;
	}
	
	/**
	 * Refreshes first so touchability matches the latest progress, then claims only when the
	 * button is touchable, which updateShow allows only for an unclaimed task that has reached its
	 * target.
	 */
	CallBackObj<Actor> btnClaimClicked = new CallBackObj<Actor>() {
		@Override
		public void call(Actor obj) {
			updateShow();
			if(btnClaim.isTouchable()){
				if(taskData.isDayTask){
					TaskM.claimDayTask(taskData, claimDoneCall);
				}else{
					TaskM.claimWeekTask(taskData, claimDoneCall);
				}
			}
		}
	};
	
	/**
	 * Passed to TaskM's claim call; refreshes this row to its claimed state and lets the page
	 * update its task data.
	 */
	CallBack claimDoneCall = new CallBack() {
		@Override
		public void call() {
			updateShow();
			taskPage.taskDataUpdate();
		}
	};
	
	/**
	 * Example: target 10, value 13, not claimed: the value is clamped to 10, the bar fills to 1.0
	 * and the button becomes touchable with the claim text. With value 4 the bar is 0.4 and the
	 * button is left untouchable. A claimed task shows target/target whatever its value.
	 */
	public void updateShow() {
		boolean claimed = taskData.isClaimed();
		int taskVal = taskData.getTaskVal();
		String countDesStr = taskData.getTargetStr();
		if(claimed){
			lbCount.setText(countDesStr+"/"+countDesStr);
			bar.setPercent(1, true);
			
			btnClaim.getLbTxt().setText(R.strings.claimed);
			// Stays visible but untouchable, so a second click cannot claim again.
			U.disTouch(btnClaim);
			btnClaim.setVisible(true);
		}else{
			// Clamping keeps the count text and the bar fraction from going past the target.
			if(taskVal >= taskData.getTarget()){
				taskVal = taskData.getTarget();
				btnClaim.setVisible(true);
				U.enTouch(btnClaim);
				btnClaim.getLbTxt().setText(R.strings.claim);
			}else{
				// The button is visible in every branch; only its touchability and label change.
				// This branch keeps whatever label it already had.
				btnClaim.setVisible(true);
				U.disTouch(btnClaim);
			}
			lbCount.setText(taskData.getTaskValStr(taskVal)+"/"+countDesStr);
			bar.setPercent((float)taskVal/taskData.getTarget(), true);
		}
	}

}
