/*
 * Holds a layout of eight reward slots, each kept both as its raw string and as one parsed
 * RewardData, plus two integer arrays. Also supplies the loader that reads one config line into
 * such a layout, keyed by id. The loader reads the columns strictly in order and rejects the whole
 * line if the id is below 1, either array is missing, or any slot fails to parse.
 */
package com.badlogic.gdx.data.configs;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.mgr.ConfigM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.CU;

import java.util.Map;

/*
转盘配置
* */
public class TurnListConfig {
    public final int id;
    public final int[] probabilitys;
    public final int[] mustGets;

    public final String[] rewardSets;
    public final RewardData[] rewardDatas;

    public TurnListConfig(int id, String[] rewardSets, RewardData[] rewardDatas,
                          int[] probabilitys, int[] mustGets) {
        this.id = id;
        this.rewardSets = rewardSets;
        this.rewardDatas = rewardDatas;
        this.probabilitys = probabilitys;
        this.mustGets = mustGets;
    }

    public static ConfigM.IConfigLoader<TurnListConfig> configLoader() {
        return new ConfigM.IConfigLoader<TurnListConfig>() {
            @Override
            public void parseConfig(String s, String[] params, Map<Integer, TurnListConfig>
                    configMap) {
                int index = 0;
                int id = CU.getInt(params, index++, 0);

                // Column layout: 0 is the id, 1 to 8 hold one reward string per slot, 9 holds the
                // probabilities and 10 the mustGets values.
                String[] rewardSets = new String[8];
                RewardData[] rewardDatas = new RewardData[rewardSets.length];
                for (int i = 1; i <= 8; i++) {
                    String rewardData = CU.getStr(params, index++);
                    rewardSets[i - 1] = rewardData;
                    // Each slot holds exactly one reward, parsed with "_" as its only separator. A
                    // null result is caught after the loop.
                    rewardDatas[i - 1] = ChallengeReward.parseDataStrNoIds(rewardData, "_");
                }

                // Both arrays are read from comma-separated columns.
                int[] probabilitys = CU.getIntArr(params, index++, ",");
                int[] mustGets = CU.getIntArr(params, index++, ",");

                if (id < 1 || probabilitys == null || mustGets == null)
                    throw new RuntimeException("载入TurnListConfig出错 line[" + s + "]");

                // Runs only after all eight slots are parsed, so a failure in any slot rejects the
                // line and nothing is put into configMap.
                for (int i = 0; i < rewardSets.length; i++) {
                    if (rewardDatas[i] == null)
                        throw new RuntimeException("载入TurnListConfig出错 line[" + s + "]");
                }

                configMap.put(id, new TurnListConfig(id, rewardSets, rewardDatas,
                        probabilitys, mustGets));
            }
        };
    }
}
