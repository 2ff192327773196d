/*
 * Keeps a map from main-level id to server-supplied Levelgson, persisted in the "MapNetSet"
 * preferences as Base64 JSON plus its MD5. initLocalData restores the map from the stored copy,
 * and updateNetLevelData sends the stored MD5 to the server and stores and reparses the reply when
 * it carries new data. Both paths go through parseLevelDatas, which pairs a comma-separated id
 * list with the level list by index. getNetLevelData and netLevels read that map directly.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关卡网络数据管理器
 */
public class NetMainLevelM {

    private static NetMainLevelM sInstance;

    private Preferences saveFile = CommonPreferences.getPreferences("MapNetSet");
    private SDStr sdMapNetMD5 = new SDStr("NETDATAMD5",saveFile);
    private SDStr sdMapNetData = new SDStr("NETDATA",saveFile);

    /** 关卡ID到网络关卡数据的映射 */
    private final Map<Integer,Levelgson> netLevels = new HashMap<>();

    /**
     * Stops overlapping requests; both callbacks clear it.
     */
    private boolean isNetRequesting;

    private NetMainLevelM(){}

    public static Levelgson getNetLevelData(int level){
        return getInstance().netLevels.get(level);
    }

    private static NetMainLevelM getInstance() {
        if (sInstance == null) {
            sInstance = new NetMainLevelM();
        }
        return sInstance;
    }

    public static void initLocalData(){
        getInstance()._initLocalData();
    }

    private void _initLocalData() {
        // A missing or empty stored value leaves the map unchanged.
        String localJson = sdMapNetData.get();
        if(localJson!=null && !localJson.isEmpty()){
            try {
                // parseLevelDatas catches its own errors, so this catch mainly sees Base64 decode
                // failures; clearing the MD5 as well makes the next request send an empty hash.
                parseLevelDatas(Base64Coder.decodeString(localJson));
            } catch (Exception e) {
                e.printStackTrace();
                LLU.e("网络配置", "主线关卡网络更新--本地存储解析数据出错! 置空本地数据.");
                sdMapNetData.set("");
                sdMapNetMD5.set("").flush();
            }
        }
    }

    public static Map<Integer, Levelgson> netLevels() {
        return getInstance().netLevels;
    }

    private void _updateNetData(){
        if(isNetRequesting) return;
        isNetRequesting = true;
        LLU.v("网络配置","发送主线关卡网络更新数据请求..");
        MbRequest request = new MbRequest();
        request.setNode("getNetMainLevelData.jsp");
        if(CooYoGame.is_debug){
            request.putField("debug","true");
        }
        request.putField("uuId", MainGame.instance.getUser().getUuId());
        // The server compares this hash with its own to decide whether to send the full data.
        request.putField("md5", sdMapNetMD5.get());
        request.putField("zip", "true");
        MbHandler.handleRequestGzip(request, new NetResultPostRun<Result>("NMLU") {
            @Override
            public void resultDone(Result dataType) {
                isNetRequesting = false;
                // Replies of 30 bytes or fewer mean the local copy matches the server; longer ones
                // carry a 32-character MD5 prefix followed by the JSON.
                if(dataType.getResult().length > 30){
                    try {
                        // 解压后前32位为MD5，其后为关卡数据
                        String uncompress = ZipUtil.uncompress(new String(dataType.getResult(), "ISO-8859-1"));
                        String md5 = uncompress.substring(0, 32);
                        String jsonData = uncompress.substring(32);
                        // Data and MD5 are saved before parsing, so the stored copy reflects the
                        // reply even if parsing then fails.
                        sdMapNetData.set(Base64Coder.encodeString(jsonData,true));
                        sdMapNetMD5.set(md5).flush();
                        parseLevelDatas(jsonData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    LLU.e("网络配置","主线关卡网络更新--本地配置内容和服务端一致.");
                }
            }

            @Override
            public void resultFaild() {
                isNetRequesting = false;
                LLU.e("网络配置","主线关卡网络更新--网络请求出错!");
                if(msgError!=null) LLU.e("网络配置","主线关卡网络更新-- msg:"+msgError.getErrorMessage());
            }
        });
    }

    private void parseLevelDatas(String jsonData) {
        Type type = new TypeToken<ChallengeData>(){}.getType();
        try {
            ChallengeData challengeData = UU.GSON.fromJson(jsonData, type);
            if(challengeData==null){
                LLU.e("网络配置","主线关卡网络更新--网络数据为空");
            }else{
                String honorData = challengeData.getHonorData();
                // An empty id list means no network levels, so the map is cleared.
                if(honorData == null || honorData.isEmpty()){
                    LLU.e("网络配置","主线关卡网络更新--关卡ID为空,清空本地网络关卡配置");
                    netLevels.clear();
                    return;
                }
                int[] allHonorData = CU.getIntArr(honorData, ",");
                // An unreadable id list leaves the previous map intact.
                if(allHonorData == null || allHonorData.length < 1){
                    LLU.e("网络配置","主线关卡网络更新--数据出错!关卡ID解析失败["+honorData+"]");
                    return;
                }
                ArrayList<Levelgson> alllvgArr = challengeData.getLevelArrayList();
                // Ids and levels are paired by position, e.g. "5,9" maps 5 to the first level and
                // 9 to the second; more levels than ids ends in an index exception caught below,
                // keeping the entries already put.
                netLevels.clear();
                for (int i = 0; i < alllvgArr.size(); i++) {
                    Levelgson lvgson = alllvgArr.get(i);
                    netLevels.put(allHonorData[i], lvgson);
                }
                LLU.v("网络配置","主线关卡网络更新--关卡:",netLevels.keySet());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLU.e("网络配置","主线关卡网络更新--解析数据出错!");
        }
    }

    public static Preferences saveFile() {
        return getInstance().saveFile;
    }

    public static void updateNetLevelData() {
        getInstance()._updateNetData();
    }
}
