/*
 * Holds one parsed activity config, made of an id, start and end times and a sorted list of reward
 * entries, together with that activity's saved progress. parseNetConfig splits the ';'-separated
 * string, parses each reward field with parseLvSetData, and only after at least one reward parses
 * does it bind the preference handles. The handles use a key prefix of SAVE_KEY plus the id, so
 * different activity ids store their progress apart. Reward queries compare the claimed flags and
 * the saved passed count against each entry's rewardId. Methods that use the preference handles
 * need a successful parse first, because the handles are created there.
 */
package com.badlogic.gdx.activesapi.oneegg.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import unnamed.StringUtil;
import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.TimeUtil;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Preferences;
import unnamed.IndexedBoolPreference;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.CommonUtil;
import unnamed.BattlePassVipStore;
import unnamed.ArrayUtil;

public class ActiveOneEggData implements IActiveData {
    public static final String SAVE_KEY = "POEGGDAT";
    public static final String TAG = "\u6d3b\u52a8\u914d\u7f6e \u7838\u86cb";
    private long activeEndTime;
    private int activeId;
    private long activeStartTime;
    /**
     * Reward entries sorted with UiUtils.pool. Null until a parse succeeds.
     */
    private Array lvSets;
    private BattlePassVipStore sdClaimTime;
    private IndexedBoolPreference sdIsClaimed;
    private BoolPref sdIsStartHint;
    private IntPref sdLvPassed;

    public static int getActiveIdOfConfig(String confStr) {
        int i = confStr.indexOf(';');
        if (i < 1) {
            return 0;
        }
        return NumberParser.parseInt(0, confStr.substring(0, i));
    }

    /**
     * Keys are SAVE_KEY, then the id, then a suffix. For example, id 7 gives "POEGGDAT7LvPass".
     * The claimed key carries a %s placeholder and is queried by id.
     */
    private void initLocalSave() {
        Preferences sf = ActivesAPIM.saveFileLocalData();
        String keyPreix = SAVE_KEY + this.activeId;
        this.sdIsStartHint = new BoolPref(sf, keyPreix + "StartHint");
        this.sdIsClaimed = new IndexedBoolPreference(sf, keyPreix + "CLAIMD_%s");
        this.sdClaimTime = new BattlePassVipStore(sf, keyPreix + "ClaimTime");
        this.sdLvPassed = new IntPref(sf, keyPreix + "LvPass");
    }

    /**
     * The first comma field is the rewardId, so a field starting "3," gives rewardId 3. The items
     * come from the remaining comma fields. It returns null when the field is empty or no item
     * parses, and the caller then skips that field.
     */
    private ChallengeReward parseLvSetData(String dataStr) {
        if (dataStr == null || dataStr.isEmpty()) {
            Logger2.log(TAG, new Object[]{"解析蛋配置 空"}, 2);
            return null;
        }
        String[] valArray = dataStr.split(",");
        int rewardId = ArrayUtil.getInt(valArray, 0, 0);
        Array list = ChallengeReward.parseDataStrNoIds(valArray, "_", 1, valArray.length - 1);
        if (list == null || list.isEmpty()) {
            Logger2.log(TAG, new Object[]{StringUtil.concat("解析蛋配置 错误[", dataStr, "]")}, 2);
            return null;
        }
        ChallengeReward r = new ChallengeReward();
        r.addRewardDatas(list);
        r.rewardId = rewardId;
        return r;
    }

    /**
     * Clears saved entries through AASD, using the start-hint handle's preference file and the
     * SAVE_KEY prefix. It needs initLocalSave to have run.
     */
    public void clearCurrentSaveData() {
        AASD.clearSaveData(this.sdIsStartHint.preference, SAVE_KEY);
    }

    @Override
    public long getActiveEndTime() {
        return this.activeEndTime;
    }

    @Override
    public int getActiveId() {
        return this.activeId;
    }

    @Override
    public long getActiveStartTime() {
        return this.activeStartTime;
    }

    @Override
    public String getActiveUploadName() {
        return "OneEGG";
    }

    public long getClaimTime() {
        return this.sdClaimTime.get();
    }

    public Array<ChallengeReward> getLvSets() {
        return this.lvSets;
    }

    public boolean initParseBy(String conf) {
        return parseNetConfig(conf);
    }

    public boolean isClaimed(int id) {
        return this.sdIsClaimed.isFlagSet(id);
    }

    public boolean isClaimedAll() {
        // An empty or missing reward list counts as fully claimed.
        if (this.lvSets == null || this.lvSets.isEmpty()) {
            return true;
        }
        for (int i = 0; i < this.lvSets.size; i++) {
            if (!isClaimed(((ChallengeReward) this.lvSets.get(i)).rewardId)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEnd() {
        // At now equal to the end time the activity counts as ended, which matches the exclusive
        // end in isTimeValid.
        return getActiveEndTime() <= TimeUtil.now();
    }

    public boolean isHasRewardValid() {
        if (this.lvSets == null || this.lvSets.isEmpty()) {
            return false;
        }
        for (int i = 0; i < this.lvSets.size; i++) {
            ChallengeReward r = (ChallengeReward) this.lvSets.get(i);
            // An entry can be claimed when it is unclaimed and the passed count reaches its
            // rewardId. For example, with 4 passed, entries 3 and 4 qualify and entry 5 does not.
            if (!isClaimed(r.rewardId) && this.sdLvPassed.get(this.sdLvPassed.defaultValue) >= r.rewardId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return isHasRewardValid();
    }

    @Override
    public boolean isStartHinted() {
        return this.sdIsStartHint.get(false);
    }

    public boolean isTimeValid(long ms) {
        // Half-open window: start is included and end is excluded.
        return getActiveStartTime() <= ms && this.activeEndTime > ms;
    }

    // Config format: id;startTime;endTime;levelSet;levelSet...
    public boolean parseNetConfig(String netConfStr) {
        // Example: "9;100;200;1,...;2,..." gives id 9, start 100, end 200 and two reward fields.
        // Fields are assigned as parsing proceeds, which is why the manager discards the object
        // when this returns false.
        String[] valArray = netConfStr.split(";");
        if (valArray.length < 3) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + netConfStr}, 2);
            return false;
        }
        this.activeId = NumberParser.parseInt(0, valArray[0]);
        if (this.activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + netConfStr}, 2);
            return false;
        }
        this.activeStartTime = NumberParser.parseLong(0L, valArray[1]);
        this.activeEndTime = NumberParser.parseLong(0L, valArray[2]);
        Array lvs = new Array();
        for (int i = 3; i < valArray.length; i++) {
            ChallengeReward e = parseLvSetData(valArray[i]);
            if (e != null) {
                lvs.add(e);
            }
        }
        if (lvs.isEmpty()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:" + netConfStr}, 2);
            return false;
        }
        // The preference handles are rebound only on success, using the new id as the key prefix.
        initLocalSave();
        this.lvSets = lvs;
        this.lvSets.sort(UiUtils.pool);
        return true;
    }

    public IntPref sdLvPassed() {
        return this.sdLvPassed;
    }

    public void setClaimed(int id) {
        // Commits the flag, then stores the current time as the claim time once this claim
        // completes the whole set.
        this.sdIsClaimed.setFlag(true, id).commit();
        if (isClaimedAll()) {
            CommonUtil.saveNowTime(this.sdClaimTime);
        }
    }

    @Override
    public void setStartHinted() {
        this.sdIsStartHint.set(true).flush();
    }

    @Override
    public String toString() {
        return "{\u7838\u91d1\u86cb:id[" + this.activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et[" + UiUtils.formatDate(getActiveEndTime()) + "] r[" + getLvSets() + "]}";
    }
}
