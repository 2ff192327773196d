/*
 * Wraps ActivesAPIM calls for the medal competition, each passing 1 as the first argument:
 * uploading a level result together with the current points, fetching the rank list, and fetching
 * the player's own rank.
 */
package com.badlogic.gdx.activesapi.medal;

import com.badlogic.gdx.activepasslevel.data.ActivePassLevelReportResult;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import java.util.HashMap;

import com.badlogic.gdx.apis.CallBackObj;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.TimeUtil;

public class ActiveMedalNetUtil {

	// 上报玩家活动数据，返回玩家排名
	public static void uploadUserActiveData(final int world, final int levelId, final ActiveMedalData active) {
		HashMap<String, String> parameterMap = new HashMap<>();
		parameterMap.put("world", world + "");
		parameterMap.put("levelId", levelId + "");
		IntPref sdPoint = active.sdPoint();
		parameterMap.put("stars", sdPoint.get(sdPoint.defaultValue) + "");
		ActivesAPIM.uploadUserActiveData(1, active.getActiveId(), parameterMap, new CallBackObj<ActivePassLevelReportResult>() {
			@Override
			public void call(ActivePassLevelReportResult reportResult) {
				// Stores the rank only when it is positive. The update time is when the response
				// arrives, unlike updateSelfRank, which uses the send time.
				if (reportResult.rank > 0) {
					active.sdLastRank().set(reportResult.rank);
					active.sdLastRankUpdateTime().set(TimeUtil.now()).flush();
					Logger2.log("活动配置", new Object[]{"奖牌竞赛 上报用户数据返回 rank:" + reportResult.rank}, 2);
				}
			}
		});
	}

	// 获取排行列表
	public static void getRankList(int activeId, int maxRank, CallBackObj callback) {
		// The false flag together with maxRank returns a list of entries.
		ActivesAPIM.getRankData(1, activeId, maxRank, false, callback);
	}

	// 获取指定用户排行
	public static void getPlayerRank(int activeId, CallBackObj callback) {
		// Asks for one entry with the true flag, which getPlayerRank uses for the player's own
		// rank.
		ActivesAPIM.getRankData(1, activeId, 1, true, callback);
	}

}
