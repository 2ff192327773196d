/*
 * Holds one hidden-temple event: its id, start and end times and rewards keyed by reward id,
 * parsed from a semicolon-separated config, plus the player's progress stored in local
 * preferences. parseNetConfig must succeed first, because it calls initLocalSave, which creates
 * every preference field the other methods read. Progress covers the current door id, a per-block
 * '0'/'1' map string, a comma list of gem positions and a pickaxe count. gemDatas caches gem
 * objects built from the current door and that map. Per-door claim flags and the start and end
 * hint flags decide when the end hint shows and when the save may be cleared.
 */
package com.badlogic.gdx.activesapi.hiddentemple.data;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.UiUtils;
import unnamed.ArrayUtil;

public class ActiveHiddenTempleData implements IActiveData {
    public static final String TAG = "活动配置 隐秘神庙";
    /**
     * Combined with activeId in initLocalSave, so each event id gets its own set of preference
     * keys.
     */
    public static final String SAVE_KEY = "ACTHiddenTemple";
    private int activeId;
    private long activeStartTime;
    private long activeEndTime;

    /**
     * Each preference field stays null until initLocalSave runs from a successful parseNetConfig.
     */
    private SaveData sdMapStatus; // 记录迷宫地图上哪些的宝箱已开状态
    private SaveData sdGemPos; // 宝石位置
    private IntPref sdDoorId;//当前所在门 实际ID
    private BoolPref sdIsStartHint;
    private IntPref sdPickaxeCount;// 镐子数

    private BattlePassVipStore sdClaimAllEndTime;
    private BoolPref sdIsEndHinted; // 是否提示结束了
    /**
     * Checked for ids 1 through MAX_DOOR_COUNT by isClaimedAll, so door ids, not array indexes,
     * are used as flag indexes.
     */
    private IndexedBoolPreference sdIsClaimed_; // 索引从1开始

    /**
     * Null means stale: getGemDatas rebuilds it from the stored map and positions on the next
     * call.
     */
    private HTGemData[] gemDatas;
    /**
     * Keyed by RankChallengeReward.rewardId; if two parsed rewards share an id, the later one
     * overwrites the earlier.
     */
    private HashMap<Integer, RankChallengeReward> rewards;
    public int getCurrentDoorID(){
        // Clamps the stored id into 1..MAX_DOOR_COUNT, e.g. a stored 0 gives 1 and
        // MAX_DOOR_COUNT+1 gives MAX_DOOR_COUNT, so getCurrentDoor's index stays within
        // 0..MAX_DOOR_COUNT-1.
        int tmp = sdDoorId.get(sdDoorId.defaultValue);
        if(tmp < 1)  return 1;
        if(tmp > ActiveHiddenTempleM.MAX_DOOR_COUNT) return  ActiveHiddenTempleM.MAX_DOOR_COUNT;
        return tmp;
    }
    public void setCurrentDoorID(int doorID){
        sdDoorId.set(doorID);
    }
    public int getRealDoorId(){
        // Unclamped value; nextDoor can push it past the last door, and isCouldClaim and
        // isCollectedAllPickaxe rely on that raw number.
        return sdDoorId.get(sdDoorId.defaultValue);
    }

    public long getEndHintTime() {
        // The claim-all time wins only when it is positive and earlier than the event end, e.g.
        // claim-all 500 with end 1000 gives 500, while 0 or 1200 gives 1000.
        if(sdClaimAllEndTime.get()>0 && sdClaimAllEndTime.get() < activeEndTime){
            return sdClaimAllEndTime.get();
        }
        return activeEndTime;
    }

    public boolean isAllGemCollected(){
        // True only if every cached gem is found, and also for a door with no gems; builds the
        // cache first if it is null.
        HTGemData[] gems = getGemDatas();
        boolean ans = true;
        for (HTGemData gem : gems) {
            if(!gem.isFindOut){
                ans = false;
                break;
            }
        }
        return ans;
    }

    public HTDoor getCurrentDoor(){
        return HTDoor.values()[getCurrentDoorID()-1];
    }

    public static boolean isBlockOpened(String mapStatus,int blockIndex ){
        // An index outside the string counts as unopened, so gem cells that fall off the map make
        // that gem not found.
        if(blockIndex >= 0 && blockIndex < mapStatus.length() ){
            return mapStatus.charAt(blockIndex) == '1';
        }
        return false;
    }
    public static int getActiveIdOfConfig(String config){
        // Reads the id before the first ';', e.g. "12;100;200" gives 12, while ";100" or a string
        // with no ';' gives 0; the parse is called with 0 as its fallback.
        int sep =  config.indexOf(';');
        if(sep < 1) return 0;

        return NumberParser.parseInt(0,config.substring(0,sep ));
    }


    public void nextDoor(){
        // The map and positions are emptied before the id moves on, so the rebuild below makes a
        // fresh all-'0' map and new gem positions for the next door rather than reusing the old
        // ones.
        sdMapStatus.set("");
        sdGemPos.set("");
        sdDoorId.add(1).flush();

        gemDatas = null;
        getGemDatas();
    }

    public boolean isNeedShowEndHint(long serverTime){
        // Shows the end hint only to a player who saw the start hint and has not yet seen the end
        // hint.
        return isEnd(serverTime) && sdIsStartHint.get(false) && ! sdIsEndHinted.get(false);
    }
    public boolean isEnd(long serverTime) {
        // Reaching the end time exactly already counts as ended.
        return getActiveEndTime() <= serverTime;
    }

    public boolean isEndCouldClear(long serverTime) {
        // After the end, a player who never saw the start hint, or who already saw the end hint,
        // may be cleared; before the end, clearing needs every door claimed, which is when
        // setClaimed raises the end-hint flag.
        if(isEnd(serverTime)) {
            return ! this.isStartHinted() || sdIsEndHinted.get(false);
        }

        return isClaimedAll() && this.sdIsEndHinted.get(false);
    }
    public boolean isClaimedAll(){
        // Any one unclaimed door among 1..MAX_DOOR_COUNT makes this false.
        for(int i=1;i<=ActiveHiddenTempleM.MAX_DOOR_COUNT;i++){
            if(! sdIsClaimed_.isFlagSet(i)){
                return false;
            }
        }
        return  true;
    }


    public RankChallengeReward getReward(int rewardId){
       return  rewards.get(rewardId);
    }
    public HashMap<Integer, RankChallengeReward> getRewards() {
        return rewards;
    }
    public BoolPref sdIsEndHinted() {
        return sdIsEndHinted;
    }

    public void clearCurrentSaveData() {
        // Uses the preferences object behind sdIsStartHint, which is the shared local save file,
        // so initLocalSave must have run.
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
        return activeStartTime;
    }

    @Override
    public String getActiveUploadName() {
        return "ActHiddenTemple";
    }

    private int[] getGemPoses() {
        // Returns x,y pairs; an empty stored list or one splitToInts cannot turn into ints (null)
        // causes fresh positions to be generated and stored.
        String poses = sdGemPos.get("");
        if(UiUtils.isEmpty(poses)){
            return rebuildGemPos();
        }

        int[] posesInt = ArrayUtil.splitToInts(poses,",");
        return posesInt == null? rebuildGemPos(): posesInt;
    }

    public HTGemData[] getGemDatas() {
        if(this.gemDatas == null){
            final HTDoor currentDoor = getCurrentDoor();
            this.gemDatas = new HTGemData[currentDoor.gems.length];
            for (int i = 0; i < gemDatas.length; i++) {
                gemDatas[i] = new HTGemData(currentDoor, currentDoor.gems[i], i);
            }
            // Gem i reads poses[2i] and poses[2i+1], e.g. "0,0,3,1" puts gem 0 at (0,0) and gem 1
            // at (3,1), so the stored list needs two ints per gem of the current door.
            int[] poses =  this.getGemPoses();
            for (int i = 0; i < gemDatas.length; i++) {
                gemDatas[i].setGemPos(poses[i*2],poses[i*2+1]);
                // Found state is computed only here; blockOpen does not touch these objects, so
                // callers refresh them with updateFindOut after opening blocks.
                gemDatas[i].updateFindOut(this.getMapStatus());
            }


        }
        return this.gemDatas;
    }

    public String getMapStatus(){
        // An empty stored map is replaced and flushed with one '0' per block of the current door,
        // e.g. a door of 20 blocks gets twenty zeros.
        if(UiUtils.isEmpty(sdMapStatus.get(""))) {
            final HTDoor currentDoor = getCurrentDoor();
            int mapBlockCount = currentDoor.widthXheight;
            StringBuilder status = new StringBuilder(mapBlockCount);
            for (int i = 0; i < mapBlockCount; i++) {
                status.append('0');
            }
            sdMapStatus.set(status.toString()).flush();
        }
        return sdMapStatus.get("");
    }

     public void blockOpen(int blockIndex){
        // getMapStatus creates the map if it is missing; an out-of-range index leaves every char
        // unchanged, but the string is still written and flushed.
        char[] statusChars = this.getMapStatus().toCharArray();
        if(blockIndex >= 0 && blockIndex < statusChars.length){
            statusChars[blockIndex] = '1';
        }
        sdMapStatus.set(new String(statusChars)).flush();
    }

    public boolean initParseBy(String data, String rewardDataString) {
        return this.parseNetConfig(data, rewardDataString);
    }

    public boolean parseNetConfig(String data, String rewardDataString){
        // Expects "id;start;end" with any further fields ignored; activeId and the times are
        // assigned even when a later check returns false.
        String[] tmps = data.split(";");
        if(tmps.length < 3){
            Logger2.log("活动配置 隐秘神庙", new Object[]{"配置解析出错,参数少于3:" + data}, 2);
            return false;
        }

        activeId = NumberParser.parseInt(0,tmps[0]);
        if(activeId < 1 ){
            Logger2.log("活动配置 隐秘神庙", new Object[]{"配置解析出错,id小于1:" + data}, 2);
            return false;
        }

        // Unparsable times fall back to 0.
        activeStartTime = NumberParser.parseLong(0L,tmps[1]);
        activeEndTime = NumberParser.parseLong(0L,tmps[2]);

        if(UiUtils.isEmpty(rewardDataString)){
            Logger2.log(TAG, new Object[]{StringJoiner.join("奖励配置为空:",rewardDataString) }, 2);
            return false;
        }

        // Rewards are re-keyed from the parsed string map into an int map by rewardId; an empty
        // result rejects the config before initLocalSave runs.
        Map<String, RankChallengeReward>  sds = RankChallengeReward.parseRewardStr(rewardDataString);
        rewards = new HashMap<Integer, RankChallengeReward>();
        for ( RankChallengeReward sd : sds.values()) {
            rewards.put(sd.rewardId,sd);
        }
        if(rewards.isEmpty()){
            Logger2.log(TAG, new Object[]{"奖励配置为空:" + rewards}, 2);
            return false;
        }

        initLocalSave();
        return true;
    }

    private int[] rebuildGemPos() {
        HTDoor currentDoor = getCurrentDoor();
        // Stores the generated ints as a comma list, e.g. {0,0,3,1} becomes "0,0,3,1", which
        // getGemPoses later splits back.
        int[] newPos = currentDoor.generatePos();
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < newPos.length; i++) {
            buff.append(newPos[i]);
            if(i < newPos.length-1){
                buff.append(",");
            }
        }
        sdGemPos.set(buff.toString()).flush();

        return  newPos;
    }
    @Override
    public boolean isStartHinted() {
        return this.sdIsStartHint.get(false);
    }

    public boolean isTimeValid(long serverTime) {
        // Valid over the half-open range start <= time < end, the same boundary isEnd uses.
        return this.getActiveStartTime() <= serverTime && this.activeEndTime > serverTime;
    }

    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    private void initLocalSave(){
        Preferences saveFileLocalData = ActivesAPIM.saveFileLocalData();
        // With activeId 7 the door key becomes "ACTHiddenTemple7DoorId"; the claim key keeps a %s
        // slot that IndexedBoolPreference receives as a pattern.
        final String saveKey = SAVE_KEY + this.activeId;

        sdIsStartHint = new BoolPref(saveFileLocalData, saveKey + "StartHint");
        sdDoorId = new IntPref(saveFileLocalData, saveKey + "DoorId");
        sdPickaxeCount = new IntPref(saveFileLocalData, saveKey + "Pickaxe");

        sdMapStatus = new SaveData(saveFileLocalData, saveKey + "MapStatus");
        sdGemPos = new SaveData(saveFileLocalData, saveKey + "GemData");

        sdIsClaimed_ = new IndexedBoolPreference(saveFileLocalData, saveKey + "Claim_%s");
        sdClaimAllEndTime = new BattlePassVipStore(saveFileLocalData, saveKey + "ClaimAllEndTime");
        sdIsEndHinted = new BoolPref(saveFileLocalData, saveKey + "EndHint");
    }

    public boolean isClaimed(int doorID) {
        // doorID is 1-based, the same numbering setClaimed and isClaimedAll use.
        return this.sdIsClaimed_.isFlagSet(doorID);
    }

    /**
     * Adds up a total to compare against pickaxes. Indexes below the stored door's 0-based index add nothing.
     * The index equal to it adds the current map's unopened blocks. Higher indexes add their full
     * block count.
     */
    public boolean isCollectedAllPickaxe() {
        int allCount = 0;
        int index = 0;
        // Raw stored id minus one, not clamped; with three doors of 20, 25 and 30 blocks and
        // stored door 2 with 5 unopened blocks, the total is 5+30=35, so 35 or more pickaxes gives
        // true.
        int doorId = sdDoorId.get(sdDoorId.defaultValue) - 1;
        while(index < HTDoor.values().length){
            if(doorId > index){
                index ++;
                continue;
            }else if(doorId == index){
                // The map string belongs to the clamped current door, so this matches the raw
                // index only while the stored id is in range.
                allCount += this.getNotOpendBoxCount(this.getMapStatus());
            }else{
                allCount += HTDoor.values()[index].widthXheight;
            }
            index ++;
        }
        return this.sdPickaxeCount.get(this.sdPickaxeCount.defaultValue) >= allCount;
    }

    private int getNotOpendBoxCount(String mapStatus) {
        // Counts '0' chars only, so an empty string gives 0.
        int count = 0;
        for(int i=0;i<mapStatus.length();i++)
            if(mapStatus.charAt(i)=='0')
                count ++;
        return count;
    }

    public void resetDoor(){
        // Same sequence as nextDoor, but it returns to door 1 and flushes that id.
        sdMapStatus.set("");
        sdGemPos.set("");
        sdDoorId.set(1).flush();
        gemDatas = null;
        getGemDatas();
    }

    public HTGemData getGuideGem(){
        // Returns the first unfound gem of type Gem2x1, or null when there is none; it reads the
        // field directly, so getGemDatas must have built the cache first.
        HTGemData gem = null;
        for (HTGemData g : gemDatas) {
            if(g.isFindOut)  continue;

            if(g.gemType == HTGem.Gem2x1){
                gem = g;
                break;
            }
        }
        return gem;
    }

    public void setClaimed(int doorID){
        // The flag is committed before the all-claimed check so that the check sees this door's
        // claim.
        sdIsClaimed_.setFlag(true,doorID).commit();

        // 刷新 sdClaimAllEndTime
        if(this.isClaimedAll()){
            // Raising the end-hint flag here is what lets isEndCouldClear return true before the
            // end time; the flag itself is not flushed on this line.
            sdIsEndHinted.set(true);
            CommonUtil.resetTime(sdClaimAllEndTime);
        }
    }
    public boolean isCouldClaim(int doorID){
        // A door is claimable once the raw stored id has moved past it, e.g. stored 3 allows doors
        // 1 and 2.
        return sdDoorId.get(sdDoorId.defaultValue) > doorID;
    }



    @Override
    public boolean isNeedShowRedPoint() {
        // Shows the point when pickaxes cover every unopened block of the current map, e.g. 6
        // pickaxes against 5 zeros gives true.
        int currentDoor = getCurrentDoorID() -1;
        if(currentDoor >= 0 && currentDoor < HTDoor.values().length){
            return this.sdPickaxeCount.get(this.sdPickaxeCount.defaultValue) >=  this.getNotOpendBoxCount(this.getMapStatus());
        }
        return false;
    }

    public IntPref getSdPickaxeCount() {
        return sdPickaxeCount;
    }

    public BoolPref getSdIsStartHint() {
        return sdIsStartHint;
    }

    public IndexedBoolPreference getSdIsClaimed_() {
        return sdIsClaimed_;
    }

    @Override
    public String toString() {
        return "{火山熔岩:" +
                "id[" + activeId + "] " +
                "st[" + UiUtils.formatDate(getActiveStartTime()) + "] " +
                "et[" + UiUtils.formatDate(getActiveEndTime()) + "] " +
                "rd[" + rewards + "]" +
                "}";
    }
}
