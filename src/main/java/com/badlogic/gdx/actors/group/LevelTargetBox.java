/*
 * Base class for a level's goal panel. It keeps one TargetGroup for each TargetType, forwards
 * collect events to the matching group, and then asks the GameStage to check whether the level is
 * passed. It also reports completion across all targets, lists unfinished goals, and gives a
 * target's position on screen for effects aimed at it. Subclasses supply the progress bar and the
 * completion display, and the panel must be on a GameStage when collecting.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * 目标面板
 */
public abstract class LevelTargetBox extends Group {

    /**
     * targets is iterated when building the unfinished map, while targetGroups is used for lookups
     * by type and for completion checks.
     */
    protected Array<TargetGroup> targets;
    /**
     * This one map is cleared and refilled by isHasNotCompletedTargets, so callers holding it see
     * it change.
     */
    protected Map<TargetType,Integer> collectMap = new HashMap<>();
    //目标类型-对应的目标组件
    protected Map<TargetType, TargetGroup> targetGroups = new HashMap<>();
    /** 关卡时间 */
    public int time = 0;

    public void collect(TargetType targetType) {
        collect(targetType, false);
    }


    /**
     * The bird, butterfly and key-bird collectors pass next as true. The others use false.
     */
    public void collectBird() {
        collect(TargetType.Bird, true);
    }

    public void collectButterfly() {
        collect(TargetType.Butterfly, true);
    }

    public void collectKeyBird() {
        collect(TargetType.KeyBird, true);
    }

    public void collectLava() {
        collect(TargetType.Lava);
    }

    public void collectStone() {
        collect(TargetType.Stone);
    }

    /**
     * Records a tentative collection rather than a confirmed one, then still triggers the pass
     * check.
     */
    public void collectTmp(TargetType type){
        TargetGroup target = targetGroups.get(type);
        if (target != null){
            target.collectTmpTarget();
        }
        GameStage s = (GameStage)getStage();
        s.checkGamePass();
    }

    public void collectTricolor() {
        collect(TargetType.Tricolor);
    }

    public Map<TargetType, Integer> getCollectMap() {
        return collectMap;
    }

    public Map<TargetType, TargetGroup> getTargetGroups() {
        return targetGroups;
    }


    /**
     * A type with no panel entry falls back to a point centred horizontally, 100 above the stage's
     * getCutAndHeight value. Otherwise it returns the target's centre in root coordinates.
     */
    public Vector2 getTargetPos(TargetType type){
        TargetGroup find = targetGroups.get(type);
        if (find == null){
            GameStage gs = (GameStage)getStage();
            return new Vector2(gs.getWidth()/2, gs.getCutAndHeight() + 100);
        }else {
            return find.localToAscendantCoordinates(getStage().getRoot(), new Vector2(find.getWidth()/2, find.getHeight()/2));
        }
    }

    public Array<TargetGroup> getTargets() {
        return targets;
    }

    /**
     * The map holds only targets that are neither complete nor tentatively complete. The value is
     * the smaller of getTargetNum and getTmpTargetNum.
     */
    public Map<TargetType, Integer> isHasNotCompletedTargets(){
        collectMap.clear();
        for (TargetGroup t : targets) {
            if (!t.isComplete() && !t.isTmpComplete()){//未完成的目标
                collectMap.put(t.getTargetType(), Math.min(t.getTargetNum(), t.getTmpTargetNum()));
            }
        }
        return collectMap;
    }

    /**
     * 是否均达标
     */
    public boolean isTargetComplete(){
        // Every group is checked with no early exit. An empty map counts as complete.
        boolean r = true;
        for (TargetGroup tg : targetGroups.values()) {
            r &= tg.isComplete();
        }
        return r;
    }

    /**
     * Same rule as isTargetComplete but using the tentative completion state.
     */
    public boolean isTmpTargetDone(){
        boolean r = true;
        for (TargetGroup tg : targetGroups.values()) {
            r &= tg.isTmpComplete();
        }
        return r;
    }

    public abstract void setLevelProgressBar(float p);

    public abstract void showTargetComplete();

    public void resetTime(){

    }

    /**
     * Negative times are clamped to 0.
     */
    public void setTime(int time) {
        this.time = time;
        if (time < 0){
            this.time = 0;
        }
    }

    /**
     * An unknown type changes nothing, but checkGamePass still runs. getStage must be a GameStage,
     * or the cast fails.
     */
    public void collect(TargetType targetType, boolean next) {
        TargetGroup target = targetGroups.get(targetType);
        if (target != null){
            target.collectTarget(next);
        }
        GameStage s = (GameStage)getStage();
        s.checkGamePass();
    }
}
