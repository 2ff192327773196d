package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

/**
 * 蜜蜂: the bee of the bee balls (colours 70 to 73, one skin each). In the ball it sits and
 * flaps (animation 0); playOutBee starts its flight (animation 1).
 */
public class Bee extends Group {
    public final SkeletonActorExtend sk;

    public Bee(int color, boolean isInBall) {
        setTransform(!isInBall);
        setSize(60, 60);
        setOrigin(Align.center);

        sk = RM.loadSpine("images/game/balls_append/bee/bee_ball.json");
        sk.setSkin(color - RollBall.BeeRed);
        addActor(sk);
        U.centerBy(sk, this);
        sk.playAnimation(0, true);
    }

    public void playOutBee() {
        sk.playAnimation(1, true);
    }
}
