/*
 * When run, creates a particle effect actor and adds it to the stored parent group at the stored
 * coordinates.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;

public final class ParticleEffectAction extends CallAction {
    public final float posX;
    public final float posY;
    public final ActorGroup parent;

    public ParticleEffectAction(ActorGroup parent, float posX, float posY) {
        this.parent = parent;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void call() {
        Actor actor = EffectFactory.createEffect("images/ui/mainstage/pe/zhu-get-lizitexiao");
        this.parent.addActor(actor);
        // Position is set after the actor is added, using alignment 1, which places its centre at
        // posX and posY.
        actor.setPosition(this.posX, this.posY, 1);
    }
}
