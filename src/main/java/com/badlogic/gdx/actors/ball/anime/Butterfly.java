/*
 * Builds a 60 by 60 group with a centred butterfly Spine skeleton that loops animation 1 and is
 * scaled to fit the group.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

/**
 * 蝴蝶
 */
public class Butterfly extends Group {
    public final SkeletonActorExtend sk;
    public Butterfly()
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/butterfly/hudie.json";
        sk = RM.loadSpine(spineFile);
        addActor(sk);
        U.centerBy(sk, this);
        
        sk.playAnimation(1, true);
        
        // Sizes the root bone so the skeleton spans 90 percent of the 60 pixel group; for example,
        // a width of 120 gives 60 / 120 * 0.9 = 0.45.
        sk.getSkeleton().getRootBone().setScale((60f / sk.getWidth()) * 0.9f);
    }
}
