/*
 * Holds the full setup and per-player progress of one level of a ball-chain shooting game: chain
 * speed and size, shooter style, rail paths, star thresholds, fixed positions of special balls and
 * blockers, and spawn probability tables. A Level starts from world and level numbers and is
 * filled in one of three ways: initLevel (network data first, else a bundled JSON map parsed with
 * Gson), initEndGameLevel for end-game activity levels, or setRandomLevelCopy for champion levels.
 * setLevelGroupType picks the level's group, and that group drives the upload ids, the log key and
 * the life and scoring rules answered by the is... methods. The last parsed Levelgson is kept so
 * initLevelLastGson can rebuild the level, and getValidBallPos caches which chain indices carry no
 * special item. Most getters and setters pass the stored arrays themselves, so callers share them
 * with this object.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.endgame.data.EndGameLvConfig;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.NetMainLevelM;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DEBUG;
import com.google.gson.Gson;

public class Level {
	private int world;
	private int level;
	/**
	 * Values for shootType, copied from the data's shootType by initLevel; ShootTypeNormal is the
	 * value before any load.
	 */
	public static final int ShootTypeNormal = 0;// 正常射球方式
	public static final int ShootTypeHorizonal = 1;// 平行轨道射球方式
	public static final int ShootTypeMove = 2;// 可移动的炮台

	// targetType
	public static final int TimeType = 0;
	/**
	 * Values for levelType, the win condition. The isTargetType... methods compare against these.
	 * The field's default of 0 means TimeType when nothing has been loaded.
	 */
	public static final int CollectType = 1;
	public static final int ClearAllType = 2;
	public static final int BossType = 3;
	public static final int LocalActSaveBird = 4;// 小动物营救
	public static final int LocalActStoneStatue = 5;// 集齐全部石像


	/**
	 * These defaults hold until initLevel or initEndGameLevel overwrites them. setRandomLevelCopy
	 * replaces only popNum, shootType, pos, roadId and the rails, so num, speed and the rest keep
	 * whatever they held before.
	 */
	private int popNum = 5;// 新建球个数
	private int speed = 50;
	private int num = 100;// 总共球个数
	private int ballTypeNum = 4;
	private int shootType = Level.ShootTypeNormal;// 炮台样式
	public int shootMoveTime = 0;//炮台左右移动时间间隔
	public int customBgId = 0;//自定义的bgId
	/**
	 * Taken by reference from the loaded data, unlike the rails. toDebugString and
	 * setRandomLevelCopy read its length, so it must be set before they run.
	 */
	private Point pos[];
	private int rollInPos = 150;
	/**
	 * Only raised through setStar, never lowered.
	 */
	private int star = 0;// 关卡获得星数
	private boolean lock = false;// 关卡是否加锁
	private int score = 0;// 关卡中玩家的成绩

	/**
	 * Raised by setScore when a higher score arrives, or overwritten directly by setBestScore.
	 */
	private int bestScore = 0;// 关卡玩家最好成绩

	private int combo = 0;
	/**
	 * Only raised through setMaxCombo.
	 */
	private int maxCombo = 0;
	private boolean completed = true;
	public int speedModVal = 0;//速度调整值, 在getSpeed()中与speed相加
    /**
     * Must be set before setLevelGroupType(PassChallengeLevel), because that call copies
     * getUploadLevelID into roadId at once.
     */
    public int passChallSrcLevelId;//通关挑战那里的srcLevel

    // 棋盘路径
    private Point[] rail1;
    /**
     * Both rails are private copies whose y values initLevel flips. A non-empty rail2 also raises
     * the speed floor in getSpeed.
     */
    private Point[] rail2;

	private int levelType;// 过关方式， 清版 收集 时间（默认）
	private int time;// 清版 收集 过关需要时间

	// 分数
	private int maxStarScore;
	/**
	 * initLevel derives maxStarScore from star3Score and sets scoreTarget equal to star1Score;
	 * none of these are recomputed anywhere else.
	 */
	private int star1Score;
	private int star2Score;
	private int star3Score;
	private int scoreTarget;

	// 石头
	private int stoneNum;// 石头的总数
	private boolean stoneIsTarget;// 石头是否是收集目标;
	/**
	 * Position arrays like this one hold 1-based chain indices up to num, and the matching ...Num
	 * field bounds how many entries are read. getValidBallPos walks each with one forward cursor,
	 * so the entries must be ascending for every one to be matched.
	 */
	private int[] stonePos;// 石头的位置
	private int[] stoneIces;// 石头身上冰块的数量
	
	
	// 冰块
	private int iceNum;// 冰块的总数
	private boolean iceIsTarget;// 冰块是否是收集目标
	private int[] icePos;// 冰块的位置
	private int[] ices;// 冰块上的数量

	// 笼子
	private int cageNum;// 笼子的总数
	private boolean cageIsTarget;// 笼子是否是收集目标
	private int[] cagePos;// 笼子的位置

	// 珠珠盖子
	private int coverNum;// 珠珠盖子的总数
	private boolean coverIsTarget;
	private int[] coverPos;// 珠珠盖子的位置

	// 小鸟
	private int birdNum;// 小鸟的总数
	private boolean birdIsTarget;
	private int[] birdPos;// 小鸟的位置
	private int[] birdIces;//小鸟的冰块

	// 钥匙
	private int keyNum;// 钥匙的总数
	private boolean keyIsTarget;
	private int[] keyPos;// 钥匙的位置

	// 钥匙小鸟
	private int[] keyBirdPos;// 钥匙小鸟的位置

	// 蝴蝶结
	private int butterFlyNum;// 蝴蝶的总数
	private boolean butterFlyIsTarget;
	private int[] butterFlyPos;// 蝴蝶结的位置
	private int[] butterFlyIces;// 蝴蝶结的冰块状态

	// 三色球
	private int tricolorNum;// 三色球的总数
	private boolean tricolorIsTarget;
	private int[] tricolorPos;// 三色球的位置
	private int[] tricolorIces;// 三色球的冰块状态

	// 岩浆球
	private int lavaNum;// 岩浆的总数
	private boolean lavaIsTarget;
	private int[] lavaPos;// 岩浆的位置

	// 变色球
	private int discolorNum;// 变色的总数
	/**
	 * Holds the data value divided by 10, so a data value of 25 becomes 2.5.
	 */
	private float discolorTime;// 变色的时间间隔
	private int[] discolorPos;// 变色的位置
	private int[] discolorIces;// 变色的冰状态

	// 闪电
	private int lightningNum;// 闪电的总数
	private int[] lightningPos;// 闪电的位置

	// 蓝石头
	private int blueStoneNum;// 蓝石头的总数
	private boolean blueStoneIsTarget;
	private int[] blueStonePos;// 蓝石头的位置
	
	// 蜜蜂变色球
	private int beeNum;// 蜜蜂的总数
	private boolean beeIsTarget;
	private int[] beePos;// 蜜蜂的位置
	private int[] beeIces;// 蜜蜂身上冰的数量
	
	// 蜘蛛球
	private int spiderNum;// 蜘蛛球的总数
	private boolean spiderIsTarget;
	private int[] spiderPos;// 蜘蛛球的位置

	// 木块球
	private int woodNum;// 木块球的总数
	private int[] woodPos;
	
	// 蜻蜓
	private int dragonflyNum;// 蜻蜓的总数
	private boolean dragonflyIsTarget;
	private int[] dragonflyPos;// 蜻蜓的位置
	private int[] dragonflyIces;// 蜻蜓的冰块状态
	
	
	/**
	 * Cache filled on the first getValidBallPos call. Nothing in this class resets it, so it keeps
	 * the result built from the first allowBlock value and the data loaded at that time.
	 */
	Array<Integer> _validPos;
	/**
	 * Lists chain indices 1..num that hold none of the fixed special items. It walks the indices
	 * once while each kind keeps a cursor into its sorted position array. For each index the kinds
	 * are tested in a fixed order, and the first match advances only that kind's cursor and skips
	 * the index. Example: num 5, stonePos {2,4}, birdPos {4}: 1 kept, 2 stone, 3 kept, 4 stone
	 * (the bird cursor stays on 4, and no later index equals it), 5 kept, giving [1,3,5].
	 */
	public Array<Integer> getValidBallPos(boolean allowBlock){
		// Once a list exists it is returned as is, and the argument is not looked at.
		if(_validPos != null){
			return _validPos;
		}
		_validPos = new Array<Integer>();
		int stoneIndex = 0; 
		int birdIndex = 0;
		int keyBirdIndex = 0;
		int iceIndex = 0;
		int cageIndex = 0;
		int coverIndex = 0;
		int keyIndex = 0;
		int butterFlyIndex = 0;
		int tricolorIndex = 0;
		int discolorIndex = 0;
		int lavaIndex = 0;
		int lightningIndex = 0;
		int blueStoneIndex = 0;
		int beeIndex = 0;
		int spiderIndex = 0;
		int woodIndex = 0;
		int dragonflyIndex = 0;
		for (int i = 0; i < num;) {
			// The counter is raised before the checks, so indices run 1..num rather than 0..num-1.
			// A num of 0 or less yields an empty list.
			i++;
			// With allowBlock true, ice, cage and cover positions are left out too; with false
			// they stay in the list. Every kind checked below is left out in both cases.
			if(allowBlock){
				if (iceIndex < iceNum && i == icePos[iceIndex]) {
					iceIndex++;
					continue;
				}
				if (cageIndex < cageNum && i == cagePos[cageIndex]) {
					cageIndex++;
					continue;
				}
				if (coverIndex < coverNum && i == coverPos[coverIndex]) {
					coverIndex++;
					continue;
				}
			}
			if (stoneIndex < stoneNum && i == stonePos[stoneIndex]) {
				stoneIndex++;
				continue;
			}
			if (blueStoneIndex < blueStoneNum && i == blueStonePos[blueStoneIndex]) {
				blueStoneIndex++;
				continue;
			}
			if (birdIndex < birdNum && i == birdPos[birdIndex]) {
				birdIndex++;
				continue;
			}
			if (beeIndex < beeNum && i == beePos[beeIndex]) {
				beeIndex++;
				continue;
			}
			if (keyIndex < keyNum && i == keyPos[keyIndex]) {
				keyIndex++;
				continue;
			}
			// The key-bird cursor has no count of its own and is bounded by keyNum, the same count
			// as the key list.
			if (keyBirdIndex < keyNum && i == keyBirdPos[keyBirdIndex]) {
				keyBirdIndex++;
				continue;
			}
			if (butterFlyIndex < butterFlyNum && i == butterFlyPos[butterFlyIndex]) {
				butterFlyIndex++;
				continue;
			}
			if (lavaIndex < lavaNum && i == lavaPos[lavaIndex]) {
				lavaIndex++;
				continue;
			}
			if (tricolorIndex < tricolorNum && i == tricolorPos[tricolorIndex]) {
				tricolorIndex++;
				continue;
			}
			if (lightningIndex < lightningNum && i == lightningPos[lightningIndex]) {
				lightningIndex++;
				continue;
			}
			if (discolorIndex < discolorNum && i == discolorPos[discolorIndex]) {
				discolorIndex++;
				continue;
			}
			if (spiderIndex < spiderNum && i == spiderPos[spiderIndex]) {
				spiderIndex++;
				continue;
			}
			if (woodIndex < woodNum && i == woodPos[woodIndex]) {
				woodIndex++;
				continue;
			}
			if (dragonflyIndex < dragonflyNum && i == dragonflyPos[dragonflyIndex]) {
				dragonflyIndex++;
				continue;
			}
			// Reached only when no kind claimed this index.
			_validPos.add(i);
		}
		return _validPos;
	}

	// 概率相关
	private int[] snowCounts;// 雪珠珠数组
	/**
	 * The ...Counts and ...PRs arrays in this block are taken by reference from the loaded data
	 * and only handed out through getters here. How they are read is decided by the code that
	 * spawns balls.
	 */
	private int[] snowPRs;
	private int[] snowIceLayerPRs;// 冰随着每个雪怪来出现的个数的PR
	private int snowNum;// 雪怪球的总数
	private int[] snowPos;// 雪怪球的位置

	public int[] ballPRCountMods;
	public int[] ballPRMods;
	private int[] glowwormPRs;
	private int[] glowwormCounts;
	// 蜘蛛
	private int[] spiderPRs;
	private int[] spiderCounts;
	// 闪电球
	private int[] lightningPRs;
	private int[] lightningCounts;
	// 魔法球
	private int[] magicPRs;
	private int[] magicCounts;
	// 岩浆
	private int[] lavaPRs;
	private int[] lavaCounts;
	// 普通球
	private int[] ballPRs;
	// 变色球
	private int[] colorChangePRs;
	private int[] colorChangeCounts;
	private int[] colorChangeIceLayerPRs;

	// 三色球
	private int[] triColorPRs;
	private int[] triColorCounts;
	private int[] triColorIceLayerPRs;

	// 蓝石头
	private int[] blueStonePRs;
	private int[] blueStoneCounts;

	// 盖子
	private int[] coverPRs;
	private int[] coverCounts;

	// 笼子
	private int[] cagePRs;
	private int[] cageCounts;

	// 冰块
	private int[] iceLayerPRs;
	private int[] iceCounts;
	private int[] icePRs;

	// 木板
	private int[] woodPRs;
	private int[] woodCounts;
	
	private int[] ballSameCountPRs;// Pr列表对应的相连同色球数目

	/**
	 * collectItemId, collectItemCount and collectItemCountProbability come from collectId,
	 * collectCounts and collectProbability in initLevel, or are replaced together by
	 * debugSetCollect.
	 */
	private int collectItemId;// 收集Item的Id
	private int[][] collectItemCount;// 收集Item的数量列表
	private int[] collectItemCountProbability;// 收集Item出现的概率

	// 木块花板
	private int[] woodBoxPos;// 木块花板的位置
	private int[] woodBoxHp;// 木块花板的血量
	private int[] woodBoxPRs;// 木块花板的产生概率
	private int[] woodBoxCounts;// 木块花板数量
	private int[] woodBoxLayerPRs;// 木块花板每层的出现概率
	private int woodBoxNum;// 木块花板的总数
	private boolean isDifficult;// 是否是高难度关卡

	// 桥
	private String bridgeStr;
	/**
	 * Both bridge fields are cleared by setRandomLevelCopy, so champion copies carry no bridge.
	 */
	private String[] bridgePics;

	// Boss
	private int bossId;
	private String bossSet;
	/**
	 * Copied from the data only when the data has boss positions; otherwise the previous value
	 * stays.
	 */
	private Point[] bossPos;
	
	
	// 猫头鹰
	private int owlNum;// 猫头鹰的总数
	private boolean owlIsTarget;
	private int[] owlPos;// 猫头鹰的位置
	private int[] owlIces;// 猫头鹰的冰块状态

	// 蜘蛛网球
	public int cageChainNum;// 蜘蛛网球的总数
	public int[] cageChainPos;// 蜘蛛网球的位置
	public int[] cageChains;// 蜘蛛网球的状态等
	public int[] cageChainPRs;// 蜘蛛网球出现的概率
	public int[] cageChainCounts;// 蜘蛛网球出现的总个数
	public int[] cageChainLayerPRs;// 蜘蛛网球层数概率

	// 岩浆笼子
	public int cageLavaNum;// 岩浆笼子的总数
	public int[] cageLavaPos;// 岩浆笼子的位置
	public int[] cageLavaCounts;// 岩浆笼子的状态等
	public int[] cageLavaPRs;// 岩浆笼子的概率
	public int[] cageLavaCageLayerPRs;// 岩浆笼子的笼子层数概率

	// 精灵球
	public int spritsNum;// 精灵球的总数
	public int[] spritsPos;// 精灵球的位置
	public int[] spritsCounts;// 精灵球的状态等
	public int[] spritsPRs;// 精灵球的概率

	// 拿帽子小怪
	public int hatNum;// 拿帽子小怪的总数
	public int[] hatPos;// 拿帽子小怪的位置
	public int[] hatCounts;// 拿帽子小怪的个数
	public int[] hatPRs;//拿帽子小怪的概率

	// 果射球
	public int flowerNum;// 果射球的总数
	public int[] flowerPos;// 果射球的位置
	public int[] flowerCounts;// 果射球的状态
	public int[] flowerPRs;// 果射球的概率
	public boolean flowerIsTarget;

	// 水晶球
	public int diamondNum;// 水晶球的总数
	public int[] diamondPos;// 水晶球的位置
	public int[] diamondCounts;// 水晶球的状态
	public int[] diamondPRs;// 水晶球的概率
	public boolean diamondIsTarget;

	// 珠珠笼子 2层
	public int[] cages;// 珠珠笼子 2层
	public int[] cageLayerPRs;// 珠珠笼子 2层概率

	// 珠珠盖子 2层
	public int[] covers;// 珠珠盖子 2层
	public int[] coverLayerPRs;// 珠珠盖子 2层概率

	// 岩浆 2层
	public int[] lavas;// 岩浆 2层
	public int[] lavaLayerPRs;// 岩浆 2层概率

	// 蚌壳
	public int shellNum;// 蚌壳的总数
	public int[] shellPos;// 蚌壳的位置
	public boolean shellIsTarget;
	public float shellCloseTime;// 蚌壳关闭时间间隔
	public int[] shellCounts;
	public int[] shellPRs;

	// 概率
	public int[] dinosaurCounts;// 酸酸小恐龙数组
	public int[] dinosaurPRs;
	public int dinosaurNum;// 酸酸小恐龙的总数
	public int[] dinosaurPos;// 酸酸小恐龙的位置
	public boolean dinosaurIsTarget;
	public int[] birdCounts;
	public int[] birdPRs;
	public int[] birdIceLayerPRs;// 冰随着每个小动物来出现的个数的PR
	public int[] stoneCounts;// 爆炸石头数组
	public int[] stonePRs;
	public int[] stoneIceLayerRPs;// 冰随着每个爆炸石头来出现的个数的PR
	public int[] butterFlyCounts;// 蝴蝶结数组
	public int[] butterFlyPRs;
	public int[] butterFlyIceLayerPRs;// 冰随着每个蝴蝶结来出现的个数的PR
	public int[] beeCounts;
	public int[] beePRs;
	public int[] dragonflyPRs;// 蜻蜓数组
	public int[] dragonflyCounts;// 蜻蜓数组
	public int magicNum;// 魔法球的总数
	public int[] magicPos;// 魔法球的位置
	public int glowwormNum;// 萤火虫的总数
	public int[] glowwormPos;// 萤火虫的位置
	/**
	 * Set by initEndGameLevel. isLocalActLevel returns false while this is null, whatever the
	 * group.
	 */
	public LocalActBaseM localAct;
	/**
	 * getLevelStrKey reads its zoneId and levelId for LocalActEndGame levels, so initEndGameLevel
	 * must have set it before that key is built.
	 */
	public EndGameLvConfig endGameLvConfig;
	/**
	 * For end-game levels this is the same object as endGameLvConfig.
	 */
	public INextBallGen nextBallGen;

	/**
	 * Null until setLevelGroupType or setRandomLevelCopy runs. getLevelStrKey needs it non-null;
	 * getLevelTypeStr handles null.
	 */
	private LevelGroup levelGroupType;
	/**上传用的关卡id, 设置关卡组时默认为getUploadLevelID()*/
	private int roadId;

	public int getPopNum() {
		return popNum;
	}

	public int getNum() {
		return num;
	}

	public int getBallTypeNum() {
		return ballTypeNum;
	}

	/**
	 * 有第二条轨道时速度最小为20, 否则最小为17
	 */
	public float getSpeed() {
		// The adjustment is added before the floor is applied, so a negative speedModVal can lower
		// the speed only down to the floor. Example: speed 50 with speedModVal -40 gives 10, which
		// is raised to 17 with one rail (returning 0.017) or to 20 with a non-empty rail2
		// (returning 0.02).
		int temSpeed = this.speed + speedModVal;
		if (rail2 != null && rail2.length > 0) {
			temSpeed = Math.max(20, temSpeed);
		} else {
			temSpeed = Math.max(17, temSpeed);
		}
		// Dividing by 1000f turns the stored integer into a small float, so 50 becomes 0.05.
		return temSpeed / 1000f;
	}
	
	/**
	 * The configured speed alone, without speedModVal or the floor.
	 */
	public int getSpeedSourceVal() {
		return this.speed;
	}
	
	

	public int getShootType() {
		return shootType;
	}

	public Point[] getPos() {
		return pos;
	}

	public int getRollInPos() {
		return rollInPos;
	}

	public int getStar() {
		return star;
	}

	public boolean isLock() {
		return lock;
	}

	public int getLevelId() {
		return level;
	}
	
	public int getLevelNum(){
		// Flattens world and level into one running number with 20 levels per world: world 3,
		// level 5 gives 45. initLevel uses this number to pick both the network entry and the
		// maps/levelN.json file.
		return (world-1)*20+level;
	}


	public LevelGroup getLevelGroupType() {
		return levelGroupType;
	}

	/**
	 * 主线关卡返回0, 其他返回world
	 */
	public int getUploadActiveID() {
		if (isMainLevel()) {
			return 0;
		}
		return world;
	}
	/**
	 * 主线是几他就是几， 通关挑战是源关卡id, 别的是关的流水id
	 */
	public int getUploadLevelID() {
		// Example: a main level in world 2, level 7 uploads 27. A pass-challenge level uploads
		// passChallSrcLevelId. Any other group, including an unset one, uploads the raw level.
		if (isMainLevel()) {
			return getLevelNum();
		}
		if(isPassChall()){
			return passChallSrcLevelId;
		}
		return level;
	}
	public int getUploadRoadID() {
		return roadId;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	public void setLevelGroupType(LevelGroup levelGroupType) {
		this.levelGroupType = levelGroupType;
		// roadId is recomputed from the new group at once, so a roadId set earlier is overwritten.
		// world, level and passChallSrcLevelId must already hold their final values.
		setRoadId(getUploadLevelID());
	}

	public int getWorld() {
		return world;
	}

	public Level(int world, int level) {
		this.world = world;
		this.level = level;
	}

	/**
	 * Replaces the collect settings directly; the next initLevel(Levelgson) overwrites them with
	 * the data's values.
	 */
	public void debugSetCollect(int id, int[][] cnt, int prs[]) {
		collectItemId = id;
		collectItemCount = cnt;
		collectItemCountProbability = prs;
	}

	public int getLevelType() {
		return levelType;
	}

	public void setLevelType(int levelType) {
		this.levelType = levelType;
	}

	public int getScore() {
		return score;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public int getCombo() {
		return combo;
	}

	public int getMaxCombo() {
		return maxCombo;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setPopNum(int popNum) {
		this.popNum = popNum;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setBallTypeNum(int ballTypeNum) {
		this.ballTypeNum = ballTypeNum;
	}

	public void setShootType(int shootType) {
		this.shootType = shootType;
	}

	public void setRollInPos(int rollInPos) {
		this.rollInPos = rollInPos;
	}

	public int[] getStonePos() {
		return stonePos;
	}

	public void setStonePos(int[] stonePos) {
		this.stonePos = stonePos;
	}

	public void setStar(int star) {
		if (star > this.star) {// 只有新的星数大于之前的才设置
			this.star = star;
		}
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public void setScore(int score) {
		this.score = score;
		// bestScore follows the highest score ever passed in, while score itself may go down.
		if (score > this.bestScore) {
			this.bestScore = score;
		}
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	public void setMaxCombo(int maxCombo) {
		if (maxCombo > this.maxCombo) {// 比当前最大连击数多，才替换
			this.maxCombo = maxCombo;
		}
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	/**
	 * Returns a new array with the same elements, or null for null, so changing the copy leaves
	 * the source untouched.
	 */
	public static int[] copyA(int[] ini) {
		if (ini != null) {
			int n[] = new int[ini.length];
			System.arraycopy(ini, 0, n, 0, ini.length);
			return n;
		}
		return null;
	}

	/**
	 * Copies each row with copyA, so null rows stay null and rows keep their own lengths.
	 */
	public static int[][] copyAA(int[][] ini) {
		if (ini != null) {
			int n[][] = new int[ini.length][];
			for (int i = 0; i < ini.length; i++) {
				n[i] = copyA(ini[i]);
			}
			return n;
		}
		return null;
	}

	/**
	 * Builds new Point objects, so later edits such as the y flip in initLevel do not reach the
	 * source. A null array or a null element throws NullPointerException.
	 */
	public Point[] copyPoints(Point[] pos) {
		Point points[] = new Point[pos.length];
		for (int i = 0; i < pos.length; i++) {
			points[i] = new Point(pos[i].x, pos[i].y);
		}
		return points;
	}

	public int getStar1Score() {
		return star1Score;
	}

	public int getStar2Score() {
		return star2Score;
	}

	public int getStar3Score() {
		return star3Score;
	}

	public int getScoreTarget() {
		return scoreTarget;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
	
	public void setRandomLevelCopy(Level dataLevel) {
		// The group is set to ChampionLevel before the null check, so it holds even when nothing
		// is copied. setLevelGroupType is not used here, so roadId is not recomputed and is taken
		// from dataLevel below.
		levelGroupType = LevelGroup.ChampionLevel;
		if (dataLevel == null) {
			LLU.w(":Level", "setRandomLevelCopy dataLevel isNull!!");
			return;
		}
		// Loads dataLevel for its own level number, so the copied fields reflect the network or
		// bundled map for that number.
		dataLevel.initLevel();
		// 拷贝关卡数据
		popNum = dataLevel.popNum;
		shootType = dataLevel.shootType;
		// dataLevel.pos must be non-null after loading, because copyPoints reads its length.
		pos = copyPoints(dataLevel.pos);
		roadId = dataLevel.getUploadRoadID();
		// rail1 keeps its previous value when the source has none, while rail2 is cleared, so a
		// single-rail source never leaves a second rail behind.
		if (dataLevel.getRail1() != null) {
			rail1 = copyPoints(dataLevel.getRail1());
		}
		if (dataLevel.getRail2() != null) {
			rail2 = copyPoints(dataLevel.getRail2());
		} else {
			rail2 = null;
		}
		// Bridge data from an earlier load is dropped.
		bridgeStr = null;
		bridgePics = null;
	}
	
	public void initEndGameLevel(EndGameLvConfig endGameLvCfg, LocalActEndGameM endGameM) {
		// Setting the group first fixes roadId to the raw level id, since end-game is neither a
		// main nor a pass-challenge group.
		setLevelGroupType(LevelGroup.LocalActEndGame);
		this.endGameLvConfig = endGameLvCfg;
		this.localAct = endGameM;
		this.nextBallGen = endGameLvCfg;
		speed = endGameLvCfg.speed;
		popNum = endGameLvCfg.popNum;
		rollInPos = endGameLvCfg.popPos;
		ballTypeNum = endGameLvCfg.ballColors;
		levelType = endGameLvCfg.levelTarget;
		time = endGameLvCfg.levelTime;
		ballPRs = endGameLvCfg.ballPRs;
		// Runs before getEndGameBallSets is read, so num counts the ball sets as they stand after
		// initGen.
		endGameLvCfg.initGen();
		num = endGameLvCfg.getEndGameBallSets().size;
		LLU.v(":GameM", "初始化残局:" + getLevelStrKey() + " 球总数:" + num);
	}
	
	/*
	 * 主线关卡的initLevel
	 */
	public void initLevel(){
		// Network data for this level number is used over the bundled file unless the debug flag
		// turns it off.
		Levelgson netLevel = NetMainLevelM.getNetLevelData(getLevelNum()); 
		if (DEBUG.isIgnoreNetMainLevel) {
			netLevel = null;
		}
		if (netLevel != null) {
			LLU.v("网络配置", "关卡["+getLevelNum()+"]存在网络配置,使用网络配置关卡数据.");
			initLevel(netLevel);
			// lastGson is cleared again after the load, so initLevelLastGson has nothing to replay
			// after this path. Only a direct initLevel(Levelgson) call leaves it set.
			lastGson = null;
		} else {
			// Reads maps/level<N>.json through TextureMgr, so world 1, level 3 reads
			// maps/level3.json, then parses it into a Levelgson.
			String source = TextureMgr.getFileHandle("maps/level" + getLevelNum() + ".json").readString();
			Levelgson levelGson = new Gson().fromJson(source, Levelgson.class);
			initLevel(levelGson);
			lastGson = null;
		}
	}
	
	/**
	 * After this call initLevelLastGson does nothing until initLevel(Levelgson) runs again.
	 */
	public void clearLastGson() {
		this.lastGson = null;
	}
	
	/**
	 * The last data object applied by initLevel(Levelgson), held by reference.
	 */
	Levelgson lastGson;
	/**
	 * Re-applies the saved data, restoring every field it covers to the loaded values; does
	 * nothing when no data is saved.
	 */
	public void initLevelLastGson() {
		if (lastGson != null) {
			initLevel(lastGson);
			// 冠军赛关卡重置轨道
			if (isChampionLevel()) {
				ChampionLevelMgr.resetLevelRail(this);
			}
		}
	}
	
	public void initLevel(Levelgson lvGson){
		// A null argument leaves every field, lastGson included, as it was.
		if(lvGson == null){
			return;
		}
		// Saved first so initLevelLastGson can replay this exact object later.
		lastGson = lvGson;
		speed = lvGson.speed;
		num = lvGson.num;
		popNum = lvGson.popNum;
		// pos is shared with the data object, not copied.
		pos = lvGson.pos;
		// Both rails are reset first so data without a rail leaves none behind. They are copied
		// because they get flipped in place at the end; flipping the data's own points would undo
		// the flip on a replay of lastGson.
		rail1 = null;
		rail2 = null;
		if (lvGson.rail1 != null) {
			rail1 = copyPoints(lvGson.rail1);
		}
		if (lvGson.rail2 != null) {
			rail2 = copyPoints(lvGson.rail2);
		}
		ballTypeNum = lvGson.ballNum;

		shootType = lvGson.shootType;
		shootMoveTime = lvGson.shootMoveTime;
		rollInPos = lvGson.rollInPos;
		levelType = lvGson.levelType;// 通关方式 0时间 1收集 2全清
		time = lvGson.time;
		star1Score = lvGson.star1Score;
		star2Score = lvGson.star2Score;
		star3Score = lvGson.star3Score;
		// Integer math scales the three-star score by 10/7: 7000 gives 10000, and 1000 gives 1428
		// after truncation.
		maxStarScore = star3Score * 10 / 7;
		scoreTarget = star1Score;

		stoneNum = lvGson.stoneNum;
		stoneIsTarget = lvGson.stoneIsTarget;
		stonePos = lvGson.stonePos;
		stoneIces = lvGson.stoneIces;

		iceNum = lvGson.iceNum;
		iceIsTarget = lvGson.iceIsTarget;
		icePos = lvGson.icePos;
		ices = lvGson.ices;

		cageNum = lvGson.cageNum;
		cageIsTarget = lvGson.cageIsTarget;
		cagePos = lvGson.cagePos;

		coverNum = lvGson.coverNum;
		coverIsTarget = lvGson.coverIsTarget;
		coverPos = lvGson.coverPos;

		birdNum = lvGson.birdNum;
		birdIsTarget = lvGson.birdIsTarget;
		birdPos = lvGson.birdPos;
		birdIces = lvGson.birdIces;

		keyNum = lvGson.keyNum;
		keyIsTarget = lvGson.keyIsTarget;
		keyPos = lvGson.keyPos;

		keyBirdPos = lvGson.keyBirdPos;

		lavaNum = lvGson.lavaNum;
		lavaIsTarget = lvGson.lavaIsTarget;
		lavaPos = lvGson.lavaPos;

		tricolorNum = lvGson.tricolorNum;
		tricolorIsTarget = lvGson.tricolorIsTarget;
		tricolorPos = lvGson.tricolorPos;
		tricolorIces = lvGson.tricolorIces;

		butterFlyNum = lvGson.butterFlyNum;
		butterFlyIsTarget = lvGson.butterFlyIsTarget;
		butterFlyPos = lvGson.butterFlyPos;
		butterFlyIces = lvGson.butterFlyIces;

		discolorNum = lvGson.discolorNum;
		// The data stores tenths: 25 becomes 2.5.
		discolorTime = lvGson.discolorTime / 10.0f;
		discolorPos = lvGson.discolorPos;
		discolorIces = lvGson.discolorIces;

		lightningNum = lvGson.lightningNum;
		lightningPos = lvGson.lightningPos;

		blueStoneNum = lvGson.blueStoneNum;
		blueStoneIsTarget = lvGson.blueStoneIsTarget;
		blueStonePos = lvGson.blueStonePos;

		beeNum = lvGson.beeNum;
		beeIsTarget = lvGson.beeIsTarget;
		beePos = lvGson.beePos;
		beeIces = lvGson.beeIces;

		spiderNum = lvGson.spiderNum;
		spiderIsTarget = lvGson.spiderIsTarget;
		spiderPos = lvGson.spiderPos;

		woodNum = lvGson.woodNum;
		woodPos = lvGson.woodPos;

		dragonflyNum = lvGson.dragonflyNum;
		dragonflyIsTarget = lvGson.dragonflyIsTarget;
		dragonflyPos = lvGson.dragonflyPos;
		dragonflyIces = lvGson.dragonflyIces;

		// 概率
		magicCounts = lvGson.magicCounts;
		magicPRs = lvGson.magicPRs;
		lavaCounts = lvGson.lavaCounts;
		lavaPRs = lvGson.lavaPRs;
		glowwormCounts = lvGson.glowwormCounts;
		glowwormPRs = lvGson.glowwormPRs;

		// 盖子概率
		coverCounts = lvGson.coverCounts;
		coverPRs = lvGson.coverPRs;

		// 笼子概率
		cageCounts = lvGson.cageCounts;
		cagePRs = lvGson.cagePRs;

		// 冰块概率
		iceCounts = lvGson.iceCounts;
		iceLayerPRs = lvGson.iceLayerPRs;
		icePRs = lvGson.icePRs;

		// 变色球概率
		colorChangeCounts = lvGson.colorChangeCounts;
		colorChangePRs = lvGson.colorChangePRs;
		colorChangeIceLayerPRs = lvGson.colorChangeIceLayerPRs;

		// 闪电球概率
		lightningCounts = lvGson.lightningCounts;
		lightningPRs = lvGson.lightningPRs;

		// 三色球概率
		triColorCounts = lvGson.triColorCounts;
		triColorPRs = lvGson.triColorPRs;
		triColorIceLayerPRs = lvGson.triColorIceLayerPRs;

		// 蓝石头概率
		blueStoneCounts = lvGson.blueStoneCounts;
		blueStonePRs = lvGson.blueStonePRs;

		// 蜘蛛球概率
		spiderCounts = lvGson.spiderCounts;
		spiderPRs = lvGson.spiderPRs;

		// 木板概率
		woodCounts = lvGson.woodCounts;
		woodPRs = lvGson.woodPRs;

		ballSameCountPRs = lvGson.ballSameCountPRs;
		collectItemId = lvGson.collectId;
		collectItemCount = lvGson.collectCounts;
		collectItemCountProbability = lvGson.collectProbability;


		ballPRs = lvGson.ballPRs;
		isDifficult = lvGson.isDifficult;
		bridgeStr = lvGson.bridgeStr;
		bridgePics = lvGson.bridgePics;
		bossId = lvGson.bossId;
		bossSet = lvGson.bossSet;
		// Without boss positions in the data, bossPos keeps its previous value.
		if (lvGson.bossPos != null) {
			bossPos = copyPoints(lvGson.bossPos);
		}

		// 猫头鹰球
		owlIces = lvGson.owlIces;
		owlIsTarget = lvGson.owlIsTarget;
		owlNum = lvGson.owlNum;
		owlPos = lvGson.owlPos;

		woodBoxHp = lvGson.woodBoxHp;
		woodBoxNum = lvGson.woodBoxNum;
		woodBoxPos = lvGson.woodBoxPos;

		woodBoxCounts = lvGson.woodBoxCounts;
		woodBoxLayerPRs = lvGson.woodBoxLayerPRs;
		woodBoxPRs = lvGson.woodBoxPRs;

		// 雪怪球
		snowNum = lvGson.snowNum;
		snowPos = lvGson.snowPos;
		snowCounts = lvGson.snowCounts;
		snowPRs = lvGson.snowPRs;
		snowIceLayerPRs = lvGson.snowIceLayerPRs;

		// 精灵球一些初始化
		spritsNum = lvGson.spritsNum;
		spritsPos = lvGson.spritsPos;
		spritsCounts = lvGson.spritsCounts;
		spritsPRs = lvGson.spritsPRs;

		// 拿帽子小怪
		hatNum = lvGson.hatNum;
		hatPos = lvGson.hatPos;
		hatCounts = lvGson.hatCounts;
		hatPRs = lvGson.hatPRs;

		// 果射球初始化
		flowerIsTarget = lvGson.flowerIsTarget;
		flowerNum = lvGson.flowerNum;
		flowerPos = lvGson.flowerPos;
		flowerCounts = lvGson.flowerCounts;
		flowerPRs = lvGson.flowerPRs;

		// 水晶球初始化
		diamondIsTarget = lvGson.diamondIsTarget;
		diamondNum = lvGson.diamondNum;
		diamondPos = lvGson.diamondPos;
		diamondCounts = lvGson.diamondCounts;
		diamondPRs = lvGson.diamondPRs;

		// 珠珠笼子
		cages = lvGson.cages;
		cageLayerPRs = lvGson.cageLayerPRs;
		// 珠珠盖子
		covers = lvGson.covers;
		coverLayerPRs = lvGson.coverLayerPRs;
		// 岩浆
		lavas = lvGson.lavas;
		lavaLayerPRs = lvGson.lavaLayerPRs;

		shellNum = lvGson.shellNum;
		shellIsTarget = lvGson.shellIsTarget;
		shellPos = lvGson.shellPos;
		// Same tenths scaling as discolorTime.
		shellCloseTime = lvGson.shellCloseTime / 10.0f;

		// 蜘蛛网球珠珠
		cageChainNum = lvGson.cageChainNum;
		cageChainPos = lvGson.cageChainPos;
		cageChains = lvGson.cageChains;
		cageChainCounts = lvGson.cageChainCounts;
		cageChainPRs = lvGson.cageChainPRs;
		cageChainLayerPRs = lvGson.cageChainLayerPRs;

		// 岩浆笼子珠珠
		cageLavaNum = lvGson.cageLavaNum;
		cageLavaPos = lvGson.cageLavaPos;
		cageLavaCounts = lvGson.cageLavaCounts;
		cageLavaPRs = lvGson.cageLavaPRs;
		cageLavaCageLayerPRs = lvGson.cageLavaCageLayerPRs;

		// 酸酸小恐龙
		dinosaurIsTarget = lvGson.dinosaurIsTarget;
		dinosaurNum = lvGson.dinosaurNum;
		dinosaurPos = lvGson.dinosaurPos;
		dinosaurCounts = lvGson.dinosaurCounts;
		dinosaurPRs = lvGson.dinosaurPRs;
		// 小动物
		birdCounts = lvGson.birdCounts;
		birdPRs = lvGson.birdPRs;
		birdIceLayerPRs = lvGson.birdIceLayerPRs;
		// 爆炸石头
		stoneCounts = lvGson.stoneCounts;
		stonePRs = lvGson.stonePRs;
		stoneIceLayerRPs = lvGson.stoneIceLayerRPs;
		// 蝴蝶结
		butterFlyCounts = lvGson.butterFlyCounts;
		butterFlyPRs = lvGson.butterFlyPRs;
		butterFlyIceLayerPRs = lvGson.butterFlyIceLayerPRs;
		// 蜜蜂
		beeCounts = lvGson.beeCounts;
		beePRs = lvGson.beePRs;
		// 蜻蜓
		dragonflyCounts = lvGson.dragonflyCounts;
		dragonflyPRs = lvGson.dragonflyPRs;

		// 魔法球
		magicNum = lvGson.magicNum;
		magicPos = lvGson.magicPos;

		// 萤火虫
		glowwormNum = lvGson.glowwormNum;
		glowwormPos = lvGson.glowwormPos;

		// 蚌壳
		shellCounts = lvGson.shellCounts;
		shellPRs = lvGson.shellPRs;

		// 轨道的y坐标按720高度翻转
		if (rail1 != null) {
			for (int i = 0; i < rail1.length; i++) {
				rail1[i].y = 720 - rail1[i].y;
			}
		}
		if (rail2 != null) {
			for (int i = 0; i < rail2.length; i++) {
				rail2[i].y = 720 - rail2[i].y;
			}
		}
	}

	public void setWorld(int world) {
		this.world = world;
	}

	public int getTricolorNum() {
		return tricolorNum;
	}

	public int[] getTricolorPos() {
		return tricolorPos;
	}

	public int[] getSpiderPos() {
		return spiderPos;
	}

	public int[] getWoodPos() {
		return woodPos;
	}

	public int getSpiderNum() {
		return spiderNum;
	}

	public int getWoodNum() {
		return woodNum;
	}

	public int[] getButterFlyIces() {
		return butterFlyIces;
	}

	public int[] getDiscolorPos() {
		return discolorPos;
	}

	public int[] getDiscolorIces() {
		return discolorIces;
	}

	public int getDiscolorNum() {
		return discolorNum;
	}

	public float getDiscolorTime() {

		return discolorTime;
	}

	public void setDiscolorNum(int discolorNum) {
		this.discolorNum = discolorNum;
	}

	public void setDiscolorPos(int[] discolorPos) {
		this.discolorPos = discolorPos;
	}

	public void setDiscolorTime(float discolorTime) {
		this.discolorTime = discolorTime;
	}

	public int getLightningNum() {

		return lightningNum;
	}

	public int[] getLightningPos() {

		return lightningPos;
	}

	public int[] getTricolorIces() {

		return tricolorIces;
	}

	public void setTricolorNum(int num) {

		this.tricolorNum = num;
	}

	public void setLightningNum(int lightningNum) {

		this.lightningNum = lightningNum;
	}

	public void setLightningPos(int[] lightningPos) {

		this.lightningPos = lightningPos;
	}

	public void setTricolorPos(int[] tricolorPos) {

		this.tricolorPos = tricolorPos;
	}

	public void setWoodNum(int woodNum) {

		this.woodNum = woodNum;
	}

	public void setWoodPos(int[] woodPos) {

		this.woodPos = woodPos;
	}

	public void setSpiderPos(int[] spiderPos) {

		this.spiderPos = spiderPos;
	}

	public void setSpiderNum(int spiderNum) {

		this.spiderNum = spiderNum;
	}

	public boolean isSpiderIsTarget() {
		return spiderIsTarget;
	}

	public void setSpiderIsTarget(boolean spiderIsTarget) {
		this.spiderIsTarget = spiderIsTarget;
	}

	public boolean isTricolorIsTarget() {

		return tricolorIsTarget;
	}

	public int getLavaNum() {

		return lavaNum;
	}

	public int[] getLavaPos() {

		return lavaPos;
	}

	public boolean isLavaIsTarget() {

		return lavaIsTarget;
	}

	public void setLavaNum(int lavaNum) {

		this.lavaNum = lavaNum;
	}

	public void setLavaPos(int[] lavaPos) {

		this.lavaPos = lavaPos;
	}

	public void setLavaIsTarget(boolean lavaIsTarget) {

		this.lavaIsTarget = lavaIsTarget;
	}

	public int getKeyNum() {

		return keyNum;
	}

	public int[] getKeyPos() {

		return keyPos;
	}

	public int[] getKeyBirdPos() {

		return keyBirdPos;
	}

	public boolean isKeyIsTarget() {

		return keyIsTarget;
	}

	public void setKeyNum(int keyNum) {

		this.keyNum = keyNum;
	}

	public void setKeyPos(int[] keyPos) {

		this.keyPos = keyPos;
	}

	public void setKeyBirdPos(int[] keyBirdPos) {

		this.keyBirdPos = keyBirdPos;
	}

	public void setKeyIsTarget(boolean keyIsTarget) {

		this.keyIsTarget = keyIsTarget;
	}

	public void setTricolorIsTarget(boolean tricolorIsTarget) {

		this.tricolorIsTarget = tricolorIsTarget;
	}

	public int[] getBirdIces() {

		return birdIces;
	}

	public void setBirdIces(int[] birdIces) {

		this.birdIces = birdIces;
	}

	public int getButterFlyNum() {

		return butterFlyNum;
	}

	public void setButterFlyNum(int butterFlyNum) {

		this.butterFlyNum = butterFlyNum;
	}

	public int[] getButterFlyPos() {

		return butterFlyPos;
	}

	public void setButterFlyPos(int[] butterFlyPos) {

		this.butterFlyPos = butterFlyPos;
	}

	public boolean isButterFlyIsTarget() {

		return butterFlyIsTarget;
	}

	public void setButterFlyIsTarget(boolean butterFlyIsTarget) {

		this.butterFlyIsTarget = butterFlyIsTarget;
	}

	public int getStoneNum() {

		return stoneNum;
	}

	public void setStoneNum(int stoneNum) {
		this.stoneNum = stoneNum;
	}

	public boolean isStoneIsTarget() {

		return stoneIsTarget;
	}

	public void setStoneIsTarget(boolean stoneIsTarget) {

		this.stoneIsTarget = stoneIsTarget;
	}

	public int[] getIces() {

		return ices;
	}

	public void setIces(int[] ices) {
		this.ices = ices;
	}

	public int[] getBirdPos() {

		return birdPos;
	}

	public void setBirdPos(int[] birdPos) {

		this.birdPos = birdPos;
	}

	public boolean isBirdIsTarget() {

		return birdIsTarget;
	}

	public void setBirdIsTarget(boolean birdIsTarget) {

		this.birdIsTarget = birdIsTarget;
	}

	public int getBirdNum() {

		return birdNum;
	}

	public void setBirdNum(int birdNum) {

		this.birdNum = birdNum;
	}

	public int[] getCoverPos() {

		return coverPos;
	}

	public void setCoverPos(int[] coverPos) {

		this.coverPos = coverPos;
	}

	public int getCoverNum() {

		return coverNum;
	}

	public void setCoverNum(int coverNum) {

		this.coverNum = coverNum;
	}

	public boolean isCoverIsTarget() {

		return coverIsTarget;
	}

	public void setCoverIsTarget(boolean coverIsTarget) {

		this.coverIsTarget = coverIsTarget;
	}

	public int[] getCagePos() {

		return cagePos;
	}

	public void setCagePos(int[] cagePos) {

		this.cagePos = cagePos;
	}

	public int getCageNum() {

		return cageNum;
	}

	public void setCageNum(int cageNum) {

		this.cageNum = cageNum;
	}

	public boolean isCageIsTarget() {

		return cageIsTarget;
	}

	public void setCageIsTarget(boolean cageIsTarget) {

		this.cageIsTarget = cageIsTarget;
	}

	public int[] getIcePos() {

		return icePos;
	}

	public void setIcePos(int[] icePos) {

		this.icePos = icePos;
	}

	public int getIceNum() {

		return iceNum;
	}

	public void setIceNum(int iceNum) {

		this.iceNum = iceNum;
	}

	public boolean isIceIsTarget() {

		return iceIsTarget;
	}

	public void setIceIsTarget(boolean iceIsTarget) {

		this.iceIsTarget = iceIsTarget;
	}

	public int[] getStoneIces() {

		return stoneIces;
	}

	/**
	 * 返回关卡的描述key, 用于日志等描述
	 */
	public String getLevelStrKey() {
		// A null group throws NullPointerException at this switch. The champion key uses
		// championLevelNum, and the end-game key needs endGameLvConfig set. Example: a main level
		// in world 2, level 7 gives "2-7".
		switch (levelGroupType) {
		case SaveBirdLevel:
			return "SaveBird-" + getLevelId();
		case SaveDragonflyLevel:
			return "SaveDragonfly-" + getLevelId();
		case TestLevel:
            return "TEST";
		case ChallengeLevel:
			return "Chall" + getWorld()+"-" + getLevelId();
		case PassChallengeLevel:
            return "Pass" + getWorld()+"-" + passChallSrcLevelId;
		case ChampionLevel:
			return "Champion-" + championLevelNum;
		case MainLevel:
			return getWorld() + "-" + getLevelId();
		case LocalActSaveBird:
			return "LA-SaveBrid-" + getLevelId();
		case LocalActStoneStatue:
			return "LA-Stone-" + getLevelId();
		case LocalActEndGame:
			return "LA-EndGame-" + endGameLvConfig.zoneId + "-" + endGameLvConfig.levelId;
		case ActTimeRankLevel:
			return "ActTimeRank-" + getLevelId();
		default:
			return "UNSET_" + getWorld() + "-" + getLevelId();
		}

	}

	public int getBossId() {
		return bossId;
	}

	public String getBossSet() {
		return bossSet;
	}

	public Point[] getBossPos() {
		return bossPos;
	}

	public boolean isNeedResetBallNums() {
		// True when the level runs on fixed ball counts: a time target, a boss target, either
		// local-activity target, or the ActTimeRankLevel group. A collect or clear-all target in
		// any other group gives false.
		if (this.isTargetTypeTime()) {
			return true;
		}
		if(isTargetTypeBOSS() || isTargetTypeLocalActSaveBird() || isTargetTypeLocalActStoneStatue() || getLevelGroupType() == LevelGroup.ActTimeRankLevel){
			return true;// 使用固定数据
		}	
		return false;
	}

	public boolean isWinNeedCheckCollectDone() {
		// Collect levels and both local-activity targets need the collect goal met before a win
		// counts.
		return isTargetTypeCollect() || isTargetTypeLocalActSaveBird() || isTargetTypeLocalActStoneStatue();
	}

	public boolean isTempOnceLevelResetStarScore() {
		// True for the champion, pass-challenge and save-bird groups.
		return isChampionLevel() || isPassChall() || isSaveBirdLevel();
	}

	/**
	 * Returns the internal array, so editing its points changes this level's rail.
	 */
	public Point[] getRail1() {
		return rail1;
	}

	public Point[] getRail2() {
		return rail2;
	}


	/**
	 * 获取岩浆球的出现个数
	 */
	public int[] getLavaCounts() {
		return lavaCounts;
	}

	/**
	 * 获取盖子的出现个数
	 */
	public int[] getCoverCounts() {
		return coverCounts;
	}

	/**
	 * 获取笼子的出现个数
	 */
	public int[] getCageCounts() {
		return cageCounts;
	}

	/**
	 * 获取盖子的出现概率
	 */
	public int[] getCoverPRs() {
		return coverPRs;
	}

	/**
	 * 获取笼子的出现概率
	 */
	public int[] getCagePRs() {
		return cagePRs;
	}

	/**
	 * 获取变色球出现概率
	 */
	public int[] getColorChangePRs() {
		return colorChangePRs;
	}

	/**
	 * 获取变色球的出现个数
	 */
	public int[] getColorChangeCounts() {
		return colorChangeCounts;
	}

	/**
	 * 闪电球的出现概率
	 */
	public int[] getLightningPRs() {
		return lightningPRs;
	}

	/**
	 * 闪电球的出现个数
	 */
	public int[] getLightningCounts() {
		return lightningCounts;
	}

	/**
	 * 岩浆球的出现概率
	 */
	public int[] getLavaPRs() {
		return lavaPRs;
	}

	/**
	 * 魔法球的出现个数
	 */
	public int[] getMagicCounts() {
		return magicCounts;
	}

	/**
	 * 魔法球的出现概率
	 */
	public int[] getMagicPRs() {
		return magicPRs;
	}

	/**
	 * 萤火虫的出现个数
	 */
	public int[] getGlowwormCounts() {
		return glowwormCounts;
	}

	/**
	 * 萤火虫的出现概率
	 */
	public int[] getGlowwormPRs() {
		return glowwormPRs;
	}

	/**
	 * 三色球的出现个数
	 */
	public int[] getTriColorCounts() {
		return triColorCounts;
	}

	/**
	 * 三色球的出现概率
	 */
	public int[] getTriColorPRs() {
		return triColorPRs;
	}

	/**
	 * 变色球带冰的层数概率
	 */
	public int[] getColorChangeIceLayerPRs() {
		return colorChangeIceLayerPRs;
	}

	/**
	 * 三色球带冰的层数概率
	 */
	public int[] getTriColorIceLayerPRs() {
		return triColorIceLayerPRs;
	}

	/**
	 * 蓝色石头个数
	 */
	public int[] getBlueStoneCounts() {
		return blueStoneCounts;
	}

	/**
	 * 蓝色石头的出现概率
	 */
	public int[] getBlueStonePRs() {
		return blueStonePRs;
	}

	/**
	 * 蓝色石头的位置
	 */
	public int[] getBlueStonePos() {
		return blueStonePos;
	}

	public int getBlueStoneNum() {
		return blueStoneNum;
	}

	public boolean isBlueStoneIsTarget() {
		return blueStoneIsTarget;
	}

	public void setBlueStonePos(int[] blueStonePos) {
		this.blueStonePos = blueStonePos;
	}

	public void setBlueStoneNum(int blueStoneNum) {
		this.blueStoneNum = blueStoneNum;
	}

	public void setBlueStoneIsTarget(boolean blueStoneIsTarget) {
		this.blueStoneIsTarget = blueStoneIsTarget;
	}

	public int getBeeNum() {
		return beeNum;
	}

	public int[] getBeePos() {
		return beePos;
	}

	public boolean isBeeIsTarget() {
		return beeIsTarget;
	}

	public void setBeeNum(int beeNum) {
		this.beeNum = beeNum;
	}

	public void setBeePos(int[] beePos) {
		this.beePos = beePos;
	}

	public void setBeeIsTarget(boolean beeIsTarget) {
		this.beeIsTarget = beeIsTarget;
	}

	public int[] getBeeIces() {
		return beeIces;
	}

	public void setBeeIces(int[] beeIces) {
		this.beeIces = beeIces;
	}

	public int[] getBallPRs() {
		return ballPRs;
	}

	public void setBallPRs(int[] ballPRs) {
		this.ballPRs = ballPRs;
	}

	public void setLavaCounts(int[] lavaCounts) {
		this.lavaCounts = lavaCounts;
	}

	public void setMagicCounts(int[] magicCounts) {
		this.magicCounts = magicCounts;
	}

	public void setMagicPRs(int[] magicPRs) {
		this.magicPRs = magicPRs;
	}

	public void setLavaPRs(int[] lavaPRs) {
		this.lavaPRs = lavaPRs;
	}

	public void setGlowwormCounts(int[] glowwormCounts) {
		this.glowwormCounts = glowwormCounts;
	}

	public void setGlowwormPRs(int[] glowwormPRs) {
		this.glowwormPRs = glowwormPRs;
	}

	public int[] getSpiderCounts() {
		return spiderCounts;
	}

	public int[] getSpiderPRs() {
		return spiderPRs;
	}

	public int[] getWoodCounts() {
		return woodCounts;
	}

	public int[] getWoodPRs() {
		return woodPRs;
	}

	public int[] getIceCounts() {
		return iceCounts;
	}

	public int[] getIcePRs() {
		return icePRs;
	}

	public void setDragonflyNum(int dragonflyNum) {
		this.dragonflyNum = dragonflyNum;
	}

	public void setDragonflyIsTarget(boolean dragonflyIsTarget) {
		this.dragonflyIsTarget = dragonflyIsTarget;
	}

	public void setDragonflyPos(int[] dragonflyPos) {
		this.dragonflyPos = dragonflyPos;
	}

	public void setDragonflyIces(int[] dragonflyIces) {
		this.dragonflyIces = dragonflyIces;
	}

	public void setDiscolorIces(int[] discolorIces) {
		this.discolorIces = discolorIces;
	}

	public int getDragonflyNum() {
		return dragonflyNum;
	}

	public boolean isDragonflyIsTarget() {
		return dragonflyIsTarget;
	}

	public int[] getDragonflyPos() {
		return dragonflyPos;
	}

	public int[] getDragonflyIces() {
		return dragonflyIces;
	}

	public int[] getBallSameCountPRs() {
		return ballSameCountPRs;
	}

	public void setBallSameCountPRs(int[] ballSameCountPRs) {
		this.ballSameCountPRs = ballSameCountPRs;
	}

	public int getMaxStarScore() {
		return maxStarScore;
	}

	public int getCollectItemId() {
		return collectItemId;
	}

	public int[][] getCollectItemCount() {
		return collectItemCount;
	}

	public int[] getCollectItemCountProbability() {
		return collectItemCountProbability;
	}

	public int[] getIceLayerPRs() {
		return iceLayerPRs;
	}

	public int[] getWoodBoxPos() {
		return woodBoxPos;
	}

	public int getWoodBoxNum() {
		return woodBoxNum;
	}

	public int[] getWoodBoxHp() {
		return woodBoxHp;
	}

	public int[] getWoodBoxPRs() {
		return woodBoxPRs;
	}

	public int[] getWoodBoxCounts() {
		return woodBoxCounts;
	}

	public int[] getWoodBoxLayerPRs() {
		return woodBoxLayerPRs;
	}

	public boolean isDifficult() {
		return isDifficult;
	}

	public String getBridgeStr() {
		return bridgeStr;
	}

	public String[] getBridgePics() {
		return bridgePics;
	}

	public void setBridgeStr(String bridgeStr) {
		this.bridgeStr = bridgeStr;

	}

	public void setBridgePics(String[] borders) {
		this.bridgePics = borders;
	}

	public int getSnowNum() {
		return snowNum;
	}

	public int[] getSnowPos() {
		return snowPos;
	}

	public int[] getSnowCounts() {
		return snowCounts;
	}

	public int[] getSnowPRs() {
		return snowPRs;
	}

	public int[] getSnowIceLayerPRs() {
		return snowIceLayerPRs;
	}

	public int getOwlNum() {
		return owlNum;
	}

	public boolean isOwlIsTarget() {
		return owlIsTarget;
	}

	public int[] getOwlIces() {
		return owlIces;
	}

	public int[] getOwlPos() {
		return owlPos;
	}

	/**
	 * Also true when levelType was never set, since 0 is TimeType.
	 */
	public boolean isTargetTypeTime() {
		return levelType == TimeType;
	}
	
    public boolean isTargetTypeLocalActSaveBird(){
    	return this.levelType == Level.LocalActSaveBird;
    }
    
    public boolean isTargetTypeLocalActStoneStatue(){
    	return this.levelType == Level.LocalActStoneStatue;
    }

	public boolean isTargetTypeCollect() {
		return levelType == CollectType;
	}

	public boolean isTargetTypeClearAll() {
		return levelType == ClearAllType;
	}

	public boolean isTargetTypeBOSS() {
		return levelType == BossType;
	}

	public boolean isSaveBirdLevel() {
		return this.levelGroupType == LevelGroup.SaveBirdLevel;
	}

	public boolean isSaveDragonflyLevel() {
		return this.levelGroupType == LevelGroup.SaveDragonflyLevel;
	}

	public boolean isLevelUseChallLife() {
		// Challenge and pass-challenge levels spend challenge lives, while isLevelUseMainLife
		// covers main and champion levels.
		return isChallengeLevel() || isPassChall();

	}

	public boolean isChampionLevel() {
		return this.levelGroupType == LevelGroup.ChampionLevel;
	}

	public boolean isChallengeLevel() {
		return this.levelGroupType == LevelGroup.ChallengeLevel;
	}

	public boolean isPassChall() {
		return this.levelGroupType == LevelGroup.PassChallengeLevel;
	}
	public boolean isMainLevel() {
		return this.levelGroupType == LevelGroup.MainLevel;
	}
	public boolean isLocalActLevel(){
		// Needs both a localAct object and one of the three local-activity groups; the group alone
		// is not enough.
		if(localAct == null){
			return false;
		}
		return this.levelGroupType == LevelGroup.LocalActSaveBird
				|| this.levelGroupType == LevelGroup.LocalActStoneStatue
				|| this.levelGroupType == LevelGroup.LocalActEndGame;
	}
	public boolean isLevelUseMainLife() {
		return  this.isMainLevel() || this.isChampionLevel();
	}
	/**
	 * The exact complement of main or champion, so a level with no group also counts as a network
	 * level.
	 */
	public boolean isNetLevel() {
		/* 主线 + 冰封 都算本地, 其他网络下发的 */
		return !this.isMainLevel() && !this.isChampionLevel();
	}
	
	public String getLevelTypeStr() {
		// A level with no group yet shows "UnsetLevel" instead of failing.
		if (this.levelGroupType == null) {
			return "UnsetLevel";
		}
		return levelGroupType.getShowName();
	}
	
	public int championWorldRESID;
	/**
	 * championLevelNum is the number getLevelStrKey prints for champion levels.
	 */
	public int championLevelNum;

	/**
	 * Each group carries a display name that getLevelTypeStr returns. The name can differ from the
	 * constant: ChallengeLevel shows "ChallLevel" and ActTimeRankLevel shows "TimeRankLv".
	 */
	public enum LevelGroup{
		/**主要的普通关卡*/
		MainLevel("MainLevel"),
		ChallengeLevel("ChallLevel"),
		/** 通关宝石挑战的关卡*/
		PassChallengeLevel("PassChallLevel"),
		/** 冰封王座*/
		ChampionLevel("ChampionLevel"),
		SaveBirdLevel("SaveBirdLevel"),
		SaveDragonflyLevel("SaveDragonflyLevel"),
		/**随机关卡测试*/
		TestLevel("TestLevel"),
		/**营救小动物活动关*/
		LocalActSaveBird("LocalActSaveBird"),
		/** 集齐全部石像 */
		LocalActStoneStatue("LocalActStoneStatue"),
		/**残局模式*/
		LocalActEndGame("LocalActEndGame"),
		/**限时排行版本*/
		ActTimeRankLevel("TimeRankLv"),
		;
		
		/**用于显示要玩关卡 或者lose 界面上显示的*/
		private String showName;
		LevelGroup(String showName) {
			this.showName = showName;
		}
		public String getShowName() {
			return showName;
		}
	}

	/**
	 * Comma-joined summary of world, level, an empty slot, shoot type, pos count and the two rail
	 * sizes (or r1null/r2null); pos must be non-null. Example: world 1, level 3, shoot type 0, 40
	 * points, a rail1 of 60 and no rail2 give "1,3,,0,40,60,r2null".
	 */
	public String toDebugString(){
		String r1 = rail1!=null ? rail1.length+"" : "r1null";
		String r2 = rail2!=null ? rail2.length+"" : "r2null";
		return world + "," + level + ",," + shootType + "," +  pos.length + "," + r1 + "," + r2;
	}

}
