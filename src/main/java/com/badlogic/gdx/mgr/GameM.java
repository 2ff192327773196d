/*
 * Keeps per-level play state apart from the level itself. Saved failure counts, play time and the
 * first-failure time decide whether easy-mode effects open. A countdown spawns special buff balls,
 * and ignored item hints can mute hints for 24 hours. gameStartInit runs at level start: it clears
 * and picks easy effects, then resets the buff countdown. buffTimeUpdateCheck is then called
 * repeatedly and caches the stage and engines used by makeSpecialBall and its delayed actions.
 * recordFailed and gamePassed update the saved counters, and all state lives in one lazily created
 * singleton.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyGlowworm;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.gamempart.EazyEffectType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 游戏中进行的一些管理,游戏相关数据保存至此类,用于与  Level类进行分离
 */
public class GameM {

	public static final String TAG =  ":GameM";

	/** Buff ball 出现基础时间 */
	public static final float BUFF_BALL_APPEND_TIME = 5f;

	/** 道具提示 - 玩家忽略到达次数,触发关闭道具提示 */
	public static final float ITEM_HINT_IGNORY_DIABLE_COUNT = 15;
	
	/** 简单模式生效条件 - 连续失败次数 触发 */
	private static int eazyOpenFailCount = 10;
	/** 简单模式生效条件 - 失败时长 触发 */
	private static long eazyOpenTimePass = TimeUnit.HOURS.toMillis(72);
	
	private static GameM getInstance(){
		if(instance == null)
			instance = new GameM();
		return instance;
	}
	private static GameM instance;
	private GameM(){
	}
	/**
	 * The failure, time and hint counters below persist in the GAMESET preferences, while the
	 * start-box fields use SaveU.saveFile().
	 */
	private Preferences saveFile=CommonPreferences.getPreferences("GAMESET");

	/**当前关卡失败次数*/
	private SDInt sdCurrLvFailedCount=new SDInt("FailCount",saveFile);

	/**当前关卡游戏时长*/
	private SDInt sdCurrLvTime=new SDInt("LvPlayTime",saveFile);
	
	/** 失败开始时间是否已经记录 */
	private SDBool sdFaildStartTimeRecorded = new SDBool("NUpdateLvFlST", saveFile);
	/** 当前关卡出现失败时间 */
	private SDLong sdFaildStartTime =new SDLong("LvFailSTime", saveFile);

	/** 游戏提示道具 - 玩家忽略次数 */
	private SDInt sdItemHintIgnoryCount = new SDInt("ItemHintIgCount", saveFile);
	/** 游戏提示道具 - 玩家忽略到达次数 因以达到阈值关闭游戏提示 - 关闭结束时间 */
	private SDLong sdItemHintCloseEndTime = new SDLong("ItemHintET", saveFile);

	/** 开始宝箱最大等级 */
	public static final int MAX_LV_START_BOX_LV = 8;
	/** 关卡开始宝箱等级 */
	SDInt sdLvStartBoxLv = new SDInt("lvsboxLv", SaveU.saveFile());
	/** 已经显示过宝箱碎片获取 */
	SDBool sdLvStartBoxPieceShowedGet = new SDBool("lvsboxPSG", SaveU.saveFile());
	/** 应用更新修复开始宝箱解锁 是否已经检测 */
	SDBool sdIsCheckedAppUpdateFixLvStartBoxUnlock = new SDBool("lvsboxAppFix", SaveU.saveFile());

	/** 距下一次生成buff球的剩余时间 */
	private float buffAppendDelayTime = MathUtils.random(12 , 24 );

	/** 难度调整效果 是否生效 */
	private boolean[] eazyTypeEffecting = new boolean[EazyEffectType.values().length];
	
	/** buff 持续时间 */
	public static final float BUFF_SLOW_TIME = 5.5f, BUFF_STOP_TIME = 5.5f, BUFF_BACK_TIME = 5.5f;
	
	/** 场景检测获取的 游戏关卡失败次数 */
	private int gameFailedCount;
	/**
	 * Set by _buffTimeUpdateCheck, so they stay null until its first call. Spawning code and
	 * delayed actions read them.
	 */
	GameStage gameStage ;
	Engine[] engines;
	
	public static void gameStartInit(Level level){
		getInstance()._gameStartInit(level);
	}
	
	/** 游戏开始 时间配置重置检测 */
	private void _gameStartInit(Level level){
		gameEazyInit(level);

		gameBuffInit(level);
	}
	
	/**游戏开始获取本关卡建议失败次数*/
	private void gameBuffInit(Level level){
		// An unbeaten main level uses its saved failure count, and any other level uses
		// GameStage.failNum. The value later feeds the special-ball type roll.
		if(level.isMainLevel()&& level.getStar()<1){//主线关卡未通关
			gameFailedCount=sdCurrLvFailedCount.get();
		}else{
			gameFailedCount=GameStage.failNum;
		}
		//难度关卡
		boolean lvLevel=level.isDifficult()||(level.getRail2()!=null&&level.getRail2().length>0);
		// Difficult levels, and levels with a non-empty second rail, count at least 2 failures, so
		// 0 becomes 2.
		if(lvLevel){
			if(gameFailedCount<2){
				gameFailedCount=2;
			}
		}
		//首次生成buff球时间
		int rand = RandomUtil.randInt(2);
		if(rand==1){//此种概率一半
			buffAppendDelayTime = RandomUtil.rand(5f,10f);//5-10秒
		}else{
			buffAppendDelayTime = RandomUtil.rand(12f,15f);//12-15秒
		}
	}

	private void _addHintItemIgnoryCount(){
		// Reaching 15 (14 stored plus 1) resets the count to 0 and mutes hints until 24 hours past
		// server time. Otherwise only the new count is stored.
		int addCount = sdItemHintIgnoryCount.get() + 1;
		if(addCount >= GameM.ITEM_HINT_IGNORY_DIABLE_COUNT){
			sdItemHintIgnoryCount.set(0);
			long stime = ServerTimeMgr.getServerTime();
			long endTimeIntro24h = stime + TimeUnit.HOURS.toMillis(24);
			sdItemHintCloseEndTime.set(endTimeIntro24h).flush();
			LLU.v(TAG,"道具提示 已达忽略次数上限,触发关闭道具提示.结束时间:", UU.timeFormat(sdItemHintCloseEndTime.get()));
		}else{
			sdItemHintIgnoryCount.set(addCount).flush();
		}
	}
	public static void buffTimeUpdateCheck(GameStage gameStage, Engine[] engines){
		getInstance()._buffTimeUpdateCheck(gameStage, engines);
	}
	private void _buffTimeUpdateCheck(GameStage gameStage, Engine[] engines) {
		this.gameStage = gameStage;
		this.engines = engines;
		// Each call cuts the countdown by 0.2, or by 0.4 under the Buff easy effect, so buff balls
		// come about twice as often.
		float deltaTime = 0.2f;
		if(isEazyEffected(EazyEffectType.Buff)){
			deltaTime = 0.4f;
		}
		buffAppendDelayTime -= deltaTime;
		
		// A countdown still above 0 spawns nothing. Once it reaches 0 or less,
		// effectBallBuffAppend spawns a ball and sets a new countdown.
		if(buffAppendDelayTime > 0){
			return ;
		}
		
		effectBallBuffAppend();
	}
	
	private void effectBallBuffAppend() {
		makeSpecialBall();
		
		// Next delay is the 5 s base plus the longest extra delayed spawn plus a random gap.
		// Example: rolls scheduling spawns at 1.2 s and 3.4 s keep 3.4, giving 8.4 s before the
		// gap.
		float appendTime = 0f, randomF;
		int randIndex = RandomUtil.randInt(100);
		// Rolls below 50 schedule one delayed extra spawn, and rolls below 10 schedule a second
		// one.
		if(randIndex < 50){
			appendTime = appendNextBuff();
			//10%概率再追加一次,取较长的延迟
			if(randIndex < 10){
				randomF = appendNextBuff();
				if(randomF > appendTime)
					appendTime = randomF;
			}
		}
		//下一次buff球时间
		buffAppendDelayTime = BUFF_BALL_APPEND_TIME + appendTime;
		int indexPlayR = RandomUtil.randInt(100);
		int shortSepRate, middleSepRate;
		// With two screens the gap is 60% short and 40% medium, never long. With one screen it is
		// 20% short, 60% medium and 20% long.
		if(this.engines.length > 1){//多屏
			shortSepRate = 60;
			middleSepRate = 100;
		}else {//单屏调低概率
			shortSepRate = 20;
			middleSepRate = 80;
		}
		if(indexPlayR < shortSepRate){//短间隔
			buffAppendDelayTime += RandomUtil.rand(2f,5f);
		}else if(indexPlayR < middleSepRate){//中间隔
			buffAppendDelayTime += RandomUtil.rand(8f,12f);
		}else{//长间隔
			buffAppendDelayTime += RandomUtil.rand(12f,16f);
		}
	}

	/**
	 * 特殊球总数少于3个时, 随机选一个引擎添加特殊球
	 */
	private void makeSpecialBall() {
		// Only the first two engines are counted, and 3 or more special balls between them blocks
		// a new one.
		int specialNum0 = getSpecialBallNum(engines[0]);
		
		int specialNum1 = 0;
		if(engines.length >= 2)
			specialNum1 = getSpecialBallNum(engines[1]);
		if(specialNum0 + specialNum1 >= 3){
			return ;
		}
			
		
		// MathUtils.random(n) is inclusive, so this picks any index from 0 to length-1.
		int randomT = MathUtils.random(engines.length - 1);
		randomSpecialBall(engines[randomT], BUFF_BALL_APPEND_TIME); 
	}

	/**
	 * Schedules a stage action that, after 0 to 5 s, calls makeSpecialBall again if the first two
	 * engines hold at least 10 balls together. The delay is returned so the caller can extend the
	 * next countdown.
	 */
	private float appendNextBuff(){
		float appendTime = RandomUtil.rand(0 , BUFF_BALL_APPEND_TIME);
		gameStage.addAction(Actions.delay(appendTime, new CallAction() {
			@Override
			public void call() {
				//延迟后球数足够时再次添加一个特殊球
				int specialNum = engines[0].getBallArraySize();
				if(engines.length >= 2)
					specialNum += engines[1].getBallArraySize();
				boolean makeSpecialBall = specialNum >= 10;
				if(makeSpecialBall)
					makeSpecialBall();
			}
		}));
		return appendTime;
	}

	/*
	 * 记录关卡失败
	 */
	public static void recordFailed(Level level,int plantime) {
		getInstance()._recordFailed(level, plantime);
	}
	private void _recordFailed(Level level, int plantime) {
		// A plantime below 30 is ignored, adding neither play time nor a failure.
		if(plantime<30){ //太短不记录
			return;
		}
		// Only unbeaten main levels accumulate, and these are the counters gameEazyInit reads.
		if(level.isMainLevel()&& level.getStar()<1){//主线关卡未通关
			//累加当前关卡游戏时长
			sdCurrLvTime.add(plantime);
			//第一次失败 记录时间
			if(!sdFaildStartTimeRecorded.get() && ServerTimeMgr.isServerTimeOkay()){
				// The timestamp is set only once per level, and only while server time is valid;
				// otherwise a later failure records it.
				sdFaildStartTime.set(ServerTimeMgr.getServerTime());
				sdFaildStartTimeRecorded.set(true);
			}
			sdCurrLvFailedCount.add(1).flush();
		}
	}
	
	/**游戏过关，清配置*/
	public static void gamePassed(){
		getInstance()._gamePassed();
	}
	/**
	 * Clears the flag but leaves sdFaildStartTime, which is ignored until the next failure records
	 * a new time.
	 */
	private void _gamePassed(){
		//当前关卡游戏时长重置
		sdCurrLvTime.set(0);
		//主线关卡 游戏失败次数重置
		sdFaildStartTimeRecorded.set(false);
		sdCurrLvFailedCount.set(0).flush();
	}
	
	/**随机特殊球类型, 尽量不与已有特殊球重复*/
	private int randomBallType(Array<RollBall> balls,int failedCount){
		// Rerolls while the roll matches a type already on the track, giving up after 100 matches
		// and returning the last roll. An empty array returns -1.
		int result=-1;
		int randomFailedTime = 0;//随机结果与已有特殊球重复的次数
		retry:
		while(balls.size > 0){
			result=RollBallAppendBuffType.getRandInt(failedCount);
			for (int i = 0; i < balls.size; i++) {
				RollBall ball=balls.get(i);
				if(ball.getBallAppendBuffType()==RollBallAppendBuffType.getRandBallType(result)){
					if(++randomFailedTime >= 100){
						return result;
					}
					continue retry;
				}
			}
			break;
		}
		return result;
	}

	/**随机一个普通球转成特殊球, 只会选择 rollball.isCanSpecialBall() 的球
	 * */
	private void randomSpecialBall(Engine engine,float effectTime){
			// The outer loop only checks that some ball may become special. The inner loop then
			// tries up to 100 random indexes and converts the first eligible NOMARL ball, and the
			// outer loop stops either way.
			Array<RollBall> balls=engine.getBallArray();

			int randomFailedTime = 0;
			for (int i = 0; i < balls.size; i++) {
				if(!balls.get(i).isCanSpecialBall()){
					continue;
				}
				do{
					if(balls.size <= 0)
						break;
					// random(size) gives 0..size, so subtracting 1 gives -1..size-1. A -1 is
					// rejected but still uses up an attempt.
					int random=MathUtils.random(balls.size) - 1;
					if(random<0 || random >= balls.size)
						continue;
					RollBall  rollBall=balls.get(random);
					if(rollBall.getBallAppendBuffType()==RollBallAppendBuffType.NOMARL){
						if(rollBall.isCanSpecialBall()){
							// The type is drawn to avoid types already in this engine, and the
							// ball gets the given effectTime.
							rollBall.setBallAppendBuffType(RollBallAppendBuffType.getRandBallType(randomBallType(balls,gameFailedCount)));
							rollBall.setInEffectTime(effectTime);
							return ;//只生成一个特殊球
						}
					}
				}while(++randomFailedTime < 100);
				break;
			}
	}

	/** 世界界面显示的 已经获取数量 缓存 */
	Map<WinDataRewardType, Integer> showGetOnWorldScreens = new HashMap<>();
	/**
	 * 累加显示的 已经获取数量
	 * 
	 * @param type
	 * @param addAchievement
	 */
	public static void addShowAddCount(WinDataRewardType type, int addAchievement) {
		// Adds to the stored count, and a type with no entry yet starts at addAchievement.
		Integer oldVal = getInstance().showGetOnWorldScreens.get(type);
		if (oldVal == null) {
			getInstance().showGetOnWorldScreens.put(type, addAchievement);
		}else{
			getInstance().showGetOnWorldScreens.put(type, oldVal + addAchievement);
		}
	}
	/**
	 * 获取显示的 已经获取数量
	 * 
	 * @param type
	 */
	public static int getShowAddCount(WinDataRewardType type) {
		// The type needs an entry first, from addShowAddCount or resetShowAddZero; a missing one
		// unboxes null and throws NullPointerException.
		return getInstance().showGetOnWorldScreens.get(type);
	}
	/**
	 * 显示的 已经获取数量 置0
	 * 
	 * @param type
	 */
	public static void resetShowAddZero(WinDataRewardType type) {
		getInstance().showGetOnWorldScreens.put(type, 0);
	}
	public static Map<WinDataRewardType, Integer> showAddMap() {
		// Returns the live map, so changes made by callers alter the cached counts.
		return getInstance().showGetOnWorldScreens;
	}
	
	/**
	 * 引擎中特殊球的数量
	 */
	public int getSpecialBallNum(Engine e) {
		Array<RollBall> balls=e.getBallArray();
		int result = 0;
		for (int i = 0; i < balls.size; i++) {
			RollBall ball=balls.get(i);
			// Any type other than NOMARL counts as special.
			if(ball.getBallAppendBuffType()!=RollBallAppendBuffType.NOMARL){
				result ++;
			}
		}
		return result;
	}
	
	/**
	 * 道具提示对忽略行为置0
	 */
	public static void hintItemUsed() {
		getInstance()._hintItemUsed();
	}
	private void _hintItemUsed() {
		sdItemHintIgnoryCount.set(0).flush();
	}
	
	public static void addHintItemIgnoryCount() {
		LLU.v("道具提示", "增加道具提示忽略次数,当前次数:", getInstance().sdItemHintIgnoryCount.get());
		getInstance()._addHintItemIgnoryCount();
	}

	public static boolean isItemHintClosed() {
		return getInstance()._isItemHintClosed();
	}
	private boolean _isItemHintClosed() {
		// Hints stay muted while server time is before the end time saved by
		// _addHintItemIgnoryCount.
		return ServerTimeMgr.getServerTime() < sdItemHintCloseEndTime.get();
	}

	public static void updateNetConfigOfDiffSet(String oldNetValStr) {
		getInstance()._updateNetConfigOfDiffSet(oldNetValStr);
	}

	/**
	 * 网络配置修改难度调整条件, 格式: 失败次数;时间(分钟)
	 */
	private void _updateNetConfigOfDiffSet(String oldNetValStr) {
		// A null or empty value keeps the current thresholds.
		if(oldNetValStr==null||oldNetValStr.isEmpty())
			return ;
		try {
			//改变失败触发默认阈值次数
			//改变失败间隔时间修改 eazyOpenTimePass 
			String[] failRemainArr = oldNetValStr.split(";");
			// For "5;120", if both parts give positive values, the thresholds become 5 failures
			// and 120 minutes for every later check. If either value is not positive, both stay
			// unchanged.
			int failC = CU.getInt(failRemainArr, 0, 0);
			int timePMin = CU.getInt(failRemainArr, 1, 0); 
			if(failC > 0 && timePMin > 0){
				eazyOpenFailCount = failC;
				eazyOpenTimePass = TimeUnit.MINUTES.toMillis(timePMin);
				LLU.v(TAG, "修改难度修改条件,次数[",eazyOpenFailCount,"],时间[",timePMin,"]分钟");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * 检测游戏关卡是否触发易开启模式
	 */
	private void gameEazyInit(Level level) {
		
		// Every level start clears all effects, so effects never carry over between levels.
		for (int i=0; i<eazyTypeEffecting.length; i++) {
			eazyTypeEffecting[i] = false;
		}
		if(level.isMainLevel() && level.getStar()<1){
			int failedCountCurrLevel = sdCurrLvFailedCount.get();
			
			//检测应用难度调整
			//失败次数触发条件
			boolean startTimeVailed = sdFaildStartTimeRecorded.get() ? ServerTimeMgr.isServerTimeOkay() : false;
			// Easy mode can only open when a first-failure time was recorded and server time is
			// valid now.
			long failedStartTime = sdFaildStartTime.get();
			long serStartTime = ServerTimeMgr.getServerTime();
   			LLU.v(TAG, "检测应用难度调整: 关卡[", level.getLevelNum(), "] 失败次数[", failedCountCurrLevel, "] 间隔时间[",
   					TimeUnit.MILLISECONDS.toMinutes(serStartTime - failedStartTime), "]分钟");

   			
   			Object[] log = {"难度调整条件: 关卡[", eazyOpenFailCount, "] 时间[", 
   					TimeUnit.MILLISECONDS.toMinutes(eazyOpenTimePass), "]分钟"};
   			LLU.v(TAG,log);

   			// Both conditions must hold. With the defaults of 10 failures and 72 hours, 12
   			// failures over 80 hours opens easy mode, while 12 failures over 50 hours does not.
   			if(startTimeVailed){
   				//失败次数与失败时长都需达到条件
   				if(failedCountCurrLevel < eazyOpenFailCount)
   					return ;
   				if(serStartTime - failedStartTime < eazyOpenTimePass)
   					return ;
   			}
   			else
   				return;
  			//检测完成,开启指定数量易开启模式
   			int eazyOpenCount = failedCountCurrLevel/eazyOpenFailCount;
			// One effect opens per full multiple of the threshold, so 25 failures at 10 gives 2.
			// Picked types stay in the candidate list, so the same type can be drawn twice.
			Array<EazyEffectType> eazyEffectTypes = new Array<EazyEffectType>(EazyEffectType.values().length);
			for (int i=0; i<EazyEffectType.values().length; i++) {
				eazyEffectTypes.add(EazyEffectType.values()[i]);
			}
			//冰块少且没有冰块数量配置时 不启用冰块减少
			if(level.getIceNum() < 10 && level.getIceCounts() == null)
				eazyEffectTypes.removeValue(EazyEffectType.IceDecrease, true);
			// IceDecrease was dropped above for levels with fewer than 10 ice and no ice count
			// config.
			for(int i=0;i<eazyOpenCount; i++){
				if(eazyEffectTypes.size <= 0)
					break;
				EazyEffectType eazyType = eazyEffectTypes.get(RandomUtil.randInt(eazyEffectTypes.size));
				
				eazyTypeEffecting[eazyType.ordinal()] = true;
				LLU.v(TAG, "触发难度调整:", eazyType);
				//其他球体处理
				if(eazyType == EazyEffectType.Glowwarm){
					// The generator's count is 20% of level.getNum(), truncated (47 gives 9), with
					// a single rate of 1.
					int showNum = (int) (level.getNum() * 0.2f);
					eazyGlowwormGen = new BallGenSetApplyGlowworm() {
						int[] genPRsSet = new int[]{
								1
						};
						int[] genCountSet = new int []{ 
							showNum,
						};
						@Override
						protected int[] getGenCountSet(Level level) {
							return genCountSet;
						}
						
						@Override
						protected int[] getGenPRsSet(Level level) {
							return genPRsSet;
						}
					};
					eazyGlowwormGen.resetByLevelConfig(level);
				}
			}
		}
	}
		
	
	/**
	 * Built only when Glowwarm is picked. It may be left over from an earlier level, but it is
	 * used only while that effect is on.
	 */
	BallGenSetApplyGlowworm eazyGlowwormGen;
	
	/**蛋类球生成自定义检测*/
	public static void checkEazyEffectGlowwarmBall(int ri,RollBall ball) {
		//根据情况判断是否转换
		//刚生成就 检测转换 
		getInstance()._checkEazyEffectGlowwarmBall(ri,ball);
	}
	private void _checkEazyEffectGlowwarmBall(int ri,RollBall ball) {
		// A new ball goes to the generator only when Glowwarm is on, a generator exists and the
		// ball is not already a glowworm.
		if(!isEazyEffected(EazyEffectType.Glowwarm))
			return ;
		//模式是否开启
		if(eazyGlowwormGen == null)
			return;
		if(ball.isGlowwormBall())
			return ;
		eazyGlowwormGen.getGenerateApply(ri, ball);	

	}
	public static boolean isEazyEffected(EazyEffectType eazyEffectType) {
		return getInstance().eazyTypeEffecting[eazyEffectType.ordinal()];
	}

	
	/** debug 主动触发一个 特殊球 */
	public static void debugCreateRoadBuff() {
		// Zero makes the next buffTimeUpdateCheck spawn at once, since its decrement pushes the
		// countdown below 0.
		getInstance().buffAppendDelayTime = 0;
	}
	/**
	 * 获得关卡开始箱子当前等级
	 * @return 箱子 图片等级 1 - 最大箱子等级
	 */
	public static int getLvStartBoxLv(){
		return getInstance().sdLvStartBoxLv.get();
	}
	
	/**
	 * 获取开始宝箱奖励碎片
	 * 
	 * @param index 1 - 箱子等级-1
	 * @return 文件图片
	 */
	public static String getLvStartBoxPiecePic(int index){
		return StringUtil.format("images/ui/levelmain/lvstartbox/ks-puzzle%d.png",index);
	}
	
	/**
	 * 设置开始宝箱碎片获取 是否已经显示
	 */
	public static void setLvStartBoxPieceGetShow(boolean show){
		getInstance().sdLvStartBoxPieceShowedGet.set(show).flush();
	}
	public static boolean isLvStartBoxPieceGetShowed(){
		return getInstance().sdLvStartBoxPieceShowedGet.get();
	}

	/**
	 * 设置开始箱子 等级
	 * @param incnum 等级
	 */
	public static void setLvStartBoxLv(int incnum){
		// Stored as given, with no clamp to MAX_LV_START_BOX_LV.
		getInstance().sdLvStartBoxLv.set(incnum).flush();
	}
	
	/**
	 * 标记应用更新修复开始宝箱解锁 已经检测
	 */
	public static void setAppUpdateFixLvStartBoxUnlock(){
		getInstance().sdIsCheckedAppUpdateFixLvStartBoxUnlock.set(true).flush();
	}
	public static boolean isAppUpdateFixLvStartBoxUnlock(){
		return getInstance().sdIsCheckedAppUpdateFixLvStartBoxUnlock.get();
	}
	public static Preferences saveFile() {
		return getInstance().saveFile;
	}
	public static SDInt sdCurrLvFailed(){
		// Exposes the live counter, so callers can read or change it outside this class.
		return getInstance().sdCurrLvFailedCount;
	}
	public static SDInt sdCurrLvPlayMinus(){
		return getInstance().sdCurrLvTime;
	}
	public static long getItemHintCloseEndTime() {
		return getInstance().sdItemHintCloseEndTime.get();
	}
	
}
