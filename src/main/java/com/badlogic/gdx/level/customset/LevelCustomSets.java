/*
 * Holds every custom level configuration, split into tiers by a winLevels value, behind one lazily
 * created instance that the static methods delegate to. Tier 0 lives in its own default slot, and
 * every other tier is a LevelSetGroup in a list kept sorted by ascending winLevels. updateConfigs
 * parses a configuration string into the group for one tier, or removes that tier when the string
 * is null or empty, and then logs every group. getByOrder picks the highest tier not above the
 * caller's winLevels, falling back to the default group, and returns that group's props for one
 * LevelSetPropOrder.
 */
package com.badlogic.gdx.level.customset;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class LevelCustomSets {

    private static LevelCustomSets instance;

    /**
     * Sorts groups by ascending winLevels, which getWinLevelsLevelSet and _getLastDifficultSet
     * rely on. Equal values compare as 0, but getOrCreateLevelSetGroup never adds a second group
     * with the same winLevels.
     */
    private static final Comparator<? super LevelSetGroup> LEVEL_SET_GROUP_SORT = new Comparator<LevelSetGroup>() {
        @Override
        public int compare(LevelSetGroup o1, LevelSetGroup o2) {
            if (o1.getWinLevels() < o2.getWinLevels())
                return -1;
            if (o1.getWinLevels() > o2.getWinLevels())
                return 1;
            return 0;
        }
    };

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    private static LevelCustomSets getInstance(){
        if(instance == null)
            instance = new LevelCustomSets();
        return instance;
    }

    /**
     * A winLevels of 0 drops the default group. Any other value removes the first listed group
     * with that winLevels, and nothing happens if none matches.
     */
    private void setEmpty(int winLevels){
        if(winLevels == 0){
            if(defaultLevelSets != null)
                defaultLevelSets = null;
            return;
        }
        for(int i=0; i<levelSetGroups.size; i++){
            LevelSetGroup g = levelSetGroups.get(i);
            if(g.getWinLevels() == winLevels){
                levelSetGroups.removeIndex(i);
                break;
            }
        }
    }

    /**
     * Group for winLevels 0. It is kept out of the sorted list and stays null until a non-empty
     * config for tier 0 arrives.
     */
    LevelSetGroup defaultLevelSets;
    /**
     * Groups for non-zero winLevels, at most one per value, in ascending order.
     */
    Array<LevelSetGroup> levelSetGroups = new Array<LevelSetGroup>();

    private LevelCustomSets(){

    }

    private void _clearSets(){
        defaultLevelSets = null;
        levelSetGroups.clear();
    }

    /**
     * Returns the existing group for the tier or creates one. A new group is appended and the list
     * is re-sorted, so with tiers 5 and 20 present, adding 10 gives 5, 10, 20.
     */
    private LevelSetGroup getOrCreateLevelSetGroup(int winLevels){
        if(winLevels == 0){
            if(defaultLevelSets == null)
                defaultLevelSets = new LevelSetGroup(winLevels);
            return defaultLevelSets;
        }
        for(LevelSetGroup g : levelSetGroups){
            if(g.getWinLevels() == winLevels)
                return g;
        }
        LevelSetGroup levelSetGroup = new LevelSetGroup(winLevels);
        levelSetGroups.add(levelSetGroup);
        levelSetGroups.sort(LEVEL_SET_GROUP_SORT);
        return levelSetGroup;
    }

    /**
     * With no matching group and no default group, this returns a new empty array, so callers
     * never receive null.
     */
    private Array<LevelSetProp> _getByOrder(int winLevels, Level level, LevelSetPropOrder order){
        LevelSetGroup levelSetGroup = getWinLevelsLevelSet(winLevels);
        if(levelSetGroup == null){
            return new Array<LevelSetProp>();
        }
        return levelSetGroup.getByOrder(level, order);
    }

    // 按winLevels升序排列，获取倒数第index个配置组
    private LevelSetGroup _getLastDifficultSet(int index){
        if(levelSetGroups.size > index){
            return levelSetGroups.get(levelSetGroups.size-1-index);
        } else {
            return null;
        }
    }

    /**
     * Scans from the highest tier down and returns the first group whose winLevels does not exceed
     * the argument. With tiers 5, 10 and 20, a value of 12 selects 10, while 3 falls through to
     * defaultLevelSets, which may be null.
     */
    private LevelSetGroup getWinLevelsLevelSet(int winLevels){
        for(int i= levelSetGroups.size-1; i>=0; i--){
            LevelSetGroup g = levelSetGroups.get(i);
            if(g.getWinLevels() <= winLevels)
                return g;
        }
        return defaultLevelSets;
    }

    private void _log(){
        if(defaultLevelSets != null)
            defaultLevelSets.log();
        for(LevelSetGroup g : levelSetGroups)
            g.log();
    }

    /**
     * An empty config removes the whole tier. A non-empty one is merged into the existing group by
     * updateConfig, so entries from an earlier update that the new string does not mention stay in
     * place.
     */
    private void _updateConfigs(int winLevels, String confStr){
        if(confStr == null || confStr.isEmpty()){
            setEmpty(winLevels);
            return;
        }
        LevelSetGroup levelSetGroup = getOrCreateLevelSetGroup(winLevels);
        levelSetGroup.updateConfig(confStr);
    }

    /**
     * 清除所有自定义数据
     */
    public static void clearSets(){
        getInstance()._clearSets();
    }

    public static Array<LevelSetProp> getByOrder(int winLevels, Level level, LevelSetPropOrder order){
        return getInstance()._getByOrder(winLevels, level, order);
    }

    public static LevelSetGroup getLastDifficultSet(int index){
        return getInstance()._getLastDifficultSet(index);
    }

    /**
     * 更新指定winLevels等级的自定义关卡配置
     */
    public static void updateConfigs(int winLevels, String confStr){
        getInstance()._updateConfigs(winLevels, confStr);
        LLU.v("网络配置", "更新自定义关卡配置[", winLevels, "]:", confStr);
        // Logs the default group and then every tier, not just the one that was updated.
        getInstance()._log();
    }

}
