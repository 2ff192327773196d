/*
 * Action that, when called, creates a particle effect, adds it to the owner's layer, places it at
 * endPosition and starts it playing.
 */
package unnamed;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.action.CallAction;

public final class SpawnParticleAction extends CallAction {

    public final ActiveCounter owner;
    public final Vector2 endPosition;

    public SpawnParticleAction(ActiveCounter ironJump, Vector2 endPosition) {
        this.owner = ironJump;
        this.endPosition = endPosition;
    }

    @Override
    public final void call() {
        EffectActor particle = RM.createParticleS("images/game/balls_append/keybird/particle/keybirdparitcle");
        this.owner.layer.addActor(particle);
        // Alignment 1 is centre, so endPosition becomes the effect's middle rather than its
        // lower-left corner.
        particle.setPosition(this.endPosition.x, this.endPosition.y, 1);
        particle.play(true);
    }
}
