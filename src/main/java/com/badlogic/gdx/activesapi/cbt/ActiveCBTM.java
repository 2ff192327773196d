/*
 * Keeps the treasure map activity's config for the hard-level activity group as a lazily built
 * singleton. _updateNetConfig only stores the raw network strings in the net save slots.
 * initLocalData parses the local slots into activeData. updateNetDataToLocalAndInitActiveData then
 * decides in checkNetUpdateToLocal whether to copy the net strings over the local ones.
 * initLocalData must run first: while activeData is still null, the check treats local as empty
 * and overwrites it with the network config. The static queries gate map-piece rewards on levels
 * by activity state.
 */
package com.badlogic.gdx.activesapi.cbt;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTSave;

import java.util.Map;

import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveCBTM implements IActiveGroupPart {

    public static final String TYPE_NAME = "CBT";
    public static final String POS = "CBT";

    private static final String TAG = "活动配置 藏宝图";
    public static final String MAP_COLLECT = "111111";// 藏宝图收集情况
    public static final char MAP_STATUS_UNLOCK = '1';// 已解锁
    public static final char MAP_STATUS_LOCKED = '0';// 未解锁

    /**
     * Built on first use by any entry point that goes through getInstance.
     */
    private static ActiveCBTM instance;

    private ActiveCBTM() {

    }

    private static ActiveCBTM getInstance() {
        if (instance == null) {
            instance = new ActiveCBTM();
        }
        return instance;
    }

    /**
     * Once true, checks are skipped until _updateNetConfig stores a new network config and clears
     * it.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 0);
        String netData = saveData.sdNetData().get("");
        String netGift = saveData.sdNetGift().get("");
        // An empty net config sets the skip flag, so nothing is retried until new network data
        // arrives.
        if (UiUtils.isEmpty(netData)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 0);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }

        // With no parsed local data, the network config is copied at once, without the server-time
        // or end checks below.
        if (activeData == null) {// 本地为空,复制网络配置.
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 0);
            updateLocalData(netData, netGift);
            return;
        }

        String localData = saveData.sdLocalData().get("");
        String localGift = saveData.sdLocalGift().get("");
        if (netData.equals(localData) && netGift.equals(localGift)) {//相同,无需更新..
            Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 0);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }

        // The same activity ID means a revised config for the running activity, so it replaces
        // local even if that activity has not ended.
        int netActId = getActiveIdOfConfig(netData);//网络与本地活动ID一致,复制到本地..
        if (netActId == activeData.getActiveId()) {
            Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 0);
            updateLocalData(netData, netGift);
            return;
        }

        // For a different activity, this return and the one for an unfinished activity leave the
        // skip flag false, so the next call checks again.
        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 0);
            return;
        }

        if (!activeData.isEnd()) {
            Logger2.log(TAG, new Object[]{"本地活动未结束,不更新网络活动数据!"}, 0);
            return;
        }

        // The old activity's progress is cleared before the new config replaces it.
        activeData.clearCurrentSaveData();//本地活动已结束,清空记录的数据
        Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 0);

        updateLocalData(netData, netGift);
    }

    ActiveCBTData activeData;
    ActiveCBTSave saveData = new ActiveCBTSave();

    /**
     * Returns null while the activity is locked, even if the singleton already holds parsed data.
     */
    public static ActiveCBTData getActiveData() {
        if (!isActiveOpend()) {
            return null;
        }
        return getInstance().activeData;
    }

    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(32);
    }

    public static boolean isValidLevel(Level selectedLevel) {
        if (selectedLevel.isChampionLevel()) {
            return true;
        }
        if (selectedLevel.isMainLevel()) {
            return true;
        }
        return false;
    }

    /**
     * Requires a difficult level with no stars yet, a running activity whose start has been
     * hinted, and map pieces still missing. Unlike isLevelGetMapValid, it does not check the level
     * type.
     */
    public static boolean isLevelNeedShowMapPart(Level selectedLevel) {
        if (selectedLevel.getStar() > 0) {//非首次通关不刷新藏宝图
            return false;
        }
        if (!selectedLevel.isDifficult()) {
            return false;
        }
        ActiveCBTData activeData = getActiveData();
        if (activeData == null) {//活动不存在
            return false;
        }

        if (!activeData.isTimeValid(TimeUtil.now())) {//活动未开启
            return false;
        }

        if (!activeData.isStartHinted()) {//活动开启 未读 不刷新藏宝图
            return false;
        }

        return !activeData.isCollectAllMapPart();
    }

    public static Image createGetPic() {
        return UIUtils.getImage("images/ui/actives/cbt/map-weihuode.png");
    }

    /**
     * Same conditions as isLevelNeedShowMapPart, plus isValidLevel; getStar() < 1 matches
     * getStar() > 0 being false for an integer.
     */
    public static boolean isLevelGetMapValid(Level selectedLevel) {
        ActiveCBTData activeData = ActiveCBTM.getActiveData();
        return activeData != null
                && activeData.isTimeValid(TimeUtil.now())
                && activeData.isStartHinted()
                && isValidLevel(selectedLevel)
                && selectedLevel.getStar() < 1
                && selectedLevel.isDifficult()
                && !activeData.isCollectAllMapPart()
                ;
    }

    /**
     * Example: "12;..." has its ';' at index 2, so "12" is parsed to 12. No ';' (index -1) or a
     * leading ';' (index 0) gives 0.
     */
    public static int getActiveIdOfConfig(String netData) {
        // 活动ID为配置中第一个';'之前的部分
        int indexOf = netData.indexOf(';');
        if (indexOf < 1) {
            return 0;
        }

        return NumberParser.parseInt(0, netData.substring(0, indexOf));
    }

    public static String picePic(int i) {
        return StringUtil.concat(i, "images/ui/actives/cbt/spine/map-chuchang_texture/map-kuai", ".png");
    }

    // 外部 IActiveGroupPart 设置 相关
    public static void registActiveGroupPart() {
        ActiveGroupSets.registActiveGroupPart(getInstance());
    }

    @Override
    public ActiveGroupType getActiveGroupType() {
        return ActiveGroupType.HardLevel;
    }

    @Override
    public int getActiveGroupTypePartID() {
        return 1;
    }

    @Override
    public void initLocalData() {
        if (!isActiveOpend()) {//未开启,不处理
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 0);
        String localData = saveData.sdLocalData().get("");
        String localGift = saveData.sdLocalGift().get("");
        if (UiUtils.isEmpty(localData)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 0);
            return;
        }
        activeData = new ActiveCBTData();
        // A failed parse drops activeData, so getActiveData returns null until a network update
        // parses.
        if (activeData.initParseBy(localData, localGift)) {
            Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 0);
        } else {
            Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 0);
            activeData = null;
        }
    }

    /**
     * Counts as ended when there is no data (including a locked activity), when the time is
     * outside the activity window, or once the reward is claimed.
     */
    @Override
    public boolean isCurrentActiveEnded(long nowTime) {
        ActiveCBTData a56Data = getActiveData();
        return a56Data == null || !a56Data.isTimeValid(nowTime) || a56Data.isClaimed();
    }

    @Override
    public void updateNetDataToLocalAndInitActiveData() {
        if (!isActiveOpend()) {//未开启,不处理
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过网络配置更新本地检测.."}, 0);
            return;
        }
        checkNetUpdateToLocal();
    }

    /**
     * Both net strings are written to the local slots even when parsing fails, and the skip flag
     * is set either way, so a bad config is not re-parsed on every check.
     */
    private void updateLocalData(String netData, String netGift) {
        if (activeData == null) {
            activeData = new ActiveCBTData();
        }
        boolean initParseBy = activeData.initParseBy(netData, netGift);
        saveData.sdLocalGift().put(netGift);
        // flush is chained on the data write, after the gift write.
        saveData.sdLocalData().put(netData).flush();
        if (!initParseBy) {//同步到本地后初始化失败?
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 0);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 0);
        }
        isNotNeedCheckNetUpdateToLocal = true;//避免重复检测.
    }

    public static void updateNetConfig(Map<String, String> map) {
        getInstance()._updateNetConfig(map);
    }

    public void _updateNetConfig(Map<String, String> map) {
        String cbtset = map.get("CBTSET");
        String cbtgiftdd = map.get("CBGGIFTDD");
        // A missing gift key is stored as an empty string, while an empty CBTSET aborts before any
        // stored value is touched.
        if (cbtgiftdd == null) {
            cbtgiftdd = "";
        }
        if (UiUtils.isEmpty(cbtset)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 0);
            return;
        }
        isNotNeedCheckNetUpdateToLocal = false;//待下次检测时再同步到本地
        saveData.sdNetGift().put(cbtgiftdd);
        saveData.sdNetData().put(cbtset).flush();
        ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
        Logger2.log(TAG, new Object[]{"更新网络配置{" + cbtset + '}'}, 0);
    }

    /**
     * Returns the claim time if the reward was claimed, otherwise the activity's end time, and 0
     * when there is no data.
     */
    @Override
    public long getLastActiveEndHintTime() {
        ActiveCBTData a56Data = getActiveData();
        if (a56Data != null) {
            if (a56Data.isClaimed()) {
                return a56Data.getClaimTime();
            } else {
                return a56Data.getActiveEndTime();
            }
        }
        return 0;
    }

}
