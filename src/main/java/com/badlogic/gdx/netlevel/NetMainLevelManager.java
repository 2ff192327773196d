/*
 * Fetches main-line level data from a server and keeps it keyed by level ID. requestData sends one
 * request per manager with the user's uuid and the stored md5, and passes this manager to a
 * NetResultHandler2. applyData parses the JSON into ChallengeData, splits its honor data into
 * level IDs and stores each Levelgson under the ID at the same position. Empty honor data clears
 * levelMap, while unparsable JSON or IDs log an error and leave it unchanged.
 */
package com.badlogic.gdx.netlevel;

import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Levelgson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.MainGame;
import unnamed.ArrayUtil;
import unnamed.ConfigStore;
import unnamed.Logger2;
import unnamed.NetResultHandler2;
import unnamed.QueryBuilder;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.UiUtils;

public final class NetMainLevelManager{
   public static NetMainLevelManager instance;
   public final Preferences prefs=ConfigStore.open("MapNetSet");
   /**
    * The stored md5 is sent with the request, defaulting to an empty string when none is saved.
    */
   public final SaveData md5Key=new SaveData(this.prefs,"NETDATAMD5");
   public final SaveData dataKey=new SaveData(this.prefs,"NETDATA");
   /**
    * Once set, later requestData calls return at once.
    */
   public boolean requested;
   /**
    * Level ID (boxed int) to its Levelgson, rebuilt by each successful applyData.
    */
   public final HashMap levelMap=new HashMap();

   public static NetMainLevelManager getInstance(){
      return instance==null?(instance=new NetMainLevelManager()):instance;
   }

   public static void requestData(){
      NetMainLevelManager manager=getInstance();
      if(manager.requested)
         return;
      manager.requested=true;
      Logger2.log("网络配置",new Object[]{"发送主线关卡网络更新数据请求.."},0);
      QueryBuilder query=new QueryBuilder();
      query.setPath("getNetMainLevelData.jsp");
      query.addParam("uuId",MainGame.instance.getUser().getUuid());
      query.addParam("md5",manager.md5Key.get(""));
      query.addParam("zip","true");
      ArrayUtil.sendRequest(query,new NetResultHandler2(manager));
   }

   public final void applyData(String json){
      Type type=(new NetMainLevelM$2()).getType();
      ChallengeData data;
      String honorData;
      try{
         data=(ChallengeData)UiUtils.gson.fromJson(json,type);
         // Gson yields null for empty input, which ends here without touching levelMap.
         if(data==null){
            Logger2.log("网络配置",new Object[]{"主线关卡网络更新--网络数据为空"},2);
            return;
         }

         honorData=data.getHonorData();
      }catch(Exception e){
         e.printStackTrace();
         Logger2.log("网络配置",new Object[]{"主线关卡网络更新--解析数据出错!"},2);
         return;
      }

      HashMap levels=this.levelMap;

      try{
         if(honorData==null||honorData.isEmpty()){
            Logger2.log("网络配置",new Object[]{"主线关卡网络更新--关卡ID为空,清空本地网络关卡配置"},2);
            // Empty honor data means the server lists no levels, so the local map is emptied.
            levels.clear();
            return;
         }

         // For example, "3,7,9" gives the IDs [3, 7, 9].
         int[] levelIds=ArrayUtil.parseInts(honorData,",");
         if(levelIds==null||levelIds.length<1){
            Logger2.log("网络配置",new Object[]{"主线关卡网络更新--数据出错!关卡ID解析失败["+honorData+"]"},2);
            return;
         }

         ArrayList<Levelgson> levelList=data.getLevelArrayList();
         // Cleared only after the IDs parse, so bad ID data keeps the previous levels.
         levels.clear();

         for(int i=0;i<levelList.size();++i){
            Levelgson level=levelList.get(i);
            // With IDs "3,7" and two levels, the first level goes under 3 and the second under 7.
            levels.put(levelIds[i],level);
         }

         Logger2.log("网络配置",new Object[]{"主线关卡网络更新--关卡:",this.levelMap.keySet()},0);
      }catch(Exception e){
         e.printStackTrace();
         Logger2.log("网络配置",new Object[]{"主线关卡网络更新--解析数据出错!"},2);
      }

   }
}
