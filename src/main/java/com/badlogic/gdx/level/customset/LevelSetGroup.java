/*
 * Stores the parsed LevelSets of one winLevels tier and resolves which props apply to a given
 * Level. updateConfig fills the single-entry slots from a ';'-separated string and collects
 * LevelMain/LevelMainRange and LevelChallengeRange entries into arrays. getByOrder layers the sets
 * that apply: the all-levels set first, then the challenge, champion or main-line sets for that
 * level. Props of single-entry types are keyed by type, so a later layer overrides an earlier one,
 * while multi-set props all accumulate. setEmpty nulls every slot.
 */
package com.badlogic.gdx.level.customset;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class LevelSetGroup {
    /**
     * Tier key, fixed at construction, by which LevelCustomSets sorts and selects groups.
     */
    private int winLevels;
    public LevelSet allSet;    // 全部关卡配置
    public LevelSet challengeSet; // 闯关设置
    public LevelSet championSet; // 冠军赛设置
    public LevelSet[] mainLevelSets;  // 主线设置 可能包含多个
    public LevelSet[] challRangeSets;  // 闯关范围设置 可能包含多个
    public LevelSet championDifficultSet; // 冠军赛困难设置
    public LevelSet championNormalSet; // 冠军赛简单设置

    public LevelSetGroup(int winLevels) {
        this.winLevels = winLevels;
    }

    /**
     * 将指定顺序的配置项添加到对应集合，可多项配置的放入toMultSets，其余按类型覆盖放入toSets
     */
    private void addSetToByOrder(Array<LevelSetProp> fromSets, Map<LevelSetPropType, LevelSetProp> toSets,
                                 Array<LevelSetProp> toMultSets, LevelSetPropOrder propOrder) {
        // Because put replaces by prop type, a prop added in a later call wins. If the all-levels
        // set and the challenge set both carry the same single-entry type, the challenge value is
        // the one returned.
        for(int i = 0; i< fromSets.size; i++){
            LevelSetProp setProp = fromSets.get(i);
            if(setProp.prop.getPropOrder() == propOrder){
                if(!setProp.prop.isMultSet())
                    toSets.put(setProp.prop, setProp);
                else
                    toMultSets.add(setProp);
            }
        }
    }

    /**
     * 获取对当前关卡生效的指定顺序配置
     */
    public Array<LevelSetProp> getByOrder(Level level, LevelSetPropOrder propOrder) {

        // Holds one prop per single-entry type, which lets later layers override earlier ones.
        // Multi-set props go into multProps in the order they are met.
        Map<LevelSetPropType, LevelSetProp> indexedProps = new HashMap<LevelSetPropType, LevelSetProp>();
        Array<LevelSetProp> multProps = new Array<LevelSetProp>();

        // 所有关卡都要生效
        if (allSet != null) {
            addSetToByOrder(allSet.propSets, indexedProps, multProps, propOrder);
        }

        // 闯关
        if(level.isChallengeLevel()) {
            if(challengeSet != null) {
                addSetToByOrder(challengeSet.propSets, indexedProps, multProps, propOrder);
            }
            // 闯关关卡范围
            if(challRangeSets != null){
                for(int i=0; i<challRangeSets.length; i++){
                    LevelSet cs = challRangeSets[i];
                    // Levels that report isPassChall are matched by passChallSrcLevelId instead of
                    // getLevelId. Every range set containing the level is applied in array order.
                    if(level.isPassChall()){
                        if(cs.levelNums.contains(level.passChallSrcLevelId, false))
                            addSetToByOrder(cs.propSets, indexedProps, multProps, propOrder);
                    }
                    else if(cs.levelNums.contains(level.getLevelId(), false))
                        addSetToByOrder(cs.propSets, indexedProps, multProps, propOrder);
                }
            }

        } else if(level.isChampionLevel()){// 冠军关
            if(championSet != null) {
                addSetToByOrder(championSet.propSets, indexedProps, multProps, propOrder);
            }
            // isDifficult selects exactly one of the difficult and normal champion sets, applied
            // after the general champion set.
            if(championDifficultSet != null && level.isDifficult()){
                addSetToByOrder(championDifficultSet.propSets, indexedProps, multProps, propOrder);
            }
            if(championNormalSet != null && !level.isDifficult()){
                addSetToByOrder(championNormalSet.propSets, indexedProps, multProps, propOrder);
            }
        } else if(level.isMainLevel()) { // 主线设置
            // Main-line sets are matched by getLevelNum rather than getLevelId.
            int level2 = level.getLevelNum();
            if(mainLevelSets != null){
                for(int i=0; i<mainLevelSets.length; i++){
                    LevelSet mls = mainLevelSets[i];
                    if(mls.levelNums.contains(level2, false))
                        addSetToByOrder(mls.propSets, indexedProps, multProps, propOrder);
                }
            }

        }

        // Single-entry props are appended after all multi-set props. HashMap iteration order is
        // unspecified, so their order relative to each other is not fixed.
        for(LevelSetProp sp : indexedProps.values())
            multProps.add(sp);

        // When nothing matches, the result is an empty array, never null.
        return multProps;
    }

    public int getWinLevels() {
        return winLevels;
    }

    public void log() {
        String logHeader = "更新自定义关卡配置["+winLevels+"] ";
        LLU.v("网络配置",logHeader, "All:", allSet);
        LLU.v("网络配置",logHeader, "Chall:", challengeSet);
        LLU.v("网络配置",logHeader, "Champ:", championSet);
        LLU.v("网络配置",logHeader, "Champ简单:", championNormalSet);
        LLU.v("网络配置",logHeader, "Champ困难:", championDifficultSet);
        if(mainLevelSets != null){
            LLU.v("网络配置",logHeader, "Main:");
            for(int i=0; i<mainLevelSets.length; i++){
                LevelSet ls = mainLevelSets[i];
                LLU.v("网络配置","\t", ls);
            }
        } else {
            LLU.v("网络配置",logHeader, "Main: null");
        }
        if(challRangeSets != null){
            LLU.v("网络配置",logHeader, "ChallRange:");
            for(int i=0; i<challRangeSets.length; i++){
                LevelSet ls = challRangeSets[i];
                LLU.v("网络配置","\t", ls);
            }
        } else {
            LLU.v("网络配置",logHeader, "ChallRange: null");
        }
    }

    /**
     * With every slot null, getByOrder finds nothing to add and returns an empty array for any
     * level.
     */
    public void setEmpty(){
        this.allSet = null;
        this.challengeSet = null;
        this.championSet = null;
        this.mainLevelSets = null;
        this.challRangeSets = null;
        this.championDifficultSet = null;
        this.championNormalSet = null;
    }

    public void updateConfig(String conf) {
        // Each ';' group is parsed on its own. An exception in one group is printed and that group
        // is skipped, while the remaining groups still apply.
        String[] lvSetsStr = conf.split(";");   // 分组
        Array<LevelSet> mainLevelSets = new Array<LevelSet>();
        Array<LevelSet> challengeLevelSets = new Array<LevelSet>();
        for(int i=0; i< lvSetsStr.length; i++){
            try {
                LevelSet ls = LevelSet.parseConfigStr(lvSetsStr[i]);
                if(ls == null)
                    continue;
                // Within one string, a later entry of a single-slot type replaces an earlier one.
                // LevelMain and LevelMainRange entries share the main-line list.
                switch (ls.setType){
                    case LevelAll:
                        allSet = ls;
                        break;
                    case LevelChallenge:
                        challengeSet = ls;
                        break;
                    case LevelChampion:
                        championSet = ls;
                        break;
                    case LevelMain:case LevelMainRange:
                        mainLevelSets.add(ls);
                        break;
                    case LevelChampionDiffDifficult:
                        championDifficultSet = ls;
                        break;
                    case LevelChampionDiffNormal:
                        championNormalSet = ls;
                        break;
                    case LevelChallengeRange:
                        challengeLevelSets.add(ls);
                        break;
                    default:
                        break;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // The arrays are replaced only when this string produced entries of that kind. Otherwise
        // the arrays from a previous update remain, just as single slots that were not mentioned
        // keep their old value.
        if(mainLevelSets.size > 0){
            this.mainLevelSets = new LevelSet[mainLevelSets.size];
            for(int i = 0; i< mainLevelSets.size; i++){
                this.mainLevelSets[i] = mainLevelSets.get(i);
            }
        }
        if(challengeLevelSets.size > 0){
            this.challRangeSets = new LevelSet[challengeLevelSets.size];
            for(int i = 0; i< challengeLevelSets.size; i++){
                this.challRangeSets[i] = challengeLevelSets.get(i);
            }
        }
    }
}
