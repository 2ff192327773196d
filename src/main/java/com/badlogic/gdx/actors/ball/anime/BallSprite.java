/*
 * Presents a sprite ball as a color-skinned Spine skeleton that loops animation 1 while idle.
 * playClear plays a one-shot animation, playFly a looping one, and playScale a brief size pulse.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BallSprite extends Group {
    /**
     * Ordered differently from the gem table: color 0 gives skin 1 and color 3 gives skin 5. Only
     * 0 to 4 are valid.
     */
    final static int[] COLOR_SKIN = { 1, 3, 2, 5, 4 };
    public final SkeletonActorExtend sk;

    public BallSprite(int color) {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);

        String spineFile = "images/game/balls_append/sprite/newjlball.json";
        sk = RM.loadSpine(spineFile);
        sk.setSkin(COLOR_SKIN[color]);
        addActor(sk);
        U.centerBy(sk, this);

        sk.playAnimation(1, true);
    }
    
    public void playClear() {
        sk.playAnimation(0, false);
    }
    
    public void playFly() {
        sk.playAnimation(2, true);
    }
    
    public void playScale(float size) {
        // Lets the actor's scale reach the root bone. The pulse grows to size in 0.2 s, holds 0.1
        // s, and returns to 1 over 0.4 s.
        sk.setScaleEffectRootBone(true);
        sk.addAction(Actions.sequence(Actions.scaleTo(size, size, 0.2f), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.4f)));
    }
}
