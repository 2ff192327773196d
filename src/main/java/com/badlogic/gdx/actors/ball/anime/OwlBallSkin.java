/*
 * Builds a 60 by 60 group with an owl Spine skeleton centred and looping animation 1. Unlike its
 * sibling balls it leaves transform on, so scaling or rotating the group carries to the skeleton.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

/**
 * 猫头鹰的形象.
 */
public class OwlBallSkin extends Group {

    public final SkeletonActorExtend sk;
    
    public OwlBallSkin()
    {
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/owl/cat.json";
        sk = RM.loadSpine(spineFile);
        addActor(sk);
        U.centerBy(sk, this);
        
        sk.playAnimation(1, true);
    }
    
}
