/*
 * Runs a one-time discount gift offer: a semicolon-separated config string, from the network or
 * from the saved copy, sets the price, the reward list and the trigger rules. Losing enough times
 * before a deadline starts a timed sale window, and buying once ends it. All state sits in one
 * lazily created instance behind static wrappers. The id, the start time, the purchase count and
 * the last accepted config are saved to the shared preferences file. The price, the rewards and
 * the timing live only in memory, so initLocalData or updateNetConfig must run before the getters
 * return anything useful.
 */
package com.badlogic.gdx.sell.bigsell;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.UU;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BigSell
{
   private static final String TAG="活动配置 失败礼包";
   private static final String SAVE_KEY="BIGSELL_";
   public static final int UPLOAD_ITEM_ID=998;

   private static BigSell sharedInstance;

   private static BigSell getInstance()
   {
      if (sharedInstance == null)
         sharedInstance=new BigSell();
      return sharedInstance;
   }

   Preferences saveFile;
   SDStr sdLocalConfig;
   /**
    * Id of the current offer; values below 1 disable both triggering and validity.
    */
   SDInt sdSellId;
   SDInt sdBuyedCount;
   SDLong sdSellStartTime;

   /**
    * Deadline for triggering the sale, not for running it: a sale started earlier still runs its
    * full sellLiveHour hours.
    */
   long activeOutTime;
   /**
    * Derived from the saved start time plus sellLiveHour; recomputed on trigger and on every
    * accepted config.
    */
   long sellEndTime;
   int sellLiveHour;

   int srcCost;
   int cost;
   /**
    * Minimum failCount needed to trigger the sale.
    */
   int faildCountShow;

   final ChallengeReward sellData;

   private BigSell(){
      saveFile=IU.saveFileAppend();
      sdLocalConfig = new SDStr("BIGSELL_CFG",saveFile);
      sdSellId = new SDInt("BIGSELL_SID",saveFile);
      sdBuyedCount = new SDInt("BIGSELL_BCOUNT",saveFile);
      sdSellStartTime = new SDLong("BIGSELL_STATM",saveFile);

      sellData=new ChallengeReward();
   }

   private void _addBuyCount(){
      sdBuyedCount.add(1).flush();
   }

   /**
    * Checks run in order: valid id, not bought, enough failures, before the deadline, not started
    * yet. Only when all pass is the start time saved, and it is saved once per offer id.
    */
   private void _checkActiveSell(long serverTime, int failCount){
      LLU.v(TAG,"检测触发 failNum[",failCount,"]");

      if( sdSellId.get() < 1 ) return;

      if( sdBuyedCount.get() > 0 ) {
         LLU.v(TAG, "已购买过");
         return;
      }

      if( failCount < faildCountShow ) return;

      if( serverTime > activeOutTime ) return;

      if( sdSellStartTime.get() > 0L ) {
         LLU.v(TAG, "已经触发过");
         return;
      }

      sdSellStartTime.set(serverTime).flush();
      updateSellEndTime();
   }

   private void _initLocalData(){
      parseConfig(sdLocalConfig.get());
   }

   /**
    * The sale is open from the saved start time up to, but not including, sellEndTime.
    */
   private boolean _isSellValid(long serverTime){
      if( sdSellId.get() < 1 ) return false;

      long recordTime = sdSellStartTime.get();
      if( recordTime == 0L ) return false;

      if( sdBuyedCount.get() > 0 ) return false;

      return recordTime <= serverTime && sellEndTime > serverTime;
   }

   private void _updateNetConfig(Map<String,String> content){
      String data = content.get("BIGSELL");
      LLU.v(TAG,"更新网络配置 [",data,"]");

      // A matching string is not parsed again, so the in-memory fields then come only from an
      // earlier initLocalData call.
      if( sdLocalConfig.get().equals(data) ) {
         LLU.v(TAG,"网络数据和本地一致");
      }else{
         // Only a config that parses is saved, so a bad network value leaves the last good one in
         // place.
         if( parseConfig(data) ) {
            LLU.v(TAG,"网路数据解析完成,更新本地配置");
            sdLocalConfig.set(data).flush();
         }else{
            LLU.v(TAG,"网络数据解析失败,不存储本地");
         }
      }
   }

   public static void addBuyCount(){
      getInstance()._addBuyCount();
   }

   public static void checkActiveSell(long serverTime, int failCount){
      getInstance()._checkActiveSell(serverTime,failCount);
   }

   public static int getSellCost(){
      return getInstance().cost;
   }

   public static ChallengeReward getSellData(){
      return getInstance().sellData;
   }

   public static long getSellEndTime(){
       return getInstance().sellEndTime;
   }

   public static int getSellID(){
      return getInstance().sdSellId.get();
   }

   public static int getSellSrcCost(){
      return getInstance().srcCost;
   }

   public static void initLocalData(){
      getInstance()._initLocalData();
   }

   public static boolean isSellValid(long serverTime){
      return getInstance()._isSellValid(serverTime);
   }

   public static void updateNetConfig(Map<String,String> dataMap){
      getInstance()._updateNetConfig(dataMap);
   }

   private void updateSellEndTime(){
      // Example: start 1,000,000 ms with 24 hours gives 1,000,000 + 86,400,000 = 87,400,000. With
      // no trigger the start is 0, but _isSellValid rejects that case before comparing.
      sellEndTime = sdSellStartTime.get() + TimeUnit.HOURS.toMillis(sellLiveHour);
   }

   private boolean parseConfig(String str){
      if( UU.emptyString(str) ) {
         LLU.v(TAG,"没有配置数据");
         return false;
      }

      LLU.v(TAG,"解析配置数据 [",str,"]");

      // Field order: id; trigger deadline; sale hours; original price; sale price; failures
      // needed; then the reward entries from index 6 onward, parsed with commas.
      String[] splits = str.split(";");

      if( splits.length < 7 ) {
         LLU.v(TAG,"配置数据参数不足! [",str,"]");
         return false;
      }

      int id = CU.getInt(splits, 0, 0);
      long outTime = CU.getLong(splits,1,0L);
      int liveHour = CU.getInt(splits, 2, 0);
      int srcCost = CU.getInt(splits, 3, 0);
      int cost = CU.getInt(splits, 4, 0);
      int failNum = CU.getInt(splits, 5, 0);
      // An id of 0 passes here but still keeps the offer inactive, because the other checks
      // require an id of 1 or more.
      if( id < 0 || liveHour < 1 || cost < 1 ){
         LLU.v(TAG,"配置数据无效! [",str,"]");
         return false;
      }

      Array<RewardData> itemDatas= ChallengeReward.parseDataStrNoIds(splits, ",", 6, splits.length - 6);
      if( itemDatas.isEmpty() ) {
         LLU.v(TAG,"配置数据无效,无礼包内容! [",str,"]");
         return false;
      }

      initDataSet(id,outTime,liveHour,srcCost,cost,failNum,itemDatas);

      return true;
   }

   private void initDataSet(int id, long outTime, int liveHour, int srcCost, int cost,
                            int failCount, Array<RewardData> dataSets){
      // A new offer id clears the saved start time and the purchase count, so each offer can
      // trigger and be bought once. All three values use the same saveFile.
      if( sdSellId.get() != id ) {
         sdSellId.set(id);
         sdSellStartTime.set(0L);
         sdBuyedCount.set(0).flush();
      }

      this.activeOutTime=outTime;
      this.sellLiveHour=liveHour;
      this.srcCost=srcCost;
      this.cost=cost;
      this.faildCountShow=failCount;

      // sellData is final and shared with callers of getSellData, so it is refilled in place
      // rather than replaced.
      sellData.rewardId=id;
      sellData.rewards.clear();
      sellData.rewards.addAll(dataSets);

      updateSellEndTime();

      LLU.v(TAG,"更新Data id[",id,"] outTime[",UU.timeFormat(outTime),"] hour[",liveHour,"] srcCost[",srcCost,"] cost[",cost,"] failNum[",failCount,"] itemDatas:",dataSets);
   }

}
