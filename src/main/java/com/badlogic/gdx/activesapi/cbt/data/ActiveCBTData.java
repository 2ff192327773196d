/*
 * Holds one treasure-map activity: a ";"-separated net config (id, duration in hours, rewards)
 * plus an optional two-gift sale config are parsed by parseNetConfig, which then binds
 * per-activity local saves keyed by SAVE_KEY plus the activity id. The first successful parse
 * stores the start time, and each parse derives the end time from it. Six map parts are tracked as
 * a '0'/'1' status string. unlockNextMapPart sets a random missing part to '1', and the reward and
 * gift checks read that string together with the claimed flag and per-gift purchase counts.
 */
package com.badlogic.gdx.activesapi.cbt.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;

import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Array;
import unnamed.ArrayUtil;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IntCounterPref;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * 活动数据 藏宝图
 */
public class ActiveCBTData implements IActiveData {
    public static final String TAG = "活动配置 藏宝图";
    public static final String SAVE_KEY = "SDCBTMAP";

    /**
     * Reads only the text before the first ';' as the id, so "12;48;..." gives 12. A missing ';'
     * (index -1) or a leading ';' (index 0) both return 0 without parsing.
     */
    public static int getActiveIdOfConfig(String curActiveConfig) {
        int fseparatorIdx = curActiveConfig.indexOf(';');
        if (fseparatorIdx < 1) {
            return 0;
        }
        return NumberParser.parseInt(0, curActiveConfig.substring(0, fseparatorIdx));
    }

    private BattlePassVipStore sdClaimTime;

    private BoolPref
            sdGiftHinted;
    private IntCounterPref sdGiftBuyCount_;

    private BoolPref sdIsClaimed;
    private BoolPref sdIsStartHint;
    private SaveData sdMapPartStatus;
    private BoolPref sdIsPlayedOpenSK, sdIsJoinEventUploaded;
    /**
     * 礼包数据
     */
    private final BaseGiftData[] giftDatas = new BaseGiftData[2];
    private ChallengeReward rewardData;
    private BattlePassVipStore sdStartTime;
    private IntPref sdActiveHours;
    private int activeId;
    private long activeEndTime;

    /**
     * Counts '1' characters among the first six of the status string; an empty or shorter-than-six
     * string counts as zero collected.
     */
    private int getMapPartCollectCount() {
        String statusStr = sdMapPartStatus.get("");
        if (statusStr == null || statusStr.length() < 6) {
            return 0;
        }
        int ret = 0;
        for (int i = 0; i < 6; i++) {
            if (statusStr.charAt(i) == '1') {
                ret++;
            }
        }
        return ret;
    }

    /**
     * 初始化本地存档
     */
    private void initLocalSave() {
        Preferences sfLocal = ActivesAPIM.saveFileLocalData();
        String SN_pre = SAVE_KEY + activeId;
        sdIsStartHint = new BoolPref(sfLocal, SN_pre.concat("StartHint"));
        sdIsClaimed = new BoolPref(sfLocal, SN_pre.concat("CLAIMD"));
        sdMapPartStatus = new SaveData(sfLocal, SN_pre.concat("MAPRTS"));
        sdActiveHours = new IntPref(sfLocal, SN_pre.concat("ActiveLifeHour"));
        sdStartTime = new BattlePassVipStore(sfLocal, SN_pre.concat("STARTTIME"));
        sdIsPlayedOpenSK = new BoolPref(sfLocal, SN_pre.concat("OpenSK"));
        sdIsJoinEventUploaded = new BoolPref(sfLocal, SN_pre.concat("JoinEvent"));
        sdClaimTime = new BattlePassVipStore(sfLocal, SN_pre.concat("ClaimTime"));

        sdGiftHinted = new BoolPref(sfLocal, SN_pre.concat("GiftHint"));
        sdGiftBuyCount_ = new IntCounterPref(sfLocal, SN_pre.concat("GiftBuy_%s"));

        // A stored start time of 0 or less means the activity was never started, so the end time
        // is left for parseNetConfig to set.
        boolean isActFirstInit = sdStartTime.get() <= 0;
        if (!isActFirstInit) {
            long actStartTime = sdStartTime.get();
            activeEndTime = actStartTime + TimeUnit.HOURS.toMillis(sdActiveHours.get(sdActiveHours.defaultValue));
        }
    }

    /**
     * Expects exactly two ';' groups, each "sku,price,reward...". Parsed gifts go into tmpAry
     * first, so any failing group returns early and leaves the previous giftDatas untouched.
     */
    private void parseGiftData(String giftDataStr) {
        if (null == giftDataStr || giftDataStr.isEmpty()) {
            Logger2.log(TAG, new Object[]{"没有礼包配置数据"}, 0);
            return;
        }

        String[] dataGroupStr = giftDataStr.split(";");
        if (dataGroupStr.length != 2) {
            Logger2.log(TAG, new Object[]{"礼包配置数据不为2!"}, 0);
            return;
        }
        int giftDataIndex = 0;
        final BaseGiftData[] tmpAry = new BaseGiftData[2];
        for (; giftDataIndex < dataGroupStr.length; giftDataIndex++) {
            String giftDataGroupStr = dataGroupStr[giftDataIndex];
            String[] dataStrGroup = giftDataGroupStr.split(",");
            if (dataStrGroup.length < 3) {
                Logger2.log(TAG, new Object[]{"礼包数据不足[", dataGroupStr[giftDataIndex], "]"}, 0);
                return;
            }
            // Gifts get ids index + 1, so the two gifts are 1 and 2, matching the purchase-count
            // lookups in isHasGiftValid.
            String sku = dataStrGroup.length <= 0 ? "" : dataStrGroup[0];
            if (sku == null || sku.isEmpty()) {
                Logger2.log(TAG, new Object[]{"礼包sku解析失败![", dataGroupStr[giftDataIndex], "]"}, 0);
                return;
            }
            int costING = ArrayUtil.getIntOrDefault(dataStrGroup, 1, 0);
            if (costING < 1) {
                Logger2.log(TAG, new Object[]{"礼包价格解析失败![", dataGroupStr[giftDataIndex], "]"}, 0);
                return;
            }

            // Fields from index 2 onward (length - 2 of them) are the gift contents, parsed with
            // "_" as the inner separator.
            ChallengeReward rewardData = ChallengeReward.parseDataStrNoIdsChallengeReward(dataStrGroup, "_",
                    2,
                    dataStrGroup.length - 2);
            if (rewardData == null) {
                Logger2.log(TAG, new Object[]{"礼包内容解析失败![", dataGroupStr[giftDataIndex], "]"}, 0);
                return;
            }
            tmpAry[giftDataIndex] = new BaseGiftData(giftDataIndex + 1, sku, costING, rewardData);
        }
        for (int i = 0; i < giftDatas.length; i++) {
            giftDatas[i] = tmpAry[i];
        }
        Logger2.log(TAG, new Object[]{"应用礼包配置[", giftDataStr, "]:", giftDatas}, 0);
    }

    public void clearCurrentSaveData() {
        // Uses the local Preferences bound in initLocalSave, so this needs a successful parse
        // first.
        AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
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
        return sdStartTime.get();
    }

    @Override
    public String getActiveUploadName() {
        return "CBT";
    }

    public long getClaimTime() {
        return sdClaimTime.get();
    }

    public int getGiftBuyedCount(int giftIndex) {
        return sdGiftBuyCount_.get(giftIndex);
    }

    public BaseGiftData[] getGiftDatas() {
        return giftDatas;
    }

    public ChallengeReward getRewardData() {
        return rewardData;
    }

    /**
     * Reads, increments and commits the count stored under this gift index.
     */
    public void giftBuyedCountAddOne(int giftIndex) {
        int buyedCount = sdGiftBuyCount_.get(giftIndex);
        buyedCount += 1;
        sdGiftBuyCount_.set(buyedCount, giftIndex).commit();
    }

    /**
     * 不检测时间有效性
     *
     * @param curActiveConfig
     *            重新获取的配置数据,传入空字符串，则本地不会更新
     */
    public boolean initParseBy(String curActiveConfig, String curSaleConfig) {
        return parseNetConfig(curActiveConfig, curSaleConfig);
    }

    public boolean isClaimed() {
        return sdIsClaimed.get(false);
    }

    /**
     * True only when all of the first six characters are '1'; a short string means not complete.
     */
    public boolean isCollectAllMapPart() {
        String statusStr = sdMapPartStatus.get("");
        if (statusStr == null || statusStr.length() < 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (statusStr.charAt(i) != '1') {
                return false;
            }
        }
        return true;
    }

    /**
     * Indexes 6 and above are rejected even if the string is longer, keeping the map at six parts.
     */
    public boolean isCollectMapPart(int mapPartIndex) {
        String statusStr = sdMapPartStatus.get("");
        if (statusStr == null || statusStr.length() <= mapPartIndex) {
            return false;
        }
        if (6 <= mapPartIndex) {
            return false;
        }
        return statusStr.charAt(mapPartIndex) == '1';
    }

    public boolean isEnd() {
        // Before any successful parse activeEndTime is 0, so this reports ended.
        return getActiveEndTime() <= TimeUtil.now();
    }

    /**
     * 有可以购买/或没有购买的礼包
     */
    public boolean isHasGiftValid() {
        // False until both gifts parsed; then true only if gift 1 or gift 2 is still unbought and
        // at least one map part is collected.
        if (giftDatas[0] == null || giftDatas[1] == null) {
            return false;
        }

        boolean isValid = getGiftBuyedCount(1) <= 0 || getGiftBuyedCount(2) <= 0;
        if (!isValid) {
            return false;
        }
        int pp = getMapPartCollectCount();
        isValid = pp > 0;
        return isValid;
    }

    /**
     * 已获得地图碎片，达到所有地图碎片数，且没有领取
     */
    public boolean isHasRewardValid() {
        boolean isRewarded_ = sdIsClaimed.get(false);
        if (isRewarded_) {
            return false;
        }
        return isCollectAllMapPart();
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return isHasRewardValid();
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHint.get(false);
    }

    public boolean isTimeValid(long currentTimeMillis) {
        // The window is half-open: the start instant counts as valid, the end instant does not.
        return getActiveStartTime() <= currentTimeMillis && activeEndTime > currentTimeMillis;
    }

    /**
     * 解析配置
     *
     * @return 是否解析成功
     */
    public boolean parseNetConfig(String netConfigStr, String netConfigGift) {
        // An empty string splits to a single element and fails this check, which is how an empty
        // config leaves local data unchanged.
        String[] dataArray = netConfigStr.split(";");
        if (dataArray.length < 3) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:".concat(netConfigStr)}, 2);
            return false;
        }
        activeId = NumberParser.parseInt(0, dataArray[0]);
        if (activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:".concat(netConfigStr)}, 2);
            return false;
        }
        int cur_hours = NumberParser.parseInt(0, dataArray[1]);
        if (cur_hours < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,持续时间(小时)小于1:".concat(netConfigStr)}, 2);
            return false;
        }
        // Every field after id and hours is a reward entry, parsed with "," as the inner
        // separator.
        Array rewardItems = ChallengeReward.parseDataStrNoIds(dataArray, ",", 2,
                dataArray.length - 2);

        if (rewardItems.isEmpty()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:".concat(netConfigStr)}, 2);
            return false;
        }
        rewardData = new ChallengeReward();
        rewardData.addRewardDatas(rewardItems);

        // A gift parse failure is only logged and does not fail the whole parse.
        parseGiftData(netConfigGift);

        // Runs after activeId is parsed so the save keys use the new id; each early return above
        // skips it.
        initLocalSave();

        sdActiveHours.set(cur_hours).flush();
        // The start time is written only once per activity id, so re-parsing keeps the original
        // start but applies the new duration.
        if (sdStartTime.get() == 0) {
            CommonUtil.saveNowTime(sdStartTime);
        }

        // 数据应用
        long actStartTime = sdStartTime.get();
        // Example: start T with 48 hours gives T + 172,800,000 ms.
        activeEndTime = actStartTime + TimeUnit.HOURS.toMillis(cur_hours);
        return true;
    }

    public IntCounterPref sdGiftBuyCount_() {
        return sdGiftBuyCount_;
    }

    public BoolPref sdGiftHinted() {
        return sdGiftHinted;
    }

    public BoolPref sdIsPlayedOpenSK() {
        return sdIsPlayedOpenSK;
    }

    public SaveData sdMapPartStatus() {
        return sdMapPartStatus;
    }

    public void setClaimed() {
        // The claim time is set without its own flush; both prefs were built on the same local
        // Preferences in initLocalSave.
        sdClaimTime.set(TimeUtil.now());
        sdIsClaimed.set(true).flush();
    }

    /**
     * 设置已提示
     */
    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    @Override
    public String toString() {
        return "{藏宝图:id[" + activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et["
                + UiUtils.formatDate(getActiveEndTime()) + "] r["
                + getRewardData()
                + "] gifts:" + giftDatas + "]}";
    }

    /**
     * 触发解锁碎片
     */
    public String unlockNextMapPart() {
        // Collects the indexes 0..5 that are not yet collected; null is returned once all six are
        // set.
        Array available = new Array();
        for (int i = 0; i < 6; i++) {
            if (!isCollectMapPart(i)) {
                available.add(i);
            }
        }
        if (available.isEmpty()) {
            return null;
        }
        int rewardIndex = RandomUtil.randInt(available.size);
        int rewardMapPart = (Integer) available.get(rewardIndex);

        // 获得地图碎片
        String saved = sdMapPartStatus.get("");
        // Pads a missing or short status with '0' up to six characters so the character write
        // below stays in range.
        if (saved.length() < 6) {
            StringBuilder sb = new StringBuilder(saved);
            while (sb.length() < 6) {
                sb.append('0');
            }
            saved = sb.toString();
        }
        char[] elements = saved.toCharArray();
        // Example: "101000" leaves parts 1, 3, 4, 5 available; drawing list index 2 picks part 4,
        // saving "101010".
        elements[rewardMapPart] = '1';
        saved = new String(elements);
        sdMapPartStatus.set(saved).flush();

        // The join report goes through the uploaded flag passed with it, on every unlock.
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActCBT", getActiveId());
        // Picture names are looked up with a 1-based part number, so part 4 asks for picture 5.
        rewardMapPart += 1;
        String mapPartImageName = ActiveCBTM.picePic(rewardMapPart);
        return mapPartImageName;
    }
}
