/*
 * Action step that, when run, creates a looping particle effect inside an ItemSlot and attaches it
 * to the slot's current card.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;

public final class StartBombEffectAction extends CallAction {
    public final ItemSlot target;

    public StartBombEffectAction(final ItemSlot target) {
        this.target = target;
    }

    @Override
    public final void call() {
        final EffectActor effectActor = EffectFactory.createEffect("images/ui/game/gamestart/startbomb/particle/plizi");
        final ItemSlot target = this.target;
        target.addActor(effectActor);
        ActorUtils.attachTo(effectActor, target.currentCard);
        effectActor.setLoop(true);
    }
}
