/*
 * Holds one prize entry (an id, its raw reward string, the parsed rewards and a probability value)
 * and supplies the loader that turns one split config line into an entry stored by id. A bad line
 * aborts loading instead of being skipped.
 */
package com.badlogic.gdx.data.configs;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.mgr.ConfigM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;

import java.util.Map;

/*
转盘宝箱配置
* */
public class TurnBoxConfig {
    public final int id;
    public final int probability;
    public final String rewardSet;
    public final Array<RewardData> rewards;

    public TurnBoxConfig(int id, String rewardSet, Array<RewardData> rewards, int probability) {
        this.id = id;
        this.rewardSet = rewardSet;
        this.rewards = rewards;
        this.probability = probability;
        LLU.v("TurnBoxConfig", "载入配置 id[", id, "] " +
                "rewards[", rewards, "] probability[", probability, "]");
    }

    public static ConfigM.IConfigLoader<TurnBoxConfig> configLoader() {
        return new ConfigM.IConfigLoader<TurnBoxConfig>() {
            @Override
            public void parseConfig(String s, String[] params, Map<Integer, TurnBoxConfig>
                    configMap) {
                // index advances one column per read, so the columns are id, reward string and
                // probability, in that order.
                int index = 0;
                int id = CU.getInt(params, index++, 0);
                String rewardSet = CU.getStr(params, index++);
                int probability = CU.getInt(params, index++, 0);

                // The reward string is parsed with the two separators "," and "_". The line is
                // rejected below if this yields no rewards.
                Array<RewardData> rewards = ChallengeReward.parseDataStrNoIds(rewardSet, ",", "_");

                // The exception carries the raw line s, so the failing config row can be found,
                // and no partial entry is stored.
                if (id < 1 || rewardSet == null || rewardSet.isEmpty() || rewards.isEmpty())
                    throw new RuntimeException("转盘宝箱配置出错 line[" + s + "]");

                TurnBoxConfig config = new TurnBoxConfig(id, rewardSet, rewards, probability);
                // A later line with the same id replaces the earlier entry, as Map.put does.
                configMap.put(id, config);
            }
        };
    }
}
