/*
 * Adds battle pass experience to a level. When BattlePassM.isTargetGetValid is set at level start,
 * it registers itself on the stage and shows a task icon in the stage's append area. If the
 * multiplier from BattlePassM.getTargetAddMult is above 1, the icon gets a badge and the
 * multiplier is stored on the game data as the pass reward multiplier. Otherwise the plain icon is
 * shown. At the win, winDoneGetExp multiplies the collected count and adds the result to the
 * battle pass data.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;

/**
 * 
 * 关卡界面 活动(通行证) 过关给予的经验获取
 */
public class GameStageHelperBattlePass extends GameStageHelper{
	
	/**
	 * Holds the same stage the constructor passes to super, and the hooks below read it.
	 */
	GameStage gameStage;

	/** 游戏阶段帮助器构造方法*/
	public GameStageHelperBattlePass(GameStage pGameStage, MgrGameStageHelper mHelper) {
		super(pGameStage, mHelper);
		this.gameStage = pGameStage;
	}
	
	
	/** 游戏开始钩子*/
	@Override
	public void gameStageStart(){
		//检查活动有效
		if(!BattlePassM.isTargetGetValid){
			//无活动
			return;
		}
		//赋值
		gameStage.activeBattlePassHelper = this;
		// Read here only to pick the layout; getTargetAddMult is called again for the caption and
		// stored value, and again in winDoneGetExp.
		int battlePassGetCountHint = BattlePassM.getTargetAddMult();
		//显示UI
		if(battlePassGetCountHint > 1){
			//完成了多个任务
			Group iBPE = new Group();
			UiUtils.addImageFrom(iBPE, "images/ui/actives/battlepass/lp-renwu.png");
			
			//数量文本
			VLabel txtBPC = UiHelper.createTextLabel(30, "x" + battlePassGetCountHint);
			txtBPC.fillSizeY(26);
			ActorUtils.styleLabel(txtBPC);
			iBPE.addActor(txtBPC);
			txtBPC.setPosition(iBPE.getWidth(), 0, Align.bottomRight);
			
			//缩放
			iBPE.setOrigin(Align.center);
			iBPE.setOrigin(Align.center);
			// Scales the group so it is 50 px tall; a group 100 px high gets a scale of 0.5.
			float scale = 50 / iBPE.getHeight();
			iBPE.setScale(scale);
			
			gameStage.createGetGameAppendBox("Exp x" + BattlePassM.getTargetAddMult()).centerAdd(iBPE);
			iBPE.moveBy(-2, 2);
			
			//记录经验倍数
			GameData gameData = GameSet.gameData();
			// Stores the multiplier on the current game data.
			gameData.setPassRewardMult(WinDataRewardType.BattlePassExp, BattlePassM.getTargetAddMult());
		}else{
			//单个任务完成
			Image imgK = UIUtils.getImage("images/ui/actives/battlepass/lp-renwu.png");
			UiUtils.fitHeight(imgK, 40, false);
			gameStage.createGetGameAppendBox("Exp").centerAdd(imgK);
		}
		
	}
	
	/** 
	 * 获取赢得的经验
	 */
	public int winDoneGetExp(){
		if(BattlePassM.isBattlePassValid()){
			if(BattlePassM.isTargetGetValid){
				int exp = BattlePassM.targetAddCount;
				int battlePassGetCountHint = BattlePassM.getTargetAddMult();
				if(battlePassGetCountHint > 1){
					// For example, a count of 3 with a multiplier of 2 gives 6 experience; a
					// multiplier of 1 or less leaves the count unchanged.
					exp *= battlePassGetCountHint;
				}
				if(exp > 0){
					BattlePassData bpac = BattlePassM.getBattlePassData();
					if(bpac != null){
						bpac.expAdd(exp);
					}
					// The counter is cleared only when experience was granted, and the amount is
					// returned even when no battle pass data exists.
					BattlePassM.targetAddCount = 0;
				}
				//返回获取的经验
				return exp;
			}
		}
		return 0;
	}
}
