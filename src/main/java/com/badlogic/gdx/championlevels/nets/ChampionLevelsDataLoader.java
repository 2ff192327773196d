/*
 * Turns the stored champion-event record into a ChallengeData and hands it to callback. isLocal
 * only picks the log label and is passed through to the callback.
 */
package com.badlogic.gdx.championlevels.nets;

import com.badlogic.gdx.level.ChallengeData;

import java.lang.reflect.Type;

import unnamed.ActionRouter;
import unnamed.Base64Codec;
import unnamed.Logger2;
import unnamed.PreferencesEditor;
import unnamed.SaveData;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public final class ChampionLevelsDataLoader {

  public boolean enabled;
  public SaveData idKey;
  public SaveData dataKey;
  public ActionRouter callback;

  public final void processActivity(boolean isLocal) {
    final String feature = isLocal ? "本地" : "网络";
    String oldValue = this.dataKey.get("");
    // An empty stored value means there is no current event, so the callback is not called.
    if (oldValue.isEmpty()) {
      Logger2.log("冠军赛", new Object[]{feature + "存储的活动数据为空,当前没有活动."}, 1);
      return;
    }
    // Processing waits for synced server time, and the stored data is left in place for a later
    // call.
    if (!TimeUtil.isServerTimeSynced()) {
      Logger2.log("冠军赛", new Object[]{feature + "服务器时间未就绪,跳过处理"}, 1);
      return;
    }
    try {
      final Type type = new ChampionMatchDataNetUtil$2().getType();
      // The stored value is Base64 text wrapping JSON, so it is decoded before gson parses it.
      ChallengeData recordActivityData = UiUtils.gson.fromJson(Base64Codec.decodeString(oldValue, true), type);
      // A null parse clears the saved id but keeps the raw data, and the callback is skipped.
      if (recordActivityData == null) {
        Logger2.log("冠军赛", new Object[]{feature + "解析活动数据失败.."}, 1);
        ((PreferencesEditor) this.idKey.set("")).commit();
        return;
      }
      Logger2.log("冠军赛", new Object[]{feature + "更新活动实例:", recordActivityData.dataString()}, 1);
      this.callback.call(isLocal, recordActivityData);
    } catch (Exception e) {
      Logger2.log("冠军赛", new Object[]{feature + "解析活动数据异常！", e.getLocalizedMessage()}, 1);
      e.printStackTrace();
      return;
    }
  }
}
