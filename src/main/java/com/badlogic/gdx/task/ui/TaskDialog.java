/*
 * Shows a one-shot dialog holding the daily TaskPage and the weekly TaskFixPage, switched by two
 * overlapping image tabs on the box's top edge. The active tab gets the "on" drawable, loses touch
 * and is drawn above the other. The inactive tab gets the "off" drawable and stays clickable.
 * Red-dot images poll TaskM every 0.1 seconds for claimable tasks. A 1-second loop and
 * screenShowUp both call updateFlushTime, which checks whether tasks were reset and refreshes the
 * time display on both pages. show() opens on the daily page and show(true) opens on the weekly
 * page.
 */
package com.badlogic.gdx.task.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.fixtask.TaskFixPage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class TaskDialog extends OnceDialog {

	DialogBox dialogBox;
	TaskPage dayTaskPage;
	TaskFixPage weekTaskPage;
	Image tabWeek;
	Image tabDay;
	Drawable tabDrawableOn = UIUtils.getImage("images/ui/task/task-anniu1.png").getDrawable();
	Drawable tabDrawableOff = UIUtils.getImage("images/ui/task/task-anniu2.png").getDrawable();
	Image tabDayRedPoint;
	Image tabWeekRedPoint;

	public TaskDialog() {
		this.setName("TaskDialog");
		dialogBox = new DialogBox(820, 520, "");
		dialogBox.getTitleBox().remove();
		dialogBox.removeTM();

		addActor(dialogBox);
		U.centerBy(dialogBox, this);
		// Moved down 30 pixels, leaving room above the box for the tabs, which sit on its top
		// edge.
		dialogBox.moveBy(0, -30);
		
		// 两个页
		dayTaskPage = new TaskPage(this, dialogBox, true);
		dialogBox.addActor(dayTaskPage);
		
		weekTaskPage = new TaskFixPage(this, dialogBox);
		dialogBox.addActor(weekTaskPage);
		
		// 两个按钮
		tabWeek = new Image(tabDrawableOn);
		// The weekly tab starts inactive, since the dialog opens on the daily page.
		tabWeek.setDrawable(tabDrawableOff);
		dialogBox.addActor(tabWeek);
		// The weekly tab's bottom-left sits 10 pixels left of centre and the daily tab's
		// bottom-right 10 pixels right of it, so the two overlap by 20 pixels.
		tabWeek.setPosition(dialogBox.getWidth()/2-10, dialogBox.getHeight(), Align.bottomLeft);
		tabWeek.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchPageTo(false);
			}
		});
		
		tabDay = new Image(tabDrawableOn);
		// The daily tab starts active, and the active tab never takes clicks.
		U.disTouch(tabDay);
		dialogBox.addActor(tabDay);
		tabDay.setPosition(dialogBox.getWidth()/2+10, dialogBox.getHeight(), Align.bottomRight);
		tabDay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switchPageTo(true);
			}
		});
		
		// The tab showing R.strings.task is the weekly tab, and the one showing dailyTask is the
		// daily tab.
		Actor label = lbBase(R.strings.task, 30);
		dialogBox.addActor(label);
		U.centerTo(label, tabWeek);
		label.moveBy(0, 5);
		U.disTouch(label);
		
		label = lbBase(R.strings.dailyTask, 30);
		dialogBox.addActor(label);
		U.centerTo(label, tabDay);
		label.moveBy(0, 5);
		U.disTouch(label);
		
		// 红点
		tabDayRedPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png");
		dialogBox.addActor(tabDayRedPoint);
		tabDayRedPoint.setPosition(tabDay.getRight()-30, tabDay.getTop(), Align.topRight);
		U.disTouch(tabDayRedPoint);
		// Polls every 0.1 seconds, so the dot follows claim changes without any explicit
		// notification.
		tabDayRedPoint.addAction(new TimeLoopAction(0.1f) {
			@Override
			public void loopCall() {
				tabDayRedPoint.setVisible(TaskM.isHasClaimValidDayTasks());
			}
		});
		
		tabWeekRedPoint = UIUtils.getImage("images/ui/levelmain/levelselect/tishi-dian.png");
		dialogBox.addActor(tabWeekRedPoint);
		tabWeekRedPoint.setPosition(tabWeek.getRight()-30, tabWeek.getTop(), Align.topRight);
		U.disTouch(tabWeekRedPoint);
		tabWeekRedPoint.addAction(new TimeLoopAction(0.1f) {
			@Override
			public void loopCall() {
				tabWeekRedPoint.setVisible(TaskM.getFixTaskM().isHasClaimValidTasks());
			}
		});
		
		// big close
		Actor btnClose = UIC.btnClose(this);
		dialogBox.addActor(btnClose);
		// Centred 10 pixels beyond the box's top-right corner.
		btnClose.setPosition(dialogBox.getWidth()+10, dialogBox.getHeight()+10, Align.center);
		
		// per second update
		addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall() {
				updateFlushTime();
			}
		});
		
		// Adds a red label, only in debug builds or for testers, that resets TaskM's update time
		// when clicked.
		if(CooYoGame.is_debug || Tester.isTester()){
			VLabel vLabel = LBU.lbBold("UPDATE", 50, Color.RED);
			U.enTouch(vLabel);
			dialogBox.addActor(vLabel);
			U.resizeLabel(vLabel);
			vLabel.setPosition(dialogBox.getWidth()+20, dialogBox.getHeight()/2, Align.left);
			vLabel.addListener(new BtnClickGray() {
				@Override
				public void clicked(Actor obj) {
					TaskM.debugResetUpdateTime();
				}
			});
		}
	}
	
	// 获取基础的白字
	public static VLabel lbBase(String str,int fontSize){
		VLabel label = LBU.lbBold(str, fontSize, UU.color(253f,250f,224f),
				UU.color(79f, 60f, 37f));
		return label;
	}
	
	/** 切换标签页 */
	private void switchPageTo(boolean isDay) {
		if(isDay){
			tabDay.setDrawable(tabDrawableOn);
			U.disTouch(tabDay);
			tabWeek.setDrawable(tabDrawableOff);
			U.enTouch(tabWeek);
			// The tabs overlap, so if the active tab is lower in z-order, the other tab is moved
			// into its slot. That shifts the active tab up one and draws it on top.
			if(tabDay.getZIndex() < tabWeek.getZIndex()){
				tabWeek.setZIndex(tabDay.getZIndex());
			}
		}else{
			tabWeek.setDrawable(tabDrawableOn);
			U.disTouch(tabWeek);
			tabDay.setDrawable(tabDrawableOff);
			U.enTouch(tabDay);
			if(tabWeek.getZIndex() < tabDay.getZIndex()){
				tabDay.setZIndex(tabWeek.getZIndex());
			}
		}
		dayTaskPage.setVisible(isDay);
		weekTaskPage.setVisible(!isDay);
		// Queued as an action on the dialog rather than run inline; when it runs, only the page
		// still visible refreshes its task data.
		addAction(new CallAction() {
			@Override
			public void call() {
				if(dayTaskPage.isVisible())
					dayTaskPage.taskDataUpdate();
				if(weekTaskPage.isVisible())
					weekTaskPage.taskDataUpdate();
			}
		});
	}
	
	@Override
	public void screenShowUp() {
		updateFlushTime();
	}

	/** isWeek 为 true 时切到周任务页再显示，否则保持当前页 */
	public void show(boolean isWeek) {
		// With false the page showing before the call is kept, unlike show(), which always
		// switches to the daily page.
		if(isWeek){
			switchPageTo(false);
		}
		super.show();
	}

	/** 检查任务是否重置，并刷新两个页的时间显示 */
	protected void updateFlushTime() {
		// When TaskM reports a reset, only the daily page rebuilds its tasks; both pages then
		// refresh their time display.
		if(TaskM.updateTaskReset()){
			dayTaskPage.reinitTasks();
		}
		dayTaskPage.updateFlushTime();
		weekTaskPage.updateFlushTime();
	}

	@Override
	public void show() {
		// Each plain show starts on the daily tab, whatever page was shown before.
		switchPageTo(true);
		super.show();
	}
}
