/*
 * Plain Gson target for one level definition: every field is public and read straight from the
 * level JSON, and ChallengeData.initTestLevels builds one per map file. Most object kinds come as
 * a family of fields sharing a prefix with Pos, Num, Counts, PRs, LayerPRs, Ices or IsTarget
 * endings, so code reading one kind must use the same prefix across them. Only bridgeStr and
 * bridgePics take short JSON keys; every other key is the field name itself, matched
 * case-sensitively, so renaming a field without adding a SerializedName stops it from loading.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.Point;
import com.google.gson.annotations.SerializedName;

public class Levelgson {
    // gson

    public int bossId;

    public String bossSet;

    /**
     * Stored under key bs in the JSON; the Java name can change, but the annotation value must
     * keep matching the map files.
     */
    @SerializedName("bs")
    public String bridgeStr;

    @SerializedName("bp")
    public String[] bridgePics;

    /**
     * Gson builds each Point from a nested JSON object through Point's own fields.
     */
    public Point[] bossPos;

    public int shootType;

    public int[] ices;

    public boolean isDifficult;

    public int[] lavas;

    public Point[] rail1;

    public Point[] rail2;

    public int shootMoveTime;

    /**
     * The implicit no-arg constructor runs these initializers before Gson sets values, so num
     * stays 50 and rollInPos 150 when a map omits them, while absent arrays and strings stay null.
     */
    public int num = 50;

    public int levelType;

    public int time;

    public int scoreTarget;

    public int star1Score;

    public int star2Score;

    public int star3Score;

    public int ballNum;

    public int rollInPos = 150;

    public int[] cages;

    public int[] covers;

    /**
     * A nested JSON array maps to this int[][]; collectCounts below is read the same way.
     */
    public int[][] rayWallSet;

    public int discolorTime;

    public int discolorNum;

    public int shellCloseTime;

    public int[] cageChains;

    public int cageChainNum;

    public int cageLavaNum;

    public int glowwormNum;

    public int spiderNum;

    public int[] coverPos;

    public int coverNum;

    public int[] coverCounts;

    public int[] coverLayerPRs;

    public int[] coverPRs;

    public boolean coverIsTarget;

    public int[] cagePos;

    public int cageNum;

    public int[] cageCounts;

    public int[] cageLayerPRs;

    public int[] cagePRs;

    public boolean cageIsTarget;

    public int[] shellPos;

    public int shellNum;

    public int[] shellCounts;

    public int[] shellPRs;

    public boolean shellIsTarget;

    public int[] cageLavaPos;

    public int[] cageLavaCounts;

    public int[] cageLavaCageLayerPRs;

    public int[] cageLavaPRs;

    public int[] cageChainPos;

    public int[] cageChainCounts;

    public int[] cageChainLayerPRs;

    public int[] cageChainPRs;

    public int[] icePos;

    public int iceNum;

    public int[] iceCounts;

    public boolean iceIsTarget;

    public int[] iceLayerPRs;

    public int[] icePRs;

    public int[] stonePos;

    public int stoneNum;

    public int[] stoneCounts;

    /**
     * The key is spelled stoneIceLayerRPs, unlike the LayerPRs fields of other kinds, and the JSON
     * has to use that exact spelling.
     */
    public int[] stoneIceLayerRPs;

    public int[] stonePRs;

    public boolean stoneIsTarget;

    public int[] woodPos;

    public int woodNum;

    public int[] woodCounts;

    public int[] woodPRs;

    public int[] lavaPos;

    public int lavaNum;

    public int[] lavaCounts;

    public int[] lavaLayerPRs;

    public int[] lavaPRs;

    public boolean lavaIsTarget;

    public int[] snowPos;

    public int snowNum;

    public int[] snowCounts;

    public int[] snowIceLayerPRs;

    public int[] snowPRs;

    public int[] woodBoxPos;

    public int woodBoxNum;

    public int[] woodBoxCounts;

    public int[] woodBoxHp;

    public int[] woodBoxLayerPRs;

    public int[] woodBoxPRs;

    public int[] flowerPos;

    public int flowerNum;

    public int[] flowerCounts;

    public int[] flowerPRs;

    public boolean flowerIsTarget;

    public int[] lightningPos;

    public int lightningNum;

    public int[] lightningCounts;

    public int[] lightningPRs;

    public int[] hatPos;

    public int hatNum;

    public int[] hatCounts;

    public int[] hatPRs;

    public int[] birdPos;

    public int birdNum;

    public int[] birdCounts;

    public int[] birdIceLayerPRs;

    public int[] birdIces;

    public int[] birdPRs;

    public boolean birdIsTarget;

    public int[] tricolorPos;

    public int tricolorNum;

    /**
     * Key casing differs within this family: triColorCounts, triColorIceLayerPRs and triColorPRs
     * use a capital C, while tricolorPos, tricolorNum, tricolorIsTarget and tricolorIces do not.
     */
    public int[] triColorCounts;

    public int[] triColorIceLayerPRs;

    public int[] triColorPRs;

    public boolean tricolorIsTarget;

    public int[] tricolorIces;

    public int[] magicPos;

    public int magicNum;

    public int[] magicCounts;

    public int[] magicPRs;

    public int[] colorChangeCounts;

    public int[] colorChangePRs;

    public int[] colorChangeIceLayerPRs;

    public int[] butterFlyPos;

    public int butterFlyNum;

    public int[] butterFlyCounts;

    public int[] butterFlyIceLayerPRs;

    public int[] butterFlyIces;

    public int[] butterFlyPRs;

    public boolean butterFlyIsTarget;

    public int[] dragonflyPos;

    public int dragonflyNum;

    public int[] dragonflyCounts;

    public int[] dragonflyIces;

    public int[] dragonflyPRs;

    public boolean dragonflyIsTarget;

    public int[] spritsPos;

    public int spritsNum;

    public int[] spritsCounts;

    public int[] spritsPRs;

    public int[] keyBirdPos;

    public int[] discolorPos;

    public int[] stoneIces;

    public int[] keyPos;

    public int keyNum;

    public boolean keyIsTarget;

    public int[] discolorIces;

    public int[] glowwormPos;

    public int[] glowwormCounts;

    public int[] glowwormPRs;

    public int[] spiderPos;

    public int[] spiderCounts;

    public int[] spiderPRs;

    public boolean spiderIsTarget;

    public int[] coinPos;

    public int coinNum;

    public int coinMultiple;

    public int[][] collectCounts;

    public int[] collectProbability;

    public int collectId;

    public int[] blueStonePos;

    public int[] blueStoneCounts;

    public int[] blueStonePRs;

    public boolean blueStoneIsTarget;

    public int blueStoneNum;

    public int[] owlPos;

    public int owlNum;

    public boolean owlIsTarget;

    public int[] owlIces;

    public int[] dinosaurPos;

    public int dinosaurNum;

    public int[] dinosaurCounts;

    public int[] dinosaurPRs;

    public boolean dinosaurIsTarget;

    public int[] beePos;

    public int beeNum;

    public int[] beeCounts;

    public int[] beeIces;

    public int[] beePRs;

    public boolean beeIsTarget;

    public int[] diamondPos;

    public int diamondNum;

    public int[] diamondCounts;

    public int[] diamondPRs;

    public boolean diamondIsTarget;

    /**
     * Defaults of 5 and 50 apply when a map gives no value, and the chall fields default to 0.
     */
    public int popNum = 5;

    public int speed = 50;

    public int challBomb = 0;

    public int challRain = 0;

    public int challLaser = 0;

    public int challBallColor = 0;

    public int challBallCount = 0;

    public String ballSet;

    /**
     * C-style array declarations, the same int[] type for Gson.
     */
    public int ballSameCountPRs[];

    public int ballPRs[];

    @Override
    public String toString() {
        // Arrays and Point arrays print as their type and identity hash rather than their
        // contents, so only the scalar values are readable here.
        return "Levelgson:" + popNum + "," + speed + "," + num + "," + pos + "," + shootType + "," + ballNum + ","
                + rail1 + "," + rail2 + "," + bossId + "," + bossSet;
    }

    /**
     * Declared after toString, which changes nothing for Gson or field access; read from key pos.
     */
    public Point[] pos;

}
