/*
 * Holds one battle-pass event's fixed settings plus the player's progress, kept in the given
 * Preferences under keys that all start with a prefix built from the event id. Progress is a
 * single exp total. Levels are derived from it by comparing against each level set's levelMaxExp.
 * Past the last level, every endCoinLvExp of extra exp counts as one more end-coin level worth
 * endCoinLvCoinReward coins, capped by endCoinsMax. Per-level flags record the unlocked and
 * claimed state of the normal and VIP tracks, and isNeedShowRedPoint combines them with exp and
 * VIP state.
 */
package com.badlogic.gdx.activesapi.bpasslv.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.api.IActiveData;

import com.badlogic.gdx.data.SaveU;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveBPassLvData implements IActiveData {
    public final int activeId;
    public final String actName;
    public final long startTime;
    public final long endTime;
    public final String sku;
    public final int price;

    private final Preferences saveFile;
    private final ActiveBPassLvLevelSet[] levelSets;
    /**
     * Prefix shared by every save key built in the constructor; clearData hands this same prefix
     * to AASD.clearSaveData.
     */
    private final String PFSaveKey;
    /**
     * Unlock costs indexed by level number; getUnlockCoin never reads index 0.
     */
    private final int[] unlockSets;
    private final int endCoinsMax;
    private final int endCoinLvCoinReward;
    private final int endCoinLvExp;

    private IntPref sdExp;
    /**
     * Snapshot of exp taken by setNeedHintExp0; getNeedHintExpAdded returns how far exp has moved
     * past it.
     */
    private IntPref sdLastHintExp;
    private BoolPref sdIsVip;
    private BoolPref sdIsClaimEndCoins;
    private BoolPref sdHintedReward;

    //各等级解锁数据
    private IndexedBoolPreference sdUnlockSign_;
    private IndexedBoolPreference sdVipUnlockSign_;

    private IndexedBoolPreference sdClaimSign_;
    private IndexedBoolPreference sdVipClaimSign_;

    private BoolPref sdStartHinted;

    public ActiveBPassLvData(int activeId, String aName, long start, long end, String sku, int price,
                             ActiveBPassLvLevelSet[] levelSets, int[] unlockSets
            , int endCoinMax, int endCoinLvCoinReward, int endCoinLvExp, Preferences sf){
        this.activeId = activeId;
        this.actName = aName;
        this.startTime = start;
        this.endTime = end;
        this.endCoinsMax = endCoinMax;
        this.endCoinLvCoinReward = endCoinLvCoinReward;
        this.endCoinLvExp = endCoinLvExp;
        this.saveFile = sf;
        this.levelSets = levelSets;
        this.unlockSets = unlockSets;
        this.sku = sku;
        this.price = price;

        PFSaveKey = StringUtil.buildKey(activeId, "ActBPsD_", "_");

        //存储准备
        sdExp = new IntPref(sf, StringUtil.concat(PFSaveKey, "Score"));
        sdLastHintExp = new IntPref(sf, StringUtil.concat(PFSaveKey, "HintSco"));
        sdIsVip = new BoolPref(sf, StringUtil.concat(PFSaveKey, "Vp"));

        // Four per-level flag sets, unlocked and claimed for the normal and VIP tracks, all
        // addressed by the same 0-based index as levelSets.
        sdUnlockSign_ = new IndexedBoolPreference(sf, StringUtil.concat(PFSaveKey, "Unlock_%s"));
        sdVipUnlockSign_ = new IndexedBoolPreference(sf, StringUtil.concat(PFSaveKey, "VipUnlk_%s"));

        sdClaimSign_ = new IndexedBoolPreference(sf, StringUtil.concat(PFSaveKey, "Claim_%s"));
        sdVipClaimSign_ = new IndexedBoolPreference(sf, StringUtil.concat(PFSaveKey, "VipClm_%s"));

        sdStartHinted = new BoolPref(sf, StringUtil.concat(PFSaveKey, "STHint"));
        sdIsClaimEndCoins = new BoolPref(sf, StringUtil.concat(PFSaveKey, "NdCEC"));
        sdHintedReward = new BoolPref(sf, StringUtil.concat(PFSaveKey, "HintReward"));
    }


    //只清数据
    public void clearData(){
        AASD.clearSaveData(saveFile, PFSaveKey);
    }

    public void claimedEndCoins(){
        sdIsClaimEndCoins.set(true).flush();
    }

    public void expAdd(int add){
        sdExp.add(add).flush();
    }


    @Override
    public long getActiveEndTime() {
        return endTime;
    }

    @Override
    public int getActiveId() {
        return activeId;
    }

    @Override
    public long getActiveStartTime() {
        return startTime;
    }

    //上传标记名
    @Override
    public String getActiveUploadName() {
        return "ActBPassLv";
    }

    /**
     * Returns the index of the first level whose levelMaxExp is above exp, so levelSets must be in
     * ascending exp order. With thresholds {100,250,400}, exp 120 gives 1 and exp 400 gives 3. The
     * result is not capped here; getCurrentBattleLevel applies the cap.
     */
    public int getBattleLevel(int exp){
        ActiveBPassLvLevelSet set;
        for (int i = 0; i < levelSets.length; i++) {
            set = levelSets[i];
            if(exp < set.levelMaxExp)
                return i;
        }

        if(endCoinLvExp > 0){
            //最后一关后每一个endCoinLvExp，奖多一个endCoinLvCoinReward
            int extraExp = exp - maxExp();
            int enlv = extraExp / endCoinLvExp;
            return levelSets.length + enlv;
        }

        return levelSets.length;
    }

    /**
     * Inverse of getBattleLevel: the exp at which a level is reached. With thresholds
     * {100,250,400} and endCoinLvExp 50, level 2 gives 250 and level 5 gives 400 + 50*2 = 500.
     * getBattleLevel(500) gives 5 again.
     */
    public int getBattleLevelExp(int level){
        if(level < 1)
            return 0;

        if(levelSets == null)
            return 0;

        if(level <= levelSets.length)
            return levelSets[level - 1].levelMaxExp;
        //最后一关后每一个endCoinLvExp，奖多一个endCoinLvCoinReward
        int max = maxExp();
        int enlv = level - levelSets.length;
        return max + endCoinLvExp * enlv;
    }

    public ActiveBPassLvLevelSet[] getBattleLevels(){
        return levelSets;
    }

    public int getCurrentBattleLevel(){
        // Caps the derived level at the last level that still pays end coins, so exp beyond that
        // cap no longer raises the level.
        int c = Math.min(getMaxLevelWithEndCoin(), getBattleLevel(getExp()));

        return c;
    }

    public int getEndCoinCollected(){
        return getEndCoinCollected(getCurrentBattleLevel());
    }

    public int getEndCoinCollected(int level){
        if(levelSets == null || level <= levelSets.length)
            return 0;
        // Coins for the levels past the last regular one, capped. Example: 3 sets, level 5, reward
        // 10, max 15 gives min(20, 15) = 15.
        return Math.min((level - levelSets.length) * endCoinLvCoinReward, endCoinsMax);
    }

    public int getEndCoinLvExp(){
        return endCoinLvExp;
    }

    public int getEndCoinLvRewardCoinCount(){
        return endCoinLvCoinReward;
    }

    public int getEndCoinsMax() {
        return endCoinsMax;
    }

    public int getExp(){
        return sdExp.get(sdExp.defaultValue);
    }

    public int getLastHintExp(){
        return sdLastHintExp.get(sdLastHintExp.defaultValue);
    }

    public int getMaxLevelWithEndCoin() {
        if(levelSets == null)
            return 0;
        // If any of the three end-coin settings is zero or negative, there are no end-coin levels.
        if(endCoinsMax < 1 || endCoinLvExp < 1 || endCoinLvCoinReward < 1)
            return levelSets.length;
        // Rounds to the nearest level count, so a partial last step still counts as a level. For
        // example, max 15 and reward 10 give 1.5, which rounds to 2, and getEndCoinCollected
        // clamps that last level's coins to 15.
        return levelSets.length + Math.round(endCoinsMax / (float)endCoinLvCoinReward);
    }

    /**
     * 上次提示后新增的经验*/
    public int getNeedHintExpAdded(){
        return getExp() - getLastHintExp();
    }

    public int getUnlockCoin(int level){
        if(unlockSets == null || unlockSets.length < 1)
            return 0;
        // Level 0 and levels at or past the array end cost nothing.
        if(level < 1 || level >= unlockSets.length)
            return 0;
        return unlockSets[level];
    }

    public boolean isBattleVip(){
        return sdIsVip.get(false);
    }

    public boolean isClaimedEndCoins() {
        return sdIsClaimEndCoins.get(false);
    }

    public boolean isEnd(){
        return TimeUtil.now() >= endTime;
    }

    public boolean isHintedReward(){
        return sdHintedReward.get(false);
    }

    public boolean isMaxBattleLevel(){
        // True once all regular levels are passed, even while end-coin levels remain; isMaxExp
        // compares against the end-coin cap instead.
        return getCurrentBattleLevel() >= levelSets.length;
    }

    public boolean isMaxExp(){
        return getCurrentBattleLevel() == getMaxLevelWithEndCoin();
    }

    public boolean isNeedClaimEndCoins(boolean timeCheck){
        // Only VIP players with collected, unclaimed end coins qualify.
        if(!isBattleVip() || endCoinsMax <= 0
                || getEndCoinCollected() <= 0 || isClaimedEndCoins())
            return false;
        // With timeCheck set, the event must also have ended before the coins are due.
        return !timeCheck || isEnd();

    }

    //是否有需要领取／查看
    public boolean isNeedHintUnlock(int level){
        // Takes a 0-based level index. It is true if the normal reward is still locked, or if a
        // VIP player's VIP reward is still locked.
        if(level < 0 || level >= levelSets.length)
            return false;
        ActiveBPassLvLevelSet set = levelSets[level];
        if(set == null)
            return false;

        if(set.reward != null && !isUnlockedReward(level))
            return true;

        return set.vipReward != null && !isUnlockedVipReward(level) && isBattleVip();
    }

    //是否有需要领取／查看
    @Override
    public boolean isNeedShowRedPoint(){
        // Ended-event end coins waiting to be claimed take priority over per-level rewards.
        if(isNeedClaimEndCoins(true))
            return true;

        ActiveBPassLvLevelSet[] levelSets = getBattleLevels();
        int activeExp = getExp();
        boolean isVip = isBattleVip();
        for (int i = 0; i < levelSets.length; i++) {
            ActiveBPassLvLevelSet set = levelSets[i];
            //玩家经验满足此等级
            if(activeExp >= set.levelMaxExp){
                //普通有奖励且未领取
                if(set.reward != null && !isRewarded(i))
                    return true;
                else if(isVip){
                    //Vip有奖励且未领取
                    if(levelSets[i].vipReward != null && !isVipRewarded(i))
                        return true;
                }
            }
        }
        return false;
    }

    public boolean isRewarded(int level) {
        return sdClaimSign_.isFlagSet(level);
    }

    @Override
    public boolean isStartHinted() {
        return sdStartHinted.get(false);
    }

    public boolean isTimeValid(long targetTimestamp) {
        // Half-open range: true at startTime, false at endTime, matching isEnd.
        return startTime <= targetTimestamp && endTime > targetTimestamp;
    }

    public boolean isUnlockedReward(int level){
        return sdUnlockSign_.isFlagSet(level);
    }

    public boolean isUnlockedVipReward(int level){
        return sdVipUnlockSign_.isFlagSet(level);
    }

    public boolean isVipRewarded(int level) {
        return sdVipClaimSign_.isFlagSet(level);
    }

    public int maxExp(){
        if(levelSets == null || levelSets.length < 1)
            return 0;
        return levelSets[levelSets.length - 1].levelMaxExp;
    }

    public void setBattleVipBuyed(){
        sdIsVip.set(true).flush();

        //data update
        SaveU.sdBPassVipEndTime().set(getActiveEndTime()).flush();
    }

    public void setHintedReward(){
        sdHintedReward.set(true).flush();
    }

    public void setNeedHintExp0(){
        // Makes getNeedHintExpAdded return 0 until more exp is added.
        sdLastHintExp.set(sdExp.get(sdExp.defaultValue)).flush();
    }

    public void setRewarded(int level) {
        // Each setter marks one 0-based level index in its flag set through
        // CommonUtil.setIndexedFlag.
        CommonUtil.setIndexedFlag(level, sdClaimSign_, true);
    }

    @Override
    public void setStartHinted(){
        sdStartHinted.set(true).flush();
    }

    public void setUnlockedReward(int level){
        CommonUtil.setIndexedFlag(level, sdUnlockSign_, true);
    }

    public void setUnlockedVipReward(int level){
        CommonUtil.setIndexedFlag(level, sdVipUnlockSign_, true);
    }

    public void setVipRewarded(int level) {
        CommonUtil.setIndexedFlag(level, sdVipClaimSign_, true);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActBPass{");
        sb.append(" id:").append(activeId);
        sb.append(" st:").append(UiUtils.formatDate(startTime));
        sb.append(" et:").append(UiUtils.formatDate(endTime));
        sb.append(" name:").append(actName);
        sb.append(" sku:").append(sku);
        sb.append(" price:").append(price);
        sb.append(" levels:");
        for (int i = 0; i < levelSets.length; i++) {
            ActiveBPassLvLevelSet set = levelSets[i];
            sb.append("(").append(i).append(")").append(set.levelMaxExp)
                    .append("|").append(set.reward).append(";").append(set.vipReward);
        }
        if(unlockSets != null){
            for (int i = 0; i < unlockSets.length; i++) {
                sb.append("(").append(i).append(")").append(unlockSets[i]).append(",");
            }
        }
        sb.append(" endCoinMax:").append(endCoinsMax)
                .append(" endCoinLvCoin:").append(endCoinLvCoinReward)
                .append(" endCoinLvExp:");
        // Appends endCoinLvExp and the closing brace, then returns the finished string.
        return StringUtil.appendAndBuild(endCoinLvExp, "}", sb);
    }
}
