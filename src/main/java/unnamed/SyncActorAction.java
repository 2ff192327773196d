/*
 * Keeps actors in step with a ball on each act call and always returns false. Kinds 0 to 3 center
 * the target on the ball, kind 4 copies the buff overlay's rotation when the overlay exists, and
 * any other kind keeps the particle effect at the ball's center.
 */
package unnamed;

public final class SyncActorAction extends c2 {
   public final int kind;
   public final Ball layer;

   public SyncActorAction(Ball layer, int kind) {
      this.kind = kind;
      this.layer = layer;
   }

   public final boolean act(float delta) {
	   switch(this.kind) {
	   case 0:
		   ActorUtils.centerOn(this.target, this.layer);
		   break;
	   case 1:
		   ActorUtils.centerOn(this.target, this.layer);
		   break;
	   case 2:
		   ActorUtils.centerOn(this.target, this.layer);
		   break;
	   case 3:
		   ActorUtils.centerOn(this.target, this.layer);
		   break;
	   case 4:
		   if(this.layer.buffOverlay != null) {
			   this.getActor().setRotation(this.layer.buffOverlay.getRotation());
		   }
		   break;
	   default:
		   // The effect's visibility is rewritten only when it disagrees with the cover state, and
		   // the effect is shown only while the ball has no cover.
		   if(this.layer.particleEffect.isVisible() == this.layer.hasCover()) {
			   this.layer.particleEffect.setVisible(!this.layer.hasCover());
		   }
		   
		   this.layer.particleEffect.setPosition(this.layer.getX() + this.layer.getWidth() / 2.0F, this.layer.getY() + this.layer.getHeight() / 2.0F);
	   }

      return false;
   }
}
