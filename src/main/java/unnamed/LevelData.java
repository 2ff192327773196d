/*
 * Holds one level's configuration: a chapter and in-chapter number fixed at construction, plus the
 * counts, cell positions, weight arrays, rails, star scores and target flags read from a Levelgson
 * config. loadLevelConfig takes that config from the network level table when it has an entry for
 * the global id, or else from a bundled JSON file. It hands the config to applyLevelConfig, which
 * copies its values in and flips rail y values. levelType, set through setLevelType, drives the
 * key, name and most type checks, while levelType2 comes from the config.
 */
package unnamed;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.netlevel.NetMainLevelManager;
import com.google.gson.Gson;

import java.util.HashMap;

public final class LevelData {

    /**
     * Number of board cells; buildBlockIndex walks cells 1 through num, and applyLevelConfig
     * overwrites this default.
     */
    public int num = 100;           //关卡总格子数
    /**
     * Raw speed value; getBallSpeed adds extraSpeed, raises the sum to a floor and divides by
     * 1000.
     */
    public int speed = 50;          //球速
    public int ballNum = 4;         //球的颜色种类

    public int cages[];             //所有笼子
    public int cageLayerPRs[];      //笼子的属性->属于哪一层
    public int cageNum;
    public int cagePos[];
    public int cageCounts[];
    public int cagePRs[];

    public int cageLavaNum;         //岩浆笼子数量
    public int cageLavaPos[];       //岩浆笼子位置
    public int cageLavaCounts[];
    public int cageLavaPRs[];
    public int cageLavaCageLayerPRs[];

    public float shellCloseTime;   //盖子闭合时间
    public int shellNum;           //盖子封底数量
    public boolean shellIsTarget;  //盖子封底目标
    public int shellPos[];         //盖子封底位置
    public int[] shellCounts;
    public int[] shellPRs;

    public int hatNum;             //帽子个数
    public int hatPos[];           //帽子的位置坐标
    public int hatCounts[];
    public int[] hatPRs;

    public int lightningNum;       //闪电块个数
    public int lightningPos[];     //闪电球位置
    public int lightningCounts[];
    public int[] lightningPRs;

    /**
     * Copies owned by this object whose y values applyLevelConfig has already flipped to 720 minus
     * the config value; copyFromLevel can replace them with another level's copies.
     */
    public Point rail1[];            //运行轨道
    public Point rail2[];
    public boolean isDifficult;

    public int stoneNum;           //石头总个数
    public boolean stoneIsTarget;  //石头目标
    public int[] stonePos;         //石头位置
    public int[] stoneIces;
    public int[] stoneCounts;
    public int[] stonePRs;
    public int[] stoneIceLayerPRs;

    public int iceNum;
    public int[] icePos;            //冰块位置
    public int[] ices;              //所有冰块的层数
    public int[] iceCounts;
    public int[] iceLayerPRs;
    public int[] icePRs;

    public int birdNum;            //鸟的个数
    public boolean birdIsTarget;   //营救鸟目标
    public int[] birdPos;            //鸟的位置
    public int birdIces[];

    public int magicNum2;
    public int magicPos[];
    public int[] magicCounts;
    public int[] magicPRs;
    public int glowwormNum;
    public int[] glowwormPos;
    public int[] glowwormCounts;
    public int[] glowwormPRs;
    public int popNum = 5;
    public int ballPRs[];           //某颜色的球出现的百分比
    public int[] ballSameCountPRs;

    public int dragonflyNum;       //蜻蜓的个数
    public boolean dragonflyIsTarget; //营救蜻蜓目标
    public int[] dragonflyPos;        //蜻蜓位置
    public int dragonflyIces[];

    public int cageChainNum;
    public int cageChainPos[];
    public int cageChains[];
    public int cageChainCounts[];
    public int cageChainPRs[];
    public int[] cageChainLayerPRs;

    public int keyNum;              //钥匙个数
    public boolean keyIsTarget;     //钥匙为目标
    public int keyPos[];            //钥匙位置
    public int keyBirdPos[];        //钥匙所在的鸟位置

    public int butterFlyNum;        //蝴蝶个数
    public boolean butterFlyIsTarget;   //蝴蝶是目标
    public int butterFlyPos[];          //蝴蝶位置
    public int butterFlyIces[];         //蝴蝶的冰块层数
    public int[] butterFlyCounts;
    public int[] butterFlyPRs;
    public int[] butterFlyIceLayerPRs;

    public int[] snowPos;               //雪块位置
    public int[] snowCounts;
    public int[] snowPRs;
    public int snowNum;
    public int[] snowIceLayerPRs;

    public int dragonflyCounts2[];
    public int[] dragonflyPRs2;

    public int birdCounts[];
    public int birdPRs[];
    public int[] birdIceLayerPRs;

    public int beeNum;
    public boolean beeIsTarget;
    public int[] beePos;
    public int[] beeCounts;
    public int beeIces[];
    public int[] beePRs;

    public int lavaNum;                 //溶洞个数
    public boolean lavaIsTarget;       //溶洞石是目标
    public int[] lavaPos;
    public int[] lavaCounts;
    public int[] lavaPRs;
    public int[] lavaLayerPRs;

    public int tricolorNum;             //三色块
    public boolean tricolorIsTarget;    //三色块是目标
    public int[] tricolorPos;
    public int[] tricolorIces;         //三色板
    public int[] triColorCounts;       //三色板计数
    public int[] triColorPRs;          //三色板百分比
    public int[] triColorIceLayerPRs;  //三色板上的冰块百分比

    public int[] colorChangeCounts;
    public int[] colorChangePRs;
    public int[] colorChangeIceLayerPRs;

    public int discolorNum;             //褪色岩层
    public float discolorTime;          //褪色岩层褪色时间
    public int[] discolorPos;              //褪色岩层位置
    public int discolorIces[];

    public boolean dinosaurIsTarget;    //恐龙蛋目标
    public int dinosaurNum;             //恐龙蛋个数
    public int[] dinosaurPos;           //恐龙蛋位置
    public int[] dinosaurCounts;
    public int[] dinosaurPRs;

    public int woodNum;                 //木板个数
    public int[] woodPos;
    public int[] woodCounts;
    public int[] woodPRs;

    public int[] woodBoxHp;
    public int woodBoxNum;
    public int[] woodBoxPos;
    public int[] woodBoxCounts;
    public int[] woodBoxPRs;

    public int[] woodBoxLayerPRs;

    public int owlNum;
    public boolean owlIsTarget;
    public int[] owlPos;
    public int[] owlIces;

    public int blueStoneNum;
    public boolean blueStoneIsTarget;
    public int[] blueStonePos;
    public int[] blueStoneCounts;
    public int[] blueStonePRs;

    public int spiderNum;
    public boolean spiderIsTarget;
    public int[] spiderPos;
    public int[] spiderCounts;
    public int[] spiderPRs;

    public int coverNum;
    public int[] coverPos;
    public int[] coverCounts;
    public int[] coverPRs;
    public int[] coverLayerPRs;

    public int spritsNum;
    public int[] spritsPos;
    public int[] spritsCounts;
    public int[] spritsPRs;

    public boolean flowerIsTarget;
    public int flowerNum;
    public int[] flowerPos;
    public int[] flowerCounts;
    public int[] flowerPRs;

    public boolean diamondIsTarget;
    public int diamondNum;
    public int[] diamondPos;
    public int[] diamondCounts;
    public int[] diamondPRs;

    /**
     * Highest score passed to updateMaxScore; starts at 0, so any positive score replaces it.
     */
    public int maxScore = 0;

    public boolean isBonusLevel = false;

    public int shotCount = 0;
    public int stepCount = 0;
    public int moveCount = 0;

    public int time;
    public int star1Score;
    public int star2Score;
    public int star3Score;
    /**
     * Set by applyLevelConfig as star3Score times 10 divided by 7 in integer arithmetic.
     */
    public int scaledStar3Score;
    /**
     * A second copy of the config's star1Score, taken at the same time as star1Score.
     */
    public int star1Copy;
    public boolean isEnabled = true;
    /**
     * Tested by isMainLevel, isChallengeLevel and the other type checks and named by
     * getLevelTypeName (1 main through 11 time rank). Set it through setLevelType so currentStage
     * follows.
     */
    public int levelType;
    /**
     * Set by setLevelType to getRawLevelId, or copied from the source level in copyFromLevel.
     */
    public int currentStage;
    public int chapter; //多少章
    /**
     * Added to speed before the floor is applied in getBallSpeed.
     */
    public int extraSpeed = 0;
    /**
     * Receives the value picked from the champion difficulty picker in refreshChampionLevel.
     */
    public int savedLevelId;
    public int shootType = 0;
    public int shootMoveTime = 0;

    public int shootCount = 0;
    public int rollInPos = 150;
    /**
     * The same array object as the applied config's pos, not a copy, unless copyFromLevel has
     * replaced it with one.
     */
    public Point[] pos;
    /**
     * Level number within the chapter, fixed at construction; in the global id each chapter spans
     * 20 numbers.
     */
    public final int levelInChapter;
    /**
     * Taken from the config's levelType field and kept apart from levelType; isRegularLevel,
     * isBossStage and isSpecialType read this one.
     */
    public int levelType2;
    public int passNum;
    public int championNum;
    public int[] auxValues;

    /**
     * Cache filled by the first buildBlockIndex call and returned unchanged afterwards.
     */
    public ActorList blockIndex;

    public int bossId;
    public String bossSet;
    public Point[] bossPos;

    /**
     * Config last given to applyLevelConfig, kept so refreshChampionLevel can reapply it;
     * loadLevelConfig clears it again after applying.
     */
    public Levelgson sourceConfig;

    /**
     * getLevelKey reads its stage and level for the end game key, so it must be set before a key
     * is requested for that type.
     */
    public ActProgress localActProgress;
    /**
     * isActivityLevel returns false while this is null, whatever levelType holds.
     */
    public LocalActivity activityState;

    public ActNpc localActEndNpc;

    /**
     * Only chapter and levelInChapter are set here; counts stay 0 and position arrays and rails
     * stay null until a config is applied.
     */
    public LevelData(int chapter, int levelId) {
        this.chapter = chapter;
        this.levelInChapter = levelId;
    }

    /**
     * Deep copy: each Point is rebuilt from its x and y, so callers can change the result without
     * touching the source, as the rail flip does. The source array and every element must be
     * non-null.
     */
    public static Point[] copyPoints(Point[] source) {
        Point[] clone = new Point[source.length];

        for (int i = 0; i < source.length; ++i) {
            Point point = source[i];
            clone[i] = new Point(point.x, point.y);
        }

        return clone;
    }

    public final int getGlobalLevelId() {
        // Chapter 3, level 5 gives (3 - 1) * 20 + 5 = 45. loadLevelConfig uses the same number for
        // the network lookup and for the file name maps/level45.json.
        return (this.chapter - 1) * 20 + this.levelInChapter;
    }

    public final String getLevelKey() {
        String key;
        // The cases compare against what CommonUtil.toOrdinal returns for levelType, not levelType
        // itself, so their numbers need not match those in getLevelTypeName.
        switch (CommonUtil.toOrdinal(this.levelType)) {
            case 0:
                // Chapter and levelInChapter are passed with a dash separator onto an empty
                // builder here, and onto a prefixed builder in case 1 and in the default.
                key = CommonUtils.appendIntsWithSeparator((new StringBuilder()), this.chapter, this.levelInChapter, "-");
                break;
            case 1:
                key = CommonUtils.appendIntsWithSeparator((new StringBuilder("Chall")), this.chapter, this.levelInChapter, "-");
                break;
            case 2:
                // Pass keys use passNum instead of levelInChapter, so chapter 2 with passNum 7
                // gives Pass2-7.
                key = "Pass" + this.chapter + "-" + this.passNum;
                break;
            case 3:
                key = "Champion-" + this.championNum;
                break;
            case 4:
                key = StringUtil.withPrefix(this.levelInChapter, "SaveBird-");
                break;
            case 5:
                key = StringUtil.withPrefix(this.levelInChapter, "SaveDragonfly-");
                break;
            case 6:
                key = "TEST";
                break;
            case 7:
                key = StringUtil.withPrefix(this.levelInChapter, "LA-SaveBrid-");
                break;
            case 8:
                key = StringUtil.withPrefix(this.levelInChapter, "LA-Stone-");
                break;
            case 9:
                // Built from the activity progress rather than the chapter, so localActProgress
                // must be non-null when this case is reached.
                key = "LA-EndGame-" + this.localActProgress.stage + "-" + this.localActProgress.level;
                break;
            case 10:
                key = StringUtil.withPrefix(this.levelInChapter, "ActTimeRank-");
                break;
            default:
                key = CommonUtils.appendIntsWithSeparator((new StringBuilder("UNSET_")), this.chapter, this.levelInChapter, "-");
        }
        return key;
    }

    public final float getBallSpeed() {
        int i = this.speed + this.extraSpeed;
        // A level with a non-empty second rail gets a floor of 20 instead of 17.
        i = (this.rail2 != null && this.rail2.length > 0) ? Math.max(20, i) : Math.max(17, i);
        // With speed 50 and extraSpeed 0 the result is 0.05. A speed of 10 is raised to 20, giving
        // 0.02, when rail2 has points, or to 17, giving 0.017, without a second rail.
        return (float) i / 1000.0F;
    }

    public final int getDisplayChapter() {
        // Main levels report chapter 0 and every other type reports its real chapter.
        return this.isMainLevel() ? 0 : this.chapter;
    }

    public final int getRawLevelId() {
        int id;
        // For chapter 2, level 3 this yields 23 for a main level and 3 for a challenge, while a
        // pass challenge yields its passNum.
        if (this.isMainLevel()) {
            id = this.getGlobalLevelId();
        } else if (this.isPassChallenge()) {
            id = this.passNum;
        } else {
            id = this.levelInChapter;
        }
        return id;
    }

    public final String getLevelTypeName() {
        String typeName;
        // Switches on levelType itself, using the same numbers as the is-type checks: 1 main, 2
        // challenge, 3 pass, 4 champion, 5 save bird.
        switch (this.levelType) {
            case 0:
                typeName = "UnsetLevel";
                break;
            case 1:
                typeName = "MainLevel";
                break;
            case 2:
                typeName = "ChallLevel";
                break;
            case 3:
                typeName = "PassChallLevel";
                break;
            case 4:
                typeName = "ChampionLevel";
                break;
            case 5:
                typeName = "SaveBirdLevel";
                break;
            case 6:
                typeName = "SaveDragonflyLevel";
                break;
            case 7:
                typeName = "TestLevel";
                break;
            case 8:
                typeName = "LocalActSaveBird";
                break;
            case 9:
                typeName = "LocalActStoneStatue";
                break;
            case 10:
                typeName = "LocalActEndGame";
                break;
            case 11:
                typeName = "TimeRankLv";
                break;
            default:
                // throw null raises a NullPointerException, so a levelType outside 0 to 11 fails
                // here instead of returning a name.
                throw null;
        }

        return typeName;
    }

    // Collects the cell indices (1..num) not occupied by any special block.
    public final ActorList buildBlockIndex() {
        // Once built, the cached list is returned as is, so later applyLevelConfig calls do not
        // change the result.
        if (this.blockIndex != null) {
            return this.blockIndex;
        }
        this.blockIndex = new ActorList();

        // One cursor per tested position array, each pointing at that array's next unmatched
        // entry. kbb walks keyBirdPos and is bounded by keyNum, like kb.
        int icb = 0;
        int cb = 0;
        int cvb = 0;
        int sb = 0;
        int bsb = 0;
        int bib = 0;
        int beb = 0;
        int kb = 0;
        int kbb = 0;
        int bfb = 0;
        int lb = 0;
        int trb = 0;
        int ltb = 0;
        int spb = 0;
        int wb = 0;
        int db = 0;
        int dib = 0;

        // A cell is compared only with the next unmatched entry of each array, so position arrays
        // must be ascending for every entry to be consumed. An entry smaller than the one before
        // it is never reached, and the cursor stops there for the rest of the walk.
        for (int i = 0; i < this.num; i++) {
            int t = i + 1;
            // The count is tested first, so a type with count 0 never reads its array, which may
            // then be null. Because of the else-if order, a cell listed by two types advances only
            // the first type's cursor, and the second type's cursor stays stuck on that position.
            if (icb < this.iceNum && t == this.icePos[icb]) {
                icb++;
            } else if (cb < this.cageNum && t == this.cagePos[cb]) {
                cb++;
            } else if (cvb < this.coverNum && t == this.coverPos[cvb]) {
                cvb++;
            } else if (sb < this.stoneNum && t == this.stonePos[sb]) {
                sb++;
            } else if (bsb < this.blueStoneNum && t == this.blueStonePos[bsb]) {
                bsb++;
            } else if (bib < this.birdNum && t == this.birdPos[bib]) {
                bib++;
            } else if (beb < this.beeNum && t == this.beePos[beb]) {
                beb++;
            } else if (kb < this.keyNum && t == this.keyPos[kb]) {
                kb++;
            } else if (kbb < this.keyNum && t == this.keyBirdPos[kbb]) {
                kbb++;
            } else if (bfb < this.butterFlyNum && t == this.butterFlyPos[bfb]) {
                bfb++;
            } else if (lb < this.lavaNum && t == this.lavaPos[lb]) {
                lb++;
            } else if (trb < this.tricolorNum && t == this.tricolorPos[trb]) {
                trb++;
            } else if (ltb < this.lightningNum && t == this.lightningPos[ltb]) {
                ltb++;
            } else if (dib < this.discolorNum && t == this.discolorPos[dib]) {
                dib++;
            } else if (spb < this.spiderNum && t == this.spiderPos[spb]) {
                spb++;
            } else if (wb < this.woodNum && t == this.woodPos[wb]) {
                wb++;
            } else if (db < this.dragonflyNum && t == this.dragonflyPos[db]) {
                db++;
            } else {
                // Only cells matched by none of the 17 tested arrays are added; positions of types
                // not tested here, such as owls or wood boxes, remain. With num 5, icePos {2} and
                // stonePos {4}, the list is 1, 3, 5.
                this.blockIndex.add(t);
            }
        }

        return this.blockIndex;
    }

    public final void loadLevelConfig() {
        // A network entry keyed by the global id takes precedence over the bundled file.
        Levelgson levelgson = (Levelgson) NetMainLevelManager.getInstance().netLevels.get(getGlobalLevelId());

        HashMap levelMap = ConfigMap.entries;
        Levelgson levelgson1;

        if (levelgson != null) {
            Logger2.log("网络配置",
                    new Object[]{"关卡[" + getGlobalLevelId() + "]存在网络配置,使用网络配置关卡数据."}, 0);
            levelgson1 = levelgson;
        } else {
            // The fallback parses maps/level<id>.json with Gson, computing the id with the same
            // formula as getGlobalLevelId.
            levelgson1 = (new Gson()).fromJson(
                    TextureManager.resolveFile("maps/level" + ((this.chapter - 1) * 20 + this.levelInChapter) + ".json")
                            .readString(null),
                    Levelgson.class);
        }

        applyLevelConfig(levelgson1);
        // Cleared after applying, so refreshChampionLevel does nothing for a level loaded this way
        // until applyLevelConfig stores a config again.
        this.sourceConfig = null;
    }

    public final void applyLevelConfig(Levelgson levelgson) {
        // A null config leaves every field unchanged.
        if (levelgson != null) {
            this.sourceConfig = levelgson;
            this.speed = levelgson.speed;
            this.num = levelgson.num;
            this.popNum = levelgson.popNum;
            // Shared with the config object rather than copied, as are the int arrays assigned
            // below.
            this.pos = levelgson.pos;
            // The rails are cleared first, so a config without a rail does not keep an earlier
            // one. Both are deep-copied because the loops at the end change their y values in
            // place.
            this.rail1 = null;
            this.rail2 = null;

            if (levelgson.rail1 != null) {
                this.rail1 = copyPoints(levelgson.rail1);
            }

            if (levelgson.rail2 != null) {
                this.rail2 = copyPoints(levelgson.rail2);
            }
            this.ballNum = levelgson.ballNum;
            this.shootType = levelgson.shootType;
            this.shootMoveTime = levelgson.shootMoveTime;
            this.rollInPos = levelgson.rollInPos;
            // The config's levelType field goes into levelType2; levelType itself is left alone
            // here.
            this.levelType2 = levelgson.levelType;
            this.time = levelgson.time;
            this.star1Score = levelgson.star1Score;
            this.star2Score = levelgson.star2Score;
            this.star3Score = levelgson.star3Score;
            // Multiplying before dividing keeps precision: 7000 gives 70000 / 7 = 10000, and 100
            // gives 142.
            this.scaledStar3Score = this.star3Score * 10 / 7;
            this.star1Copy = levelgson.star1Score;
            this.stoneNum = levelgson.stoneNum;
            this.stoneIsTarget = levelgson.stoneIsTarget;
            this.stonePos = levelgson.stonePos;
            this.stoneIces = levelgson.stoneIces;
            this.iceNum = levelgson.iceNum;
            this.icePos = levelgson.icePos;
            this.ices = levelgson.ices;
            this.cageNum = levelgson.cageNum;
            this.cagePos = levelgson.cagePos;
            this.coverNum = levelgson.coverNum;
            this.coverPos = levelgson.coverPos;
            this.birdNum = levelgson.birdNum;
            this.birdIsTarget = levelgson.birdIsTarget;
            this.birdPos = levelgson.birdPos;
            this.birdIces = levelgson.birdIces;
            this.keyNum = levelgson.keyNum;
            this.keyIsTarget = levelgson.keyIsTarget;
            this.keyPos = levelgson.keyPos;
            this.keyBirdPos = levelgson.keyBirdPos;
            this.lavaNum = levelgson.lavaNum;
            this.lavaIsTarget = levelgson.lavaIsTarget;
            this.lavaPos = levelgson.lavaPos;
            this.tricolorNum = levelgson.tricolorNum;
            this.tricolorIsTarget = levelgson.tricolorIsTarget;
            this.tricolorPos = levelgson.tricolorPos;

            this.tricolorIces = levelgson.tricolorIces;
            this.butterFlyNum = levelgson.butterFlyNum;
            this.butterFlyIsTarget = levelgson.butterFlyIsTarget;
            this.butterFlyPos = levelgson.butterFlyPos;
            this.butterFlyIces = levelgson.butterFlyIces;

            this.discolorNum = levelgson.discolorNum;
            // Divided as a float so fractions survive; a config value of 25 becomes 2.5, and
            // shellCloseTime below is scaled the same way.
            this.discolorTime = (float) levelgson.discolorTime / 10.0F;
            this.discolorPos = levelgson.discolorPos;

            this.discolorIces = levelgson.discolorIces;
            this.lightningNum = levelgson.lightningNum;
            this.lightningPos = levelgson.lightningPos;
            this.blueStoneNum = levelgson.blueStoneNum;
            this.blueStoneIsTarget = levelgson.blueStoneIsTarget;
            this.blueStonePos = levelgson.blueStonePos;
            this.beeNum = levelgson.beeNum;
            this.beeIsTarget = levelgson.beeIsTarget;
            this.beePos = levelgson.beePos;
            this.beeIces = levelgson.beeIces;
            this.spiderNum = levelgson.spiderNum;
            this.spiderIsTarget = levelgson.spiderIsTarget;
            this.spiderPos = levelgson.spiderPos;
            this.woodNum = levelgson.woodNum;
            this.woodPos = levelgson.woodPos;
            this.dragonflyNum = levelgson.dragonflyNum;
            this.dragonflyIsTarget = levelgson.dragonflyIsTarget;
            this.dragonflyPos = levelgson.dragonflyPos;
            this.dragonflyIces = levelgson.dragonflyIces;
            this.magicCounts = levelgson.magicCounts;
            this.magicPRs = levelgson.magicPRs;
            this.lavaCounts = levelgson.lavaCounts;
            this.lavaPRs = levelgson.lavaPRs;
            this.glowwormCounts = levelgson.glowwormCounts;
            this.glowwormPRs = levelgson.glowwormPRs;
            this.coverCounts = levelgson.coverCounts;
            this.coverPRs = levelgson.coverPRs;
            this.cageCounts = levelgson.cageCounts;
            this.cagePRs = levelgson.cagePRs;
            this.iceCounts = levelgson.iceCounts;
            this.iceLayerPRs = levelgson.iceLayerPRs;
            this.icePRs = levelgson.icePRs;
            this.colorChangeCounts = levelgson.colorChangeCounts;
            this.colorChangePRs = levelgson.colorChangePRs;
            this.colorChangeIceLayerPRs = levelgson.colorChangeIceLayerPRs;
            this.lightningCounts = levelgson.lightningCounts;
            this.lightningPRs = levelgson.lightningPRs;
            this.triColorCounts = levelgson.triColorCounts;
            this.triColorPRs = levelgson.triColorPRs;
            this.triColorIceLayerPRs = levelgson.triColorIceLayerPRs;
            this.blueStoneCounts = levelgson.blueStoneCounts;
            this.blueStonePRs = levelgson.blueStonePRs;
            this.spiderCounts = levelgson.spiderCounts;
            this.spiderPRs = levelgson.spiderPRs;
            this.woodCounts = levelgson.woodCounts;
            this.woodPRs = levelgson.woodPRs;
            this.ballSameCountPRs = levelgson.ballSameCountPRs;
            this.ballPRs = levelgson.ballPRs;
            this.isDifficult = levelgson.isDifficult;
            this.bossId = levelgson.bossId;
            this.bossSet = levelgson.bossSet;

            // Unlike the rails, bossPos is replaced only when the config has one, so otherwise the
            // previous value stays.
            if (levelgson.bossPos != null) {
                this.bossPos = copyPoints(levelgson.bossPos);
            }

            this.owlIces = levelgson.owlIces;
            this.owlIsTarget = levelgson.owlIsTarget;
            this.owlNum = levelgson.owlNum;
            this.owlPos = levelgson.owlPos;
            this.woodBoxHp = levelgson.woodBoxHp;
            this.woodBoxNum = levelgson.woodBoxNum;
            this.woodBoxPos = levelgson.woodBoxPos;
            this.woodBoxCounts = levelgson.woodBoxCounts;
            this.woodBoxLayerPRs = levelgson.woodBoxLayerPRs;
            this.woodBoxPRs = levelgson.woodBoxPRs;
            this.snowNum = levelgson.snowNum;
            this.snowPos = levelgson.snowPos;
            this.snowCounts = levelgson.snowCounts;
            this.snowPRs = levelgson.snowPRs;
            this.snowIceLayerPRs = levelgson.snowIceLayerPRs;
            this.cageChainNum = levelgson.cageChainNum;
            this.cageChainPos = levelgson.cageChainPos;
            this.cageChains = levelgson.cageChains;
            this.cageChainCounts = levelgson.cageChainCounts;
            this.cageChainPRs = levelgson.cageChainPRs;
            this.cageChainLayerPRs = levelgson.cageChainLayerPRs;
            this.cageLavaNum = levelgson.cageLavaNum;
            this.cageLavaPos = levelgson.cageLavaPos;
            this.cageLavaCounts = levelgson.cageLavaCounts;
            this.cageLavaPRs = levelgson.cageLavaPRs;
            this.cageLavaCageLayerPRs = levelgson.cageLavaCageLayerPRs;
            this.spritsNum = levelgson.spritsNum;
            this.spritsPos = levelgson.spritsPos;
            this.spritsCounts = levelgson.spritsCounts;
            this.spritsPRs = levelgson.spritsPRs;
            this.hatNum = levelgson.hatNum;
            this.hatPos = levelgson.hatPos;
            this.hatCounts = levelgson.hatCounts;
            this.hatPRs = levelgson.hatPRs;
            this.flowerIsTarget = levelgson.flowerIsTarget;
            this.flowerNum = levelgson.flowerNum;
            this.flowerPos = levelgson.flowerPos;
            this.flowerCounts = levelgson.flowerCounts;
            this.flowerPRs = levelgson.flowerPRs;
            this.diamondIsTarget = levelgson.diamondIsTarget;
            this.diamondNum = levelgson.diamondNum;
            this.diamondPos = levelgson.diamondPos;
            this.diamondCounts = levelgson.diamondCounts;
            this.diamondPRs = levelgson.diamondPRs;
            this.cages = levelgson.cages;
            this.cageLayerPRs = levelgson.cageLayerPRs;
            this.coverLayerPRs = levelgson.coverLayerPRs;
            this.lavaLayerPRs = levelgson.lavaLayerPRs;
            this.shellNum = levelgson.shellNum;
            this.shellIsTarget = levelgson.shellIsTarget;
            this.shellPos = levelgson.shellPos;
            this.shellCloseTime = (float) levelgson.shellCloseTime / 10.0F;
            this.dinosaurIsTarget = levelgson.dinosaurIsTarget;
            this.dinosaurNum = levelgson.dinosaurNum;
            this.dinosaurPos = levelgson.dinosaurPos;
            this.dinosaurCounts = levelgson.dinosaurCounts;
            this.dinosaurPRs = levelgson.dinosaurPRs;
            this.birdCounts = levelgson.birdCounts;
            this.birdPRs = levelgson.birdPRs;
            this.birdIceLayerPRs = levelgson.birdIceLayerPRs;
            this.stoneCounts = levelgson.stoneCounts;
            this.stonePRs = levelgson.stonePRs;
            // Reads the config's stoneIceLayerRPs field, spelled that way there, into
            // stoneIceLayerPRs.
            this.stoneIceLayerPRs = levelgson.stoneIceLayerRPs;
            this.butterFlyCounts = levelgson.butterFlyCounts;
            this.butterFlyPRs = levelgson.butterFlyPRs;
            this.butterFlyIceLayerPRs = levelgson.butterFlyIceLayerPRs;
            this.beeCounts = levelgson.beeCounts;
            this.beePRs = levelgson.beePRs;
            // The config's dragonfly counts and weights go into the fields suffixed with 2.
            this.dragonflyCounts2 = levelgson.dragonflyCounts;
            this.dragonflyPRs2 = levelgson.dragonflyPRs;
            this.magicNum2 = levelgson.magicNum;
            this.magicPos = levelgson.magicPos;
            this.glowwormNum = levelgson.glowwormNum;
            this.glowwormPos = levelgson.glowwormPos;
            this.shellCounts = levelgson.shellCounts;
            this.shellPRs = levelgson.shellPRs;

            int i;

            // Flip rail points vertically (720 px high coordinate space).
            if (this.rail1 != null) {
                // Because the rails are fresh copies, reapplying the same config, as
                // refreshChampionLevel does, gives the same flipped values each time; y 100
                // becomes 620.
                for (i = 0; i < this.rail1.length; i++) {
                    this.rail1[i].y = 720 - this.rail1[i].y;
                }
            }

            if (this.rail2 != null) {
                for (i = 0; i < this.rail2.length; i++) {
                    this.rail2[i].y = 720 - this.rail2[i].y;
                }
            }
        }

    }

    /**
     * Acts only when a config is stored: it reapplies that config. For a champion level it then
     * draws a difficulty, a world and a level number, each from its own picker over that picker's
     * range, and copies that level's layout in when LevelManager returns one.
     */
    public final void refreshChampionLevel() {
        if (this.sourceConfig != null) {
            this.applyLevelConfig(this.sourceConfig);
            if (this.isChampionLevel()) {
                ChampionLevelManager manager = ChampionLevelManager.getInstance();
                // The value held in levelId comes from the difficulty picker and ends up in
                // savedLevelId.
                int levelId = manager.difficultyRandom.pick(manager.difficultyRandom.range);
                int worldId = manager.worldRandom.pick(manager.worldRandom.range);
                int randLevelId = manager.levelNumRandom.pick(manager.levelNumRandom.range);
                LevelData levelData = LevelManager.getInstance().getLevel(worldId, randLevelId);
                // When no level is returned, the reapplied config stays in place and savedLevelId
                // is unchanged.
                if (levelData != null) {
                    // Fields copyFromLevel does not touch, such as speed, ballNum and the target
                    // flags, keep the values just reapplied from this level's own config.
                    this.copyFromLevel(levelData);
                    this.savedLevelId = levelId;
                    Logger2.log(":ChampionLevelMgr", new Object[]{
                            "randLevel RESET  world[", worldId,
                            "] levelId[", randLevelId,
                            "] levelNum[", levelData.getGlobalLevelId(),
                            "] ChallDataLevel:[", this.levelInChapter, "]"}, 0);
                }
            }
        }

    }

    public final boolean isChallengeLevel() {
        return this.levelType == 2;
    }

    public final boolean isChampionLevel() {
        return this.levelType == 4;
    }

    public final boolean isActivityLevel() {
        // True only with activityState set and levelType 8, 9 or 10, the three local activity
        // types in getLevelTypeName.
        if (this.activityState == null) {
            return false;
        } else {
            switch (this.levelType) {
                case 8:
                case 9:
                case 10:
                    return true;
                default:
                    return false;
            }
        }
    }

    public final boolean isMainLevel() {
        return this.levelType == 1;
    }

    public final boolean isSpecialLevelType() {
        // True for levelType2 0, 3, 4 or 5, or for levelType 11.
        return this.isRegularLevel() ||
                this.isBossStage() ||
                this.levelType2 == 4 ||
                this.levelType2 == 5 ||
                this.levelType == 11;
    }

    public final boolean isPassChallenge() {
        return this.levelType == 3;
    }

    public final boolean isSaveBirdLevel() {
        return this.levelType == 5;
    }

    public final boolean isBossStage() {
        return this.levelType2 == 3;
    }

    public final boolean isRegularLevel() {
        return this.levelType2 == 0;
    }

    public final boolean isSpecialType() {
        // Shares levelType2 4 and 5 with isSpecialLevelType but also accepts 1 and rejects 0 and
        // 3.
        return this.levelType2 == 1 || this.levelType2 == 4 || this.levelType2 == 5;
    }

    public final void setLevelType(int value) {
        this.levelType = value;
        // currentStage is computed now and not updated later, so call this after chapter, and for
        // pass challenges passNum, are set.
        this.currentStage = this.getRawLevelId();
    }

    /**
     * Marks this as a champion level and takes popNum, shootType, pos, currentStage and the rails
     * from source.
     */
    public final void copyFromLevel(LevelData source) {
        this.levelType = 4;
        // Reloads source from the network table or its file first, which also leaves
        // source.sourceConfig null.
        source.loadLevelConfig();
        this.popNum = source.popNum;
        this.shootType = source.shootType;
        // Copied so this level owns its points; source.pos must be non-null. The rails copied
        // below were already flipped by the source's own apply and are not flipped again.
        this.pos = copyPoints(source.pos);
        this.currentStage = source.currentStage;

        // rail1 is kept when source has none, while rail2 is cleared in that case.
        if (source.rail1 != null) {
            this.rail1 = copyPoints(source.rail1);
        }

        if (source.rail2 != null) {
            this.rail2 = copyPoints(source.rail2);
        } else {
            this.rail2 = null;
        }
    }

    public final void updateMaxScore(int newScore) {
        // Strictly greater, so an equal or lower score leaves maxScore unchanged.
        if (newScore > this.maxScore) {
            this.maxScore = newScore;
        }

    }

}
