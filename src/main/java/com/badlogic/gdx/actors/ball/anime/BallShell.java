/*
 * Animates a shell ball with a Spine skeleton and a step value: close sets 2, open sets 1 and
 * cleared sets 0. Each play method first clears pending skeleton actions, so an earlier delayed
 * switch cannot override the new state. It then starts an animation and updates step.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.SkeletonPlayAction;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

/**
 * 贝壳
 */
public class BallShell extends Group {
    
    public final SkeletonActorExtend sk;
    public BallShell()
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/shell/Beike_ball.json";
        sk = RM.loadSpine(spineFile);
        addActor(sk);
        U.centerBy(sk, this);
        
        sk.playAnimation(3, false);
        step = 2;
    }
    
    int step;
    
    public int getStep() {
        return step;
    }
    
    public void playClose() {
        if (sk.hasActions())
            sk.clearActions();
        //设置时间到关闭动画的末尾时间.
        sk.playAnimation(5, false);
        ((AnimationState.TrackEntry)(sk.getAnimationState().getTracks().get(0))).setTrackTime(sk.getAnimationDelay(5));
        // act(1) applies that final pose right away. Clearing the tracks afterwards keeps the pose
        // while animation 2 is handed to SkeletonPlayAction with looping on.
        sk.act(1);
        sk.getAnimationState().clearTracks();
        sk.addAction(SkeletonPlayAction.of(sk, 2, true));
        step = 2;
    }
    
    public void resetClose() {
        sk.playAnimation(3, false);
        step = 2;
    }
    
    /**
     * Resetting the time scale to 1 keeps the opening animation in step with the delay below,
     * which is computed from its unscaled length.
     */
    public void playOpen() {
        if (sk.hasActions())
            sk.clearActions();
        
        sk.getAnimationState().setTimeScale(1);
        sk.playAnimation(4, false);
        // Once animation 4's duration has passed, the callback switches to looping animation 1, so
        // the open shell keeps moving.
        sk.addAction(Actions.sequence(Actions.delay(sk.getAnimationDelay(4)), new CallAction(){

            @Override
            public void call() {
                sk.playAnimation(1, true);
            }
            
        }));
        
        step = 1;
        SoundMgr.getInstance().playSound("sound/append_balls/sound-beike-open.mp3");
    }
    
    public void playCleared() {
        if (sk.hasActions())
            sk.clearActions();
        
        sk.getAnimationState().setTimeScale(1);
        sk.playAnimation(0, false);
        step = 0;
        
        // The removal is queued on the group, not the skeleton, so later clearActions calls on sk
        // do not cancel it. The whole ball leaves its parent when animation 0 ends.
        addAction(Actions.delay(sk.getAnimationDelay(0), Actions.removeActor()));
    }
}
