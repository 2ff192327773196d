package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.user.User;

/**
 * The player's coins and purchase records.
 */
public class IU {

    private static User user() {
        return MainGame.instance.getUser();
    }

    public static int getCoin() {
        return user().getCoins();
    }

    public static void setCoin(int coins) {
        user().setCoins(coins);
    }

    public static void coinAdd(int coins) {
        setCoin(getCoin() + coins);
    }

    public static void coinSub(int coins) {
        setCoin(getCoin() - coins);
    }

    /**
     * A finished purchase: the price is added to the player's spending, the player is marked as a
     * buyer and the order is recorded as delivered (locally and to the server).
     */
    public static void buyDone(String orderId, int price) {
        user().addCost(price);
        user().setBuyer(true);
        NetsUtil.deliveOrders(orderId);
    }

    /** Save file of the later-added sales (beginner gift, big sale); cleared with the account. */
    public static Preferences saveFileAppend() {
        return CommonPreferences.getPreferences("saveAppend");
    }
}
