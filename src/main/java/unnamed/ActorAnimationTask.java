/*
 * Runnable whose id chooses one of two actions on an AudioPlayer. Id 0 adds the player's effect
 * actor, restarts its emitter and unpauses it. Any other id marks the player closed and calls
 * remove() on it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ActorAnimationTask implements Runnable {
   public final int id;
   public final AudioPlayer owner;

   public ActorAnimationTask(AudioPlayer owner, int id) {
      this.id = id;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         AudioPlayer player = this.owner;
         player.addActor(player.effectActor);
         EffectActor effect = player.effectActor;
         EffectEmitter emitter = effect.emitter;
         emitter.enabled = true;
         emitter.restart();
         effect.paused = false;
         // The effect detaches itself 0.7 seconds after it starts.
         effect.addAction(Actions.delay(0.7F, Actions.removeActor()));
         return;
      default:
         this.owner.closed = true;
         this.owner.remove();
      }
   }
}
