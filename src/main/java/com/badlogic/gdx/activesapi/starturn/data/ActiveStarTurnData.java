/*
 * Holds one star-wheel event's parsed config and its saved progress. parseNetConfig reads the id,
 * the start and end times and at least eight cells from a ';'-separated string. It then builds
 * preference handles keyed by the event id. The sd* accessors and every progress query read those
 * handles, so parseNetConfig (or initParseBy) must succeed before any of them is called. Cells are
 * opened in order: the turned count is the index of the next cell, and that cell's STAR_COSTs
 * entry is compared with the stored star count.
 */
package com.badlogic.gdx.activesapi.starturn.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import unnamed.ArrayUtil;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import com.badlogic.gdx.utils.Array;
import unnamed.Logger;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * <b>星愿转盘 的数据</b> <br>
 * <br>
 * 数据
 */
public class ActiveStarTurnData implements IActiveData
{
    ////////////////////////////////////// 常量 ////////////////////////////////////////////////
    public static final String TAG = "活动配置 星星转盘";
    public static final String SAVE_KEY = "SDXXZPDAT";

    /** 固定 8格 索引从0开始到7结束 */
    public static final int TURN_ITEM_COUNT = 8;

    /** 每一格的 消耗的积分 */
    public static final int[] STAR_COSTs = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Reads the text before the first ';' as the id. It returns 0 when there is no ';' or the ';'
     * is the first character, so "12;..." gives 12 and ";..." gives 0.
     */
    public static int getActiveIdOfConfig(String config)
    {
        int idx= config.indexOf(';');
        if(idx < 1) return 0;
        return NumberParser.parseInt(0, config.substring(0,idx));
    }
    /** 获得 指定索引格 的 消耗的积分 */
    public static int getTurnCostStar(int turnIdx)
    {
        // Indices past the table use the last cost, and negative indices cost nothing. For
        // example, index 10 costs 8 and index -1 costs 0.
        if (turnIdx >= STAR_COSTs.length) return STAR_COSTs[STAR_COSTs.length - 1];
        if (turnIdx < 0) return 0;
        return STAR_COSTs[turnIdx];
    }

    ////////////////////////////////////// 存储 ////////////////////////////////////////////////

    /** 用户选择 进度 */
    private IntPref sdTurnedCount;
    /** 星星 个数 */
    private IntPref sdStarCount;

    /** 是否被领取了 */
    private IndexedBoolPreference sdIsClaimed;
    /** 领取完成的时候 的时间戳 */
    private BattlePassVipStore sdClaimTime;
    /** 是否提示过 开始 */
    private BoolPref sdIsStartHint;
    

    ////////////////////////////////////// 数据 ////////////////////////////////////////////////
    private int activeId;

    /** 活动开始时间 */
    private long activeStartTime;
    /** 活动结束时间 */
    private long activeEndTime;

    /** 转盘子格数据 */
    private Array turnItems;
    ////////////////////////////////////// 数据 ////////////////////////////////////////////////

    /** {活动ID整型};{活动开始时间};{活动结束时间};{转盘格子}...... <br>
     * <br>
     * 转盘格子: {概率},{奖励}... */
    public boolean parseNetConfig(String config)
    {
        String[] args = config.split(";");
        // Id, start and end plus one entry per cell gives the minimum of 3 + 8 = 11 parts.
        if (args.length < 3 + TURN_ITEM_COUNT)
        {
            Logger.log(TAG, new Object[]{"配置解析出错,参数少于11:".concat(config)}, 2);
            return false;
        }
        activeId = NumberParser.parseInt(0, args[0]);
        // An id below 1 rejects the whole config.
        if (activeId < 1)
        {
            Logger.log(TAG, new Object[]{"配置解析出错,id小于1:".concat(config)}, 2);
            return false;
        }
        activeStartTime = NumberParser.parseLong(0L, args[1]);
        activeEndTime = NumberParser.parseLong(0L, args[2]);

        // 解析 子格数据ItemSetData
        Array setItems = new Array();
        StarTurnItemData temp;
        // Every part from index 3 on is treated as a cell, so more than eight are accepted.
        // Entries that fail to parse are skipped.
        for (int i = 3; i < args.length; i++)
        {
            temp = parseTurnItemSetData(args[i]);
            if (temp != null)
            {
                setItems.add(temp);
                // rewardId is the 1-based position among accepted cells, so a skipped entry shifts
                // the ids of all later cells down by one.
                temp.rewards.rewardId = setItems.size;
            }
        }
        // The count is checked again after skipping, so eight valid cells are still required.
        if (setItems.isEmpty() || setItems.size < TURN_ITEM_COUNT)
        {
            Logger.log(TAG, new Object[]{"配置解析出错,无奖励内容:".concat(config)}, 2);
            return false;
        }

        // 初始化存储属性
        initLocalSave();

        // turnItems is replaced only after every check passes, but activeId and the times were
        // already overwritten above, even on a later failure.
        this.turnItems= setItems;
        return true;
    }

    /**
     * Parses one cell "probability,reward,reward...". Field 0 is the weight and fields 1 onward
     * are rewards split on "_". It returns null when the text is null or empty, or when no reward
     * is parsed.
     */
    private StarTurnItemData parseTurnItemSetData(String tunItemStr)
    {
        if (tunItemStr == null || tunItemStr.isEmpty())
        {
            Logger.log(TAG, new Object[]{"解析星星转盘格子配置 空"}, 2);
            return null;
        }
        String[] args = tunItemStr.split(",");
        int pb = ArrayUtil.parseIntAt(args, 0, 0);// 概率
        Array reward = ChallengeReward.parseDataStrNoIds(args, "_", 1, args.length - 1);
        if (reward.isEmpty())
        {
            Logger.log(TAG, new Object[]{"解析星星转盘格子配置 错误[", tunItemStr, "]"}, 2);
            return null;
        }
        ChallengeReward rc = new ChallengeReward();
        rc.addRewardDatas(reward);
        return new StarTurnItemData(pb, rc);
    }

    /** 初始化 本地存储 */
    private void initLocalSave()
    {
        // 保存到本地 一些东西
        Preferences sf = ActivesAPIM.saveFileLocalData();
        // Keys carry the event id, so each event id gets its own stored progress. For id 7, the
        // turned count is saved under "SDXXZPDAT7TurnCount".
        String skStr = SAVE_KEY + activeId;

        sdIsStartHint = new BoolPref(sf, skStr + "StartHint");
        sdIsClaimed = new IndexedBoolPreference(sf, skStr + "CLAIMD_%s");
        sdClaimTime = new BattlePassVipStore(sf, skStr + "ClaimTime");
        sdTurnedCount = new IntPref(sf, skStr + "TurnCount");
        sdStarCount = new IntPref(sf, skStr + "Stars");
    }

    /**
     * Flushes the flag for this cell at once. The completion time is recorded only when
     * isClaimedAll holds, and that test reads the turned count, not these flags, so the count must
     * already be advanced when the last cell is claimed.
     */
    public void setClaimed(int index)
    {
        sdIsClaimed.setFlag(true, index).flush();
        if (isClaimedAll())
        {
            CommonUtil.saveNowTime(sdClaimTime);//领取完成 记录 时间戳
        }
    }

    public long getClaimTime()
    {
        return sdClaimTime.get();
    }

    public Array getTurnItems()
    {
        return turnItems;
    }

    public IntPref getSdTurnedCount()
    {
        return sdTurnedCount;
    }

    public IntPref getSdStarCount()
    {
        return sdStarCount;
    }

    public boolean isClaimed(int index)
    {
        return sdIsClaimed.isFlagSet(index);
    }

    public boolean isClaimedAll()
    {
        // Completion is judged by the turned count reaching 8, not by the claimed flags.
        return sdTurnedCount.get(sdTurnedCount.defaultValue) >= TURN_ITEM_COUNT;
    }

    /** 星星是否足够开完剩余的全部格子 */
    public boolean isCollectedAllStars()
    {
        // Adds the costs of the cells still unopened, from the turned count up to index 7. With 5
        // turned the sum is 6 + 7 + 8 = 21, so 21 stars are needed. With all 8 turned the sum is 0
        // and the result is true.
        int sum= 0,
                end= sdTurnedCount.get(sdTurnedCount.defaultValue);
        for (; end < TURN_ITEM_COUNT; end++)
        {
            sum += getTurnCostStar(end);
        }
        return sum <= sdStarCount.get(sdStarCount.defaultValue);
    }

    /** 活动是否结束 */
    public boolean isEnd()
    {
        // The end time counts as ended: at exactly activeEndTime this returns true.
        return getActiveEndTime() <= TimeUtil.now();
    }

    /** 转盘数据是否有效 可以进行转盘 true */
    public boolean isHasRewardValid()
    {
        // The next cell to open is at index tunCount. With 2 already turned it costs 3 stars, and
        // with 8 turned nothing is left, so the result is false.
        int tunCount = sdTurnedCount.get(sdTurnedCount.defaultValue);
        if (tunCount < TURN_ITEM_COUNT)
        {
            int starCount = getTurnCostStar(tunCount);
            int sdStarNum = sdStarCount.get(sdStarCount.defaultValue);
            return sdStarNum >= starCount;
        }
        return false;
    }
    /** 是否提示过 */
    @Override
    public boolean isStartHinted()
    {
        return sdIsStartHint.get(false);
    }
    /** 设置提示过 */
    @Override
    public void setStartHinted()
    {
        sdIsStartHint.set(true).flush();
    }

    /** 时间是否有效 */
    public boolean isTimeValid(long time)
    {
        // Start is inclusive and end is exclusive, the same boundary that isEnd uses.
        return getActiveStartTime() <= time && this.activeEndTime > time;
    }

    /** @return {星星转盘:id[..] st[..] et[..] r[..]} */
    @Override
    public String toString()
    {
        return "{星星转盘:id[" + activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et["
                + UiUtils.formatDate(getActiveEndTime()) + "] r[" + getTurnItems() + "]}";
    }

    @Override
    public long getActiveStartTime()
    {
        return activeStartTime;
    }

    @Override
    public long getActiveEndTime()
    {
        return activeEndTime;
    }

    @Override
    public int getActiveId()
    {
        return activeId;
    }

    public boolean initParseBy(String str)
    {
        return parseNetConfig(str);
    }

    @Override
    public boolean isNeedShowRedPoint()
    {
        // The red point shows exactly when the next cell is affordable.
        return isHasRewardValid();
    }

    /** 清空本轮开启的所有存储数据 */
    public void clearCurrentSaveData()
    {
        // The start-hint preference is used only to reach the local save file, so initLocalSave
        // must have run first.
        AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
    }

    @Override
    public String getActiveUploadName()
    {
        return "STAR_TURN";
    }
}
