/*
 * Builds a 60 by 60 group holding a centred gem Spine skeleton that loops animation 0, with its
 * skin picked from a lookup table by the color index given to the constructor.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BallDiamond extends Group {
    public final SkeletonActorExtend sk;
    
    final static int[] COLOR_SKIN = { 3, 1, 5, 4, 2 };
    
    public BallDiamond(int color)
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        String spineFile = "images/game/balls_append/gem/zuanshi_ball.json";
        sk = RM.loadSpine(spineFile);
        // The color must be 0 to 4 or the table lookup throws; for example, color 2 selects skin
        // 5.
        sk.setSkin(COLOR_SKIN[color]);
        addActor(sk);
        U.centerBy(sk, this);
        
        sk.playAnimation(0, true);
    }
}
