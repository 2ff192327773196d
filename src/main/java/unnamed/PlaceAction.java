/*
 * Deferred action holding a point and a target, where kind picks the effect. Kind 0 attaches the
 * target button's bird spine at the point and loops animation 1. Any other kind plays effect 20 at
 * the point through the game state's effects.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;

public final class PlaceAction extends CallAction {
    public final int kind;
    public final Object target;
    public final float x, y;

    public PlaceAction(float x, float y, int mode, Object target) {
        this.kind = mode;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void call() {
        if (kind == 0) {
            RewardBirdButton birdBtn = (RewardBirdButton) target;
            SpineActor spineBird = birdBtn.birdSpine;
            birdBtn.addActor(spineBird);
            spineBird.setPosition(x, y);
            spineBird.playAnimationAt(1, true);
        } else {
            GameState host = (GameState) target;
            EffectActor effects = host.effects;
            effects.playEffect(x, y, 20);
        }
    }
}
