package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import unnamed.ActivityGuard;
import unnamed.ActivityKey;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import unnamed.App;
import unnamed.BaseDialogPanel;
import unnamed.Callback;
import unnamed.ChampionLevelManager;
import unnamed.ChampionRank;
import unnamed.ChampionRewardDialog;
import unnamed.CommonUtil;
import unnamed.FontLabels;
import unnamed.GameContext;
import unnamed.GameScreen;
import unnamed.ImageFactory;
import unnamed.LevelData;
import unnamed.LevelManager;
import unnamed.Label;
import unnamed.ListenerAdapter;
import unnamed.Actor;
import unnamed.TimeUtil;
import unnamed.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * 藏宝图活动的帮助弹窗。
 */
public class DialogActiveCBTHelp extends BaseDialogPanel {

	/**
	 * Builds the help dialog. showBtnPassTheLevel chooses between a level/champion button and a
	 * plain continue button. dialogMain may be null; when given, it is closed together with this
	 * dialog before the player is sent elsewhere.
	 */
	public DialogActiveCBTHelp(final ActiveCBTData activeData, boolean showBtnPassTheLevel, final DialogActiveCBT dialogMain) {
		dialogBg.getColor().a = 0.9f;
		setName("DialogActiveCBTHelp");
		
		{//title
			String doubleBarrel = R.strings.treasureMap;
			Label lbTitle = FontLabels.createColoredLabel(1.2f, Align.center, UiUtils.newColor(250, 223, 67), doubleBarrel);
			addActor(lbTitle);
			lbTitle.setPosition(getWidth() / 2, getHeight() - 72, Align.center);
			
			Actor timeIcon = ImageFactory.createImage("images/ui/c/time-icon.png");
			UiUtils.fitHeight(timeIcon, 40, false);
			addActor(timeIcon);
			timeIcon.setPosition(getWidth()/2-56, lbTitle.getY()-5, Align.topRight);
			
			final Label lbTime = FontLabels.createColoredLabel(0.6f, Align.center, Color.WHITE, "00:00:00");
			lbTime.setSize(130, 38);
			addActor(lbTime);
			lbTime.setPosition(timeIcon.getRight(), timeIcon.getY(Align.center), Align.left);
			
			lbTime.addAction(new TimeLoopAction(1) {
				
				// End time is read once, when the action is created, and is not refreshed
				// afterwards.
				long endTime = activeData.getActiveEndTime();
				@Override
				public void loopCall() {
					long current = TimeUtil.now();
					if(endTime > current) {
						CommonUtil.updateTimeLabel(endTime, current, lbTime);
					}
					else {
						lbTime.setText(R.strings.end);
						isLoopDone = true;
					}
				}
			});
		}
		
		{//图
			Actor imgUI = ImageFactory.createImage("images/ui/actives/cbt/cbt-help-suikuai.png");
			addActor(imgUI);
			imgUI.setPosition(getWidth()/2-90, 400, Align.right);
			// The three images start transparent and fade in at delays of 0.2, 0.4 and 0.6 s, each
			// over 0.2 s, so they appear left to right one after another.
			imgUI.getColor().a = 0;
			imgUI.addAction(Actions.delay(0.2f, Actions.fadeIn(0.2f)));
			
			Actor imgArrow = ImageFactory.createImage("images/ui/c/jiantou.png");
			addActor(imgArrow);
			imgArrow.setPosition(getWidth()/2, 400, Align.center);
			imgArrow.setRotation(90);
			imgArrow.getColor().a = 0;
			imgArrow.addAction(Actions.delay(0.4f, Actions.fadeIn(0.2f)));
			
			Actor imgPro2 = ImageFactory.createImage("images/ui/actives/cbt/cbt-help-jiangli.png");
			addActor(imgPro2);
			imgPro2.setPosition(getWidth()/2+90, 420, Align.left);
			imgPro2.getColor().a = 0;
			imgPro2.addAction(Actions.delay(0.6f, Actions.fadeIn(0.2f)));
		}
		
		{//说明文
			Label lbHelp = FontLabels.createColoredLabel(0.5f, Align.center, Color.WHITE, R.strings.helpTxtOfTreasureMap);
			addActor(lbHelp);
			lbHelp.setSize(740, 80);
			lbHelp.setWrapEnabled(true);
			lbHelp.setPosition(getWidth()/2, 220, Align.center);
		}
		
		if(showBtnPassTheLevel) {//"通关"按钮
			ActorPanel btnPassLevel;
			// After the last level is completed, the button leads to the champion challenge;
			// otherwise it starts the current level.
			if(ChampionLevelManager.hasCompletedLastLevel()) {//通关
				btnPassLevel = UiHelper.createButton(250, R.strings.championLevel);
				final ChampionRank matchData = ChampionLevelManager.getCurrentChallenge(true);
				if(matchData != null) {
					final ActorPanel btn_readStage = btnPassLevel;
					btnPassLevel.setClick(new Callback<Actor>() {
						@Override
						public void call(Actor thisActor) {
							// When the challenge has ended, the button shakes and both dialogs
							// stay open.
							if(matchData.isEnded()) {
								ActorUtils.shakeActor(btn_readStage);
							}
							else {
								// This dialog and the main dialog are closed before the reward
								// dialog is added to the stage.
								backCall();
								if(dialogMain != null) {
									dialogMain.backCall();
								}
								ChampionRewardDialog dialog = new ChampionRewardDialog(matchData);
								GameContext.stage.addActor(dialog);
								dialog.show();
							}
						}
					});
				}
				else {
					// With no current challenge, the button is still shown but ignores touches.
					btnPassLevel.setTouchable(Touchable.disabled);
				}
			}
			else {
				LevelData level = LevelManager.getInstance().getCurrentLevel();
				// Button text is the level word, a space and the global level id.
				String txt = R.strings.level + " " + LevelManager.getInstance().getCurrentLevel().getGlobalLevelId();
				btnPassLevel = UiHelper.createButton(250, txt);
				btnPassLevel.setClick(new Callback<Actor>() {
					@Override
					public void call(Actor thisActor) {
						// While the guard blocks this activity, the click does nothing and no
						// dialog is closed.
						if(ActivityGuard.isBlocked(GameContext.stage, new ActivityKey("ActCBT", activeData.getActiveId()))) {
							return;
						}
						backCall();
						if(dialogMain != null) {
							dialogMain.backCall();
						}
						// Both dialogs are closed before navigating to the chosen level.
						App.navigator.navigate(new GameScreen(level.chapter, level.levelInChapter));
					}});
			}
			addActor(btnPassLevel);
			btnPassLevel.setPosition(getWidth()/2, 115, Align.center);
		}
		else {
			ActorPanel btn = UiHelper.createButton(250, R.strings.continue1);
			addActor(btn);
			btn.setPosition(getWidth()/2, 115, Align.center);
			
			btn.setClick(new Callback<Actor>() {
				@Override
				public void call(Actor thisActor) {
					backCall();
				}
			});
		}
		
		{//关闭按钮
			Actor imgClose = ImageFactory.createImage("images/ui/c/guanbi-anniu.png");
			addActor(imgClose);
			imgClose.setPosition(getWidth()-25, getHeight()-25, Align.topRight);
			
			imgClose.addListener(new ListenerAdapter(new Callback<Actor>() {
				@Override
				public void call(Actor thisActor) {
					backCall();
				}
			}));
		}
		
	}
}
