/*
 * Holds the configuration and saved state of a double-coin purchase event in a lazily created
 * singleton reached through static methods. Config is a semicolon string "id;start;end[;vipMult]".
 * It comes either from the local save (initLocalData) or from the network map key "DOUBCOIN"
 * (updateNetConfig); it is parsed, checked and applied through parseConfig and initDataSet. A new
 * event id resets the start hint and the purchase counts of the current coin packs. Each coin pack
 * stays eligible for doubling until it has been bought once while the event's time window is open.
 */
package com.badlogic.gdx.activesapi.doublecoin;

import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import unnamed.LabelFactory;
import unnamed.Logger2;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.TimeUtil;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.Preferences;
import unnamed.BoolPref;
import unnamed.IntCounterPref;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;
import unnamed.ConfigStore;
import unnamed.ActorUtils;
import unnamed.ArrayUtil;
import unnamed.SaveData;

public class ActiveDoubleCoinM implements IActiveData {
    private static final String POS = "ADoubleCoin";
    private static final String TAG = "活动配置 双倍金币";
    private static final String SAVE_KEY = "DOUBC_";
    /**
     * Multiplier used when the config gives none or it cannot be parsed.
     */
    private static final float VIP_MULT_DEFAULT = 2.3f;
    /**
     * Set only by initDataSet; they stay 0 until a valid config has been parsed in this run.
     */
    long startTime;
    long endTime;
    float vipMult;
    private static ActiveDoubleCoinM instance;
    Preferences saveFile = ConfigStore.getSaveFile("SaveAppend");
    SaveData sdLocalConfig = new SaveData(saveFile, SAVE_KEY+"CFG"); // cfg 数据
    IntPref sdId = new IntPref(saveFile, SAVE_KEY+"ID");
    /**
     * Per-product purchase counts, looked up by the product id passed to get/put.
     */
    IntCounterPref sdBuyedCount_ = new IntCounterPref(saveFile, SAVE_KEY+"BYC_I%s");
    BoolPref sdHintStart = new BoolPref(saveFile, SAVE_KEY+"HintStart");

    private ActiveDoubleCoinM() {
        vipMult = VIP_MULT_DEFAULT;
    }

    /**
     * Increments and saves at once. Calling this after a purchase makes isDoubleValid return false
     * for that product until the event id changes.
     */
    private void _addBuyCount(String productId) {
        int count = sdBuyedCount_.get(productId);
        sdBuyedCount_.put(count + 1, productId).flush();
    }

    private void _initLocalData() {
        parseConfig(sdLocalConfig.get(""));
    }

    /**
     * Needs a stored id of at least 1 and start <= now < end, then returns true as soon as any
     * coin pack has no purchase yet. It returns false when every pack has been bought at least
     * once.
     */
    private boolean _isAllDoubleValid(long currTime) {
        int actId = sdId.get(sdId.defaultValue);
        if(actId < 1 || startTime > currTime || endTime <= currTime)
            return false;
        for(int i = 0; i < ShopDialog.getCoinItems().size; i++){
            ShopItem coinPack = ShopDialog.getCoinItems().get(i);
            int coinDoubleBuyCount = sdBuyedCount_.get(coinPack.name);
            if(coinDoubleBuyCount < 1) // 有一个是双倍就返回真。（其他购买数大于等于1，就是不可购买双倍）
                return true;
        }
        return false;
    }

    /**
     * Same id and time checks as _isAllDoubleValid, but for one product, which must have a count
     * of 0 or less.
     */
    private boolean _isDoubleValid(long currTime, String productId) {
        int actId = sdId.get(sdId.defaultValue);
        int coinDoubleBuyCount = sdBuyedCount_.get(productId);
        return actId >= 1 && coinDoubleBuyCount <= 0 && startTime <= currTime && endTime > currTime;
    }

    /**
     * An identical string is neither re-parsed nor re-saved, so the in-memory times then come only
     * from an earlier initLocalData. A string that fails parseConfig is not stored.
     */
    private void _updateNetConfig(Map<String, String> cfgMap) {
        Logger2.log(TAG, new Object[]{"更新网络配置 [", cfgMap.get("DOUBCOIN"), "]"}, 0);
        String oldCfg = sdLocalConfig.get("");
        String newCfg = cfgMap.get("DOUBCOIN");
        if(oldCfg.equals(newCfg)) {
            Logger2.log(TAG, new Object[]{"网络数据和本地一致"}, 0);
        }else if(parseConfig(newCfg)) {
            Logger2.log(TAG, new Object[]{"网路数据解析完成,更新本地配置"}, 0);
            sdLocalConfig.set(newCfg).flush();
        }else{
            Logger2.log(TAG, new Object[]{"网络数据解析失败,不存储本地"}, 0);
        }
    }

    public static void addBuyCount(String productId) {
        getInstance()._addBuyCount(productId);
    }

    public static long endTime() { return getInstance().endTime; }

    /**
     * Returns null both when server time is not synced and when no pack is eligible, so callers
     * treat null as "no event to show".
     */
    public static ActiveDoubleCoinM getActiveData() {
        if(!TimeUtil.isServerTimeSynced())
            return null;
        long currTime = TimeUtil.now();
        if(!getInstance()._isAllDoubleValid(currTime))
            return null;
        return getInstance();
    }

    public static int getActiveID() {
        return getInstance().sdId.get(getInstance().sdId.defaultValue);
    }

    public static Group getIcon() {
        Group icon = ActorUtils.newGroup();
        UiUtils.addImage(icon, "images/ui/actives/doublecoin/coinx2-rukouicon.png");
        Actor label = LabelFactory.createLabel(getVipMultStr(), 18, UiUtils.rgb(255, 255, 255), UiUtils.rgb(176, 125, 104), Align.center);
        icon.addActor(label);
        label.setPosition(70, 14, Align.center);
        return icon;
    }

    public static float getVipMult() {
        return getInstance().vipMult;
    }

    public static String getVipMultStr() {
        return String.format("x%.1f", getInstance().vipMult);
    }

    /**
     * Created on first use by any static accessor; the constructor only sets the default
     * multiplier.
     */
    private static ActiveDoubleCoinM getInstance() {
        if(instance == null)
            instance = new ActiveDoubleCoinM();
        return instance;
    }

    /**
     * Counts and the hint flag are reset only when the id changes. Re-applying the same id keeps
     * purchase history but still replaces the times and multiplier.
     */
    private void initDataSet(int id, long startTime, long endTime, float vipMult) {
        if(sdId.get(sdId.defaultValue) != id) {
            sdId.set(id);
            sdHintStart.set(false).flush();
            // Only packs currently listed by ShopDialog are reset.
            for(int i = 0; i < ShopDialog.getCoinItems().size; i++){
                ShopItem coinPack = ShopDialog.getCoinItems().get(i);
                sdBuyedCount_.put(0, coinPack.name).flush();
            }
        }
        this.startTime = startTime;
        this.endTime = endTime;
        this.vipMult = vipMult;
        Logger2.log(TAG, new Object[]{"更新Data id[", id, "] st[", UiUtils.formatDate(this.startTime), "] et[", UiUtils.formatDate(this.endTime), "] vip[", this.vipMult, "]"}, 0);
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isAllDoubleValid(long currTime) {
        return getInstance()._isAllDoubleValid(currTime);
    }

    public static boolean isDoubleValid(String productId) {
        if(!TimeUtil.isServerTimeSynced())
            return false;
        long currTime = TimeUtil.now();
        return isDoubleValid(currTime, productId);
    }

    /**
     * Example: "3;1000;5000" gives id 3, start 1000, end 5000 and multiplier 2.3.
     * "3;1000;5000;1.5" is rejected because the multiplier is below 2. "3;1000;5000;abc" keeps
     * 2.3. Fewer than three fields, a non-positive id or a zero time also return false and apply
     * nothing.
     */
    private boolean parseConfig(String cfgStr) {
        if(UiUtils.isEmpty(cfgStr)) {
            Logger2.log(TAG, new Object[]{"没有配置数据"}, 0);
            return false;
        }
        Logger2.log(TAG, new Object[]{"解析配置数据 [", cfgStr, "]"}, 0);
        String[] dataArray = cfgStr.split(";");
        if(dataArray.length < 3) {
            Logger2.log(TAG, new Object[]{"配置数据参数不足! [", cfgStr, "]"}, 0);
            return false;
        }
        int activeId = ArrayUtil.getInt(dataArray, 0, 0);
        long stMillis = ArrayUtil.getLong(dataArray, 1);
        long etMillis = ArrayUtil.getLong(dataArray, 2);
        float vipMult = VIP_MULT_DEFAULT;
        if(3 < dataArray.length && !dataArray[3].isEmpty()){
            String vipMultStr = dataArray[3];
            if(vipMultStr != null) {
                try {
                    vipMult = Float.parseFloat(vipMultStr);
                } catch (Exception e) {}
            }
        }
        // Validation happens after all fields are read, so a rejected string leaves the current
        // state untouched.
        if(activeId <= 0 || stMillis == 0 || etMillis == 0 || vipMult < 2f){
            Logger2.log(TAG, new Object[]{"配置数据无效! [", cfgStr, "]"}, 0);
            return false;
        }
        initDataSet(activeId, stMillis, etMillis, vipMult);
        return true;
    }

    public static BoolPref sdHintStart() {
        return getInstance().sdHintStart;
    }

    public static long startTime() { return getInstance().startTime; }

    public static void updateNetConfig(Map<String, String> cfgMap) {
        getInstance()._updateNetConfig(cfgMap);
    }

    public static boolean isDoubleValid(long currTime, String productId) {
        return getInstance()._isDoubleValid(currTime, productId);
    }

    @Override
    public boolean isStartHinted() {
        // False until setStartHinted is called for the current event id; initDataSet clears it on
        // a new id.
        return sdHintStart.get(false);
    }

    @Override
    public void setStartHinted() {
        sdHintStart.set(true).flush();
    }

    @Override // IActiveData
    public long getActiveStartTime() {
        return startTime;
    }

    @Override // IActiveData
    public long getActiveEndTime() {
        return endTime;
    }

    @Override // IActiveData
    public int getActiveId() {
        return sdId.get(sdId.defaultValue);
    }

    @Override // IActiveData
    public String getActiveUploadName() {
        return POS;
    }

    @Override // IActiveData
    public boolean isNeedShowRedPoint() {
        return false;
    }
}
