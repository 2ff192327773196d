/*
 * Static helpers that wrap NetsUtil for one champion match. Two of them fetch the player's rank or
 * a leaderboard of a given size and pass the result, or null, to a callback. One stores a fetched
 * rank in ChampionMatchData, and one reports the completed-level count as the score.
 */
package com.badlogic.gdx.championlevels.nets;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;

/** 冠军赛排名联网 */
public class ChampionMatchRankNetUtil {

    /** 获取玩家在指定冠军赛中的排名 */
    public static void getChampionRank(final int matchId, final CallBackObj<Integer> callBack) {
        NetsUtil.getList(matchId, 1, true, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult t) {
                LLU.w("冠军赛", "更新玩家排名:" + t);
                // A null result is passed on as a null rank.
                if (t == null) {
                    callBack.call(null);
                } else {
                    callBack.call(t.getRank());
                }
            }
        });
    }
    /** 获取指定冠军赛的排行榜, 包含分数 */
    public static void getChampionRankList(final int matchId, int num, final CallBackObj<ScoreResult> callBack) {
        NetsUtil.getList(matchId, num, false, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult t) {
                if (t != null) {
                    LLU.w("冠军赛", "获取排行榜," + "玩家排行:" + t.getRank());
                    callBack.call(t);
                } else {
                    callBack.call(null);
                }
            }
        });
    }
    /** 获取并更新指定赛事当前的排名 */
    public static void updateChampionRank(final ChampionMatchData matchData) {
        // Taken before the request, so setRank judges freshness by when the rank was asked for,
        // not when the reply arrived.
        final long statisticTime = ServerTimeMgr.getServerTime();
        NetsUtil.getList(matchData.getMatchID(), 1, true, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult t) {
                // A null result skips setRank, so the stored rank is kept and no reward mail check
                // runs.
                if (t != null) {
                    LLU.w("冠军赛", "updateChampionRank" + "更新玩家排名:" + t);
                    matchData.setRank(t.getRank(), statisticTime);
                }
            } 
        });
    }
    /** 上传冠军赛成绩 */
    public static void uploadChampionData(ChampionMatchData matchData) {
        // The completed-level count from getChampionCount is what gets reported as the score.
        NetsUtil.reportCScore(matchData.getMatchID(), matchData.getChampionCount(), 0, 1);
    }
}
