/*
 * Spine butterfly that plays animation 0 once, then switches to looping animation 1 after that
 * animation's delay. Like the bird, it records its facing in left by comparing its centre before
 * and after its actions run.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.utils.Align;

public class ButterflyActor extends Group {
  float lastX;
  private boolean left = true;

  SkeletonActorExtend sk;
  public ButterflyActor() {

    addActor(sk = RM.loadSpine(
            "images/game/balls_append/butterfly/hudie.json"
    ));
    setSize(sk.getWidth(), sk.getHeight());

    setOrigin(Align.center);

    sk.playAnimation(0, false);

    // The delay action runs on sk itself, so it is timed by sk's own act.
    sk.addAction(Actions.sequence(
            Actions.delay(sk.getAnimationDelay(0))
            , new CallAction() {
      @Override
      public void call() {
        sk.playAnimation(1, true);
      }
    }
    ));
  }

  @Override
  public void act(float delta) {
    // Read before super.act, because actions move the group; an unchanged position sets left to
    // false.
    lastX = getX(Align.center);
    super.act(delta);
    if (lastX > getX(Align.center)) {
      if (!left) {
        left = true;
      }
    } else if (left){
        left = false;
    }
  }
}
