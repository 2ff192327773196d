/*
 * Defines the game's items as constants, each with an icon path, a preferences key, a name and
 * description passed to MainGame's string lookup, a numeric shop index and its own isUnlocked
 * rule. Static tables map shop indices back to constants, price the sellable items and weight a
 * random draw among four items. Counts live in MainGame's preferences under saveKey, read by
 * getItemCount and written then flushed by setItemCount.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;

import java.util.HashMap;
import java.util.Map;

public enum ItemData {
    /**
     * Fallback that getItemById returns for any unregistered index; its shop index is -1.
     */
    None("images/ui/c/ry-help.png", "None", "None", "None", -1) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    Meteorite("images/ui/c/JNmeteorite.png", "meteorite", R.strings.meteorite, R.strings.meteoritedesc, 0) {
        @Override
        public boolean isUnlocked() {
            // Unlocks once GuideHelper reports level 23 unlocked; other constants test their own
            // levels, and several return true outright.
            return GuideHelper.isLevelUnlocked(23);
        }
    },
    Bomb("images/ui/c/JNbomb.png", "bomb", R.strings.bomb, R.strings.bombdesc, 1) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(12);
        }
    },
    Lightning("images/ui/c/JNlightning.png", "lightning", R.strings.lightning, R.strings.lightningdesc, 2) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(16);
        }
    },
    RainbowBall("images/ui/c/JNrainbowball.png", "rainbowball", R.strings.rainbowball, R.strings.rainbowballdesc, 3) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(19);
        }
    },

    Revive("images/ui/game/reviverate/fuhuo-icon.png", "revive", R.strings.revive, "", 8) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    WaterBottle("images/ui/fruit/gy-mofashuihu.png", "waterBottle", "MagicWater", "", 11) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    RandomItem("images/ui/task/task-zhou-shuijidaoju.png", "RandomItem", "RandomItem", "", 99) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    GSP_StartBomb("images/ui/game/gamestart/start-dilei-icon.png", "GSPBomb", "StartBomb", R.strings.itemDescGSPBomb, 12) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(6);
        }
    },
    GSP_Frozen("images/ui/game/gamestart/start-jiansu-icon.png", "GSPFrozen", "Frozen", R.strings.itemDescGSPFrozen, 13) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(6);
        }
    },
    GSP_TNT("images/ui/game/gamestart/start-startbomb-icon.png", "GSPCharge", "ChargeSkill", R.strings.itemDescGSPCharge, 14) {
        @Override
        public boolean isUnlocked() {
            return GuideHelper.isLevelUnlocked(6);
        }
    },

    ACT_Clover("images/ui/actives/exchange/syc-tubiao.png", "ACTClover", "clover", "", 15) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    ACT_EggHammer("images/ui/actives/eggs/help/egg-chuizi.png", "ACTEggHammer", "EggHammer", "", 16) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },
    GSP_NChargeLazer("images/ui/game/gamestart/start-jineng-icon.png", "NChargeL", "ChargeLaz", "", 17) {
        @Override
        public boolean isUnlocked() {
            return true;
        }
    },;
    /**
     * Shop indices. ITEMs maps these values to constants while RewardData stores getShopIndex, so
     * each constant's constructor index must match its II_ value for lookups to round-trip.
     * II_Arrow, II_Score20 and II_Lottery have no constant, so getItemById returns None for 4, 9
     * and 10.
     */
    public static final int II_Meteorite = 0;
    public static final int II_Bomb = 1;
    public static final int II_Lightning = 2;
    public static final int II_RainbowBall = 3;
    public static final int II_Arrow = 4;
    public static final int II_Revive = 8;
    public static final int II_Lottery = 10;
    public static final int II_WaterBottle = 11;
    public static final int II_GSP_Bomb = 12;
    public static final int II_GSP_Frozen = 13;
    public static final int II_GSP_TNT = 14;
    public static final int II_ActClover = 15;
    public static final int II_ActEgg = 16;
    public static final int II_NChargeLazer = 17;
    public static final int II_Score20 = 9;
    public static final int II_RandomItem = 99;

    private static final Map<ItemData, Integer> ITEM_PRICEs = new HashMap<ItemData, Integer>();

    static {
        ITEM_PRICEs.put(Meteorite, 1960);
        ITEM_PRICEs.put(Bomb, 860);
        ITEM_PRICEs.put(Lightning, 960);
        ITEM_PRICEs.put(RainbowBall, 960);

        ITEM_PRICEs.put(GSP_StartBomb, 860);
        ITEM_PRICEs.put(GSP_Frozen, 760);
        ITEM_PRICEs.put(GSP_TNT, 960);
    }

    private static final Map<Integer, ItemData> ITEMs = new HashMap<Integer, ItemData>();

    static {
        // Every constant except None is registered, so getItemById(-1) also yields None through
        // the null fallback.
        ITEMs.put(II_Bomb, Bomb);
        ITEMs.put(II_Lightning, Lightning);
        ITEMs.put(II_Meteorite, Meteorite);
        ITEMs.put(II_RainbowBall, RainbowBall);
        ITEMs.put(II_Revive, Revive);
        ITEMs.put(II_WaterBottle, WaterBottle);

        ITEMs.put(II_GSP_Bomb, GSP_StartBomb);
        ITEMs.put(II_GSP_Frozen, GSP_Frozen);
        ITEMs.put(II_GSP_TNT, GSP_TNT);

        ITEMs.put(II_RandomItem, RandomItem);
        ITEMs.put(II_ActClover, ACT_Clover);
        ITEMs.put(II_ActEgg, ACT_EggHammer);

        ITEMs.put(II_NChargeLazer, GSP_NChargeLazer);
    }

    /**
     * Index-aligned with RAND_ITEM_PERCENTs: the index chosen from the weights selects the item
     * here, so both arrays must keep the same length and order; the weights total 100.
     */
    private static final ItemData[] RAND_ITEM_IDs = new ItemData[]{Bomb, Lightning, RainbowBall, Meteorite};
    private static final int[] RAND_ITEM_PERCENTs = new int[]{30, 25, 35, 10};

    public static ItemData getItemById(int itemIndex) {
        ItemData ret = ITEMs.get(itemIndex);
        return ret == null ? None : ret;
    }

    public static ItemData getRandomItemItem() {
        int index = RandomUtil.randIndex(RAND_ITEM_PERCENTs);
        return RAND_ITEM_IDs[index];
    }

    public static Array<RewardData> getRandomItemItems(int count) {
        Array<RewardData> ret = new Array<RewardData>();
        // Repeats are merged by shop index: count 3 drawing Bomb, Bomb, Lightning yields Item
        // param 1 count 2 and Item param 2 count 1. A count of 0 or less returns an empty array.
        for (int i = 0; i < count; i++) {
            boolean isMerged = false;
            ItemData itemData = getRandomItemItem();
            RewardData rewardData = null;
            for (int j = 0; j < ret.size; j++) {
                rewardData = ret.get(j);
                if (rewardData.param == itemData.getShopIndex()) {
                    rewardData.count++;
                    isMerged = true;
                    break;
                }
            }
            if (!isMerged) {
                ret.add(new RewardData(RewardType.Item, 1, itemData.getShopIndex()));
            }
        }
        return ret;
    }

    private String icon;
    private String saveKeyName;
    private String saveKey;
    private String itemName;
    private String description;
    private int shopIndex;

    ItemData(String icon, String saveKeyName, String itemName, String description, int shopIndex) {
        this.icon = icon;
        this.saveKeyName = saveKeyName;
        // Builds the preferences key, e.g. Bomb gets "tools_bomb".
        this.saveKey = "tools_" + saveKeyName;
        this.itemName = itemName;
        this.description = description;
        this.shopIndex = shopIndex;
    }

    /**
     * Each constant overrides this with its own unlock test; there is no shared default.
     */
    public abstract boolean isUnlocked();

    public String getDescription() {
        return MainGame.instance.getString(description);
    }

    public String getIcon() {
        return icon;
    }

    public int getItemCount() {
        // An item never stored counts as 0.
        return MainGame.instance.getMyPreferences().getInteger(saveKey, 0);
    }

    public String getItemName() {
        return MainGame.instance.getString(itemName);
    }

    public int getItemPrice() {
        Integer val = ITEM_PRICEs.get(this);
        // Items without an ITEM_PRICEs entry cost 1000.
        return val == null ? 1000 : val;
    }

    public String getSaveKey() {
        return saveKey;
    }

    public String getSaveKeyName() {
        return saveKeyName;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public boolean isSellItem() {
        // True only for the seven items with an ITEM_PRICEs entry.
        return ITEM_PRICEs.containsKey(this);
    }

    public void itemCountAdd(int count) {
        // Read-modify-write with no bounds, so a negative count lowers the stored total and can
        // take it below zero.
        setItemCount(getItemCount() + count);
    }

    public void setItemCount(int count) {
        MainGame.instance.getMyPreferences().putInteger(saveKey, count);
        // Each call persists at once, so adding in a loop flushes once per step.
        MainGame.instance.getMyPreferences().flush();
    }

    public static String getItemName(RewardData item) {
        // Coin and Life append the count, e.g. Coin with count 50 gives "Coin50"; Item returns the
        // item's name with no count; BuffItems appends the count to the buff name; any other type
        // yields its parse character as text.
        if (item.type == RewardType.Coin) {
            return "Coin" + item.count;
        } else if (item.type == RewardType.Life) {
            return "Life" + item.count;
        } else if (item.type == RewardType.Item) {
            return ItemData.getItemById(item.param).getItemName();
        } else if (item.type == RewardType.BuffItems) {
            return BuffItemType.getBufferItemTypeByID(item.param).itemName + item.count;
        }
        return "" + item.type.getParseChar();
    }
}
