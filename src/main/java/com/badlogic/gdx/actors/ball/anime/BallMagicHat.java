/*
 * Drives a magic-hat Spine skeleton through phases that callers read back through getStep. The
 * constructor and resetBirdHide play animation 4 and set step 3. playBirdHide plays 2 (step 3),
 * playBirdOut plays 1 (step 2) and playHatDown plays 0 (step 1). The last two also play a sound.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BallMagicHat extends Group {

    SkeletonActorExtend skeleton;
    
    public BallMagicHat()
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/magichat/geizimaozi_ball.json";
        addActor(skeleton = RM.loadSpine(spineFile));
        U.centerBy(skeleton, this);
        
        skeleton.playAnimation(4, false);
        step = 3;
    }

    public void playBirdHide() {
        skeleton.playAnimation(2, false);
        step = 3;
    }
    
    public void playBirdOut() {
        skeleton.playAnimation(1, false);
        step = 2;
        SoundMgr.getInstance().playSound("sound/append_balls/sound-hat-gezichulai.mp3");
    }
    
    public void playHatDown () {
        skeleton.playAnimation(0, false);
        step = 1;
        SoundMgr.getInstance().playSound("sound/append_balls/sound-gaixia.mp3");
    }
    
    /**
     * Records the last phase requested: it changes when a play method is called, not when its
     * non-looping animation finishes.
     */
    int step;
    
    public int getStep() {
        return step;
    }
    
    public void resetBirdHide() {
        skeleton.playAnimation(4, false);
        step = 3;
    }
}
