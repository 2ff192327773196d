/*
 * Click handler for a selectable item. It centres the indicator image on its anchor, stores the
 * index as the selected item in preferences, and only then passes the index to the callback, so
 * the callback sees the saved choice.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class SelectItemClickListener extends ClickHandler {
   public final IntCallback callback;
   public final int index;
   public final ItemImage anchor;
   public final ItemImage indicator;

   public SelectItemClickListener(ItemImage indicator, ItemImage anchor, int index, IntCallback callback) {
      super();
      this.indicator = indicator;
      this.anchor = anchor;
      this.index = index;
      this.callback = callback;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ItemImage anchor = this.anchor;
      // Alignment 1 reads the anchor's centre, and the indicator is then positioned by its own
      // centre.
      float centerX = anchor.getX(1);
      float centerY = anchor.getY(1);
      this.indicator.setPosition(centerX, centerY, 1);
      GameContext.INSTANCE.getPreferences().setSelectedItem(this.index);
      this.callback.call(this.index);
   }
}
