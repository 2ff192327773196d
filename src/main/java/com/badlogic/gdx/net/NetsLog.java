/*
 * Builds pipe-separated analytics lines from level, life and player state and sends each one to
 * the server through netLog. netLog wraps the text in an MbRequest for node "log.jsp" with the
 * user id, buyer flag and VIP flag, and ignores every outcome of the request. Each of the four
 * level-event methods also overwrites ShopDialog.from with the event prefix, level type, world and
 * level id, so a shop opened afterwards carries the most recent event. A single instance is
 * created lazily by I() and reused.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.data.StstLevelData;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbCallback;
import com.badlogic.gdx.leadapis.MbError;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.vip.VipM;

/**
 * 几个关键的埋点日志
 */

public class NetsLog {
    private static NetsLog instance;

    private NetsLog() {

    }

    public static NetsLog I() {
        if (instance == null) {
            instance = new NetsLog();
        }
        return instance;
    }

    /**
     * 进入关卡
     */
    public void enterLevel(Level level) {
        // Net levels report the challenge or save-bird life counter, or "none" for other net
        // levels. All other levels instead report level number, main life count (or "unlimit") and
        // scarab level.
        if (level.isNetLevel()) {
            String lifeDetail = "none";
            if (level.isChallengeLevel()) {
                lifeDetail = "" + ChallsLife.getLifeCount();
            } else if (level.isSaveBirdLevel()) {
                lifeDetail = "" + ActiveSaveBirdM.getLifeCount();
            }
            // For example, a challenge level in world 2, id 15, with 3 challenge lives yields
            // "enter" + typeStr + "2|15|3".
            netLog("enter" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId() + "|" + lifeDetail);
        } else {
            String lifeStr;
            if (LifeGroup.isUnlimited()) {
                lifeStr = "unlimit";
            } else {
                lifeStr = "" + LifeGroup.getLife();
            }
            netLog("enter" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId() + "|" + level.getLevelNum() + "|" + lifeStr + "|Scarab" + ScarabSet.getScarabLevel());
        }
        // Holds only the source of the latest level event; each enter/fail/leave/pass call
        // replaces it.
        ShopDialog.from = "enter" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId();
    }

    /**
     * 关卡失败
     */
    public void failLevel(Level level, StstLevelData levData) {
        // Besides levData.toLogs(), a failure records the remaining ball count and the two
        // per-path remaining counts.
        netLog("fail" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId() + "|" + level.getLevelNum() + "|" + levData.toLogs() + "|" + levData.leftBalls + "|" + levData.leftPathBalls1 + "|" + levData.leftPathBalls2);
        ShopDialog.from = "fail" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId();
    }

    /**
     * 退出关卡
     */
    public void leaveLevel(Level level) {
        String lifeDetail;
        if (LifeGroup.isUnlimited()) {
            lifeDetail = "unlimit";
        } else {
            lifeDetail = "" + LifeGroup.getLife();
        }
        // Leaving always reports the main LifeGroup life, even for net levels, unlike enterLevel.
        netLog("leave" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId() + "|" + level.getLevelNum() + "|" + lifeDetail);
        ShopDialog.from = "leave" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId();
    }

    /**
     * 关卡成功
     */
    public void passLevel(Level level, StstLevelData levData) {
        netLog("pass" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId() + "|" + level.getLevelNum() + "|" + levData.toLogs());
        ShopDialog.from = "pass" + level.getLevelTypeStr() + level.getWorld() + "|" + level.getLevelId();
    }

    /**
     * Stage 空指针
     */
    public void stageNull(String tag) {
        // Integer division truncates to whole MB, for example 268,435,456 bytes gives 256.
        long totalMb = Runtime.getRuntime().totalMemory() / 1024 / 1024;
        long freeMb = Runtime.getRuntime().freeMemory() / 1024 / 1024;
        I().netLog("StageNull|" + tag + "|" +
                "TM: " + totalMb + "Mb" +
                "|FM: " + freeMb + "Mb");
        // A second entry prefixed "SHStageNull" is sent only when StageHelper.stage itself is
        // null, so both lines appear in that case.
        if (StageHelper.stage == null) {
            I().netLog("SHStageNull|" + tag + "|" +
                    "TM: " + totalMb + "Mb" +
                    "|FM: " + freeMb + "Mb");
        }
    }

    /**
     * Reads MainGame.instance.getUser(), so it needs the user object to be loaded; every call
     * builds and sends a fresh request.
     */
    public void netLog(String log) {
        MbRequest request = new MbRequest();
        request.setNode("log.jsp");
        request.putField("uuId", MainGame.instance.getUser().getUuId());
        request.putField("isBuyer", MainGame.instance.isBuyer() + "");
        request.putField("isVip", VipM.isVIP() + "");
        request.putField("log", log);

        LLU.v("NetsLog", "NetLog:", log);
        // All four callbacks are empty: a failed send is neither retried nor reported.
        MbHandler.handleRequest(request, new MbCallback<Result>() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(MbError msg) {

            }

            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuccess(Result msg) {

            }
        });
    }

    /**
     * Opt codes passed to optCoinsTools to mark what changed coins or tools.
     */
    public static final String OPT_DayCheck = "daycheck";
    public static final String OPT_ChallPassAll = "ChallPassAll";
    public static final String OPT_ChallTreabox = "ChallTreabox";
    public static final String OPT_Task = "task";
    public static final String OPT_ChallTop = "ChallTop";
    public static final String OPT_Turn = "propTurn";
    /**
     * Built once at class load by appending CooYoGame.verInt, for example verInt 120 gives
     * "versionUpdate120".
     */
    public static final String OPT_VersionUpdate = "versionUpdate" + CooYoGame.verInt;
    public static final String OPT_NewUser = "newUser";

    /**
     * Writes "CoinsTools|<opt>|<coins>|<tools>|<life or unlimit>" from the current coin, tool and
     * life state.
     */
    public void optCoinsTools(String opt) {
        String lifeDetail;
        if (LifeGroup.isUnlimited()) {
            lifeDetail = "unlimit";
        } else {
            lifeDetail = "" + LifeGroup.getLife();
        }
        netLog("CoinsTools|" + opt + "|" + IU.getCoin() + "|" + MainGame.instance.getUser().getTools() + "|" + lifeDetail);
    }

}
