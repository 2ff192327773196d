/*
 * Runs a fixed list of activity helpers through each game stage event: start dialog shown or
 * hidden, balls starting to roll in, and the win and lose dialogs. For each event it refills a
 * shared queue with all helpers and pops them one at a time. Each helper calls the matching
 * next-helper method when it is done, so helpers run strictly one after another, last array entry
 * first. On win and lose, the show-done chain leads straight into the values-update chain, and the
 * win chain ends by starting any guide steps due for the main level. It also owns a drop-down box
 * column and a left button column that helpers fill.
 */
package com.badlogic.gdx.activesapi.gamestagehelp;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveArrowRank;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveCBT;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveDiamond;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveLuckyTable;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveMedal;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActivePearl;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperBattlePass;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperGuideReward;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperPigBank;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperRedBall;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperScarab;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperThreeBox;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperTreasureGiftLevel;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperTreasureGiftStar;
import com.badlogic.gdx.activesapi.starturn.data.GameStageHelperActiveStarTurn;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.christmas.y2022.tree.data.GameStageHelperChristmasTreeGlove;
import unnamed.GuideUtils;
import unnamed.LeftButtonGroup;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import unnamed.Logger2;
import com.badlogic.gdx.actors.dialog.idialogs.IGameOverDialog;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;

public class MgrGameStageHelper {
	public static final String TAG=":MgrGameStageHelper";
	GameStage gameStage;
	IGameOverDialog overDialog;
	IGamePassDialog passDialog;
	/**
	 * Shared queue of helpers still pending for the current event; it is refilled at each event
	 * start and drained by pop().
	 */
	Array arrs=new Array();
	GameStageHelper[] helpers;
	public LeftButtonGroup leftBtnG;
	/**
	 * Column of boxes that slide down from the top-right of the stage; dropTY is the current
	 * stacked height of its children.
	 */
	public Group dropBoxG=ActorUtils.newGroup();
	public float dropTY;
	public MgrGameStageHelper(GameStage _gameStage){
		gameStage=_gameStage;
		// The constructor runs gameStageStart on each helper once, in array order. Event chains
		// pop from the end, so they visit helpers in reverse array order.
		helpers=new GameStageHelper[]{
			new GameStageHelperGuideReward(gameStage,this)
			,new GameStageHelperTreasureGiftStar(gameStage,this)
			,new GameStageHelperTreasureGiftLevel(gameStage,this)
			,new GameStageHelperScarab(gameStage,this)
			,new GameStageHelperBattlePass(gameStage,this)
			,new GameStageHelperActiveDiamond(gameStage,this)
			,new GameStageHelperActivePearl(gameStage,this)
			,new GameStageHelperPigBank(gameStage,this)
			,new GameStageHelperActiveCBT(gameStage,this)
			,new GameStageHelperActiveMedal(gameStage, this)
			,new GameStageHelperActiveArrowRank(gameStage, this)
			,new GameStageHelperThreeBox(gameStage,this)
			,new GameStageHelperChristmasTreeGlove(gameStage,this)
			,new GameStageHelperActiveStarTurn(gameStage,this)
			,new GameStageHelperRedBall(gameStage,this)
			,new GameStageHelperActiveLuckyTable(gameStage,this)
		};
		for(GameStageHelper h:helpers) {
			h.gameStageStart();
		}
	}
	public void lockStage(){
		ActorUtils.disableTouch(gameStage.getRoot());
	}
	public void unlockStage(){
		ActorUtils.enableTouch(gameStage.getRoot());
	}

	public void gameStageShowStartDialog() {
		initDropBoxG();
		// A non-empty queue means the previous chain never finished; it is reported and then
		// discarded.
		if(!arrs.isEmpty()) {
			System.err.println("GameStageShowStartDialog CALL # arrs isNotEmpty! > "+arrs);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperShowStartDialog();
	}
	private void initDropBoxG() {
		dropBoxG.clear();
		// Placed 160 in from the right edge at the top edge, so boxes start just above the visible
		// area.
		dropBoxG.setPosition(gameStage.getCutAndWidth()-160,gameStage.getCutAndHeight());
		gameStage.addActor(dropBoxG);
		dropTY=0;
	}
	public void dropBoxShowBox(Actor box,CallAction cb) {
		dropBoxG.addActor(box);
		// Each box stacks on top of the previous one, and the whole column then slides down by the
		// box's height over 0.2 s. The callback runs after the same 0.2 s, once the slide
		// finishes.
		box.setPosition(0,dropTY,Align.bottom);
		dropTY = box.getTop();
		dropBoxG.addAction(Actions.moveBy(0,-box.getHeight(),0.2f));
		UiUtils.runAfterDelay(gameStage,0.2f,cb);
	}
	public void dropBoxHideBox(Actor box,CallBack cb) {
		// Slides the column back up by the box's height; after 0.2 s the box is removed, dropTY
		// shrinks by its height and the optional callback runs.
		dropBoxG.addAction(Actions.moveBy(0,box.getHeight(),0.2f));
		UiUtils.runAfterDelay(gameStage,0.2f,new CallAction() {
			@Override
			public void call() {
				dropTY-=box.getHeight();
				box.remove();
				if(cb!=null) {
					cb.call();
				}
			}
		});
	}
	
	public void nextHelperShowStartDialog() {
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).gameStageShowStartDialog();
		} else {
			Logger2.log(TAG,new Object[]{"MgrGameStageHelper ShowStartDialog callDone!"},0);
		}
	}
	public void gameStageHideStartDialog() {
		// Slides the whole column up by its stacked height, then empties it, resets dropTY and
		// removes it from the stage.
		dropBoxGRemove();
		if(!arrs.isEmpty()) {
			Logger2.log(TAG,new Object[]{"GameStageHideStartDialog CALL # arrs isNotEmpty! > "+arrs},2);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperHideStartDialog();
	}
	public void nextHelperHideStartDialog() {
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).gameStageHideStartDialog();
		} else {
			Logger2.log(TAG,new Object[]{"MgrGameStageHelper HideStartDialog callDone!"},0);
		}
	}
	private void dropBoxGRemove() {
		dropBoxG.addAction(Actions.sequence(Actions.moveBy(0,dropTY,0.2f)
				,new CallAction() {
					@Override
					public void call() {
						dropBoxG.clearChildren();
						dropTY=0;
					}
				}
				,Actions.removeActor()));
	}
	public void gameStageStartRollInBalls() {
		if(!arrs.isEmpty()) {
			Logger2.log(TAG,new Object[]{"GameStageStartRollInBalls CALL # arrs isNotEmpty! > "+arrs},2);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperGameStageStartRollInBalls();
	}
	public void nextHelperGameStageStartRollInBalls() {
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).gameStageStartRollInBalls();
		} else {
			Logger2.log(TAG,new Object[]{"MgrGameStageHelper GameStageStartRollInBalls"},0);
		}
}
	public void loseRestartDialogShowDone(IGameOverDialog dLose) {
		// A new left button column is created and added to the stage each time the lose or win
		// dialog finishes showing.
		initLeftBtns();
		initDropBoxG();
		if(!arrs.isEmpty()) {
			System.err.println("GameStageLoseDialogShowDone CALL # arrs isNotEmpty! > "+arrs);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperLoseRestartDialogShowDone();
	}
	private void initLeftBtns() {
		LeftButtonGroup l = new LeftButtonGroup();
		l.spacing = 20;
		l.setTransform(false);
		leftBtnG = l;
		l.setSize(120, 600);
		leftBtnG.setTouchable(Touchable.childrenOnly);
		gameStage.addActor(leftBtnG);
		float factX = 0;
		//大于16:9
		if(gameStage.getFullWidth()/gameStage.getFullHeight() > 16f/9f) {
			factX = 40;
		}
		// Left-aligned against the cut edge, vertically centred and then shifted down 35 units.
		leftBtnG.setPosition(-gameStage.getCutWidth()+factX,gameStage.getHeight()/2f,Align.left);
		leftBtnG.moveBy(0,-35);
	}
	public void nextHelperLoseRestartDialogShowDone() {
		// Touch is re-enabled before each helper runs, so input locked by the previous helper
		// through lockStage is restored.
		unlockStage();
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).loseRestartDialogShowDone(null);
		} else {
			// When all show-done helpers have run, the values-update chain starts with a refilled
			// queue.
			loseRestartDialogValsUpdate();
		}
	}
	private void loseRestartDialogValsUpdate() {
		if(!arrs.isEmpty()) {
			System.err.println("LoseDialogValsUpdate CALL # arrs isNotEmpty! > "+arrs);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperLoseRestartDialogValsUpdate();
	}
	public void nextHelperLoseRestartDialogValsUpdate() {
		unlockStage();
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).loseRestartDialogValsUpdate(null);
		}
	}
	public void winDialogShowDone(IGamePassDialog dPass) {
		// Stored so every helper in both win chains receives the same pass dialog.
		passDialog = dPass;
		initLeftBtns();
		initDropBoxG();
		if(!arrs.isEmpty()) {
			System.err.println("GameStageWinDialogShowDone CALL # arrs isNotEmpty! > "+arrs);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperWinDialogShowDone();
	}
	public void nextHelperWinDialogShowDone() {
		unlockStage();
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).winDialogShowDone(passDialog);
		} else {
			winDialogValsUpdate();
		}
	}
	private void winDialogValsUpdate() {
		if(!arrs.isEmpty()) {
			System.err.println("WinDialogValsUpdate CALL # arrs isNotEmpty! > "+arrs);
		}
		arrs.clear();arrs.addAll(helpers);
		nextHelperWinDialogValsUpdate();
	}
	public void nextHelperWinDialogValsUpdate() {
		unlockStage();
		if(!arrs.isEmpty()) {
			((GameStageHelper) arrs.pop()).winDialogValsUpdate(passDialog);
		} else {
			// After the last win helper, for main levels only, each guide step that reports it
			// needs a guide at this level id is started with the stage as its argument.
			if(gameStage.level.isMainLevel()) {
				int levelId = gameStage.level.getLevelId();
				GameStage currGS = gameStage;
				for(int i=0;i<GuideUtils.guideSteps.length;i++) {
					GuideStep s=GuideUtils.guideSteps[i];
					Object[] args = new Object[] {currGS};
					if(s.isNeedGuide(levelId)) {
						s.startGuide(args);
					}
				}
			}
		}
	}
	/**
	 * Broadcast to all helpers in array order, without the queue, so it does not disturb a running
	 * chain.
	 */
	public void otherLevelWin(boolean isAllGroup,int levelId,long guanshu,WinData lvlE) {
		for(GameStageHelper h:helpers) {
			h.otherLevelWin(isAllGroup,levelId,guanshu,lvlE);
		}
	}
	public void championLevelMainLevelWin(boolean isAllGroup,int levelId1,long guanshu,WinData lvlE) {
		for(GameStageHelper h:helpers) {
			h.championLevelMainLevelWin(isAllGroup,levelId1,guanshu,lvlE);
		}
	}
}
