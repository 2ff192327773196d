/*
 * Builds a 60 by 60 group around a flower Spine skeleton skinned by color index. Nothing plays
 * until playOpen runs animation 0 once.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BallFlower extends Group {
    public final SkeletonActorExtend sk;
    final static int[] COLORS = {3,1,5,4,2};
    
    public BallFlower(int color)
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/flower/flower_ball.json";
        sk = RM.loadSpine(spineFile);
        // Uses the same mapping as the gem table, so only 0 to 4 are valid; for example, color 0
        // gives skin 3.
        sk.setSkin(COLORS[color]);
        addActor(sk);
        U.centerBy(sk, this);
    }
    
    public void playOpen() {
        sk.playAnimation(0, false);
    }
}
