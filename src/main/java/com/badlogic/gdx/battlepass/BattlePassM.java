/*
 * Static access point for the battle pass. It decides whether the current pass data may be shown
 * or used, tracks a multiplier for target experience, builds the multiplier badge and refreshes
 * the data from the server. Most checks go through getBattlePassData, which returns null while the
 * pass is hidden. Callers then do nothing or answer false. The lone instance only holds the
 * network-refresh flag.
 */
package com.badlogic.gdx.battlepass;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.data.BattlePassLevelSet;
import com.badlogic.gdx.battlepass.data.BattlePassSave;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 战令Model
 *
 */
public class BattlePassM {
    private static BattlePassM instance;

    public static final String EXP_ICON = "images/ui/actives/battlepass/lp-renwu.png";
    public static final int FREE_LV_REWARD_INDEX = -1;
    public static final BattlePassLevelSet FREE_LV = new BattlePassLevelSet(0,
            RDU.Coin(10), null);

    public static final String TYPE_NAME = "BATTLPAS";
    /**
     * This is true while a refresh is in flight. It blocks duplicate requests and is cleared in
     * both the success and the failure callbacks.
     */
    boolean isNetUsing;

    public static boolean isTargetGetValid = false;
    private static int targetAddMult = 1;
    public static int targetAddCount = 0;

    private BattlePassM() {

    }

    public static BattlePassData getBattlePassData() {
        //不开启支付，不显示战令
        if (PayM.isHidePay) return null;

        //20关之前，不显示战令
        if (!GuideHelper.isPassLevel(20) && !CooYoGame.is_debug) return null;

        //当前战令已结束时，不显示战令
        BattlePassData battle = BattlePassSave.getCurrent();
        if (battle == null || battle.isEnd()) return null;

        return battle;
    }

    private void _updateBattleDataFromNet() {
        if (isNetUsing) return;
        if (DEBUG.debugOpenBattlePass) return;
        isNetUsing = true;
        log("getBattleDataFromNet");
        MbRequest req = new MbRequest();
        req.setNode("getdata.jsp");
        req.putField("type", "5");
        if (CooYoGame.is_debug)
            req.putField("debug", "true");
        req.putField("uuId", MainGame.instance.getUser().getUuId());
        // The local data's MD5 is sent along, and a reply of 30 bytes or fewer is taken to mean
        // the local copy is current.
        req.putField("md5", BattlePassSave.getLocalDataMd5());
        MbHandler.handleRequestGzip(req, new NetResultPostRun<Result>("BP0") {
            @Override
            public void resultDone(Result result) {
                isNetUsing = false;
                int len = result.getResult().length;
                if (len <= 30) {
                    log("local same to net");
                    return;
                }
                try {
                    // ISO-8859-1 maps each byte to one char, so the compressed bytes reach ZipUtil
                    // unchanged. The uncompressed text is a 32-character MD5 followed by JSON, and
                    // both go to BattlePassSave. Any failure is only printed.
                    String zipStr = new String(result.getResult(), "ISO-8859-1");
                    String str = ZipUtil.uncompress(zipStr);
                    String md5 = str.substring(0, 32);
                    String json = str.substring(32);
                    BattlePassSave.updateLocal(md5, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultFaild() {
                isNetUsing = false;
            }
        });

    }

    public static Group getAddMultIcon() {
        return getAddMultIcon(targetAddMult);
    }
    /**
     * Builds a group from EXP_ICON through UU.groupAddSize, with a label such as "x2" at its
     * bottom-right corner. The origin is centred, so scaling or rotation pivots on the middle.
     */
    public static Group getAddMultIcon(int mult) {
        Group group = new Group();
        UU.groupAddSize(group, EXP_ICON);

        VLabel lb = UIC.lbBtn("x"+mult);
        lb.fillSizeY(26);
        U.resizeLabel(lb);
        group.addActor(lb);
        lb.setPosition(group.getWidth(), 0, Align.bottomRight);
        group.setOrigin(Align.center);

        return group;
    }

    private static BattlePassM getInstance() {
        if (instance == null)
            instance = new BattlePassM();

        return instance;
    }

    /**
     * This is stricter than getBattlePassData: the pass must also be within its valid time, and
     * its start must already have been hinted.
     */
    public static boolean isBattlePassValid() {
        BattlePassData battle = getBattlePassData();
        if (battle == null) return false;
        if (!battle.isValidTime()) return false;
        if (!battle.isStartHinted()) return false;
        return true;
    }

    public static boolean isValidLevel(Level lv) {
        if (lv.isMainLevel()) return true;
        if (lv.isChampionLevel()) return true;
        return false;
    }

    /**
     * When no valid pass exists, VIP status falls back to the ActiveBPassLvM activity, but only
     * while that activity is in progress.
     */
    public static boolean isVip() {
        if (isBattlePassValid()) {
            //成功有战令
            return getBattlePassData().isBattleVip();
        } else {
            //无战令时，检查是否有通行证
            if (ActiveBPassLvM.isActiveInProgress()) {
                return ActiveBPassLvM.getActiveData(true, true).isBattleVip();
            }
        }
        return false;
    }

    public static void log(String str) {
        LLU.v("令牌", str);
    }

    public static void setTargetAddMult(int targetAddMult) {
        BattlePassM.targetAddMult = targetAddMult;
    }
    /**
     * A multiplier of 1 or less leaves the count as it is. For example, a count of 3 gives 6 with
     * multiplier 2, and stays 3 with multiplier 0.
     */
    public static int getTargetAddCount() {
        if (targetAddMult <= 1) return targetAddCount;
        return targetAddCount * targetAddMult;
    }

    /**
     * Experience is added only when getBattlePassData returns a pass, so a hidden, too-early or
     * ended pass ignores it.
     */
    public static void targetAppend(int count) {
        BattlePassData battle = BattlePassM.getBattlePassData();
        if (battle != null) {
            battle.expAdd(count);
        }
    }
    public static int getTargetAddMult() {
        return targetAddMult;
    }

    public static void updateBattleDataFromNet() {
        getInstance()._updateBattleDataFromNet();
    }
}
