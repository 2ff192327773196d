/*
 * Thin network wrappers that pass the fixed type code 3 to ActivesAPIM for this event. Two methods
 * read rank data: one asks for the player's own entry and one for the top entries. The third
 * method uploads the player's progress and saves the rank that comes back on the event data.
 */
package com.badlogic.gdx.activesapi.pearl;

import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import java.util.HashMap;

import com.badlogic.gdx.apis.CallBackObj;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.TimeUtil;

/**
 * 活动排行榜 网络相关
 */
public class ActivePearlNetUtil {
    /**
     * 获取玩家的排行榜
     */
    public static void getPlayerRank(
            int activeId, CallBackObj callback) {

        // Asks for one entry with the boolean set to true, while getRankList passes topCount with
        // false.
        ActivesAPIM.getRankData(
                3,
                activeId, 1, true, callback
        );
    }

    /**
     * 获取排行榜列表
     *
     * @param topCount 取前多少名
     */
    public static void getRankList(
            int activeId, int topCount,
            CallBackObj callback) {

        ActivesAPIM.getRankData(
                3,
                activeId, topCount, false, callback
        );
    }

    /**
     * 上报用户的活动相关数据
     * @param active 用户的活动数据对象
     */
    public static void uploadUserActiveData(final int world,
                                            final int levelId,
                                            final ActivePearlData active) {
        // All values are sent as strings. The event's collected count goes under the key "stars".
        HashMap<String, String> details = new HashMap<>();
        details.put("world", "" + world);
        details.put("levelId", "" + levelId);
        IntPref count = active.sdCount();
        details.put("stars", "" + count.get(count.defaultValue));

        ActivesAPIM.uploadUserActiveData(3,
                active.getActiveId(), details,
                new CallBackObj<ActivePassLevelReportResult>() {
                    @Override
                    public void call(ActivePassLevelReportResult result) {
                        // A rank of zero or below leaves the stored rank alone. Here the update
                        // time is when the response arrived, whereas updateSelfRank stores the
                        // send time.
                        if (result.rank > 0) {
                            active.sdLastRank().put(result.rank);
                            active.sdLastRankUpdateTime()
                                    .put(TimeUtil.now()).flush();
                            Logger2.log("活动配置 珍珠收集", new Object[]{"上报用户数据返回 rank:" + result.rank}, 2);
                        }
                    }
                });
    }
}
