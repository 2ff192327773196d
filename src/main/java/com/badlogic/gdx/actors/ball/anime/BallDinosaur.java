/*
 * Wraps a dinosaur Spine skeleton in a 60 by 60 group. The constructor plays animation 0 once.
 * playBoomToFly then plays animation 1 once, plays a sound, and switches to looping animation 2
 * after animation 1's length.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BallDinosaur extends Group {
    SkeletonActorExtend skeleton;
    
    public BallDinosaur()
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/dinosaur/konglong_ball.json";
        addActor(skeleton = RM.loadSpine(spineFile));
        U.centerBy(skeleton, this);
        
        skeleton.playAnimation(0, false);
    }
    
    public void playBoomToFly() {
        skeleton.playAnimation(1, false);
        // The delay equals animation 1's duration, so looping track 2 starts only after track 1
        // ends. The callback is an action on the skeleton, so clearing the skeleton's actions
        // cancels the switch.
        skeleton.addAction(Actions.delay(skeleton.getAnimationDelay(1), new CallAction() {

            @Override
            public void call() {
                skeleton.playAnimation(2, true);
            }
            
        }));
        
        SoundMgr.getInstance().playSound("sound/append_balls/sound-dragon-po.mp3");
    }
}
