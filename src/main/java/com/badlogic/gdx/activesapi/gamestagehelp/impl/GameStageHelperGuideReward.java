/*
 * Decides what follows the win dialog. If the stage has a reward guide, that guide runs first and
 * the next helper's win-dialog hook is called from its callback. Otherwise the hook is called at
 * once.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.data.guide.GuideStep;

import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;

/**
 * 
 * 新手引导奖励
 */
public class GameStageHelperGuideReward extends GameStageHelper{

	/** 游戏阶段帮助器构造方法*/
	public GameStageHelperGuideReward(GameStage pGameStage, MgrGameStageHelper mHelper) {
		super(pGameStage, mHelper);
	}
	
	/** 获奖对话框显示完成*/
	@Override
	public void winDialogShowDone(IGamePassDialog ldv){
		if(gameStage.getRewardGuide() != null){
			//进入新手引导
			GuideStep gs = gameStage.getRewardGuide();
			// Passing control on from the callback keeps the next helper waiting until the guide
			// calls back.
			gs.startGuide(gameStage, new CallBack() {
				@Override
				public void call() {
					mHelper.nextHelperWinDialogShowDone();
				}
			});
		}else{
			//按钮回调
			mHelper.nextHelperWinDialogShowDone();
		}
	}
}
