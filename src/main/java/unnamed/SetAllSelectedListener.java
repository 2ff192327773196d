/*
 * Click handler for the tag settings panel. Id 0 sets every tag in the TagStore to true, and any
 * other id sets them all to false. Either way the current panel's backCall runs. A new
 * TagSettingsPanel is then added to the stage, read before that call, and shown.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashSet;

public final class SetAllSelectedListener extends ClickAdapter {
   public final int id;
   public final TagSettingsPanel screen;

   public SetAllSelectedListener(TagSettingsPanel screen, int id) {
      super();
      this.id = id;
      this.screen = screen;
   }

   @Override
   public final void clicked(Actor actor) {
      switch(this.id) {
      case 0:
         for (String tag : (HashSet<String>)TagStore.getInstance().tags) {
            TagStore.setTag(tag, true);
         }

         StageLike stage = this.screen.getStage();
         this.screen.backCall();
         BasePanel panel = new TagSettingsPanel();
         stage.addActor(panel);
         panel.show();
         break;
      default:
         for (String tag : (HashSet<String>)TagStore.getInstance().tags) {
            TagStore.setTag(tag, false);
         }

         StageLike currentStage = this.screen.getStage();
         this.screen.backCall();
         BasePanel newPanel = new TagSettingsPanel();
         currentStage.addActor(newPanel);
         newPanel.show();
      }

   }
}
