package com.badlogic.gdx.screens;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.energycharge.EnergyChargeNormal;
import com.badlogic.gdx.actors.energycharge.EnergyChargeer;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.level.customset.LevelSetGroup;
import com.badlogic.gdx.level.customset.LevelSetProp;
import com.badlogic.gdx.level.customset.LevelSetPropOrder;
import com.badlogic.gdx.localact.savebird.ui.BoxLocalActSaveBirdInGameBox;
import com.badlogic.gdx.localact.stonestatue.ui.BoxLocalActStoneStatueInGameBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.GuideHelper;

import java.util.HashMap;
import java.util.Map;

public class GameStage extends AbstractStage{

	public GameScreen gameScreen;
	public ShooterGroup shooter;
	protected Engine[] engine;
	public Level level;
	public Array<Object> pauseSignal = new Array<Object>();
	
	
	public boolean canShoot = false;
	public boolean isHasScarab = false;
	public LevelTargetBox renwuGroup;	
	
	protected Point[] shooterPos;
	
	protected HashMap<BaseBall, Float> 	ballShooted = new HashMap<BaseBall, Float>();
	
	
	protected boolean pause = false;
	
	public int 							 ballBombCount;

	protected EngineTask stopTask, backTask, slowTask, pushBallTask;
	protected float stopTime = 0, backTime = 0, slowTime = 0;
	protected boolean isReviving = false;
	protected boolean isInMeteoroliting = false;
	
	EnergyChargeer energyChargeer;
	public StstLevelData ststLevelData;
	public BoxLocalActSaveBirdInGameBox[] localActSaveBirdInGameBoxs;
	public BoxLocalActStoneStatueInGameBox[] localActStoneStatueInGameBoxs;
	Map<Engine, Array<RollBall>> appendSameColorBalls;
	boolean isBackKeyEnable;
	
	protected Array<LevelSetProp> lSetBallInsertOrder= new Array<LevelSetProp>();
	protected Array<LevelSetProp> lSetBallAppendOrder= new Array<LevelSetProp>();
	
	
	public void initOtherAppends() {
		if (level.isTargetTypeLocalActSaveBird()) {
			localActSaveBirdInGameBoxs = new BoxLocalActSaveBirdInGameBox[level.getBossPos().length];
			// Integer division drops the remainder, e.g. time 90 with 4 boss positions gives 22
			// each. getBossPos() must be non-empty here.
			int averageTime = level.getTime()/localActSaveBirdInGameBoxs.length;
			for (int i = 0; i < localActSaveBirdInGameBoxs.length; i++) {
				BoxLocalActSaveBirdInGameBox actor = new BoxLocalActSaveBirdInGameBox(averageTime);
				// Each box goes directly after the shooter in draw order, so it draws above it.
				// Later boxes sit between the shooter and earlier boxes.
				getRoot().addActorAfter(shooter, actor);
				Point position = level.getBossPos()[i];
				actor.setPosition(position.x, position.y, Align.center);
				actor.setRenwuGroup(renwuGroup);
				localActSaveBirdInGameBoxs[i] = actor;
			}
		} 
		else if (level.isTargetTypeLocalActStoneStatue()) {
			localActStoneStatueInGameBoxs = new BoxLocalActStoneStatueInGameBox[level.getBossPos().length];
			for (int i = 0; i < localActStoneStatueInGameBoxs.length; i++) {
				BoxLocalActStoneStatueInGameBox actor = new BoxLocalActStoneStatueInGameBox();
				getRoot().addActorAfter(shooter, actor);
				Point position = level.getBossPos()[i];
				actor.setPosition(position.x, position.y, Align.center);
				actor.setRenwuGroup(renwuGroup);
				localActStoneStatueInGameBoxs[i] = actor;
			}
		}
	}
	
	protected void initRechargeItem(){
		if (GuideHelper.isLevelUnlocked(3)) {
			
			addActor(energyChargeer = new EnergyChargeNormal(this));
			energyChargeer.setPosition(-getCutWidth()+10, -getCutHeight()+10);
			
			Group itemRoot = gameScreen.itemBtnGroup;
			if (itemRoot!=null) {
				// Children are lifted by a falling step. With 3 items the first moves up 30, the
				// next 20 and the last 10.
				int off = itemRoot.getChildren().size;
				for (Actor tmp:itemRoot.getChildren()) {
					tmp.moveBy(0, off*10);
					off--;
				}
			}
		}
	}
	
	protected void initWinlevelSets() {
		isHasScarab = false;
		int wonMod = ScarabSet.getScarabLevel();
		
		// Levels that fail the scarab check or already have a star always get difficulty 0.
		if ((!ScarabSet.isValidLevel(level) || level.getStar() > 0)) {
			wonMod = 0;
		} else {
			// isHasScarab and winLevel keep the scarab value. The medal step below can only raise
			// wonMod, never lower it.
			isHasScarab = wonMod > 0;
			ststLevelData.winLevel = wonMod;
			ActiveMedalData activeMedalData = ActiveMedalM.getActiveData();
			if (activeMedalData != null && ActiveMedalM.isValidLevel(level)) {
				int nNestTo = activeMedalData.isWinLevelWillRewardLast2Rewards();
				if (nNestTo>=0) {
					LevelSetGroup maxSets = LevelCustomSets.getLastDifficultSet(nNestTo);
					if (maxSets!=null && wonMod < maxSets.getWinLevels()) {
						wonMod = maxSets.getWinLevels();
					}
				}
			}
		}
		
		GameSet.isInKeeppingWin = wonMod > 0;
		
		LLU.v(":GameStage", "关卡难度设定值:", wonMod);
		
		if (!DEBUG.isIgnoreNetLevelSet) {
			netConfigSet(wonMod);
		} else {
			LLU.v(":GameStage", "网络关卡配置已忽略,不进行处理.");
		}
	}
	

	boolean lastRollInMoveStatus;
	float rollInMoreWaitDelay;

	/**
	 * Returns true only while every road still needs more balls and rollInMoreWaitDelay has
	 * dropped to zero or below. The first call that finds all roads needing more arms a 0.1 second
	 * wait and returns false. Any road that does not need more clears the status, so the wait
	 * restarts next time.
	 */
	public boolean isAllRoadNeedRollInMore() {
		// The loop stops at the first road that does not need more, so roads after it are not
		// re-checked on that call.
		for (Engine tmpEngine: engine) {
			tmpEngine.pushHelper.updateCheckRollInMore();
			if (!tmpEngine.pushHelper.isNeedRollInMore) {
				if (lastRollInMoveStatus) {
					lastRollInMoveStatus = false;
				}
				return false;
			}
		}
		// all roads just started needing more balls: wait a short delay first
		if (!lastRollInMoveStatus) {
			lastRollInMoveStatus = true;
			rollInMoreWaitDelay = .1f;
		}
		if (rollInMoreWaitDelay > 0) {
			return false;
		} else {
			return true;
		}
	}

	protected boolean isAppendBallEmpty() {
		for (int i=0; i<engine.length;i++) {
			Array<RollBall> balls = appendSameColorBalls.get(engine[i]);
			// A road with no map entry counts as empty.
			if(balls != null && !balls.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	
	public boolean isBack() {
		// Needs both remaining time and a scheduled task; either alone is not enough. isSlow and
		// isStop follow the same rule.
		return backTime>0 && backTask!=null && backTask.isScheduled();
	}
	
	public boolean isBackKeyHandlerEnable() {
		return isBackKeyEnable;
	}
	
	public boolean isBuffing(){
		return isSlow() || isStop() || isBack();
	}

	public boolean isHasBallBomb() {
		return ballBombCount>0;
	}
	
	public boolean isHasShootedBall(){
		return ballShooted.size()>0;
	}

	public boolean isInMeteoroliting() {
		return isInMeteoroliting;
	}
	
	protected boolean isNeedResetBallNum() {
		return level.isNeedResetBallNums();
	}
	
	public boolean isPause() {
		return pause;
	}
	
	public boolean isPausePushBallMove(){
		return !pauseSignal.isEmpty();
	}
	
	public boolean isPushBallCreated() {
		return pushBallTask!=null;
	}
	
	public boolean isReviving() {
		return isReviving;
	}
	
	protected boolean isRollBallCouldAddIce(RollBall rollBall){
		return !rollBall.isBombBall() && !rollBall.isLightningBall()
				  &&  !rollBall.isPassBombBall()
				   &&  !rollBall.isRocketBall() &&  !rollBall.isMagicBall();
	}

	public boolean isSlow() {
		return slowTime>0 && slowTask!=null && slowTask.isScheduled();
	}

	public boolean isStop() {
		return stopTime>0 && stopTask!=null && stopTask.isScheduled();
	}
	
	public void laterCheckGameOverOfOutOfShoot(){
		// Checks one second later through the stage's own actions.
		addAction(Actions.delay(1f, new CallAction(){
			@Override
			public void call() {
				checkGameOverOfOutOfShoot();
			}
		}));
	}
	

	protected void levelSetBallCalcAddOne(int rollBallId) {
		// Append props are told about the new ball before insert props.
		if (!lSetBallAppendOrder.isEmpty()) {
			for (int i=0; i<lSetBallAppendOrder.size; i++) {
				LevelSetProp prop = lSetBallAppendOrder.get(i);
				prop.prop.calcAddOne(prop, rollBallId);
			}
		}
		if (!lSetBallInsertOrder.isEmpty()) {
			for (int i=0; i<lSetBallInsertOrder.size; i++) {
				LevelSetProp prop = lSetBallInsertOrder.get(i);
				prop.prop.calcAddOne(prop, rollBallId);
			}
		}
	}
	
	protected void levelSetBallCheckAttachTo(RollBall rollBall, int attachToIndex) {
		if (lSetBallAppendOrder.isEmpty()) {
			return;
		}
		
		for (int i=0; i<lSetBallAppendOrder.size; i++) {
			LevelSetProp prop = lSetBallAppendOrder.get(i);
			prop.prop.checkAttachTo(prop, rollBall, attachToIndex);
		}
	}

	/**
	 * Props are tried in order and the first one that yields a ball wins. Returns null when none
	 * does.
	 */
	protected RollBall levelSetBallInsertCheck(int ballAttachIndex) {
		if (lSetBallInsertOrder.isEmpty()) {
			return null;
		}
		for (int i=0; i<lSetBallInsertOrder.size; i++) {
			LevelSetProp prop = lSetBallInsertOrder.get(i);
			if (!prop.prop.isBallInsertSetType()) {
				continue;
			}
			int rollBallTypeId[] = prop.rollBallTypeId;
			if (rollBallTypeId != null) {
				int ballTypeId = rollBallTypeId[0];
				// Two ids give a random type between them; otherwise only the first id is used.
				if (rollBallTypeId.length == 2) {
					ballTypeId = RandomUtil.randInt(rollBallTypeId[0], rollBallTypeId[1]);
				}
				RollBall tmp = checkLevelSetInsert(ballAttachIndex, prop, ballTypeId);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}

	protected void moveShooter(final int index) {
		// Shooting and item buttons stay disabled during the 0.4 second move.
		canShoot = false;
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		Actor actor = shooter;
		actor.addAction(Actions.sequence(
				Actions.moveTo(shooterPos[index].x - actor.getWidth() / 2f,
						shooterPos[index].y - actor.getHeight() / 2f, .4f),
				new Action() {
					@Override
					public boolean act(float arg0) {
						canShoot = true;
						GameScreen.instance.setItemTouchable(Touchable.enabled);
						// Snaps the shooter to the exact centred position once the move ends.
						// Returning true runs this step only once.
						shooter.setBounds(
								shooterPos[index].x - shooter.getWidth() / 2f,
								shooterPos[index].y - shooter.getHeight() / 2f,
								shooter.getWidth(), shooter.getHeight());
						return true;
					}
				}));
		
		SoundMgr.getInstance().playSound(R.sound.paotai_zhuanhuan);
	}
	
	protected void netConfigSet(int difficltyMod) {
		// Cleared before the GameSet props are applied, so values from an earlier setup do not
		// carry over.
		level.ballPRMods = null;
		level.speedModVal = 0;
		
		initLevelCustomSetGameSet(
					LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.GameSet));
		
		// Props are appended and the arrays are not cleared here, so this must run once per stage
		// or the sets apply twice.
		lSetBallAppendOrder.addAll(LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.BallAppend));
		LLU.v(":GameStage", "关卡附加配置数量:",  lSetBallAppendOrder.size);
		for (LevelSetProp prop : lSetBallAppendOrder) {
			if (prop.prop.isBallSetType()) {
				prop.resetBallSigns();
			}
			LLU.v(":GameStage", "关卡配置应用 附加> ",prop);
		}
		
		lSetBallInsertOrder.addAll(LevelCustomSets.getByOrder(difficltyMod, level, LevelSetPropOrder.BallInsert));
		LLU.v(":GameStage", "关卡新增配置数量:",  lSetBallInsertOrder.size);
		for (LevelSetProp prop : lSetBallInsertOrder) {
			if (prop.prop.isBallSetType()) {
				prop.resetBallSigns();
			}
			LLU.v(":GameStage", "关卡配置应用 新增> ", prop);
		}
		
		if (lSetBallAppendOrder.size > 0 || lSetBallInsertOrder.size > 0) {
			ststLevelData.isApplyDifficult = true;
		}
		
		String currLevelKey = level.getLevelStrKey();
		if (difficltyMod > 0) {
			ScarabSet.sdWinLevelCurrLevel().set(currLevelKey).flush();
			// Speed is stored as an int in thousandths, e.g. 0.35 is saved as 350.
			ScarabSet.sdWinLevelBallSpeed().set((int)(level.getSpeed() * 1000)).flush();
			LLU.v(":GameStage", "#关卡#连胜状态[", difficltyMod, "]，记录当前关卡[", currLevelKey, "]速度[", level.getSpeed(), "]");
		} else {
			// With no difficulty, replaying the last recorded level restores its recorded speed.
			// speedModVal is the stored value minus the level's source speed value.
			if (currLevelKey.equals(ScarabSet.sdWinLevelCurrLevel().get())) {
				level.speedModVal = (ScarabSet.sdWinLevelBallSpeed().get() - level.getSpeedSourceVal());
				LLU.v(":GameStage", "#关卡#为最后记录的连胜关卡:[", currLevelKey, "]，设置关卡速度[", level.getSpeedSourceVal(), "]为记录的速度[", level.getSpeed(), "]");
			}
		}
	}
}
