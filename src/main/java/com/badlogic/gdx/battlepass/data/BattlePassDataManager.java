/*
 * Keeps the locally stored battle pass as a lazily created singleton over one preferences file. It
 * holds the active pass id, the pass object and the key of the last applied update.
 * updateLocalData parses a server JSON list, switches to a new pass when the id changes, and
 * copies the first entry's fields into BattlePassActive. reset wipes the file and drops the
 * singleton.
 */
package com.badlogic.gdx.battlepass.data;

import com.badlogic.gdx.level.ChallengeData;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.BattlePassActive;
import unnamed.ConfigStore;
import unnamed.DelayActionCache;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.PreferencesEditor;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.UiUtils;

public final class BattlePassDataManager {

  /**
   * Preference
   **/
  private static final String config_key = "eDSeDh8e";
  public Preferences store;
  public IntPref idKey;
  public BattlePassActive passData;
  public SaveData lastModifiedKey;
  private static final String id_key = "BPLID";
  private static final String last_modified_key = "BPLM5";

  public static BattlePassDataManager instance;

  /**
   * 清空存储并丢弃当前实例
   */
  public static void reset() {
    ((PreferencesEditor) getInstance().store).clearAll();
    ((PreferencesEditor) getInstance().store).commit();
    // With the instance cleared, the next getInstance reloads from the now empty file, so passData
    // starts out null.
    instance = null;
  }

  /**
   * Created on the first call. A pass object exists only when the stored id is positive; for
   * example, a fresh file yields -1 and passData stays null.
   */
  public static BattlePassDataManager getInstance() {
    BattlePassDataManager manager = instance;
    if (manager == null) {
      manager = new BattlePassDataManager();
      final Preferences store = ConfigStore.getSaveFile(config_key);
      manager.store = store;
      manager.lastModifiedKey = new SaveData(store, last_modified_key);
      manager.idKey = new IntPref(store, id_key);
      int id = manager.idKey.get(-1);
      if (id > 0) {
        manager.passData = new BattlePassActive(id, store);
      }
      instance = manager;
    }
    return manager;
  }


  public static void updateLocalData(final String key, final String value) {
    final BattlePassDataManager manager = getInstance();
    final Preferences store = manager.store;
    final IntPref idKey = manager.idKey;
    Logger2.log(":BattlePassSave", new Object[]{"updateLocalData.."}, 0);
    try {
      // The type token lets gson build an ArrayList of ChallengeData. Only the first element is
      // used.
      final Type type = new BattlePassSave$1().getType();
      ArrayList<ChallengeData> dataList = UiUtils.gson.fromJson(value, type);
      // When the list is null or empty, nothing is changed and the update key is not recorded.
      if (dataList == null || dataList.isEmpty()) {
        Logger2.log(":BattlePassSave", new Object[]{"netData is None."}, 0);
        return;
      }
      final ChallengeData data = dataList.get(0);
      final int id = data.getId();
      Logger2.log(":BattlePassSave", new Object[]{"Local:", manager.passData}, 0);
      final int preId = idKey.get(idKey.defaultValue);
      // A new id is saved and the old pass is reset before a fresh pass object is bound to the
      // same store.
      if (preId != id) {
        idKey.set(id);
        if (manager.passData != null) {
          manager.passData.reset();
        }
        manager.passData = new BattlePassActive(id, store);
      }
      // Covers an unchanged id with no pass object yet, for example when the stored id was not
      // positive at load time.
      if (manager.passData == null) {
        manager.passData = new BattlePassActive(id, store);
      }
      manager.passData.startTime.set(data.getStartTime());
      manager.passData.endTime.set(data.getEndTime());
      manager.passData.lootSettings.set(data.getRewardData());
      manager.passData.upgradeLevelSet.set(data.getChampRewardData());
      // Underscores become spaces, so "Season_1" is stored as "Season 1".
      manager.passData.levelPref.set(data.getName().replace('_', ' '));
      // The price is taken from reward2 when DelayActionCache is ready and from reward1 otherwise.
      if (DelayActionCache.isReady()) {
        manager.passData.pricePref.set(data.getReward2());
        Logger2.log("令牌", new Object[]{"更新本地令牌数据> Name[", data.getName(), "] Price[", data.getReward2(), "]"}, 0);
      } else {
        manager.passData.pricePref.set(data.getReward1());
        Logger2.log("令牌", new Object[]{"更新本地令牌数据> Name[", data.getName(), "] Price[", data.getReward1(), "]"}, 0);
      }
      // The reward and unlock lists are parsed from the same strings that were just stored.
      manager.passData.parseLevelRewards(data.getRewardData());
      manager.passData.parseUnlockLevels(data.getChampRewardData());
      // The update key is written and committed last, so an exception in any earlier step skips
      // it, and that exception is only printed.
      Logger2.log(":BattlePassSave", new Object[]{"updateLocalData> ", manager.passData}, 0);
      ((PreferencesEditor) manager.lastModifiedKey.set(key)).commit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
