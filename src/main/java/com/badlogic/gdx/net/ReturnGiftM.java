/*
 * Decides whether a returning player earns a comeback gift and builds its dialog.
 * updateNetReturnGiftSet parses server config into reward tiers, each keyed by a minimum day count
 * and sorted ascending. checkNowIsNeedShowReturnGift compares the local and server times saved at
 * the previous check with the current ones and saves the new times. It then takes the absence in
 * days and stores the index of the highest tier reached in rewardIndex. createReturnGift reads
 * that index, so it reflects the most recent check. The static methods all forward to one lazily
 * created instance.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.actors.dialog.ReturnGiftRewardClaimDialog;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;

import java.util.concurrent.TimeUnit;

/**
 * 回归玩家礼包
 */
public class ReturnGiftM {
    public static final String TAG = ":ReturnGiftM";
    private static ReturnGiftM instance;

    /**
     * Comes from getMyPreferences, so the saved check times persist between sessions.
     */
    Preferences saveFile;                   // 存档
    SDLong sdCheckTime;                     // 上次检测时的服务端时间
    SDLong sdLocalTime;                     // 上次检测时的本地时间

    /**
     * Each entry's rewardId holds the day threshold, not an id, and the list is kept sorted by it
     * ascending.
     */
    Array<ChallengeReward> rewards;         // 服务端回归奖励设置

    /**
     * -1 means no tier; written only by the check and read by the dialog builder.
     */
    int rewardIndex;

    private ReturnGiftM() {
        saveFile = MainGame.instance.getMyPreferences();
        sdCheckTime = new SDLong("ReturnGiftCT", saveFile);
        sdLocalTime = new SDLong("ReturnGiftLOCALCT", saveFile);

        rewards = new Array<>();

        rewardIndex = -1;
    }


    private static ReturnGiftM getInstance() {
        if (instance == null) {
            instance = new ReturnGiftM();
        }
        return instance;
    }

    /**
     * 检测是否需要展示回归礼包
     *
     * @return true:需要显示回归礼包
     */
    public static boolean checkNowIsNeedShowReturnGift() {
        return getInstance()._checkNowIsNeedShowReturnGift();
    }

    /**
     * 创建回归玩家奖励页面
     *
     * @return 礼包页面
     */
    public static ReturnGiftRewardClaimDialog createReturnGift() {
        return getInstance()._createReturnGift();
    }

    /**
     * NetConfig 中更新回归礼包参数配置 <br>
     *
     * @param netConfig 回归礼包参数:<br>
     *                  1) 礼包id,礼包道具,礼包道具;<br>
     *                  2) 礼包id,礼包道具,礼包道具;<br>
     *                  3) ......
     */
    public static void updateNetReturnGiftSet(String netConfig) {
        getInstance()._updateNetReturnGiftSet(netConfig);
    }

    /**
     * 检测是否需要展示回归礼包
     *
     * @return true:需要显示回归礼包
     */
    private boolean _checkNowIsNeedShowReturnGift() {
        //1. 读取当前时间
        long savedLocalTime = sdLocalTime.get();// 上次记录的时间
        // The current local time is saved right away, before server time is checked, so even a
        // check without server time moves the local baseline forward.
        long localTime = System.currentTimeMillis();
        //1.1 上次服务端时间
        long savedServerTime = sdCheckTime.get();
        //1.2 记录本地时间
        sdLocalTime.set(localTime).flush();

        LLU.v(TAG, "\u68c0\u6d4b\u56de\u5f52\u793c\u5305 \u4e0a\u6b21\u672c\u5730\u8bb0\u5f55\u65f6\u95f4[", UU.timeFormat(savedLocalTime)
                , "] \u672c\u5730\u65f6\u95f4[", UU.timeFormat(localTime)
                , "] \u4e0a\u6b21\u670d\u52a1\u7aef\u8bb0\u5f55\u65f6\u95f4[", UU.timeFormat(savedServerTime), "]");

        //2. 获取服务端时间
        if (ServerTimeMgr.isServerTimeOkay()) {
            // The server baseline is only updated when server time is available; otherwise the
            // previous value is kept.
            long serverTime = ServerTimeMgr.getServerTime();
            //2.1 记录服务端时间
            sdCheckTime.set(serverTime).flush();
            LLU.v(TAG, "\u670d\u52a1\u7aef\u65f6\u95f4:[", UU.timeFormat(serverTime), "]");

            //3. 判断是否满足条件
            //3.1 首次记录时不触发
            if (savedServerTime < 1) {
                // A saved server time below 1 means no earlier check was recorded, so the first
                // check only sets baselines and never grants a gift.
                LLU.v(TAG, "\u521d\u59cb\u5316\u8bb0\u5f55[", UU.timeFormat(serverTime), "]");
                return false;
            }
            //3.2 距离上次登陆间隔
            long placeTime = Math.min(localTime - savedLocalTime, serverTime - savedServerTime);
            // The smaller of the local and server gaps is used, so a change to only one clock
            // cannot lengthen the absence. For example, a 10-day local gap and a 3-day server gap
            // give 3. toDays truncates, so 71 hours counts as 2 days. A negative gap gives
            // negative days, which matches no tier.
            int days = (int) TimeUnit.MILLISECONDS.toDays(placeTime);
            LLU.v(TAG, "\u767b\u9646\u95f4\u9694[", TimeUnit.MILLISECONDS.toHours(placeTime), "]\u5c0f\u65f6,\u5929\u6570[", days, "]");

            // With no tiers configured the method falls through to false and leaves rewardIndex
            // unchanged.
            if (!rewards.isEmpty()) {
                rewardIndex = -1;
                //3.3 计算奖励档次
                LLU.v(TAG, "\u56de\u5f52\u5956\u52b1\u914d\u7f6e:", rewards);
                // Because tiers are sorted, the loop stops at the first threshold above the
                // absence. With thresholds 3, 7 and 15 and 10 days it ends at index 1 (the 7-day
                // tier); with 2 days it stays -1.
                for (int i = 0; i < rewards.size && days >= rewards.get(i).rewardId; i++) {
                    rewardIndex = i;
                }

                LLU.v(TAG, "\u8ba1\u7b97\u5956\u52b1Index[", rewardIndex, "]");

                return rewardIndex >= 0;
            }
        }

        // Reached when server time is unavailable or no tiers are configured.
        return false;
    }

    /**
     * 创建回归奖励页面
     *
     * @return 礼包页面
     */
    private ReturnGiftRewardClaimDialog _createReturnGift() {
        ChallengeReward giftReward = null;
        // An index that is unset or out of range after the config changed yields a dialog built
        // with a null reward.
        if (rewardIndex >= 0 && rewards != null && rewardIndex < rewards.size) {
            giftReward = rewards.get(rewardIndex);
            LLU.v(TAG, "\u89e6\u53d1\u56de\u5f52\u5956\u52b1:", giftReward);
        }
        return new ReturnGiftRewardClaimDialog(giftReward);
    }

    /**
     * NetConfig 中更新回归礼包参数配置 <br>
     *
     * @param netConfig 回归礼包参数:<br>
     *                  1) 礼包id,礼包道具,礼包道具;<br>
     *                  2) 礼包id,礼包道具,礼包道具;<br>
     *                  3) ......
     */
    private void _updateNetReturnGiftSet(String netConfig) {
        //0. 清空当前参数配置
        rewards.clear();

        //1. 判断字段是否有效
        if (netConfig != null && !netConfig.isEmpty()) {
            // Tiers are cleared before parsing. If an exception stops the loop, the tiers added
            // before it stay and the sort below is skipped.
            try {
                //1.1 配置字段拆分
                String[] fields = netConfig.split(";");
                //1.2 遍历字段
                for (String field : fields) {
                    //1.2.1 内部配置拆分
                    String[] fieldGroup = field.split(",");
                    //1.2.2 奖励id读取 [礼包天数]
                    int DAYS = CU.getInt(fieldGroup, 0, 0);
                    // Entries whose first field gives a day count below 1 are dropped. For
                    // example, "3,...;7,..." yields two tiers with thresholds 3 and 7.
                    if (DAYS > 0) {
                        //1.2.3 奖励物品读取
                        Array<RewardData> rewardLis = ChallengeReward.parseDataStrNoIds(fieldGroup, "_", 1, fieldGroup.length - 1);

                        // A tier is kept only if at least one reward item was parsed from the
                        // remaining fields.
                        if (rewardLis.size > 0) {
                            //1.2.4 新建回归礼包奖励
                            ChallengeReward reward = new ChallengeReward();
                            // The day count is stored in rewardId so the sort and the check loop
                            // can compare against it.
                            reward.rewardId = DAYS;
                            reward.rewards = rewardLis;
                            //1.2.5 追加
                            rewards.add(reward);
                        }
                    }

                }

                //将回归礼包 rewards 按照奖励 rewardId 进行排序
                rewards.sort(UU.SORT_REWARD_ID);

                LLU.v(TAG, "\u66f4\u65b0\u56de\u5f52\u793c\u5305\u914d\u7f6e:", rewards);

            } catch (Exception e) {
                // Parse failures are only printed; callers are not told.
                e.printStackTrace();
            }
        }

    }

}
