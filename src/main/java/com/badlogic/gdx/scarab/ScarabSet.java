/*
 * Keeps scarab streak state in temporary preferences through a lazily created singleton. The
 * stored state is the scarab level, the key of the last entered unfinished level, a guide flag,
 * and two win-level values exposed as raw accessors. Static methods delegate to that instance.
 * enterLevel records a level key, isPassingLevel compares against it, levelPassContinueAdd clears
 * the key and raises the level, and resetLevelPass zeroes the level. Bonus counts and icon paths
 * are derived from the bonus type and level. Most actions are gated on GuideHelper reporting level
 * 21 unlocked.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.GuideHelper;

/**甲壳虫的设置信息*/
public class ScarabSet {
    /**炸弹 1, 火箭 2, 火箭炸弹 3*/
    public static final int TYPE_BOMB = 1, TYPE_ROCKET = 2, TYPE_ROCKET_BOMB = 3;
    private static final String TAG = ":Scarab";
    /**
     * Created on first getInstance call and reused afterwards.
     */
    private static ScarabSet instance;
    public static final String ICON_BOMB = "images/ui/actives/scarab/icon-zhadan.png";
    public static final String ICON_ROCKET = "images/ui/actives/scarab/icon-huojian.png";
    public static final String ICON_ROCKETBOMB = "images/ui/actives/scarab/icon-jiehe.png";
    public static final String BOMB_PIC = "images/game/prop/gamestart/kaichang-zhadan.png";

    /**甲壳虫等级*/
    private SDInt sdScarabLevel;
    /**最后进入的关卡key*/
    private SDStr sdLastEnterLevelKey;
    /**甲壳虫引导*/
    private SDBool sdScarabGuide;

    private SDStr sdWinLevelCurrLevel;
    private SDInt sdWinLevelBallSpeed;

    private ScarabSet() {
        // Reads MainGame.instance, so the game object must exist before any ScarabSet method
        // touches stored state.
        Preferences pref = MainGame.instance.getTmpPrefs();
        sdScarabLevel = new SDInt("SCARABBOMBLV", pref);
        sdLastEnterLevelKey = new SDStr("SCARABLASTLK", pref);
        sdScarabGuide = new SDBool("SCARABGUIDE", pref);

        sdWinLevelCurrLevel = new SDStr("SCARABWINLEVELCURRLV", pref);
        sdWinLevelBallSpeed = new SDInt("SCARABWINLEVELBSPEED", pref);
    }

    /**奖励类型*/
    public static int getBonusType() {
        // The type is fixed to bomb, so getBonusPic returns ICON_BOMB and counts use the bomb
        // formula.
        return ScarabSet.TYPE_BOMB;
    }

    /**奖励炸弹数量*/
    public static int getBonusBallCount(int bonusType, int level) {
        // Level 0 yields no bonus for every type.
        if (level == 0) {
            return 0;
        }
        if (bonusType == ScarabSet.TYPE_BOMB) {
            // Two bombs per level, capped at 6 beyond level 3; for example, level 2 gives 4 and
            // level 5 gives 6.
            return level > 3 ? 6 : (level * 2);
        } else if (bonusType == ScarabSet.TYPE_ROCKET_BOMB) {
            // One per level, capped at 3 beyond level 3.
            return level > 3 ? 3 : (level);
        } else {//火箭
            // Any type other than bomb or rocket-bomb uses the same formula as bombs.
            return level > 3 ? 6 : (level * 2);
        }
    }
    public static int getBonusBallCount() {
        // Uses the stored level, so level 0 gives 0 through the check above.
        return getInstance()._getBonusBallCount();
    }

    /**奖励炸弹的图片*/
    public static String getBonusPic() {
        int bonusType = getBonusType();
        if (bonusType == ScarabSet.TYPE_ROCKET) {
            return ICON_ROCKET;
        } else if (bonusType == ScarabSet.TYPE_ROCKET_BOMB) {
            return ICON_ROCKETBOMB;
        } else {//炸弹
            return ICON_BOMB;
        }
    }

    /**甲壳虫等级图标. 等级1以下用默认图标, 3及以上用第3级图标*/
    public static String getSLvIcon(int level) {
        if (level >= 1) {
            // Level 2 maps to ks-lianshengicon2.png, while level 3 or above, for example 7, maps
            // to ks-lianshengicon3.png. Levels below 1 fall through to the status icon.
            return level>=3?"images/ui/actives/scarab/ks-lianshengicon3.png":StringUtil.format("images/ui/actives/scarab/ks-lianshengicon%d.png", level);
        }
        return "images/ui/actives/scarab/ks-lianshi-zhuangtai1.png";
    }
    public static Image getSLvIcon() {
        return UIUtils.getImage(getSLvIcon(getScarabLevel()));
    }

    /**进入未通关的有效关卡时, 记录关卡key*/
    public static void enterLevel(Level level) {
        // Records only unstarred levels that isValidLevel accepts, and skips the write when the
        // key is already stored.
        if (level.getStar() < 1 && ScarabSet.isValidLevel(level) && !getLastEnterLevelKey().equals(level.getLevelStrKey())) {
            ScarabSet.setLastEnterLevel(level.getLevelStrKey());
        }
    }

    public static String getLastEnterLevelKey() {
        return getInstance().sdLastEnterLevelKey.get();
    }
    public static void setLastEnterLevel(String key) {
        // Flushed immediately, so the key is persisted as soon as a level is entered.
        getInstance().sdLastEnterLevelKey.set(key).flush();
    }

    /**当前甲壳虫等级*/
    public static int getScarabLevel() {
        return getInstance().sdScarabLevel.get();
    }
    /**甲壳虫等级, 限制在[0,3]*/
    public static int getScarabLevelLimitMax() {
        int lv = getScarabLevel();
        // Clamps the level; for example, 5 becomes 3 and -2 becomes 0.
        if (lv < 0) {
            return 0;
        } else if (lv > 3) {
            return 3;
        }
        return lv;
    }

    /**本关是否可以使用甲壳虫*/
    public static boolean isScarabValid(boolean shieldWeb) {
        if (!isUnlocked()) {
            return false;
        }
        // Valid only when the feature is unlocked and the stored level is above 0.
        return getInstance()._isScarabValid(shieldWeb);
    }

    /**通关后等级+1*/
    public static void levelPassContinueAdd() {
        if (!isUnlocked()) {
            return;
        }
        getInstance()._levelPassContinueAdd();
    }
    /**清除甲壳虫等级*/
    public static void resetLevelPass() {
        // Not gated on unlock, so it zeroes the level even while the feature is locked.
        getInstance()._resetLevelPass();
    }

    /**判断是否是最后进入的关卡*/
    public static boolean isPassingLevel(Level levelDT) {
        return getInstance()._isPassingLevel(levelDT);
    }

    public static boolean isValidLevel(Level level) {
        LLU.v(TAG, "isValidLevel:" + isUnlocked() + " " + level.getStar() + " " + level.isMainLevel());
        if (!isUnlocked()) {
            return false;
        }
        // Champion levels qualify regardless of stars. Main levels qualify only while they have no
        // stars.
        if (level.isChampionLevel()) {
            return true;
        }
        return level.isMainLevel() && level.getStar() <= 0;
    }

    public static boolean isUnlocked() {
        // The feature unlocks together with level 21.
        return GuideHelper.isLevelUnlocked(21);
    }

    public static SDBool sdScarabGuide() {
        return getInstance().sdScarabGuide;
    }

    public static SDInt sdWinLevelBallSpeed() {
        return getInstance().sdWinLevelBallSpeed;
    }
    public static SDStr sdWinLevelCurrLevel() {
        return getInstance().sdWinLevelCurrLevel;
    }

    /**当前等级的奖励数量*/
    private int _getBonusBallCount() {
        return getBonusBallCount(getBonusType(), sdScarabLevel.get());
    }

    /**是否生效*/
    private boolean _isScarabValid(boolean shieldWeb) {
        return sdScarabLevel.get() > 0;
    }

    /**清除所有*/
    private void _resetLevelPass() {
        sdScarabLevel.set(0).flush();
    }

    /**清除记录的关卡key, 等级+1*/
    private void _levelPassContinueAdd() {
        // Clearing the key makes isPassingLevel false until enterLevel records another level.
        sdLastEnterLevelKey.set("");
        sdScarabLevel.add(1).flush();
    }

    private boolean _isPassingLevel(Level level) {
        // Exact string match against the level's key.
        return sdLastEnterLevelKey.get().equals(level.getLevelStrKey());
    }

    private static ScarabSet getInstance() {
        if (instance == null) {
            instance = new ScarabSet();
        }
        return instance;
    }

}
