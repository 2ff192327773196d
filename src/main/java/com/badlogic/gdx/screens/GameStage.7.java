package com.badlogic.gdx.screens;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveDiamond;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActivePearl;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperBattlePass;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.actors.actor.BallMotionLight;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.actors.ball.BallGlowwarm;
import com.badlogic.gdx.actors.ball.BallRocket;
import com.badlogic.gdx.actors.ball.BallSpriteFly;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.FreeReviveDialog;
import com.badlogic.gdx.actors.dialog.GameOverDialog;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.energycharge.EnergyChargeer;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateHelper;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpBomb;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStartPorpLightning;
import com.badlogic.gdx.localact.savebird.ui.BoxLocalActSaveBirdInGameBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.gamempart.EazyEffectType;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BallMaker;
import java.util.Map;

public class GameStage extends AbstractStage{

	public static int failNum = 0;

	private final int[] randTreasureItem;
	public Level level;
	
	GuideStep guideStep;
	private static final int[] RAND_TREASURE = new int[]{40,40,20};
	/**奖励引导,通知步骤完成触发*/
	GuideStep	rewardGuide;
	/**初始化后,关卡内的小球是否沉落稳定,是则表示 初始化完成*/
	boolean	isBallRollInOver;
	/**关卡内 Actor Boss*/
	public ActorBoss	actorBoss;
	/**小球生成器*/
	public BallMaker	ballMaker;
	/**是否能发射*/
	public boolean canShoot = false;
	/**2星所需分数*/
	protected int star2Score;
	/**总分数*/
	public float score = 0;
	/**总状态*/
	public boolean gameOver = false;
	/**是否暂停计时*/
	public boolean isTimePaused = false;
	/**是否携带圣甲虫,失败时重置其关卡进度*/
	public boolean isHasScarab = false;
	/**本次关卡（包括复活以后）已开启了宝箱的次数*/
	public int iGOpenTreasureBoxNum = 0;
	
	protected boolean isShowedReviveDialog;
	public GameScreen gameScreen;

	public LevelTargetBox renwuGroup;
	public GameStageHelperActiveDiamond activeDiamondHelper;
	public GameStageHelperActivePearl activePearlHelper;
	public GameStageHelperBattlePass activeBattlePassHelper;
	public StstLevelData ststLevelData;
	EnergyChargeer energyChargeer;

	public TreasureBoxActor treasureBox;
	protected EngineTask randomSpecialBallTask;
	protected int levelBallNum = 0;

	protected boolean isReviving = false;
	
	protected int reviveTime = 0;

	protected EngineTask extraScoreTask;

	
	protected boolean startTime = false;
	protected EngineTask pushBallRollTask;
	protected EngineTask pushBallTask;
	Array<BallMotionLight> maPool = new Array<BallMotionLight>();
	BallMotionLight.EndAttachChecker ballIntoRoadChecker;
	Map<Engine, Array<RollBall>> appendSameColorBalls;
	BallGenSetStartPorpBomb startPropBombBallGen;
	BallGenSetStartPorpLightning startPropLightningBallGen;
	TimeLoopAction autoUpdateShooterBallColorAction;
	Array<BallRocket> rockets;
	Array<RollBall> guideBallSets;
	Array<BallGlowwarm> glowwarms;
	Array<BallSpriteFly> spriteFlys;
	protected Engine [] engine;
	BallGenerateHelper ballGenerateHelper;
	public ShooterGroup shooter;

	public BoxLocalActSaveBirdInGameBox[] localActSaveBirdInGameBoxs;

	public void gameOver() {
		// Stops a second call from counting another failure or adding a second push-out action.
		if(isGameOverEnd)
			return;
		isGameOverEnd = true;
		canShoot = false;
		GameStage.failNum++;
		if (!gameOver) {
			gameOver = true;
		}

		if (isHasScarab) {
			ScarabSet.resetLevelPass();
		}
		ActiveMWinStreak.gameLosed();
		GameScreen.instance.setItemTouchable(Touchable.disabled);
		U.disTouch(getRoot());
		SoundMgr.getInstance().playSoundLoop(R.sound.rolling);
		// Returns false on every frame until all engines report that their balls are pushed out.
		// Only then does the rolling loop stop, touch come back and the lose dialog open.
		addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean ret = true;
				for(Engine e : engine) {
					if(!e.gameOverPushOut())
						ret = false;
				}
				if(ret == false)
					return false;
				SoundMgr.getInstance().stopSound(R.sound.rolling);

				U.enTouch(getRoot());
				GameStage.this.gameOverLoseDialogShow();
				return true;
			}
		});

		// These loops end only because each boom or clear call takes its element out of the array,
		// as glowwarmRemoved does. A call that leaves the element in place would loop forever.
		while(rockets.size > 0) {
			rockets.get(0).rocketBoom();
		}
		while(glowwarms.size > 0) {
			glowwarms.get(0).spriteBoom();
		}
		while (spriteFlys.size > 0) {
			spriteFlys.get(0).spriteFlyClear();
		}
		if (level.nextBallGen!=null) {
			level.nextBallGen.clearGen();
		}
	}
	/**是否结束gameOver*/
	boolean isGameOverEnd;
	/**
	 * Levels in LocalActEndGame, and rank levels after 3 revives, go straight to game over. Tasks
	 * and shooting stop even when the dialog is already open.
	 */
	protected void gameOverCheckShowReviveDialog() {
		if(level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame){
			gameOver();
			return;
		}
		//rank 关卡最多复活三次,之后直接触发 game Over
		if(level.getLevelGroupType() == Level.LevelGroup.ActTimeRankLevel){
			if(reviveTime>=3){
				gameOver();
				return;
			}
		}
		
		clearTasks();
		canShoot = false;
		GameScreen.instance.setItemTouchable (Touchable.disabled);
		if(isShowedReviveDialog)
			return;
		isShowedReviveDialog = true;
		ReviveDialog dialog ;
		// The && binds first, so this is (main level 1 to 3) OR the revive guide not yet shown.
		boolean isShowFreeReviveGuide =  level.isMainLevel() && level.getLevelNum() <=3 || !GuideStep.ReviveGuide.hasGuided();
		if(isShowFreeReviveGuide){
			//免费复活
			dialog = new FreeReviveDialog(this, GameSet.gameData().reviveCount);
		}else{
			dialog = new ReviveDialog(this, GameSet.gameData().reviveCount);
		}
		dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide){
			@Override
			public void call(FocusDialog dialog) {
				GameScreen.instance.flushItem();
				// Resetting the flag on hide lets the dialog appear again on a later failure.
				isShowedReviveDialog = false;
			}
		});
		dialog.setLevel(level);

		int count = 0;
		for(Engine e : this.engine){
			count += e.getBallArray().size;
		}
		// Counts balls across all engines. With fewer than 40 left, only the coin revive is
		// offered.
		dialog.isOnlyShowCoinRevive = count < 40;

		//体力相关
		boolean isGuideCrystalRevive = level.isMainLevel() && LifeGroup.getLife()<=1 && !LifeGroup.isUnlimited();
		dialog.isOnlyCoinReviveAddUnlimitLife = isGuideCrystalRevive;
		addActor(dialog);

		dialog.show();
		SoundMgr.getInstance().playSound(R.sound.fuhuo_tanchu);
	}
	
	/**失败 call*/
	public void gameOverLoseDialogShow() {
		SoundMgr.getInstance().playSound(R.sound.gameover);
		// The score is cut to an int for the record. Main and champion levels restart the screen,
		// while other levels show the shared GameOverDialog.
		ststLevelData.score = (int) this.score;
		gameScreen.uploadDataGameFinish(false);
		NetsLog.I().failLevel(level,ststLevelData);
		if(level.isMainLevel() || level.isChampionLevel()){
			newGameScreenStart();
			ActiveLavaM.gameLosed();
		}else{
			GameOverDialog.instance.setLevel(level);
			GameOverDialog.instance.show();
		}
	}
	
	
	
	/**通关*/
	public void gamepass(){
		// Setting gameOver below makes later calls return here, so extra scoring is scheduled only
		// once. Every engine must have passed.
		if( isReviving || gameOver || engine == null)
			return;
		//是否所有盘通过
		for(Engine e: engine){
			if(e.isEnginePassed() == false){
				return;
			}
		}
		extraCount = 0;
		gameOver =  true;
		if(treasureBox != null && !treasureBox.isOpen()){
			treasureBox.remove();
		}
		extraScoreTask = new EngineTask() {
			
			@Override
			public void run() {
				for(int i = 0 ; i < engine.length; i++){
					engine[i].extraScore();
				}
			}
		};
		// The road stops advancing before extra scoring starts. extraScore then runs on every
		// engine at once and repeats every 0.06 s.
		pushBallTask.cancel();
		pushBallRollTask.cancel();
		canShoot = false;
		startTime = false;
		GameScreen.instance.setItemTouchable (Touchable.disabled);;
		schedule(extraScoreTask,0,0.06f);
	}
	
	protected int getActiveBattlePassExp() {
		if (activeBattlePassHelper != null){
			return activeBattlePassHelper.winDoneGetExp();
		}
		return 0;
	}
	protected int getActiveDiamondCount() {
		if (activeDiamondHelper != null){
			return activeDiamondHelper.winDoneGetCount();
		}
		return 0;
	}
	protected int getActivePearlCount() {
		if (activePearlHelper != null){
			return activePearlHelper.winDoneGetCount();
		}
		return 0;
	}
	

	/**额外得分*/
	int extraCount;

	public ActorBoss getActorBoss() {
		return this.actorBoss;
	}

	public Map<Engine, Array<RollBall>> getAppendSameColorBalls() {
		return appendSameColorBalls;
	}
	/**
	 * 获取 路上的下一个小球
	 */
	public RollBall getBall(Engine engine,Array<RollBall> tempBalls) {
		RollBall nextBall = getNextBall(engine, tempBalls);
		// While the effect is active, a frozen ball loses one ice level about 60 times in 100. A
		// covered ball's cover is set to 1.
		if(GameM.isEazyEffected(EazyEffectType.IceDecrease)){ //效果生效
			//判定是否冰冻
			if(nextBall.getIce()>0 && RandomUtil.randInt(100)<60){
				//降低冰冻
				nextBall.setIce(nextBall.getIce()-1);
				if(nextBall.isCover()){
					nextBall.setCover(1);
				}
			}
		}
		// Counted for every ball handed to the road, whatever its source.
		ststLevelData.roadBallPopCount++;
		return nextBall;
	}
	/**
	 * 清理所有盘上球所需时间
	 */
	protected float getClearBallsOnRoadTimeCost() {
		// Engines clear in parallel, so the longest road decides. For example, 40 balls take 40 *
		// 0.05 = 2 seconds. At least one engine is required.
		int max = engine[0].getBallArraySize();
		for(int i = 1; i < engine.length; i++){
			max = Math.max(max, engine[i].getBallArraySize());
		}
		return max * 0.05f;
	}

	public EnergyChargeer getEnergyChargeer() {
		return energyChargeer;
	}
	public Engine[] getEngine() {
		return engine;
	}
	public GameScreen getGameScreen() {
		return gameScreen;
	}
	public GuideStep getGuideStep() {
		return guideStep;
	}
	protected ItemActor getItemActor(ItemData data) {
		switch (data) {
		case RainbowBall:
			return GameScreen.instance.itemRainbowBall;
		case Meteorite:
			return GameScreen.instance.itemMeteorite;
		case Bomb:
			return GameScreen.instance.itemBomb;
		case Lightning:
			return	GameScreen.instance.itemLightning;
		default:
			break;
		}
		// Item types other than the four listed have no actor.
		return null;
	}

	public int getLastValidBallPosLenOfEnd() {
		// Gives the shortest distance from an engine's linked head ball to the end of its map. If
		// no engine has such a ball, Integer.MAX_VALUE is returned.
		int l = Integer.MAX_VALUE;
		for (int i = 0; i < engine.length; i++) {
			Engine e = engine[i];
			if (e.getBallArray().isEmpty()) {
				continue;
			}
			RollBall lastValidBall = e.getLinkedHeadBall();
			if (lastValidBall == null) {
				continue;
			}
			int ll = e.roadHelper.getMapData().size - lastValidBall.getPos();
			if (l > ll) {
				l = ll;
			}
		}
		return l;
	}

	protected BallMotionLight getMotionEffectActorFromPool() {

		for (int i = 0; i < maPool.size; i++) {
			// An effect actor with no parent is free for reuse. The pool only grows, and each new
			// actor shares ballIntoRoadChecker.
			if (maPool.get(i).getParent() == null) {
				return maPool.get(i);
			}
		}
		BallMotionLight ret = new BallMotionLight();
		ret.endAttachChecker = ballIntoRoadChecker;
		maPool.add(ret);
		return ret;
	}

	/**
	 * 获取 下一个小球
	 */
	protected RollBall getNextBall(Engine engine,Array<RollBall> tempBalls) {
		checkApk();
		if (guideStep != null && !guideBallSets.isEmpty()) {
			return guideBallSets.pop();
		}

		if (GameSet.gameData().customBalls.isEmpty() == false) {
			levelBallNum--;
			return GameSet.gameData().customBalls.pop();
		}
		Array<RollBall> balls = appendSameColorBalls.get(engine);
		if (balls == null) {
			balls = new Array<RollBall>();
			appendSameColorBalls.put(engine, balls);
		}
		if (!balls.isEmpty()) {
			return balls.removeIndex(0);
		}

		if (level.nextBallGen != null) {
			RollBall rball = level.nextBallGen.getNextBall(level);
			if (rball != null) {
				levelBallNum--;
				return rball;
			}
		}
		// The first engine maps to 0 and every other engine to 1.
		int ii = engine == this.engine[0] ? 0 : 1;
		int gball = ballMaker.getGball() + 1;
		RollBall rball = null;
		if (startPropBombBallGen.isValid()) {
			rball = startPropBombBallGen.getGenerateBall(gball, tempBalls, ii);
			if (rball != null) {
				return rball;
			}
		}
		if (startPropLightningBallGen.isValid()) {
			rball = startPropLightningBallGen.getGenerateBall(gball, tempBalls,
					ii);
			if (rball != null) {
				return rball;
			}
		}
		rball = ballGenerateHelper.getRPBalls(gball, tempBalls, ii);
		if (rball != null) {
			return checkBaseBallSameAppend(engine, tempBalls, rball);
		}

		RollBall ball = levelSetBallInsertCheck(gball);
		if (ball == null) {
			levelBallNum--;
			ball = ballMaker.getBall(tempBalls);
			levelSetBallCalcAddOne(gball);
			if (ball.getBallColor() <= 5) {
				levelSetBallCheckAttachTo(ball, gball);
			}
		}

		if (ball.getBallColor() <= 5) {
			shooter.setColorExist(ball.getBallColor());
			if (!ball.isChain()) {
				if (activeDiamondHelper != null) {
					activeDiamondHelper.checkSetBallDiamond(ball, gball);
				}
				if (activePearlHelper != null) {
					activePearlHelper.checkSetBallTarget(ball, gball);
				}
			}
		}else{
			/**已发的特殊球存颜色*/
			if(ball.isBeeBall() || ball.isSpiderBall()){
				// Special colours are turned back into a base colour so the shooter offers it. For
				// example, a flower colour of 77 gives 77 - 74 = 3.
				shooter.setColorExist(ball.getBallColor()%10);
			}

			if (ball.isFlowerBall()) {
				shooter.setColorExist(ball.getBallColor()-74);
			}
			if (ball.isDiamondBall()) {
				shooter.setColorExist(ball.getBallColor()-84);
			}
			if (ball.isSpriteBall()) {
				shooter.setColorExist(ball.getBallColor()-46);
			}
			if (ball.isTricolorBall()) {
				shooter.setColorExist(0);
				shooter.setColorExist(2);
				shooter.setColorExist(1);
			}
		}

		// When the count reaches exactly 0, the shooter colours are refreshed. The loop action is
		// added only if the identical instance is not already running.
		if (levelBallNum == 0) {
			//清空，刷新，执行更新
			updateShootBallColors();
			if (!getRoot().getActions().contains(autoUpdateShooterBallColorAction, true)) {//重置
				addAction(autoUpdateShooterBallColorAction);
			}
		}

		// Special balls get the same-colour append check. Base balls get the RP and glowworm
		// checks below.
		if (ball.getBallColor() > 5) {
			return checkBaseBallSameAppend(engine, tempBalls, ball);
		}
		//基础球检查
		ballGenerateHelper.rpBallsAppendCheck(gball, ball);
		//萤火虫球检查
		GameM.checkEazyEffectGlowwarmBall(gball,ball);
		return ball;
	}

	public Map<TargetType, Integer> getNotCompletedTargets() {
		// Returns null when the stage has no target box.
		if(renwuGroup == null)
			return null;
		return renwuGroup.isHasNotCompletedTargets();
	}

	public int getReviveCount() {
		return reviveTime;
	}
	/**
	 * Each call counts as one more box opened, even when coin is the result. A return of 0 means
	 * coin; an item is returned as its index in randTreasureItem plus 1. Before this call the
	 * first opening has a count of 0, so it becomes 1 here and always gives coin.
	 */
	public int getReward() {
		int reward = 0;
		iGOpenTreasureBoxNum++;
		int add_coin = RandomUtil.randIndex(RAND_TREASURE);
		if (add_coin == 1) {//奖励金币
			reward = 0;
		} else if (add_coin == 2) {//道具
			//第一次开宝箱奖励的不从道具池获得
			if (iGOpenTreasureBoxNum < 2) {//第一次-金币
				reward = 0;
				return reward;
			}
			// The drawn entry is then set to 0. If index 0 is drawn again after being zeroed, coin
			// is given instead, so the first item is never handed out twice.
			int randIndex = RandomUtil.randIndex(randTreasureItem);
			if (randIndex == 0 && randTreasureItem[0] == 0) {
				reward = 0;
				return reward;
			}
			randTreasureItem[randIndex] = 0;
			reward = randIndex + 1;
		}
		return reward;
	}
	public GuideStep getRewardGuide() {
		return rewardGuide;
	}

	/**获取所有盘上球*/
	protected Array<RollBall> getRoadBalls() {
		Array<RollBall> balls = new Array<RollBall>();
		for(int i = 0; i < engine.length; i++){
			balls.addAll(engine[i].getBallArray());
		}
		return balls;
	}
	public int getStar2Score() {
		return star2Score;
	}
	
	public void glowwarmRemoved(BallGlowwarm ball) {
		glowwarms.removeValue(ball, true);
	}
	
	public void guideRevertBallPush() {
		// The push and roll tasks are started and stopped as a pair. The push interval follows the
		// level speed, while rolling ticks every 0.015 s.
		if (!pushBallTask.isScheduled()) {
			schedule(pushBallTask, 0, level.getSpeed());
			schedule(pushBallRollTask, 0, 0.015f);
		}
		if (!randomSpecialBallTask.isScheduled()) {
			randomSpecialBallTask.restart(5, 0.2f);
		}
		isTimePaused = false;
	}

	public void guideStepDone() {
		LLU.v(":GameStage","引导结束,触发检测UseGSPTNT");
		// checkUseGSPTNT runs here only once the balls have settled after initialisation.
		if(!isBallRollInOver) {
			LLU.v(":GameStage","引导结束,UseGSPTNT 基础初始化未完成>skip");
			return;
		}
		checkUseGSPTNT();
	}
	
	public void guideStopBallPush() {
		if (pushBallTask.isScheduled()) {
			pushBallTask.cancel();
			
			pushBallRollTask.cancel();
		}
		if (randomSpecialBallTask.isScheduled()) {
			randomSpecialBallTask.cancel();
		}
		isTimePaused = true;
	}
	
	public BoxLocalActSaveBirdInGameBox hasLocalActSaveBirdInGameBoxValid() {
		if(localActSaveBirdInGameBoxs == null)
			return null;
		for (BoxLocalActSaveBirdInGameBox b: localActSaveBirdInGameBoxs) {
			if (b.isNeedCollectRedBall()) {
				return b;
			}
		}
		return null;
	}
}
