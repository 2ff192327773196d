/*
 * Per-frame action that flies an image toward a ball at 600 units per second and, on arrival,
 * spends it on the ball. A non-looping ice particle plays at the ball, the ball's cage level rises
 * by the next value of the shared NumberedRule step table, and the ball joins the owner's
 * filteredBalls. If the ball is removed or loses ice, cover and free movement on the way, the
 * image just fades out.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class FollowBallAction extends SceneAction {
    public final BallEffectHandler owner;
    public final RollBall target;
    public final Image actor;

    public FollowBallAction(BallEffectHandler owner, RollBall target, Image actor) {
        this.owner = owner;
        this.target = target;
        this.actor = actor;
    }

    @Override
    public final boolean act(float dt) {
        RollBall targetBall = this.target;
        boolean removed = targetBall.countedOnRemove;
        Actor actor = this.actor;
        if (!removed) {
            if (targetBall.hasIce()
                    || targetBall.hasCover()
                    || targetBall.isFreeToMove()) {
                float displacement = 600.0F * dt;
                float dy = targetBall.getY(1) - actor.getY(1);
                float dx = targetBall.getX(1) - actor.getX(1);
                float dist = VectorMath.len(dx, dy);
                int step = 0;
                // Arrival means this frame's step covers the remaining gap; e.g. dt 1/60 moves 10
                // units, so a gap of 10 or less snaps the image onto the ball.
                if (displacement >= dist) {
                    actor.moveBy(dx, dy);
                    actor.addAction(Actions.sequence(Actions.fadeOut(0.2F), Actions.removeActor()));
                    ParticleEffectActor effect = EffectFactory.create(
                            "images/game/balls_append/snow/pe/ice_ball"
                    );
                    BallEffectHandler handler = this.owner;
                    handler.game.effectLayer.addActor(effect);
                    effect.setPosition(targetBall.getX(1), targetBall.getY(1), 1);
                    effect.setLoop(false);
                    int cageLevel = targetBall.cageLevel;
                    int[] steps = NumberedRule.steps;
                    int cursor = NumberedRule.cursor;
                    // The cursor cycles over steps[0..9]: cursor 9 uses index 9 and leaves 10; the
                    // next call sees 10, uses index 0 and leaves 1.
                    if (cursor > 9)
                        NumberedRule.cursor = 0;
                    else {
                        step = cursor;
                    }
                    NumberedRule.cursor = step + 1;
                    // The cage level is capped at 2.
                    targetBall.setCageLevel(Math.min(cageLevel + steps[step], 2));
                    handler.filteredBalls.add(targetBall, true);
                    return true;
                }

                float ang = MathUtil.atan2(dy, dx);
                actor.moveBy(MathUtil.cos(ang) * displacement, MathUtil.sin(ang) * displacement);
                return false;
            }
        }
        actor.addAction(Actions.sequence(Actions.fadeOut(0.2F), Actions.removeActor()));
        return true;
    }
}
