/*
 * Covers the stage with an empty full-size actor, holding an OverlayTouchListener for the given
 * group, that removes itself after the summed timings.
 */
package unnamed;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class OverlayFader {
   public final float endTime;
   public final float holdTime;
   public float pauseTime;
   public final float startDelay;
   public final float stepTime;

   public OverlayFader() {
      this.startDelay = 0.1F;
      this.holdTime = 0.3F;
      this.stepTime = 0.2F;
      this.endTime = 0.05F;
      this.pauseTime = 0.5F;
   }

   public final void addTransitionOverlay(GameStage stage, Group group) {
      Actor overlay = new Actor();
      overlay.setSize(stage.getFullWidth(), stage.getFullHeight());
      stage.addActor(overlay);
      // With the defaults the overlay lives 0.2 + 0.05 + 0.5 + 0.3 = 1.05 seconds before it is
      // removed.
      overlay.addAction(Actions.sequence(Actions.delay(this.stepTime + this.endTime + this.pauseTime + this.holdTime), Actions.removeActor()));
      overlay.addListener(new OverlayTouchListener(group, overlay));
   }
}
