/*
 * Tests whether an item is in DISCARD_ITEMs, by identity or by shop index. The array is empty, so
 * both loops run zero times and every call returns false.
 */
package com.badlogic.gdx.data;

public class DiscardSet {
    public static final String TAG = ":DiscardSet";
    public static final ItemData[] DISCARD_ITEMs = new ItemData[0];

    public static boolean isDiscardItem(ItemData itemData) {
        for (int i = 0; i < DISCARD_ITEMs.length; i++) {
            if (DISCARD_ITEMs[i] == itemData) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDiscardItem(int index) {
        for (int i = 0; i < DISCARD_ITEMs.length; i++) {
            if (DISCARD_ITEMs[i].getShopIndex() == index) {
                return true;
            }
        }
        return false;
    }
}
