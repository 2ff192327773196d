/*
 * Thin wrappers around ActivesAPIM for this event, all passing the same first argument 2. Rank
 * queries hand their results to the caller's callback; uploadUserActiveData sends the player's
 * progress and stores any positive rank from the reply.
 */
package com.badlogic.gdx.activesapi.diamond;

import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.apis.CallBackObj;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.TimeUtil;

public class ActiveDiamondNetUtil {
    public ActiveDiamondNetUtil() {
    }

    public static void getPlayerRank(int activeId, CallBackObj<ScoreResult> callbackOnOk) {
        // Same call as getRankList, but with 1 and true and a callback typed for a single
        // ScoreResult.
        ActivesAPIM.getRankData(2, activeId, 1, true, callbackOnOk);
    }


    public static void getRankList(int activeId, int bottomRank, CallBackObj<Array<ScoreResult>> callbackOnOk) {
        ActivesAPIM.getRankData(2, activeId, bottomRank, false, callbackOnOk);
    }


    public static void uploadUserActiveData(int world, int maxUnlockLevelId, final ActiveDiamondData active) {
        Map<String, String> tParams = new HashMap<>();
        tParams.put("world", world + "");
        tParams.put("levelId", maxUnlockLevelId + "");
        IntPref count = active.sdCount();
        // The collected diamond count is sent under the key "stars".
        tParams.put("stars", count.get(count.defaultValue) + "");
        ActivesAPIM.uploadUserActiveData(2, active.getActiveId(), tParams, new CallBackObj<ActivePassLevelReportResult>() {
            @Override
            public void call(ActivePassLevelReportResult rankResult) {
                // Only a positive rank is stored, and the update time is now.
                if (rankResult.rank > 0) {
                    active.sdLastRank().put(rankResult.rank);
                    active.sdLastRankUpdateTime().put(TimeUtil.now()).commit();
                    Logger2.log("活动配置 钻石收集", new Object[]{"上报用户数据返回 rank:" + rankResult.rank}, 2);
                }
            }
        });

    }

}
