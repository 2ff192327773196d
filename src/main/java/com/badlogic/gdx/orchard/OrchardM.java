/*
 * Holds the orchard's tree configs and the player's tree and fruit save, reached only through
 * static methods that lazily build one shared instance. Building it first reads every config line
 * into treeConfigs, counting each tree's fruit slots from its UI page. It then loads the base64
 * JSON save from the "NOrchard" preferences, falling back to a fresh record, and resizes the
 * record's arrays to its level's config. It also tries to carry the tree level over from the
 * "Orchard" preferences until that carry-over is recorded. Configs must load before data, because
 * treeDataSync and the carry-over both read treeConfigs.
 */
package com.badlogic.gdx.orchard;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.orchard.data.OrchardNData;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.orchard.data.OrchardOldData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ConfigU;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Map;

public class OrchardM {
    public static final String APPLE_ITEM_SPILIT = "_";
    private static final int DEFAULT_COIN_MAX = 200;
    private static final int DEFAULT_COIN_MIN = 10;
    public static final String TAG = "果园";
    public static final int WATER_BOTTLE_COST_ONE_APPLE = 100;

    private static OrchardM instance;

    /**
     * Interpolates linearly from min to max by growRatio and rounds, then each extra item adds
     * half the single cost. With the defaults, growRatio 0.5 gives round(190*0.5)+10 = 105, and
     * count 3 adds 105*2*0.5 = 105, for 210.
     */
    private int _coinCostSpeedUp(float growRatio, int count) {
        int coinCount = MathUtils.round((appleSpeedCoinMax - appleSpeedCoinMin) * growRatio) + appleSpeedCoinMin;
        if (count > 1) {
            coinCount += (coinCount * (count - 1)) * 0.5f;
        }
        return coinCount;
    }

    /**
     * Serializes the whole data record to base64 JSON under the "json" key and flushes at once.
     */
    private void _save() {
        sdJson.set(UU.objToBase64Json(data)).flush();
    }

    /**
     * Switches to the level screen stored on the live orchard screen only when the orchard is
     * unlocked and both references exist, and reports whether it switched.
     */
    public static boolean checkBackToOrchardScreen() {
        if (!isUnlocked()) {
            return false;
        }
        if (OrchardScreen.instance == null) {
            return false;
        }
        if (OrchardScreen.instance.backToLevelScreen == null) {
            return false;
        }
        MainGame.instance.setScreen(OrchardScreen.instance.backToLevelScreen);
        return true;
    }

    /**
     * After this, checkBackToOrchardScreen returns false until an OrchardScreen runs initStage
     * again.
     */
    public static void clearInstanceScreenCache() {
        OrchardScreen.instance = null;
    }

    /**
     * Only the stored preferences are emptied; the in-memory data stays as loaded until resetData
     * rebuilds the instance, and a later save writes it back.
     */
    public static void clearSaveFile() {
        getSaveFile().clear();
        getSaveFile().flush();
    }

    public static int coinCostSpeedUp(float growRatio) {
        return getInstance()._coinCostSpeedUp(growRatio, 1);
    }

    public static OrchardNData data() {
        return getInstance().data;
    }

    public static int getPlayerTreeLv() {
        if (data() == null) {
            return 0;
        }
        return data().treeLevel;
    }

    public static Preferences getSaveFile() {
        return getInstance().nSaveFile;
    }

    /**
     * Counts parsed configs, which matches the highest level only when levels run 1..n without
     * gaps.
     */
    public static int getTreeMaxLevel() {
        return getInstance().treeConfigs.size();
    }

    /**
     * The first access from any static method builds the instance, which reads the config file and
     * the save.
     */
    private static OrchardM getInstance() {
        if (instance == null) {
            instance = new OrchardM();
        }
        return instance;
    }

    /**
     * Unlocks once main level 50 is passed.
     */
    public static boolean isUnlocked() {
        if (!isUnlockValid()) {
            return false;
        }
        return GuideHelper.isPassLevel(50);
    }

    public static boolean isUnlockValid() {
        return true;
    }

    /**
     * Returns the config one level above the current tree, or level 1 when there is no data; past
     * the highest configured level it returns null, which _getTreeConfig logs.
     */
    public static OrchardNTreeConfig nextLvTreeConfig() {
        OrchardNData data = data();
        if (data == null) {
            return treeConfig(1);
        }
        return treeConfig(data.treeLevel + 1);
    }

    public static int nextLvTreeUnlockMainLv() {
        OrchardNTreeConfig config = nextLvTreeConfig();
        if (config != null) {
            return config.unlockMainLv;
        }
        return 0;
    }

    /**
     * Discards the instance and rebuilds it straight away, rereading the config file and the save.
     */
    public static void resetData() {
        instance = null;
        getInstance();
    }

    public static void save() {
        getInstance()._save();
    }

    public static OrchardNTreeConfig treeConfig(int lv) {
        return getInstance()._getTreeConfig(lv);
    }

    ////////////////////////////////////////////////////////////////
    // 数据区///////////////////////////////////////////////////////////
    OrchardNData data;

    /**
     * The older save, read only during the level carry-over in loadData.
     */
    Preferences oldSaveFile = CommonPreferences.getPreferences("Orchard");
    Preferences nSaveFile = CommonPreferences.getPreferences("NOrchard");
    /**
     * sdJson holds the base64 JSON record, and sdOldDataSynced records that the carry-over from
     * the older save has happened.
     */
    SDStr sdJson = new SDStr("json", nSaveFile);
    SDBool sdOldDataSynced = new SDBool("oldDataSync", nSaveFile);

    /**
     * Keyed by config.level, so a later line with the same level replaces an earlier one.
     */
    Map<Integer, OrchardNTreeConfig> treeConfigs = new HashMap<Integer, OrchardNTreeConfig>();

    /**
     * Bounds for the speed-up cost interpolation in _coinCostSpeedUp.
     */
    private int appleSpeedCoinMax = DEFAULT_COIN_MAX, appleSpeedCoinMin = DEFAULT_COIN_MIN;

    /**
     * Configs load first because loadData sizes the fruit arrays from them.
     */
    private OrchardM() {
        loadConfigs();
        loadData();
    }

    /**
     * Returns null for an unknown level after logging it, so callers must handle null.
     */
    public OrchardNTreeConfig _getTreeConfig(int lv) {
        OrchardNTreeConfig config = treeConfigs.get(lv);
        if (config == null) {
            LLU.v(TAG, "尝试获取树配置 lv(" + lv + ") 不存在");
        }
        return config;
    }

    /**
     * Rows that parse rejects are skipped; for each accepted row the tree's UI page is built into
     * a throwaway group just to count its fruit slots.
     */
    private void loadConfigs() {
        ConfigU.load("conf/odntree.txt", new ConfigU.ConfigReader() {
            @Override
            public void readLine(int lineIndex, String lineStr, String[] params) {
                OrchardNTreeConfig config = OrchardNTreeConfig.parse(params);
                if (config != null) {
                    treeConfigs.put(config.level, config);
                    // The page path follows the level, so level 3 reads
                    // pages/orchard/pageBoxTree3.json.
                    config.setTreeUIConfigPath(StringUtil.format("pages/orchard/pageBoxTree%d.json", config.level));
                    Group g = U.groupUntransform();
                    EUIHelper.buildPageTo(config.getTreeUIConfigPath(), g, true, null);
                    // 树页面中名为 pos 的子节点数即果实数量
                    int appleCount = 0;
                    Array<Actor> actors = g.getChildren();
                    // Only direct children of the group are counted; "pos" actors nested deeper
                    // are not.
                    for (Actor actor : actors) {
                        if ("pos".equals(actor.getName())) {
                            appleCount += 1;
                        }
                    }
                    config.setAppleCount(appleCount);
                    LLU.v(TAG, "读取果园树配置 line[" + lineIndex + "][" + lineStr + "]:" + config + " 果实数量:"
                            + appleCount);
                }
            }
        });
    }

    private void loadData() {
        String b64Json = sdJson.get();
        // With no stored JSON a fresh record is created and saved at once.
        if (b64Json.isEmpty()) {
            newOrchardData();
        } else {
            data = UU.base64JsonToObj(OrchardNData.class, b64Json);
            // A failed decode is only logged; the check below then replaces it with a fresh
            // record, overwriting the unreadable save.
            if (data == null) {
                LLU.v(TAG, "载入存档 base64ToJson 失败! b64j[", b64Json, "]");
            } else {
                LLU.v(TAG, "载入存档 ", data);
                // Grows the fruit arrays to the current level's config and saves only when they
                // changed.
                if (data.treeDataSync(_getTreeConfig(data.treeLevel))) {
                    _save();
                }
            }
        }
        // Also covers the failed-decode case above, so data is non-null from here on.
        if (data == null) {
            newOrchardData();
        }
        if (!sdOldDataSynced.get()) {
            // 没有对老存档进行过处理
            String oldb64Json = oldSaveFile.getString("json");
            if (!UU.emptyString(oldb64Json)) {
                OrchardOldData oldData = UU.base64JsonToObj(OrchardOldData.class, oldb64Json);
                if (oldData != null) {
                    OrchardOldData.OrchardOldTreeData oldTd = oldData.getTreeData(0);
                    if (oldTd != null && oldTd.treeLevel > 0) {
                        // 有老树
                        int treeLv = Math.min(treeConfigs.size(), oldTd.treeLevel / 2);
                        // Only raises the level, never lowers it.
                        if (data.treeLevel < treeLv) {
                            data.treeDataSync(_getTreeConfig(treeLv));
                        }
                        // The flag is set only when an old first tree with level above 0 exists;
                        // otherwise the older save is checked again on every load.
                        sdOldDataSynced.set(true);
                        _save();
                    }
                }
            }
        }
    }

    /**
     * A fresh record has tree level 0 and null fruit arrays until treeDataSync fills them, and it
     * is saved at once.
     */
    private void newOrchardData() {
        data = new OrchardNData();
        _save();
    }
}
