/*
 * Static hooks for reporting game events to the ThinkingData analytics helper. Only
 * uploadBuyCBTGift and uploadBuyEggGift send anything: each packs its two int arguments into a
 * fresh map and passes it to ThinkingdataHelper.T().track under a fixed event name. Every other
 * method has an empty body, so calling it returns at once without side effects.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.task.TaskData;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;

import java.util.HashMap;

/**
 * All members are static, so callers use the class name and never need an instance.
 */
public class ThinkDataUploader {

    public static void uploadRate(boolean isLike) {

    }

    public static void uploadClaimRedBall(int maxOpenId, int boxNum, Array<RewardData> gets) {

    }

    public static void uploadActiveExchange(String id, int goods, int useNum, int getNum){

    }

    public static void uploadUseInGameRandItem(String id) {

    }

    public static void uploadInGameRandItemClicked() {

    }

    public static void uploadLocalActRechallenge(String type, int turn) {

    }

    public static void uploadLocalActClaim(String type, int turn) {

    }

    public static void uploadTurn(String id) {

    }

    public static void uploadBattlePassLvUnlock(int passType, String term, int lv, int gemPrice) {

    }

    public static void uploadFixTaskClaimed(int battlePassLv, int isHigh, int rewardId) {

    }

    public static void uploadBuyCBTGift(int boxNum, int star){
        // A new map per call means no event data is shared or reused between calls.
        HashMap<String, Object> map = new HashMap<>();
        // The "giftId" key receives boxNum and the "activeId" key receives star, so these keys,
        // not the parameter names, are what the tracked event carries.
        map.put("giftId", boxNum);
        map.put("activeId", star);
        ThinkingdataHelper.T().track("BuyCBTGift", map);
    }

    /**
     * Builds the same two-key map as uploadBuyCBTGift and differs only in the event name passed to
     * track.
     */
    public static void uploadBuyEggGift(int boxNum, int star) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("giftId", boxNum);
        map.put("activeId", star);
        ThinkingdataHelper.T().track("BuyEggGift", map);
    }

    public static void uploadIconAdClicked() {

    }

    public static void uploadN12_3_TaskCreated(String wheelClass, Array<TaskData> taskDataList) {
        
    }

    public static void uploadN12_3_TaskClaimed(String wheelClass, int taskIdx, int taskType, int maxWinStreak, int curWinStreak) {
        
    }

    public static void uploadOpenEgg(int eggType, int claimdEggNum, int eggId, int maxWinStreak) {
        
    }

    public static void uploadChristmas2021Exchange(String itemId, int nums) {

    }
}
