/*
 * Persists whether the beginner gift has been opened and how many times it was bought, using
 * "BEGINGIFT_" keys in the append save file, through an instance created on first use. initGift
 * marks the gift opened. isValid is true only after the gift is opened and while the buy count is
 * below 1. setBuyCount records a purchase. getGiftData builds a fresh ShopItem for the fixed offer
 * used by both purchase screens.
 */
package com.badlogic.gdx.sell.beginner;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.RDU;

/* 新手礼包购买管理 */
public class BeginnerGift {
    private static final String SAVE_KEY_PREFIX = "BEGINGIFT_";
    private static BeginnerGift instance;
    Preferences saveFile;
    SDInt sdBuyCount;
    SDBool sdOpened;

    public static boolean isHasPoped;
    public static boolean isLostPopUpped;

    public static int getBuyCount() {
        return getInstance().sdBuyCount.get();
    }


    public static ShopItem getGiftData() {
        // The price 199 is in cents: both screens format it as price / 100f with "$%.2f", giving
        // "$1.99".
        return new ShopItem(
                R.strings.beginerspack,
                EnumSKU.beginnerGift199.sku,

                199, "-90%",
                false, true,
                "images/ui/sell/shop/shop-libao2.png",

                RDU.Coin(10000),

                RDU.Item(0, 3),
                RDU.Item(1, 3),
                RDU.Item(2, 3),
                RDU.Item(3, 3)
        );
    }


    private static BeginnerGift getInstance() {
        if (instance == null) {
            instance = new BeginnerGift();
        }
        return instance;
    }

    public static void initGift() {
        // Flushes immediately so the opened flag survives a restart.
        getInstance().sdOpened.set(true).flush();
    }

    public static boolean isValid() {
        if (getInstance().sdOpened.get()) {
            // Any recorded purchase (count 1 or more) makes the gift invalid, and an unopened gift
            // is invalid whatever its count.
            return getInstance().sdBuyCount.get() < 1;
        }
        return false;
    }

    public static void setBuyCount(int cnt) {
        getInstance().sdBuyCount.set(cnt).flush();
    }

    private BeginnerGift() {
        super();
        saveFile = IU.saveFileAppend();

        // Keys are "BEGINGIFT_BC" and "BEGINGIFT_OPEND".
        sdBuyCount = new SDInt(SAVE_KEY_PREFIX + "BC", saveFile);
        sdOpened = new SDBool(SAVE_KEY_PREFIX + "OPEND", saveFile);
    }

}
