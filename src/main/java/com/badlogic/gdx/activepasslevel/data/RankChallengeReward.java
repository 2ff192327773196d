/*
 * Parses a semicolon-separated reward string into rank-reward configs keyed by their reward ID
 * text. An ID is either a single number or a low_high range. Each comma-separated entry is checked
 * for type, count and ID. A valid entry then either sets a flag or multiplier on its config or
 * appends a RewardData to that config's reward list.
 */
package com.badlogic.gdx.activepasslevel.data;

import com.badlogic.gdx.data.RewardData;

import java.util.HashMap;
import java.util.Map;

import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.data.RewardType;

public class RankChallengeReward extends ChallengeReward {
    /**
     * Upper end of the rank range; it equals rewardId when the ID text has no underscore.
     */
    public int rankRewardIdMax;

    /**
     * 排名奖励ID 和 排名奖励ID范围值
     */
    public static Map<String, RankChallengeReward> parseRewardStr(String val) {
        String[] gift = val.split(";");
        HashMap<String, RankChallengeReward> result = new HashMap<>();
        for (int i = 0; i < gift.length; i++) {
            String[] kv = gift[i].split(",");
            // Entries with fewer than three fields are dropped silently, and any fields after the
            // third are ignored.
            if (kv.length > 2) {//类型+参数,数量,奖励ID(或 ID_ID 范围)
                String typeStr = kv[0].trim();
                String countStr = kv[1].trim();
                String idStr = kv[2].trim();//奖励ID,带下划线时为ID范围
                if (!typeStr.isEmpty() && !countStr.isEmpty() && !idStr.isEmpty()) {
                    // Only the first character of the type text selects the RewardType; the full
                    // text is then handed to parseParam.
                    RewardType rewardType = RewardType.parseType(typeStr.charAt(0));
                    int param = rewardType.parseParam(typeStr);
                    if (!rewardType.isParamValid(param)) {
                        continue;
                    }
                    int cnt = NumberParser.parseInt(0, countStr);//奖励数量
                    if (cnt < 1) {
                        continue;
                    }
                    int rid = NumberParser.parseInt(-1, idStr);
                    int ridMax = rid;
                    // An underscore after the first character turns the ID into a range: for
                    // example "3_5" gives rid 3 and ridMax 5, while "7" gives 7 and 7.
                    if (idStr.indexOf('_') > 0) {
                        //有下划线,需要继续拆
                        String[] ids = idStr.split("_");
                        rid = NumberParser.parseInt(-1, ids[0]);
                        ridMax = NumberParser.parseInt(-1, ids[1]);
                    }
                    if (rid < 0) {
                        continue;
                    }
                    // The map is keyed by the raw ID text, so entries sharing "3_5" accumulate
                    // into one config while "3_5" and "3_6" stay separate. The config is created
                    // before the type checks below, so even a NONE entry registers its ID range.
                    RankChallengeReward thisConfig = result.get(idStr);
                    if (thisConfig == null) {
                        thisConfig = new RankChallengeReward();
                        thisConfig.rewardId = rid;
                        thisConfig.rankRewardIdMax = ridMax;
                        result.put(idStr, thisConfig);
                    }
                    if (rewardType == RewardType.NONE) {
                        continue;
                    }
                    // DoubleGet and VipMult entries only set fields on the config. For VipMult the
                    // count becomes the multiplier, so a later VipMult entry for the same ID
                    // overwrites an earlier one.
                    if (rewardType == RewardType.DoubleGet) {
                        thisConfig.isCouldWatchADDoubleGet = true;
                        continue;
                    }
                    if (rewardType == RewardType.VipMult) {
                        thisConfig.vipRewardMult = cnt;
                        continue;
                    }
                    RewardData rewardData = new RewardData();
                    rewardData.type = rewardType;
                    rewardData.param = param;
                    rewardData.count = cnt;
                    thisConfig.rewards.add(rewardData);
                }
            }
        }
        // Empty or entirely invalid input yields an empty map rather than null.
        return result;
    }

    @Override
    public String toString() {
        return "{rid[" + rewardId + "-" + rankRewardIdMax + "] rewards:" + rewards + "}";
    }
}
