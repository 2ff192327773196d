/*
 * Lazily created singleton that owns one Preferences file and at most one current BattlePassData,
 * rebuilt from the saved pass id when the singleton is created. updateLocal parses a JSON list of
 * ChallengeData and applies only the first entry. When the pass id changes, the old pass's saves
 * are cleared first, then times, name, price and level strings are written and parsed again. The
 * md5 is stored last, so getLocalDataMd5 reflects the last sync that got that far. clearData wipes
 * the file and drops the singleton, so the next call starts empty.
 */
package com.badlogic.gdx.battlepass.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.utils.UU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 管理令牌进度
 */
public class BattlePassSave {
    public static final String TAG = ":BattlePassSave";

    private Preferences saveFile;
    private SDStr sdLocalMd5;//网络令牌数据本地同步信息。
    private SDInt sdLocalBattleId;//网络令牌数据本地ID。
    BattlePassData currentBattleData;
    private static BattlePassSave instance;

    private BattlePassSave() {
        super();
        saveFile = CommonPreferences.getPreferences("eDSeDh8e");
        sdLocalMd5 = new SDStr("BPLM5", saveFile);
        sdLocalBattleId = new SDInt("BPLID", saveFile);

        // The id defaults to -1 when unset; only a positive id rebuilds pass data, so getCurrent
        // returns null otherwise.
        int id = sdLocalBattleId.get(-1);
        if (id > 0) {
            this.currentBattleData = new BattlePassData(id, saveFile);
        }
    }

    private void _updateLocalByNet(String md5, String data) {
        LLU.v(TAG, "updateLocalData..");
        try {
            ArrayList<ChallengeData> battles = UU.GSON.fromJson(data,
                    new TypeToken<ArrayList<ChallengeData>>() {}.getType());
            if ( battles == null || battles.isEmpty()) {
                LLU.v(TAG, "netData is None.");
                return;
            }

            // Only the first pass in the list is used.
            ChallengeData d = battles.get(0);
            int newId = d.getId();
            LLU.v(TAG, "Local:", currentBattleData);
            //如果ID发生了变化，清除以前的ID数据（清除之前的存档数据，防止对后面数据产生干扰）。
            if (sdLocalBattleId.get() != newId) {
                sdLocalBattleId.set(newId);
                if (currentBattleData != null) {
                    // Removes the previous pass's keys and flags from the shared file before the
                    // new pass is created.
                    currentBattleData.clearSaves();
                }
                // The constructor parses whatever is saved under the new id, which after a change
                // is usually nothing, so the values below are written and parsed again.
                currentBattleData = new BattlePassData(newId, saveFile);
            }
            //即使ID没有发生变化，只要没有存在对象，也需要重新创建一个对象。
            if (currentBattleData == null) {
                currentBattleData = new BattlePassData(newId, saveFile);
            }

            currentBattleData.sdStartTime.set(d.getStartTime());
            currentBattleData.sdEndTime.set(d.getEndTime());
            currentBattleData.sdLevelSets.set(d.getRewardData());
            currentBattleData.sdLevelUnlockSets.set(d.getChampRewardData());
            currentBattleData.sdName.set(d.getName().replace('_', ' '));
            // The price comes from reward2 on iOS and from reward1 on other platforms; a value
            // below 1 makes getPrice use the default.
            if(OSUtils.isIOS()) {
                currentBattleData.sdCustomPrice.set(d.getReward2());
                LLU.v("令牌", "更新本地令牌数据> Name[", d.getName(), "] Price[", d.getReward2(), "]");
            }else {
                currentBattleData.sdCustomPrice.set(d.getReward1());
                LLU.v("令牌", "更新本地令牌数据> Name[", d.getName(), "] Price[", d.getReward1(), "]");
            }

            //更新数据。
            currentBattleData.updateLevelSets(d.getRewardData());
            // Runs after updateLevelSets because the unlock-cost array is sized from the newly
            // parsed levels.
            currentBattleData.updateUnlockCoins(d.getChampRewardData());
            LLU.v(TAG, "updateLocalData> ", currentBattleData);
            // Reached only if nothing above threw, so a failed update keeps the old md5.
            sdLocalMd5.set(md5).flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除数据（清理旧存档数据）
     */
    public static void clearData() {
        // Clears the whole file, including the saved id and md5, and the nulled singleton is
        // rebuilt without pass data on the next call.
        getInstance().saveFile.clear();
        getInstance().saveFile.flush();
        instance = null;
    }

    public static BattlePassData getCurrent() {
        // Null until a pass with a positive id is saved or synced.
        return getInstance().currentBattleData;
    }

    /**
     * @return 获取之前保存的令牌数据MD5值。
     */
    public static String getLocalDataMd5() {
        return getInstance().sdLocalMd5.get();
    }

    private static BattlePassSave getInstance() {
        if (instance == null) {
            instance = new BattlePassSave();
        }
        return instance;
    }

    public static void updateLocal(String md5, String data) {
        getInstance()._updateLocalByNet(md5, data);
    }
}
