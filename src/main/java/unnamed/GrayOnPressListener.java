/*
 * Input listener for a button. On press it multiplies the colour of the listener actor and every
 * descendant by gray, saves non-white colours in originalColors and plays an optional sound. On
 * release it calls the click handler with target, then restores the colours. The pressed flag
 * pairs the two calls: a touchDown while already held is refused, and a touchUp with no recorded
 * press does nothing.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;

import java.util.HashMap;

/**
 * Darkens the actor carrying this listener and all its descendants while held, wherever in it the
 * press lands. The click fires only if the release lands on that actor.
 */
public final class GrayOnPressListener extends InputListener {
   public final ClickHandler2 clickListener;
   /**
    * Maps each actor to its colour from before the tint; only non-white colours are stored, so
    * missing entries are restored as white.
    */
   public final HashMap originalColors;
   public boolean pressed;
   public final String soundPath;
   public final ButtonActor target;

   public GrayOnPressListener(ButtonActor target, ClickHandler2 clickListener, String soundPath) {
      this.target = target;
      this.clickListener = clickListener;
      this.soundPath = soundPath;
      this.originalColors = new HashMap();
   }

   /**
    * Walks the same subtree as tintDescendants and restores each actor's saved colour, or
    * Color.WHITE when none was saved.
    */
   public final void restoreColors(Actor actor) {
      HashMap colors = this.originalColors;
      Color saved = (Color)colors.get(actor);
      actor.setColor(saved == null ? Color.WHITE : saved);
      if (actor instanceof ActorGroup) {
         ArrayIterator children = ((ActorGroup)actor).getChildren().iterator();

         while(children.hasNext()) {
            this.restoreColors((Actor)children.next());
         }
      }
   }

   public final void tintDescendants(Actor actor) {
      if (!actor.getColor().equals(Color.WHITE)) {
         // cpy keeps the saved value apart from the Color object that mul alters on the next line.
         Color original = actor.getColor().cpy();
         this.originalColors.put(actor, original);
      }

      // Color.GRAY halves each RGB channel and leaves alpha, so white becomes 0.5, 0.5, 0.5 and a
      // saved red of 0.8 becomes 0.4.
      actor.setColor(actor.getColor().mul(Color.GRAY));
      if (actor instanceof ActorGroup) {
         ArrayIterator children = ((ActorGroup)actor).getChildren().iterator();

         while(children.hasNext()) {
            this.tintDescendants((Actor)children.next());
         }
      }
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // A second press while held returns false and changes nothing.
      if (this.pressed) {
         return false;
      } else {
         this.pressed = true;
         this.tintDescendants(event.listenerActor);
         String sound = this.soundPath;
         // A null or empty path plays no sound.
         if (sound != null && sound.length() > 0) {
            SoundMgr.getInstance().playSound(sound);
         }

         return true;
      }
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if (this.pressed) {
         this.pressed = false;
         if (event.listenerActor.hit(x, y, true) != null) {
            ClickHandler2 handler = this.clickListener;
            if (handler != null) {
               handler.onClick(this.target);
            }
         }

         // Colours are restored whether or not the click fired, and the map is cleared so the next
         // press saves fresh values.
         this.restoreColors(event.listenerActor);
         this.originalColors.clear();
      }
   }
}
