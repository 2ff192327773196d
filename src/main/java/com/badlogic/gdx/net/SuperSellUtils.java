/*
 * Keeps a timed, one-purchase special offer in temporary preferences and decides whether it can be
 * bought now. updateSuperSell parses "id,start,end" with optional "price,source,discount,items"
 * fields and stores id and time window. When the optional part is valid, it also rewrites the
 * first gift item of ShopDialog with a new SKU, prices and items. isCanBuySuperSell allows a
 * purchase only when server time is available, nothing has been bought yet, and server time lies
 * in the inclusive window. The buy count is reset whenever a different offer id arrives.
 * superSellBuyCount() hands out the counter itself for outside code to change.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;

/**
 * 超级礼包
 */
public class SuperSellUtils {


    private static SuperSellUtils instance;
    public static final String TAG = ":SuperSellUtils";

    /**
     * Separates item groups inside the seventh config field; SPLIT_COUNT separates ids and counts
     * within a group.
     */
    private static final String SPLIT_ITEM = ";";
    private static final String SPLIT_COUNT = "_";

    private SuperSellUtils() {
        // Backed by the temporary preferences; every key is prefixed "SS".
        pf = MainGame.instance.getTmpPrefs();
        sdSuperSellID = new SDInt("SSsuperSellId", pf);
        sdStartTime = new SDLong("SSsuperSellStartTime", pf);
        sdEndTime = new SDLong("SSsuperSellEndTime", pf);
        sdBuyCount = new SDInt("SSsuperSellBuyCount", pf);

    }

    private static SuperSellUtils getInstance() {
        if (instance == null) {
            instance = new SuperSellUtils();
        }
        return instance;
    }

    Preferences pf;
    SDInt sdSuperSellID;
    SDLong sdStartTime;
    SDLong sdEndTime;
    SDInt sdBuyCount;


    public static int getSuperSellBuyCount() {
        return getInstance().sdBuyCount.get();
    }

    public static long getSuperSellEndTime() {
        return getInstance().sdEndTime.get();
    }

    public static long getSuperSellStartTime() {
        return getInstance().sdStartTime.get();
    }

    public static boolean isCanBuySuperSell() {
        return getInstance()._isCanBuySuperSell();
    }

    public static boolean isHasBuyed() {
        // True once any purchase has been recorded for the current offer id.
        return getInstance().sdBuyCount.get() > 0;
    }

    private boolean _isCanBuySuperSell() {
        // Without a valid server time the offer is never purchasable; the device clock is not used
        // as a fallback.
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }
        if (sdBuyCount.get() > 0) {
            return false;
        }
        long nowTime = ServerTimeMgr.getServerTime();
        long startTime = sdStartTime.get();
        long endTime = sdEndTime.get();

        // Both bounds are inclusive: with start 1000 and end 2000, a server time of 2000 still
        // passes.
        return nowTime >= startTime && nowTime <= endTime;

    }

    public static SDInt superSellBuyCount() {
        return getInstance().sdBuyCount;
    }

    public static void updateSuperSell(String config) {
        getInstance()._updateLocalData(config);
    }

    private void _updateLocalData(String config) {
        // Empty or too-short config clears the window and gift list via resetEmptyData, so the
        // offer becomes unavailable.
        if (config == null || config.isEmpty()) {
            resetEmptyData();
            LLU.v(TAG, "#SuperSellUtils# _updateLocalData> netConfig[", config, "] is empty");
            return;
        }
        String[] split = config.split(",");
        if (split.length < 3) {
            resetEmptyData();
            LLU.v(TAG, "#SuperSellUtils# _updateLocalData> netConfig[", config, "] is invalid.");
            return;
        }
        //解析 活动id startTime endTime
        //配置 activityId,startTime,endTime
        int netId = StringUtil.convertInt(split[0], 0);
        // Unparseable values become 0; a start and end of 0 give a window that current server
        // times fall outside.
        long startTime = StringUtil.convertLong(split[1], 0L);
        long endTime = StringUtil.convertLong(split[2], 0L);
        // These defaults leave the shop item untouched, because updateShopSuperSellCheck needs
        // price above 0 and non-null gifts.
        int price = 0;
        int source = 0;
        String discount = "";

        Array<RewardData> reward = null;
        //解析自定义配置  price,source,discount,id_id_count;id_id_count;id_id_count
        if (split.length >= 7) {
            //自定义 价格,源价,折扣,道具id_道具数量_道具id_道具数量;道具id_道具数量_道具id_道具数量

            price = StringUtil.convertInt(split[3], 0);
            // Needs at least seven fields; any field after the seventh is ignored.
            source = StringUtil.convertInt(split[4], 0);
            discount = split[5];
            reward = ChallengeReward.parseDataStrNoIds(split[6], SPLIT_ITEM, SPLIT_COUNT);

            // A bad price or an empty item list discards only the custom shop part; the id and
            // time window are still stored below.
            if (price < 1 || reward.isEmpty()) {
                LLU.v("\u8d85\u7ea7\u793c\u5305", "\u89e3\u6790\u81ea\u5b9a\u4e49\u914d\u7f6e\u5931\u8d25! Price:", price, "Reward:", reward);
                price = 0;
                source = 0;
                discount = "";
                reward = null;
            }
        }

        // The id is checked after the custom fields are parsed, and an invalid id discards
        // everything and resets the data.
        if (netId < 1) {
            resetEmptyData();
            LLU.v(TAG, "#SuperSellUtils# _updateLocalData> netConfig[", config, "] is invalid. id parse faild.");
            return;
        }
        // The same id keeps its buy count across config refreshes. A new id, for example 6 after
        // 5, starts again at 0 so the new offer can be bought.
        if (sdSuperSellID.get() != netId) {
            sdBuyCount.set(0);//本次活动未购买
        }

        // Only the last set is followed by flush, which writes the whole batch.
        sdSuperSellID.set(netId);
        sdStartTime.set(startTime);
        sdEndTime.set(endTime).flush();
        // Runs even when the custom part was absent or invalid, in which case it changes nothing.
        updateShopSuperSellCheck(price, source, discount, reward);

    }


    private void resetEmptyData() {
        // Debug builds skip the reset and keep the previous window and shop gift items.
        if (!CooYoGame.is_debug) {
            sdStartTime.set(0L);
            sdEndTime.set(0L).flush();
            ShopDialog.getGiftsItems().clear();
        }
    }

    /**
     * 接收到网络配置后,更新商店超级礼包的 SKU、价格和奖励
     */
    private void updateShopSuperSellCheck(int price, int source, String discount, Array<RewardData> gifts) {

        if (gifts != null && price > 0) {
            // SKU is "mb_supersale" plus the price, for example price 499 gives "mb_supersale499";
            // only price 999 on iOS uses the fixed EnumSKU value instead.
            String sku = "mb_supersale" + price;
            if (price == 999 && OSUtils.isIOS()) {
                sku = EnumSKU.shopSuperSell999iOS.sku;
            }
            // Only the first entry of the gift list is changed, in place; other gift items keep
            // their values.
            ShopItem shopItem = ShopDialog.getGiftsItems().get(0);
            shopItem.sku = sku;
            shopItem.discount = discount;
            shopItem.price = price;
            shopItem.sourcePrice = source;
            shopItem.resetGiftItems(gifts);
            shopItem.isNeedUpdateShowBox = true;

            LLU.v("\u8d85\u7ea7\u793c\u5305", "\u4fee\u6539\u5f53\u524d\u793c\u5305\u4e3a SKU[", sku, "] price[", price, "] items[", gifts, "]");

        }
    }


}
