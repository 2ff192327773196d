/*
 * Keeps one battle pass's progress and configuration in a Preferences store, and every save key
 * carries the pass id. The constructor reads the saved level and unlock strings and parses them
 * into levelSets and unlockCoins. levelSets holds cumulative exp thresholds with normal and VIP
 * rewards, and unlockCoins holds the diamond cost to unlock each level. The unlock costs must be
 * parsed after the levels, because their array is sized from levelSets. Claim and unlock flags are
 * stored per level under keys that carry a level placeholder, and every setter flushes at once.
 * Level, red-point and unlock-hint queries combine the saved exp with those thresholds and flags.
 */
package com.badlogic.gdx.battlepass.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 管理令牌数据。
 */
public class BattlePassData implements IActiveData {
    public static final String TAG = ":BattlePassData";

    /**默认令牌价格*/
    public static final int DEFAULT_PRICE = 1499;
    /**默认购买SKU*/
    public static final String DEFAULT_SKU = EnumSKU.defaultBattlePass1499.sku;

    /**
     * Pass id, appended to every save key so that data from different passes stays apart in the
     * same Preferences file.
     */
    int battleId;
    /**
     * Stays null until a non-null level string is parsed; index i is level i, and
     * levelSets[i].levelMaxExp is the total exp that completes it.
     */
    BattlePassLevelSet[] levelSets;//主奖励集合
    /**各个等级对应的【解锁】花费的钻石数量。此数组从[1]开始对应1级，[0级]在解析时自动填充0。*/
    int[] unlockCoins;

    SDInt sdExp;
    SDStr sdName;
    SDLong sdStartTime;
    SDLong sdEndTime;
    SDBool sdBattleVip;
    /**
     * Per-level flags: the key holds a %s slot for the level, and clearSaves removes these entries
     * by the prefix before that slot.
     */
    SDBool1 sdRewardSign;
    SDBool1 sdVipRewardSign;
    SDBool1 sdUnlockedRewardSign;
    SDBool1 sdUnlockedVipRewardSign;
    SDInt sdCustomPrice;
    SDStr sdLevelSets;//主奖励集合描述信息
    /**
     * Exp value saved at the last hint; getNeedHintExpAdded reports the gain since then.
     */
    SDInt sdLastHintExp;
    SDBool sdStartHinted;

    SDStr sdLevelUnlockSets;//等级解锁集合描述信息

    BattlePassData(int battleId, Preferences pf) {
        this.battleId = battleId;

        int bi = battleId;
        sdExp = new SDInt("BPE" + bi, pf);
        sdName = new SDStr("BPNM" + bi, pf);
        sdStartTime = new SDLong("BPST" + bi, pf);
        sdEndTime = new SDLong("BPET" + bi, pf);
        sdBattleVip = new SDBool("BPBV" + bi, pf);
        sdRewardSign = new SDBool1("BPRS" + bi + "_%s", pf);
        sdVipRewardSign = new SDBool1("BPVRS" + bi + "_%s", pf);
        sdUnlockedRewardSign = new SDBool1("BPURS" + bi + "_%s", pf);
        sdUnlockedVipRewardSign = new SDBool1("BPUVRS" + bi + "_%s", pf);
        sdCustomPrice = new SDInt("BPPRICE" + bi, pf);
        sdLevelSets = new SDStr("BPDLS" + bi, pf);
        sdLastHintExp = new SDInt("LastHTBPE" + bi, pf);
        sdStartHinted = new SDBool("BPSTHNT" + bi, pf);
        //初始化本地数据。
        this.updateLevelSets(sdLevelSets.get());

        // Created and parsed only after updateLevelSets has run, because updateUnlockCoins sizes
        // its array from levelSets and skips parsing while levelSets is null.
        sdLevelUnlockSets = new SDStr("BPULVSET" + bi, pf);
        this.updateUnlockCoins(sdLevelUnlockSets.get());
    }

    /**
     * Builds a comma-joined list of normal claim flags for toString, one per level; it relies on
     * levelSets having been parsed.
     */
    private String getRewardStr() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < levelSets.length; i++) {
            sb.append(isRewarded(i));
            if (i < levelSets.length - 1) {
                sb.append(',');
            }
        }

        return sb.toString();
    }

    private String getVipRewardStr() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < levelSets.length; i++) {
            sb.append(isVipRewarded(i));
            if (i < levelSets.length - 1) {
                sb.append(',');
            }
        }

        return sb.toString();
    }

    /**
     * 解析奖励配置文件
     * @param rewardStr 奖励描述字符串
     * @return 奖励数据
     */
    private static RewardData parseReward(String rewardStr) {
        // Expects "<typeText>_<count>", where the type comes from the first character and the
        // parameter from the whole first part. If there is no '_', ss[1] throws and the catch
        // returns null, so does a parameter the type rejects, and the count falls back to 0 when
        // it is not an int.
        try {
            if (rewardStr == null || rewardStr.isEmpty()) {
                return null;
            }
            String[] ss = rewardStr.split("_");
            String rs = ss[0];
            String num = ss[1];
            RewardType rt = RewardType.parseType(rs.charAt(0));
            int param = rt.parseParam(rs);
            if (rt.isParamValid(param)) {
                return new RewardData(rt, StringUtil.convertInt(num, 0), param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**删除当前令牌的所有存档数据。*/
    void clearSaves() {
        // All the save fields were built on the same Preferences, so any one of them gives access
        // to the shared file.
        Preferences pf = sdStartTime.preference;
        pf.remove(sdExp.saveKey);
        pf.remove(sdStartTime.saveKey);
        pf.remove(sdEndTime.saveKey);
        pf.remove(sdBattleVip.saveKey);
        pf.remove(sdLevelSets.saveKey);
        pf.remove(sdName.saveKey);
        pf.remove(sdStartHinted.saveKey);
        pf.remove(sdLevelUnlockSets.saveKey);
        pf.remove(sdCustomPrice.saveKey);
        pf.remove(sdLastHintExp.saveKey);

        // These prefixes are the flag key patterns with the %s removed, so they match the entry
        // saved for every level.
        String leaveKey = "BPRS"+battleId+"_";
        String leaveVipKey = "BPVRS"+battleId+"_";
        String id = "BPURS"+battleId+"_";
        String vid = "BPUVRS"+battleId+"_";

        try {
            // Iterates over a copy of the key set so that removing entries does not change the
            // collection being looped over.
            Set<String> keys = new HashSet<String>(pf.get().keySet());
            for (String k : keys) {
                if (k.startsWith(leaveKey) || k.startsWith(leaveVipKey)
                        || k.startsWith(id) || k.startsWith(vid)) {
                    pf.remove(k);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A single flush after all removals writes the cleared state at once.
        pf.flush();
    }

    public void expAdd(int v) {
        // Adds to the saved exp and writes it immediately; a negative v lowers it.
        sdExp.add(v).flush();
    }

    @Override
    public long getActiveEndTime() {
        return sdEndTime.get();
    }

    @Override
    public int getActiveId() {
        return battleId;
    }

    @Override
    public long getActiveStartTime() {
        return sdStartTime.get();
    }

    @Override
    public String getActiveUploadName() {
        // Fixed name reported for this activity, the same for every pass id.
        return "BATTLPAS";
    }

    /**
     * @return 当前令牌所有数据。
     */
    public BattlePassLevelSet[] getBattleLevels() {
        return levelSets;
    }

    /**
     * @return 数据库中描述的令牌名字。
     */
    public String getBattleName() {
        return sdName.get();
    }

    /**
     * @return 当前令牌等级。
     */
    public int getCurrentBattleLevel() {
        // Returns the index of the first level whose cumulative threshold is not yet reached. With
        // thresholds 100, 250 and 450, exp 0 gives 0, exp 260 gives 2, and exp 450 gives 3, which
        // equals levelSets.length and means the top level.
        int exp = getExp();
        if (levelSets == null) {
            return 0;
        }
        for (int i = 0; i < levelSets.length; i++) {
            if (exp < levelSets[i].levelMaxExp) {
                return i;
            }
        }
        return levelSets.length;
    }

    public int getExp() {
        return sdExp.get();
    }

    /**@return 自上次提示后，经验增加的量，会通过【setNeedHintExp0】进行重置。*/
    public int getNeedHintExpAdded() {
        // Can be negative if setExp lowered the exp below the saved hint value.
        return getExp() - sdLastHintExp.get();
    }

    /**
     * @return 获取当前令牌价格。
     */
    public int getPrice() {
        int price = sdCustomPrice.get(0);
        // Any saved price below 1, including an unset one read as 0, falls back to DEFAULT_PRICE.
        return price< 1 ? DEFAULT_PRICE : price;
    }

    /**
     * @return 当前令牌购买的SKU。
     */
    public String getSKU() {
        int price = sdCustomPrice.get(0);
        // Uses the same rule as getPrice: a custom price of 999 yields "mb_token999", and no
        // custom price yields DEFAULT_SKU.
        return price < 1 ? DEFAULT_SKU : getSKU( price);
    }

    /**
     * @param level 从[1]开始配置，解锁[1]级别时所需要的钻石量从[1]索引值获取，[0]索引值返回0。
     * @return 【解锁】指定等级高级奖励所需要的【钻石】数量。
     */
    public int getUnlockCoin(int level) {
        // Returns 0 when no unlock costs were parsed or the level is outside the array.
        if (unlockCoins == null || unlockCoins.length < 1 || level < 0
                || level >= unlockCoins.length) {
            return 0;
        }
        return unlockCoins[level];
    }

    public boolean isBattleVip() {
        return sdBattleVip.get();
    }

    public boolean isEnd() {
        // True from the end time onward, using server time without checking whether it is synced,
        // unlike isValidTime.
        return ServerTimeMgr.getServerTime() >= sdEndTime.get();
    }

    /**
     * @return 是否为最高令牌等级。
     */
    public boolean isMaxBattleLevel() {
        // True once exp has passed every threshold; it relies on levelSets having been parsed.
        return getCurrentBattleLevel() >= levelSets.length;
    }

    /**
     * 某个等级奖励是否为可解锁状态
     * @param level 等级索引
     * @return 是否是可以通过【钻石】解锁奖励的等级。
     */
    public boolean isNeedHintUnlock(int level) {
        // Out-of-range or empty levels never hint.
        if (level < 0 || level >= levelSets.length) {
            return false;
        }
        BattlePassLevelSet bs = levelSets[level];
        if (bs == null) {
            return false;
        }
        // A normal reward that has not been unlocked is enough; a VIP reward only counts once the
        // pass has been bought.
        if (bs.reward != null && !isUnlockedReward(level)) {
            return true;
        }
        return bs.vipReward != null && !isUnlockedVipReward(level)
                && isBattleVip();
    }

    @Override
    public boolean isNeedShowRedPoint() {
        BattlePassLevelSet[] sets = getBattleLevels();
        int exp = getExp();
        boolean isVip = isBattleVip();
        for (int i = 0; i < sets.length; i++) {
            BattlePassLevelSet set = sets[i];
            // Level i counts as reached when exp is at least its threshold, the same comparison
            // getCurrentBattleLevel uses.
            if (exp >= set.levelMaxExp) {
                //① 有普通奖励没领取，② 是VIP的，并且有VIP奖励没领取（普通奖励领取与否不判断）。
                if ((set.reward != null && !isRewarded(i) )
                        || (isVip && sets[i].vipReward != null && !isVipRewarded(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 某个等级是否领取普通奖励
     * @param level 0-N
     * @return 是否领取普通奖励
     */
    public boolean isRewarded(int level) {
        return sdRewardSign.get(level);
    }

    @Override
    public boolean isStartHinted() {
        return sdStartHinted.get();
    }

    /**
     * @param level 对应解锁的等级
     * @return 指定等级奖励是否已被解锁
     */
    public boolean isUnlockedReward(int level) {
        return sdUnlockedRewardSign.get(level);
    }

    /**
     * @param level 指定等级进行查询解锁状态
     * @return VIP奖励是否已被解锁
     */
    public boolean isUnlockedVipReward(int level) {
        return sdUnlockedVipRewardSign.get(level);
    }

    /**
     * @return 当前服务器时间是否在令牌有效期内。
     */
    public boolean isValidTime() {
        // Without a synced server time the pass is treated as outside its period.
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }

        long c = ServerTimeMgr.getServerTime();
        // Both ends are inclusive, so at exactly the end time this is true while isEnd is also
        // true.
        return c >= sdStartTime.get() && c <= sdEndTime.get();
    }

    /**
     * VIP奖励是否领取
     * @param level 对应奖励等级
     * @return 是否领取
     */
    public boolean isVipRewarded(int level) {
        return sdVipRewardSign.get(level);
    }

    public void setBattleVipBuyed() {
        // Sets this pass's VIP flag, then copies the pass end time to a global save field outside
        // this pass's keys, so clearSaves leaves it in place.
        sdBattleVip.set(true).flush();
        SaveU.sdBPassVipEndTime().set(getActiveEndTime()).flush();
    }

    public void setExp(int exp) {
        sdExp.set(exp).flush();
    }

    /**设置需要更新展示的经验为0，即不需要更新。*/
    public void setNeedHintExp0() {
        // Saves the current exp as the hint baseline, so getNeedHintExpAdded returns 0 until exp
        // changes again.
        sdLastHintExp.set(sdExp.get()).flush();
    }

    /**
     * 普通奖励领取标志
     * @param level 对应奖励等级
     */
    public void setRewarded(int level) {
        sdRewardSign.set(level, true).flush();
    }

    @Override
    public void setStartHinted() {
        sdStartHinted.set(true).flush();
    }

    /**
     * 解锁普通级别的奖励
     * @param level 对应解锁的等级
     */
    public void setUnlockedReward(int level) {
        sdUnlockedRewardSign.set(level, true).flush();
    }

    /**
     * 解锁VIP级别的奖励
     * @param level 对应解锁的等级
     */
    public void setUnlockedVipReward(int level) {
        sdUnlockedVipRewardSign.set(level, true).flush();
    }

    /**
     * VIP奖励领取标志
     * @param level 对应奖励等级
     */
    public void setVipRewarded(int level) {
        sdVipRewardSign.set(level, true).flush();
    }

    @Override
    public String toString() {
        // Debug dump; it calls getRewardStr and getVipRewardStr and so relies on levelSets having
        // been parsed.
        return "{id["+ battleId+"],\n\t sku["+getSKU()
                +"],\n\t st["+getActiveStartTime()+"],\n\t et["+getActiveEndTime()
                +"],\n\t vip["+isBattleVip()
                +"],\n\t ls["+sdLevelSets.get()+"],\n\t uls["+sdLevelUnlockSets.get()
                +"],\n\t rs["+getRewardStr()+ "],\n\t vrs["+getVipRewardStr()+"]}";
    }

    /**
     * 将描述令牌经验步长的字符串解析成可用数据。
     * @param info 需要分析的描述字符串。
     */
    void updateLevelSets(String info) {
        // Null leaves the previous levelSets untouched, while an empty string still yields one
        // level with no rewards.
        if (info == null) {
            return;
        }
        String[] sets = info.split(";");
        levelSets = new BattlePassLevelSet[sets.length];
        String[] ss;
        // Running total of exp: entries "100,…;150,…" give thresholds 100 and 250.
        int exp = 0;
        for (int i = 0; i < sets.length; i++) {
            RewardData rd = null, rv = null;
            try {
                ss = sets[i].split(",");
                int e = StringUtil.convertInt(ss[0], 0);
                exp += e;
                if (ss.length > 1) {
                    rd = parseReward(ss[1]);
                }
                if (ss.length > 2) {
                    rv = parseReward(ss[2]);
                }
            } catch (Exception e) {
                LLU.v(TAG, "!!配置错误:", sets[i], " // ", i);
                e.printStackTrace();
            }

            // Created even when an entry fails to parse, so that array indices stay aligned with
            // levels.
            levelSets[i] = new BattlePassLevelSet(exp, rd, rv);
        }
    }

    /**
     * 根据令牌字符串解析出每个等级对应的解锁花费钻石。
     * @param info 配置信息字符串。
     */
    public void updateUnlockCoins(String info) {
        // When it returns early, the earlier unlockCoins array is kept, and it may still be null.
        if (info == null || info.isEmpty() || levelSets == null || levelSets.length < 1) {
            LLU.v(TAG, "等级解锁配置为空或者等级配置无效.");
            return;
        }
        // Each entry is "count,coin" and fills that many consecutive levels with the coin value.
        // With five levels, "3,10;5,20" fills the array as 10,10,10,20,20, and resetting [0] gives
        // 0,10,10,20,20. Costs past the level count are dropped, and uncovered levels stay 0.
        String[] sets = info.split(";");
        this.unlockCoins = new int[levelSets.length];
        int cnt = 0;
        String[] ss;
        for (int i = 0; i < sets.length && cnt < unlockCoins.length; i++) {
            try {
                ss = sets[i].split(",");
                int level = StringUtil.convertInt(ss[0], 0);
                // An entry without a coin value throws here, and the catch skips that entry.
                int coin = StringUtil.convertInt(ss[1], 0);

                //单个等级花费钻石赋值。
                for (int j = 0; j < level && cnt < unlockCoins.length; j++) {
                    unlockCoins[cnt++] = coin;
                }
            } catch (Exception e) {
                LLU.v(TAG, "!!等级解锁配置错误:", sets[i], " // ", i, " SET:", info);
                e.printStackTrace();
            }
        }
        //[0]级默认无花费钻石
        unlockCoins[0] = 0;
    }

    /**
     * Builds the store SKU from a price, for example 1499 gives "mb_token1499".
     */
    public static String getSKU(int price){
        return "mb_token"+price;
    }
}
