/*
 * Builds the treasure-map activity help dialog in the constructor. The title shows a countdown to
 * the activity end that refreshes on each loop tick, three images fade in one after another, and a
 * wrapped help text sits below them. The bottom button depends on showBtnPassTheLevel and on
 * whether the last main level is passed: it opens a ChampionDialog, starts the current level's
 * GameScreen after a life check, or only closes this dialog. Before leaving for another dialog or
 * screen, it closes this dialog and also dialogMain when one is given.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.data.PayFromData;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.ui.ChampionDialog;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * 藏宝图活动的帮助弹窗。
 */
public class DialogActiveCBTHelp extends OnceDialog {

	public DialogActiveCBTHelp(final ActiveCBTData activeData, boolean showBtnPassTheLevel, final DialogActiveCBT dialogMain) {
		// Makes the dialog backdrop slightly see-through, at 0.9 alpha.
		dialogBg.getColor().a = 0.9f;
		setName("DialogActiveCBTHelp");
		
		{//title
			VLabel lbTitle = LBUtils.getBoldVLabel(R.strings.treasureMap, Align.center, 1.2f, UiUtils.newColor(250, 223, 67));
			addActor(lbTitle);
			lbTitle.setPosition(getWidth() / 2, getHeight() - 72, Align.center);
			
			Actor timeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
			UiUtils.fitHeight(timeIcon, 40, false);
			addActor(timeIcon);
			// The icon's top-right corner sits 56 px left of centre and 5 px below the title's
			// bottom, so the countdown label placed at the icon's right edge ends up near the
			// centre line.
			timeIcon.setPosition(getWidth()/2-56, lbTitle.getY()-5, Align.topRight);
			
			final VLabel lbTime = LBUtils.getBoldVLabel("00:00:00", Align.center, 0.6f, Color.WHITE);
			lbTime.setSize(130, 38);
			addActor(lbTime);
			lbTime.setPosition(timeIcon.getRight(), timeIcon.getY(Align.center), Align.left);
			
			lbTime.addAction(new TimeLoopAction(1) {
				
				// The end time is read once, when the action is created, so later changes to
				// activeData are not picked up by the countdown.
				long endTime = activeData.getActiveEndTime();
				@Override
				public void loopCall() {
					long current = TimeUtil.now();
					// Once the end time is reached, the label shows the "end" text and isLoopDone
					// stops any further loop calls.
					if(endTime > current) {
						CommonUtil.updateCountdown(endTime, current, lbTime);
					}
					else {
						lbTime.setText(R.strings.end);
						isLoopDone = true;
					}
				}
			});
		}
		
		{//图
			Actor imgUI = UIUtils.getImage("images/ui/actives/cbt/cbt-help-suikuai.png");
			addActor(imgUI);
			imgUI.setPosition(getWidth()/2-90, 400, Align.right);
			// Each image starts fully transparent and fades in over 0.2 s after delays of 0.2, 0.4
			// and 0.6 s, so each one begins just as the previous one finishes.
			imgUI.getColor().a = 0;
			imgUI.addAction(Actions.delay(0.2f, Actions.fadeIn(0.2f)));
			
			Actor imgArrow = UIUtils.getImage("images/ui/c/jiantou.png");
			addActor(imgArrow);
			imgArrow.setPosition(getWidth()/2, 400, Align.center);
			imgArrow.setRotation(90);
			imgArrow.getColor().a = 0;
			imgArrow.addAction(Actions.delay(0.4f, Actions.fadeIn(0.2f)));
			
			Actor imgPro2 = UIUtils.getImage("images/ui/actives/cbt/cbt-help-jiangli.png");
			addActor(imgPro2);
			imgPro2.setPosition(getWidth()/2+90, 420, Align.left);
			imgPro2.getColor().a = 0;
			imgPro2.addAction(Actions.delay(0.6f, Actions.fadeIn(0.2f)));
		}
		
		{//说明文
			VLabel lbHelp = LBUtils.getBoldVLabel(R.strings.helpTxtOfTreasureMap, Align.center, 0.5f, Color.WHITE);
			addActor(lbHelp);
			// The size is set so that the text wraps within a width of 740 px.
			lbHelp.setSize(740, 80);
			lbHelp.setWrap(true);
			lbHelp.setPosition(getWidth()/2, 220, Align.center);
		}
		
		if(showBtnPassTheLevel) {//"通关"按钮
			ActorPanel btnPassLevel;
			// If the last main level is passed, the button offers the champion level; otherwise it
			// shows the current level number.
			if(ChampionLevelMgr.isPassedLastMainLevel()) {//通关
				btnPassLevel = UiHelper.createButton(250, R.strings.championLevel);
				// championMatch may return null; in that case the button is still shown but cannot
				// be touched.
				final ChampionMatchData matchData = ChampionLevelMgr.championMatch(true);
				if(matchData != null) {
					final ActorPanel btn_readStage = btnPassLevel;
					btnPassLevel.setClick(new CallBackObj<Actor>() {
						@Override
						public void call(Actor thisActor) {
							// If the match has ended, clicking only shakes the button instead of
							// opening the champion dialog.
							if(matchData.isEnd()) {
								ActorUtils.shakeActor(btn_readStage);
							}
							else {
								backCall();
								if(dialogMain != null) {
									dialogMain.backCall();
								}
								ChampionDialog dialog = new ChampionDialog(matchData);
								StageHelper.stage.addActor(dialog);
								dialog.show();
							}
						}
					});
				}
				else {
					btnPassLevel.setTouchable(Touchable.disabled);
				}
			}
			else {
				Level level = LevelMgr.getInstance().currentLevel();
				String txt = R.strings.level + " " + LevelMgr.getInstance().currentLevel().getLevelNum();
				btnPassLevel = UiHelper.createButton(250, txt);
				btnPassLevel.setClick(new CallBackObj<Actor>() {
					@Override
					public void call(Actor thisActor) {
						// When the life-purchase dialog is shown, the click stops there. The
						// purchase source is tagged "ActCBT" together with the activity id.
						if(LifeDialog.showIfNeedLifeBuy(StageHelper.stage, new PayFromData("ActCBT", activeData.getActiveId()))) {
							return;
						}
						backCall();
						if(dialogMain != null) {
							dialogMain.backCall();
						}
						// Uses the level that was looked up when the dialog was built, not at
						// click time.
						MainGame.instance.setScreen(new GameScreen(level.getWorld(), level.getLevelId()));
					}});
			}
			addActor(btnPassLevel);
			btnPassLevel.setPosition(getWidth()/2, 115, Align.center);
		}
		else {
			// Without the level button, "continue" only closes this help dialog and leaves
			// dialogMain open.
			ActorPanel btn = UiHelper.createButton(250, R.strings.continue1);
			addActor(btn);
			btn.setPosition(getWidth()/2, 115, Align.center);
			
			btn.setClick(new CallBackObj<Actor>() {
				@Override
				public void call(Actor thisActor) {
					backCall();
				}
			});
		}
		
		{//关闭按钮
			Actor imgClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
			addActor(imgClose);
			// Puts the close icon in the top-right corner, inset 25 px.
			imgClose.setPosition(getWidth()-25, getHeight()-25, Align.topRight);
			
			imgClose.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
				@Override
				public void call(Actor thisActor) {
					backCall();
				}
			}));
		}
		
	}
}
