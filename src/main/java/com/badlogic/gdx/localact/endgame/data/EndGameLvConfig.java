/*
 * Holds one end-game level's settings parsed from a table row and also serves as that level's
 * next-ball generator. parseOf reads the fixed columns and builds an immutable record, turning the
 * level-target label into an index and the collect-target list into parallel type and count
 * arrays. initGen parses ballSets into a BGS and builds the ball sequence once, then getNextBall
 * hands out that sequence's balls in order. clearGen drops both so the next initGen rebuilds them.
 */
package com.badlogic.gdx.localact.endgame.data;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.level.INextBallGen;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgroupset.data.BGS;
import com.badlogic.gdx.level.ballgroupset.data.BGSBallData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;

public class EndGameLvConfig implements INextBallGen {

    /**
     * Maps a collect-target label from the table to its TargetType; any label not listed here,
     * including a typo, quietly becomes Bee.
     */
    private static TargetType getCollectTargetType(String type) {
        switch (type) {
            case "花":
                return TargetType.Flower;
            case "鸟":
                return TargetType.Bird;
            case "恐龙":
                return TargetType.Dinosaur;
            case "石头":
                return TargetType.Stone;
            case "蜜蜂":
                return TargetType.Bee;
            case "蜻蜓":
                return TargetType.Dragonfly;
            case "蝴蝶":
                return TargetType.Butterfly;
            case "贝壳":
                return TargetType.Shell;
            case "钥匙":
                return TargetType.KeyBird;
            case "钻石":
                return TargetType.Diamond;
            case "猫头鹰":
                return TargetType.Owl;
        }

        return TargetType.Bee;
    }

    /**
     * Turns the level-target label into an index: "时间" gives 0, "收集" gives 1 and anything else,
     * including an empty cell, gives 2.
     */
    public static int getLevelTargetIndex(String target) {
        switch (target) {
            case "时间":
                return 0;
            case "收集":
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Both targetTypes and targetCounts stay null when column 11 is empty; otherwise they are
     * parallel arrays of equal length.
     */
    public final int zoneId, levelId, unlockZoneLv, popNum, popPos,
            speed, linkedMainLv, ballColors, levelTarget, levelTime;
    public final int[] ballPRs, targetCounts;
    public final TargetType[] targetTypes;
    public final String shootBallSets, ballSets;

    public EndGameLvConfig(int zoneId, int levelId, int unlockZoneLv, int popNum, int popPos,
                           int speed, int linkedMainLv, int ballColors, int levelTarget, int levelTime,
                           int[] ballPRs, TargetType[] targetTypes, int[] targetCounts, String shootBallSets, String ballSets) {
        this.zoneId = zoneId;
        this.levelId = levelId;
        this.unlockZoneLv = unlockZoneLv;
        this.popNum = popNum;
        this.popPos = popPos;
        this.speed = speed;
        this.linkedMainLv = linkedMainLv;
        this.ballColors = ballColors;
        this.levelTarget = levelTarget;
        this.levelTime = levelTime;
        this.ballPRs = ballPRs;
        this.targetTypes = targetTypes;
        this.targetCounts = targetCounts;
        this.shootBallSets = shootBallSets;
        this.ballSets = ballSets;
    }

    /**
     * Columns are fixed by position, 0 through 13. Integer columns pass 0 as the fallback to
     * CU.getInt. An empty line gives null instead of a config.
     */
    public static EndGameLvConfig parseOf(int index, String line, String[] line_strings) {
        if (UU.emptyString(line)) return null;
        int zoneId = CU.getInt(line_strings, 0, 0);
        int levelId = CU.getInt(line_strings, 1, 0);
        int unlockZoneLv = CU.getInt(line_strings, 2, 0);
        int popNum = CU.getInt(line_strings, 3, 0);
        int popPos = CU.getInt(line_strings, 4, 0);
        int speed = CU.getInt(line_strings, 5, 0);
        int linkedMainLv = CU.getInt(line_strings, 6, 0);
        int ballColors = CU.getInt(line_strings, 7, 0);
        int levelTarget = getLevelTargetIndex(CU.getStr(line_strings, 8));
        int levelTime = CU.getInt(line_strings, 9, 0);
        int[] ballPRs = CU.getIntArr(CU.getStr(line_strings, 10), ",");
        String targets = CU.getStr(line_strings, 11);
        int[] targetCounts = null;
        TargetType[] targetTypes = null;
        if (!UU.emptyString(targets)) {
            // Each comma-separated entry is "label*count"; for example "花*10,鸟*5" yields
            // targetTypes [Flower, Bird] and targetCounts [10, 5], and an entry without "*" gets
            // the count fallback 0.
            String[] target_type_strings = targets.split(",");
            targetTypes = new TargetType[target_type_strings.length];
            targetCounts = new int[target_type_strings.length];
            for (int i = 0; i < target_type_strings.length; i++) {
                String[] targetInfo = target_type_strings[i].split("[*]");
                targetTypes[i] = getCollectTargetType(targetInfo[0]);
                targetCounts[i] = CU.getInt(targetInfo, 1, 0);
            }
        }

        String shootBallSets = CU.getStr(line_strings, 12);
        String ballSets = CU.getStr(line_strings, 13);
        return new EndGameLvConfig(zoneId, levelId, unlockZoneLv, popNum, popPos,
                speed, linkedMainLv, ballColors, levelTarget, levelTime,
                ballPRs, targetTypes, targetCounts, shootBallSets, ballSets);
    }

    /**
     * Built lazily by initGen and released by clearGen; endGameBallSetIndex is the read cursor
     * into endGameBallSets.
     */
    protected BGS bgs;
    protected Array<BGSBallData> endGameBallSets;
    protected int endGameBallSetIndex = 0;

    @Override
    public void clearGen() {
        if (endGameBallSets != null) {
            endGameBallSets.clear();
            endGameBallSets = null;
        }
        if (bgs != null) {
            bgs.clear();
            bgs = null;
        }
    }

    public BGS getBGS() {
        return bgs;
    }

    public Array<BGSBallData> getEndGameBallSets() {
        return endGameBallSets;
    }

    public String getLvKey() {
        return getLvKey(zoneId, levelId);
    }

    /**
     * Requires initGen to have run, since it reads endGameBallSets.size. Once the sequence is used
     * up it returns null.
     */
    @Override
    public RollBall getNextBall(Level level) {
        if (endGameBallSetIndex < endGameBallSets.size)
            return endGameBallSets.get(endGameBallSetIndex++).createBall(level);
        return null;
    }

    @Override
    public void initGen() {
        // The sequence is built only on the first call after construction or clearGen, so a replay
        // gets the same balls again; only the cursor is rewound.
        if (bgs == null) {
            bgs = new BGS();
            bgs.parse(ballSets);
            endGameBallSets = bgs.createBallSequences(ballColors, ballPRs);
        }
        endGameBallSetIndex = 0;
    }

    /**
     * Builds the "zone-level" key, e.g. zone 2, level 5 gives "2-5"; the level buttons also show
     * it as their label.
     */
    public static String getLvKey(int zoneId, int levelId) {
        return zoneId + "-" + levelId;
    }
}
