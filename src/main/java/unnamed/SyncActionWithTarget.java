/*
 * Recenters the effect actor on the ball on each act call and always returns false; kind is
 * stored, but every branch does the same thing.
 */
package unnamed;

public final class SyncActionWithTarget extends c2 {
   public final int kind;
   public final Ball layer;
   public final EffectActor effect;

   public SyncActionWithTarget(Ball layer, EffectActor effect, int kind) {
      this.kind = kind;
      this.layer = layer;
      this.effect = effect;
   }

   public final boolean act(float delta) {
	   switch(this.kind) {
	   case 0:
		   ActorUtils.centerOn(this.effect, this.layer);
		   break;
	   case 1:
		   ActorUtils.centerOn(this.effect, this.layer);
		   break;
	   case 2:
		   ActorUtils.centerOn(this.effect, this.layer);
		   break;
	   default:
		   ActorUtils.centerOn(this.effect, this.layer);
	   }

	   return false;
   }
}
