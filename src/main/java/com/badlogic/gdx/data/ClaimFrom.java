/*
 * Reports reward claims to the ThinkingData analytics helper, tagging each with a source type, a
 * source name, an activity ID and a count. Each public wrapper picks one of the RT_ type strings
 * and builds the name from its arguments, often a Rank_, Count_ or Pass_ prefix plus a number. It
 * then hands its rewards to claimUpload, which turns them into a map from each reward's upload key
 * to its count and forwards it with ThinkingdataHelper.claimReward. uploadCoinGet does the same
 * for a bare coin amount. The class holds no state; each call formats its arguments and sends one
 * event.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.actors.group.ShopGiftGroup;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.RDU;

import java.util.HashMap;

public class ClaimFrom {
    /**
     * These RT_ values are the activeType sent with each event; some wrappers add a suffix such as
     * _VIP or _Day to them.
     */
    public static final String RT_ActiveDiamond = "ActDiamond";
    public static final String RT_ActiveMedal = "ActMedal";
    public static final String RT_ActivePearl = "ActPearl";
    public static final String RT_ActiveArrowRank = "ActArrowRank";
    public static final String RT_ActiveStarRank = "ActStarRank";
    public static final String RT_ActiveTimeRank = "ActTimeRank";
    public static final String RT_ActiveCBT = "ActCBT";
    public static final String RT_ActivePassLevel = "ActPassLevel";
    public static final String RT_ActiveDigIce = "ActDigIce";
    public static final String RT_ActiveShipMatch = "ActShipMatch";
    public static final String RT_ActiveSaveDragonfly = "ActSaveDragonfly";
    public static final String RT_ActiveSaveBird = "ActSaveBird";
    public static final String RT_ActiveThreeBox = "ActThreeBox";
    public static final String RT_ActiveTreasureGiftStar = "ActTreasureStar";
    public static final String RT_ActiveTreasureGiftLevel = "ActTreasureLevel";
    public static final String RT_ActiveStepGift = "StepGift";
    public static final String RT_ActiveLava = "ActLava";
    public static final String RT_Orchard = "Orchard";
    public static final String RT_CoinInGame = "CoinInGame";
    public static final String RT_CoinBuy = "CoinBuy";
    public static final String RT_GiftBuy = "GiftBuy";
    public static final String RT_PigBank = "PigBank";
    public static final String RT_Task = "Task";
    public static final String RT_Champion = "Champion";
    public static final String RT_Challenge = "Challenge";
    public static final String RT_Turn = "Turn";
    public static final String RT_PropBuy = "PropBuy";
    public static final String RT_OrchardShop = "OrchardShop";
    public static final String RT_BeginnerGiftBuy = "BeginnerGiftBuy";
    public static final String RT_Mail = "Mail";
    public static final String RT_SuperSellBuy = "SuperSellBuy";
    public static final String RT_ReviveCoin = "ReviveCoin";
    public static final String RT_DeliveGive = "DeliveGive";
    public static final String RT_DoDelive = "DoDelive";
    public static final String RT_DailyCheck = "DailyCheck";
    public static final String RT_BigSell = "BigSell";
    public static final String RT_Vip = "Vip";
    public static final String RT_DailyTask = "DailyTask";
    public static final String RT_BattlePass = "BattlePass";
    public static final String RT_Guide = "Guide";
    public static final String RT_FirstLogin = "FstLogin";
    public static final String RT_ReturnGift = "ReturnGift";
    public static final String RT_FullStar = "FullStar";
    public static final String RT_PassChallenge = "PassChallenge";

    public static void activeDiamond(int activeID, int index, int count, Array<RewardData> rewards) {
        // Uses the index as a rank: index 3 is reported with the name Rank_3.
        claimUpload(RT_ActiveDiamond, "Rank_" + index, activeID, count, rewards);
    }

    public static void activeCBT(int activeID, int count, Array<RewardData> buffer) {
        claimUpload(RT_ActiveCBT, "", activeID, count, buffer);
    }

    public static void activeMedalCount(int activeID, int pass, int count, Array<RewardData> rewards) {
        // Medal count and medal rank share one type and differ only by the Count_ or Rank_ prefix
        // on the name.
        claimUpload(RT_ActiveMedal, "Count_" + pass, activeID, count, rewards);
    }

    public static void activeMedalRank(int activeID, int rank, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveMedal, "Rank_" + rank, activeID, count, rewards);
    }

    public static void activePearl(int activeID, int rank, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActivePearl, "Rank_" + rank, activeID, count, rewards);
    }

    /**
     * count is a boxed Integer and is unboxed on the call, so it must not be null; the same holds
     * for the other Integer-count methods.
     */
    public static void activeArrowRank(int activeID, int rank, Integer count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveArrowRank, "Rank_" + rank, activeID, count, rewards);
    }

    public static void activeStarRank(int activeID, int rank, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveStarRank, "Rank_" + rank, activeID, count, rewards);
    }

    public static void activeTimeRank(int activeID, int rank, Integer count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveTimeRank, "Rank_" + rank, activeID, count, rewards);
    }

    public static void activePassLevel(int activeID, int level, int count, Array<RewardData> rewards) {
        // The level number alone becomes the name, so level 12 gives the name 12.
        claimUpload(RT_ActivePassLevel, level + "", activeID, count, rewards);
    }

    public static void activeDigIce(int activeID, Integer count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveDigIce, "", activeID, count, rewards);
    }

    public static void activeSaveDragonfly(int activeID, int level, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveSaveDragonfly, level + "", activeID, count, rewards);
    }

    public static void activeSaveBird(int activeID, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveSaveBird, "", activeID, count, rewards);
    }

    public static void activeThreeBox(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveThreeBox, index + "", activeID, count, rewards);
    }

    public static void activeTreasureGiftStar(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_ActiveTreasureGiftStar, index + "", activeID, count, rewards);
    }

    public static void activeTreasureGiftLevel(int activeID, int index, int count, Array<RewardData> rewards) {

        claimUpload(RT_ActiveTreasureGiftLevel, index + "", activeID, count, rewards);
    }

    public static void coinInGame(Level level, int value) {
        // The level supplies the activity ID; the coin value goes through uploadCoinGet as a
        // single coin entry with actNum 1.
        uploadCoinGet(RT_CoinInGame, "", level.getUploadActiveID(), 1, value);
    }

    public static void pigBank(int value, int activeID) {
        uploadCoinGet(RT_PigBank, "", activeID, 1, value);
    }

    public static void coinBuy(int value, int id, int adID) {
        // A positive adID doubles actNum: adID 5 sends actNum 2 with actID 5, while adID 0 sends
        // actNum 1.
        int times = adID > 0 ? 2 : 1;
        uploadCoinGet(RT_CoinBuy, id + "", adID, times, value);
    }

    public static void giftBuy(ShopGiftGroup shopGiftGroup) {
        // The activity ID is fixed at 0 and actNum at 1; the rewards come from the group's item.
        claimUpload(RT_GiftBuy, "", 0, 1, shopGiftGroup.item.getGiftItems());
    }

    public static void task(int id, int count, Array<RewardData> rewards) {
        claimUpload(RT_Task, id + "", 0, count, rewards);
    }

    /**
     * Champion uses one type for rank, pass and count, told apart by the name: Rank_n, Pass or
     * Count_n.
     */
    public static void championRank(int activeID, int rank, int count, Array<RewardData> rewards) {
        claimUpload(RT_Champion, "Rank_" + rank, activeID, count, rewards);
    }

    public static void championPass(Level level, Array<RewardData> rewards) {
        claimUpload(RT_Champion, "Pass", level.getUploadActiveID(), 1, rewards);
    }

    public static void championCount(int activeID, int pass, int count, Array<RewardData> rewards) {
        claimUpload(RT_Champion, "Count_" + pass, activeID, count, rewards);
    }


    public static void challengeRank(int activeID, int rank, int count, Array<RewardData> rewards) {
        // Challenge pass names prefix the level, so level 15 gives Pass_15.
        claimUpload(RT_Challenge, "Rank_" + rank, activeID, count, rewards);
    }

    public static void challengePass(int activeID, int level, int count, Array<RewardData> rewards) {
        claimUpload(RT_Challenge, "Pass_" + level, activeID, count, rewards);
    }

    public static void challengeRankOld(int activeID, int count) {
        // Reported as a coin amount only, under the OldRank name, with actNum 1 and count used as
        // the coin value.
        uploadCoinGet(RT_Challenge, "OldRank", activeID, 1, count);
    }

    public static void turnBox(int times, Array<RewardData> rewards) {
        // A null list sends nothing instead of an empty event.
        if (rewards == null) {
            return;
        }
        claimUpload(RT_Turn, "BOX", 0, times, rewards);
    }

    /**
     * Each turn variant appends its own suffix to the Turn type (Turn_VIP, Turn_Coin, Turn_AD,
     * Turn_Item, Turn_Unknow); a null reward sends nothing.
     */
    public static void turnVIP(RewardData rewardData, int index) {
        if (rewardData == null) {
            return;
        }
        claimUpload(RT_Turn + "_VIP", index + "", 0, 1, rewardData);
    }

    public static void turnCoin(RewardData rewardData, int index) {
        if (rewardData == null) {
            return;
        }
        claimUpload(RT_Turn + "_Coin", index + "", 0, 1, rewardData);
    }

    public static void turnFree(RewardData rewardData, int index) {
        if (rewardData == null) {
            return;
        }
        claimUpload(RT_Turn + "_AD", index + "", 0, 1, rewardData);
    }

    public static void turnItem(RewardData rewardData, int index) {
        if (rewardData == null) {
            return;
        }
        claimUpload(RT_Turn + "_Item", index + "", 0, 1, rewardData);
    }

    public static void turnUnknow(RewardData rewardData, int index) {
        if (rewardData == null) {
            return;
        }
        claimUpload(RT_Turn + "_Unknow", index + "", 0, 1, rewardData);
    }

    public static void propBuy(int shopIndex, int price) {
        // The price is used both as the name and as the item reward's count passed to RDU.Item.
        claimUpload(RT_PropBuy, price + "", 0, 1, RDU.Item(shopIndex, price));
    }

    public static void orchardTreeLvUp(int lv, int count, Array<RewardData> rewards) {
        // Orchard tree and apple rewards share the Orchard type; the level follows TreeLvUp_ or
        // appleCollect_ in the name.
        claimUpload(RT_Orchard, "TreeLvUp_" + lv, 0, count, rewards);
    }

    public static void orchardAppleCollect(int lv, int count, Array<RewardData> rewards) {
        claimUpload(RT_Orchard, "appleCollect_" + lv, 0, count, rewards);
    }

    public static void orchardAppleShop(int index, Array<RewardData> rewards) {
        // The name is nappleShop followed directly by the index, with no separator.
        claimUpload(RT_OrchardShop, "nappleShop" + index, 0, 1, rewards);
    }

    public static void beginnerGift(String shopIndex, Array<RewardData> rewards) {
        claimUpload(RT_BeginnerGiftBuy, shopIndex, 0, 1, rewards);
    }

    public static void mail(int mailID, int index, Array<RewardData> rewards) {
        // The mail name joins the mail ID and index with an underscore, so mail 7 at index 2 gives
        // 7_2.
        claimUpload(RT_Mail, mailID + "_" + index, 0, 1, rewards);
    }

    public static void mailActiveDiamond(int activeID, int index, int count, Array<RewardData> rewards) {
        // Mailed activity rewards stay under the Mail type and carry their source in the name
        // prefix plus the activity ID.
        claimUpload(RT_Mail, "Diamond_" + index, activeID, count, rewards);
    }

    public static void mailActivePearl(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "Pearl_" + index, activeID, count, rewards);
    }

    public static void mailActiveMedal(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "Medal_" + index, activeID, count, rewards);
    }

    public static void mailActiveRank(int activeID, int index, Integer count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "ArrowRank_" + index, activeID, count, rewards);
    }

    public static void mailActiveStarRank(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "StarRank_" + index, activeID, count, rewards);
    }

    public static void mailChampionRank(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "ChampionRank_" + index, activeID, count, rewards);
    }

    public static void mailChallengeRank(int activeID, int index, int count, Array<RewardData> rewards) {
        claimUpload(RT_Mail, "Challenge_" + index, activeID, count, rewards);
    }


    public static void superSell(String shopIndex, Array<RewardData> rewards) {
        claimUpload(RT_SuperSellBuy, shopIndex, 0, 1, rewards);
    }

    public static void bigSell(ChallengeReward r) {
        // The name comes from the current level's number, read through LevelMgr at call time, so a
        // level must be current; the reward's own ID is sent as the activity ID.
        claimUpload(RT_BigSell, LevelMgr.getInstance().currentLevel().getLevelNum() + "", r.rewardId, 1, r.rewards);
    }

    public static void reviveCoin(int levelID, ItemData itemData, int minutes) {
        // Sends nothing when there is neither an item nor at least one minute of unlimited life.
        if (itemData == null && minutes < 1) {
            return;
        }

        if (itemData != null) {
            RewardData itemRD = RDU.Item(itemData.getShopIndex(), 1);
            // With an item and positive minutes both rewards go in one event, e.g. an item plus 30
            // minutes sends two entries; with zero minutes only the item is sent.
            if (minutes > 0) {
                RewardData lifeRD = RDU.LifeUnlimtMins(minutes);
                claimUpload(RT_ReviveCoin, "", levelID, 1, itemRD, lifeRD);
            } else {
                claimUpload(RT_ReviveCoin, "", levelID, 1, itemRD);
            }
        } else {
            if (minutes > 0) {
                // Only reachable with minutes of 1 or more, because of the early return above.
                RewardData itemRD = RDU.LifeUnlimtMins(minutes);
                claimUpload(RT_ReviveCoin, "", levelID, 1, itemRD);
            }
        }

    }

    public static void deliveOrder(String orderId, Array<RewardData> rewards) {
        claimUpload(RT_DeliveGive, orderId, 0, 1, rewards);
    }

    /**
     * Varargs form for loose rewards; an Array argument binds to the Array overload further down
     * instead, since it is not a RewardData array.
     */
    public static void doDelive(String orderId, RewardData... items) {
        claimUpload(RT_DoDelive, orderId, 0, 1, items);
    }

    public static void dailyCheck(int index, int count, Array<RewardData> data) {
        // Daily check-in variants suffix the type with _Day, _Accm, _VIP_Day or _VIP_Accm; the day
        // index or accumulated count becomes the name.
        claimUpload(RT_DailyCheck + "_Day", index + "", 0, count, data);
    }

    public static void dailyCheckAccumulate(int count, int count1, Array<RewardData> buffer) {
        // Here the first count is the name and count1 is sent as actNum.
        claimUpload(RT_DailyCheck + "_Accm", count + "", 0, count1, buffer);
    }

    public static void dailyCheckVIP(int index, int count, Array<RewardData> data) {
        claimUpload(RT_DailyCheck + "_VIP_Day", index + "", 0, count, data);
    }

    public static void dailyCheckVIPAccumulate(int count, int count1, Array<RewardData> buffer) {
        claimUpload(RT_DailyCheck + "_VIP_Accm", count + "", 0, count1, buffer);
    }

    public static void vipCoin(int values) {
        // The daily VIP coin goes out as a coin-only event named DailyCoin.
        uploadCoinGet(RT_Vip, "DailyCoin", 0, 1, values);
    }

    public static void vipBuy(Array<RewardData> rds) {
        claimUpload(RT_Vip, "Buy", 0, 1, rds);
    }

    public static void dailyTask(int id, int count, Array<RewardData> rds) {
        claimUpload(RT_DailyTask, id + "", 0, count, rds);
    }

    public static void battlePass(int activeID, boolean isVIP, int index, ChallengeReward r) {
        // Free and VIP tiers are told apart by the Vip_ or Free_ prefix: a VIP claim at index 4
        // gives Vip_4.
        claimUpload(RT_BattlePass, (isVIP ? "Vip_" : "Free_") + index, activeID, 1, r.rewards);
    }

    public static void guideRewardCoin(int v) {
        uploadCoinGet(RT_Guide, "Coin", 0, 1, v);
    }

    public static void guideRewardItem(ItemData iD, int v) {
        // iD must be non-null; its shop index appears in the name and as the item, with v as the
        // count.
        claimUpload(RT_Guide, "Item_" + iD.getShopIndex(), 0, 1, RDU.Item(iD.getShopIndex(), v));
    }

    public static void firstLogin(int v) {
        uploadCoinGet(RT_FirstLogin, "", 0, 1, v);
    }

    public static void passChallenge(int activeID, int dayID, int count, Array<RewardData> rewards) {
        claimUpload(RT_PassChallenge, dayID + "", activeID, count, rewards);
    }

    public static void returnGift(int day, ChallengeReward r) {
        // The day number is the name and the activity ID is 0.
        claimUpload(RT_ReturnGift, day + "", 0, 1, r.rewards);
    }

    public static void fullStar(int starLimit, int haveStars, Array<RewardData> rewards) {
        // starLimit becomes the name and haveStars is sent as actNum.
        claimUpload(RT_FullStar, starLimit + "", 0, haveStars, rewards);
    }

    public static void claimUpload(String activeType, String activeName, int actID, int actNum, RewardData... rewardArr) {
        HashMap<String, Object> map = new HashMap<>();
        // Every element must be non-null because getUploadKey is called on it, and rewards with a
        // null key are left out. Rewards sharing a key overwrite each other, so the last count
        // wins instead of a sum: counts 50 then 20 under one key send 20.
        for (RewardData rd : rewardArr) {
            String kk = rd.getUploadKey();
            if (kk != null) {
                map.put(kk, rd.count);
            }
        }
        ThinkingdataHelper.claimReward(activeType, activeName, actID, actNum, map);
    }

    public static void battlePass(int activeID, boolean isVIP, int index, RewardData reward) {
        // Single-reward form of battlePass, with the same name rule as the ChallengeReward form.
        claimUpload(RT_BattlePass, (isVIP ? "Vip_" : "Free_") + index, activeID, 1, reward);
    }

    public static void doDelive(String orderId, Array<RewardData> items) {
        // Array form of doDelive; it resolves to the Iterable claimUpload.
        claimUpload(RT_DoDelive, orderId, 0, 1, items);
    }

    public static void claimUpload(String activeType, String activeName, int actID, int actNum, Iterable<RewardData> rewardArr) {
        HashMap<String, Object> map = new HashMap<>();
        // Same map building as the varargs form, with the same null-element and duplicate-key
        // rules.
        for (RewardData rd : rewardArr) {
            String kk = rd.getUploadKey();
            if (kk != null) {
                map.put(kk, rd.count);
            }
        }
        ThinkingdataHelper.claimReward(activeType, activeName, actID, actNum, map);
    }

    public static void uploadCoinGet(String type, String name, int actID, int actNum, int coin) {
        HashMap<String, Object> temp = new HashMap<>();
        // The coin amount is the map's only entry, stored under the key RewardData derives for
        // RewardType.Coin with ID 0.
        temp.put(RewardData.getUploadKey(RewardType.Coin, 0), coin);
        ThinkingdataHelper.claimReward(type, name, actID, actNum, temp);
    }
}
