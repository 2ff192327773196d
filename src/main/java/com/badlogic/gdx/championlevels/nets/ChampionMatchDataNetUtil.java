/*
 * Keeps the latest champion event definition in Preferences as an encoded string plus an md5, and
 * turns it into a ChallengeData passed to the constructor's callback. updateFromNet sends the
 * stored md5; a reply of at most 30 bytes means nothing changed. Otherwise the decompressed reply
 * is split into a 32-character md5 and the data, both stored, and updateChallengeData decodes and
 * parses the stored string. localDataSet feeds the same path from a caller's string. The
 * callback's boolean is the fromLocal argument, which both internal callers pass as false.
 */
package com.badlogic.gdx.championlevels.nets;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.UU;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** 冠军赛数据联网 */
public class ChampionMatchDataNetUtil {
    CallBackObj2<Boolean, ChallengeData> requestEndCall;
    SDStr sdDataMd5;
    SDStr sdDataStr;
    /**
     * Set while a request is in flight so that updateFromNet ignores overlapping calls; each reply
     * callback clears it.
     */
    boolean isRequesting;

    public ChampionMatchDataNetUtil(Preferences preferences, CallBackObj2<Boolean, ChallengeData> endRequestCall) {
        requestEndCall = endRequestCall;
        sdDataMd5 = new SDStr("AXZwI713", preferences);
        sdDataStr = new SDStr("vynrjb21", preferences);
    }
    /**
     * 设置数据至缓存
     * @param md5 md5值
     * @param gmDataStr gm数据字符串
     */
    public void localDataSet(String md5, String gmDataStr) {
        // 存入base64缓存字符串
        String base64Str = Base64Coder.encodeString(gmDataStr, true);
        sdDataMd5.set(md5);
        sdDataStr.set(base64Str).flush();
        // 更新数据
        updateChallengeData(false);
    }

    /** 将缓存中的冠军赛数据数据转化为冠军赛对象 */
    public void updateChallengeData(boolean fromLocal) {
        String fromStr;
        if (fromLocal) fromStr = "本地";
        else fromStr = "网络";
        // 获取base64缓存数据
        String dataStr = sdDataStr.get();
        // Empty means no event is stored, and the callback is not called.
        if (dataStr.isEmpty()) {
            LLU.w("冠军赛", fromStr + "存储的活动数据为空,当前没有活动.");
            return;
        }
        // 如果服务器时间没准备
        if (!ServerTimeMgr.isServerTimeOkay()) {
            LLU.w("冠军赛", fromStr + "服务器时间未就绪,跳过处理");
            return;
        }
        try {
            Type typeOf = new TypeToken<ChallengeData>() {}.getType();
            ChallengeData challData = UU.GSON.fromJson(Base64Coder.decodeString(dataStr, true), typeOf);
            if (challData == null) {
                LLU.w("冠军赛", fromStr + "解析活动数据失败..");
                // Clearing the md5 makes the next updateFromNet send an empty md5 instead of the
                // one for the data that failed to parse.
                sdDataMd5.set("").flush(); // 重置md5缓存数据
            }
            else {
                // 更新
                LLU.w("冠军赛", fromStr + "更新活动实例:", challData.dataString());
                requestEndCall.call(fromLocal, challData);
            }
        } catch (Exception e) { // 解析异常
            // Unlike the null case, the stored md5 is kept here.
            LLU.w("冠军赛", fromStr + "解析活动数据异常！", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public void updateFromNet() {
        if (isRequesting) return;
        isRequesting = true;
        LLU.v("冠军赛", "向服务端发送获取数据请求");
        MbRequest request = new MbRequest();
        request.setNode("getchampions.jsp");
        if (CooYoGame.is_debug)
            request.putField("debug", "true");
        request.putField("uuId", MainGame.instance.getUser().getUuId());
        request.putField("md5", sdDataMd5.get());
        MbHandler.handleRequestGzip(request, new NetResultPostRun<Result>("CP0") {
            void finishRequest(String msg) {
                isRequesting = false;
                // 以网络数据更新
                updateChallengeData(false);
            }
            @Override
            public void resultDone(Result result) { //! 收到返回
                // 长度不超过30视为无更新
                if (result.getResult().length <= 30) {
                    LLU.v("冠军赛", "服务端数据与本地一致.");
                    isRequesting = false;
                    return;
                }
                // ISO-8859-1 maps each byte to one char for ZipUtil.uncompress; the result starts
                // with a 32-character md5 followed by the data.
                try {
                    // Unzip
                    String unzipped = ZipUtil.uncompress(new String(result.getResult(), "ISO-8859-1"));
                    // Md5
                    String md5 = unzipped.substring(0, 32);
                    // Base64 DataJson
                    String base64Data = unzipped.substring(32);
                    // Encoded the same way as in localDataSet, since updateChallengeData decodes
                    // once before parsing.
                    base64Data = Base64Coder.encodeString(base64Data, true);
                    sdDataMd5.set(md5);
                    sdDataStr.set(base64Data).flush();
                    LLU.v("冠军赛", "服务端数据有更新,更新本地存储的活动数据...");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also runs after an exception above, in which case the previously stored data is
                // parsed again.
                finishRequest("FromNet");
            }
            @Override
            public void resultFaild() {
                LLU.w("冠军赛", "发送请求出错!", msgError, msgExcept);
                // On failure nothing is parsed and the stored data stays as it was.
                isRequesting = false;
            }
        });
    }
}
