/*
 * Parses an activity config of the form "id;start;end;gift;gift…" into an id, a time window and a
 * list of gifts. It also keeps per-activity progress in preferences: the current gift index, the
 * ad count for the current gift and whether the start hint was shown. parseNetConfig checks every
 * field before assigning any of them, then initLocalSave binds the preference keys to the new id.
 * The progress accessors therefore need one successful parse first.
 */
package com.badlogic.gdx.activesapi.stepgift2.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftGiftData;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftType;

import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.TimeUtil;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Preferences;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.ArrayUtil;

public class StepGift2ActiveData implements IActiveData {
    /**
     * Prefix of the per-activity preference keys; for id 7 the gift index key is
     * "SSTEP2GIFT7CurrGift".
     */
    public static final String SAVE_KEY = "SSTEP2GIFT";

    private static final String TAG = "活动配置 连续礼包2";

    private int activeId;
    private long activeStartTime;
    private long activeEndTime;

    /**
     * Accepted gift entries in config order; null until a parse succeeds.
     */
    private Array giftData;

    /**
     * These three preferences stay null until parseNetConfig succeeds and calls initLocalSave.
     */
    private IntPref sdCurrGiftIndex;
    private IntPref sdCurrGiftAdCount;
    private BoolPref sdIsStartHint;

    /**
     * Reads the text before the first ';'. It returns 0 when the ';' is missing or comes first,
     * otherwise the parsed number with 0 as fallback. Example: "12;100;200;…" gives 12.
     */
    public static int getActiveIdOfConfig(String config_str) {
        int firstColonIndex = config_str.indexOf(';');
        if (firstColonIndex < 1)
            return 0;
        return NumberParser.parseInt(0, config_str.substring(0, firstColonIndex));
    }

    private void initLocalSave() {
        Preferences sf = ActivesAPIM.saveFileLocalData();

        // Because the keys include the id, a new activity id reads a fresh set of progress values.
        String key = SAVE_KEY + activeId;

        sdIsStartHint = new BoolPref(sf, key + "StartHint");
        sdCurrGiftIndex = new IntPref(sf, key + "CurrGift");
        sdCurrGiftAdCount = new IntPref(sf, key + "CurrAdCount");
    }

    /**
     * 从第4段起逐个解析礼包配置,无效配置跳过
     */
    private Array parseGiftDatas(String[] parseStrs) {
        Array result = new Array();

        // Starts at index 3 to skip the id, start time and end time segments.
        for (int i = 3; i < parseStrs.length; ++i) {
            String fullConfigStr = parseStrs[i];
            // 礼包配置 //类型,所需次数,真实价格sku,图1_数量,图2_数量,图3_数量
            String[] giftStrs = fullConfigStr.split(",");

            // 读取礼包属性
            if (giftStrs.length < 3) {
                Logger2.log(TAG, new Object[]{"礼包配置错误:".concat(fullConfigStr)}, 2);
                continue;
            }
            // 类型
            StepGiftType type = StepGiftType.typeOfIndex(ArrayUtil.getInt(giftStrs, 0, -1));
            if (type == null) {
                Logger2.log(TAG, new Object[]{"礼包配置错误:".concat(fullConfigStr)}, 2);
                continue;
            }
            // 所需次数
            int needCount = ArrayUtil.getInt(giftStrs, 1, 1);
            // sku
            String sku = 2 >= giftStrs.length ? "" : giftStrs[2];

            // Every field from index 3 onward is a reward; "1,3,sku_a,5_10,6_2" gives the two
            // reward fields "5_10" and "6_2".
            int rewardStartIdx = 3;
            int rewardStrsLength = giftStrs.length - rewardStartIdx;

            // 读取礼包内容 id_数量
            ChallengeReward rewards = ChallengeReward.parseDataStrNoIdsChallengeReward(giftStrs, "_",
                    rewardStartIdx, rewardStrsLength);

            if (rewards.rewards.isEmpty()) {
                Logger2.log(TAG, new Object[]{"礼包配置错误,无奖励内容:".concat(fullConfigStr)}, 2);
                continue;
            } else if (type == StepGiftType.Buy && (needCount < 1 || sku == null || sku.isEmpty())) {
                Logger2.log(TAG, new Object[]{"礼包配置错误 价格sku无效:".concat(fullConfigStr)}, 2);
                continue;
            }
            // Ids run from 1 over accepted entries only. If the second of three entries is
            // rejected, the third gets id 2.
            result.add(new StepGiftGiftData(result.size + 1, type, needCount, sku, rewards));
        }

        return result;
    }

    /**
     * 清除本地存档数据
     */
    public void clearCurrentSaveData() {
        AASD.clearSaveData(ActivesAPIM.saveFileLocalData(), SAVE_KEY);
    }

    public void currGiftAdCountAdd() {
        sdCurrGiftAdCount.add(1).flush();
    }

    /**
     * Moves to the next gift and restarts its ad count at 0, unlike setCurrGiftAdd, which only
     * advances the index.
     */
    public void currGiftGet() {
        sdCurrGiftIndex.add(1);
        sdCurrGiftAdCount.set(0).flush();
    }

    @Override
    public long getActiveEndTime() {
        return activeEndTime;
    }

    @Override
    public int getActiveId() {
        return activeId;
    }

    @Override
    public long getActiveStartTime() {
        return activeStartTime;
    }

    @Override
    public String getActiveUploadName() {
        return "STEP2GIFT";
    }

    public int getCurrGiftAdCount() {
        return sdCurrGiftAdCount.get(sdCurrGiftAdCount.defaultValue);
    }

    public int getCurrGiftIndex() {
        return sdCurrGiftIndex.get(sdCurrGiftIndex.defaultValue);
    }

    public Array<StepGiftGiftData> getGiftDatas() {
        return giftData;
    }

    public boolean initParseBy(String configStrs) {
        return parseNetConfig(configStrs);
    }

    public boolean isEnd() {
        long nowTime = TimeUtil.now();
        return getActiveEndTime() <= nowTime;
    }

    /**
     * 当前礼包是否全部领取完
     */
    public boolean isGiftAllGet() {
        // True once the index passes the last gift; with 3 gifts, index 3 means all are taken.
        return getCurrGiftIndex() >= giftData.size;
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return false;
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHint.get(false);
    }

    public boolean isTimeValid(long time) {
        // Half-open window: the start is inclusive and the end exclusive, matching isEnd, which
        // treats end <= now as ended.
        return getActiveStartTime() <= time && getActiveEndTime() > time;
    }

    public boolean parseNetConfig(String configStrs) {
        // id;开始时间;结束时间;类型,所需次数,真实价格sku,图1_数量,图2_数量,图3_数量;类型,所需次数,真实价格sku,图1_数量,图2_数量,图3_数量;
        String[] values = configStrs.split(";");
        // Four segments are needed: id, start, end and at least one gift.
        if (values.length < 4) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于4:".concat(configStrs)}, 2);
            return false;
        }
        int id = ArrayUtil.getInt(values, 0, 0);
        if (id < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:".concat(configStrs)}, 2);
            return false;
        }
        long startTime = ArrayUtil.getLong(values, 1);
        // Start and end times below 1 are rejected. The two times are not compared with each
        // other.
        if (startTime < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,开始时间解析失败:".concat(configStrs)}, 2);
            return false;
        }
        long endTime = ArrayUtil.getLong(values, 2);
        if (endTime < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,结束时间:".concat(configStrs)}, 2);
            return false;
        }
        Array gifts = parseGiftDatas(values);
        if (gifts.isEmpty()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,无有效礼包内容:".concat(configStrs)}, 2);
            return false;
        }

        // Fields are assigned only after every check passes, so a failed parse leaves the previous
        // values and preferences untouched.
        activeId = id;
        activeStartTime = startTime;
        activeEndTime = endTime;
        giftData = gifts;

        initLocalSave();

        return true;
    }

    public BoolPref sdIsStartHint() {
        return sdIsStartHint;
    }

    public void setCurrGiftAdd() {
        sdCurrGiftIndex.add(1).flush();
    }

    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    @Override
    public String toString() {
        return new StringBuilder().append("{连续礼包2:id[").append(activeId).append("] st[")
                .append(UiUtils.formatDate(getActiveStartTime())).append("] et[")
                .append(UiUtils.formatDate(getActiveEndTime())).append("] r")
                .append(getGiftDatas()).append("]}").toString();
    }
}
