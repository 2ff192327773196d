/*
 * Touch listener that pops up a reward preview next to the touched actor. On press it places the
 * panel 40 units above the touch point, or below it when the panel would come within 10 units of
 * the top of the stage height. It then shifts the panel sideways to stay 10 units inside the stage
 * edges and moves a pointer icon so the icon still points at the touch. A tap shorter than 150 ms
 * leaves the panel up with a 3-second fade timer, while a longer hold removes the panel on
 * release.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.activesapi.medal.ui.BoxActiveMedalLevelPass;

public final class RewardReviewPopup extends InputListener {
   public final Image tipIcon = ImageFactory.createImage("images/ui/c/tishi-saijiao.png");
   public final Vector2 tmpCoords = new Vector2();
   public RewardListPanel reviewPanel;
   public boolean pressed;
   public float fadeTimer;
   public long pressTime;
   /**
    * Registered on the stage as a capture listener at each press.
    */
   public final SignalListener captureListener = new SignalListener(this, 6);

   public RewardReviewPopup(RewardConfig reward, String hint) {
      // Without a reward no panel exists, and touchDown then returns false, so the listener never
      // takes the touch.
      if (reward != null) {
         this.reviewPanel = BoxActiveMedalLevelPass.createRewardReview(reward, hint);
         this.reviewPanel.addActor(this.tipIcon);
         this.reviewPanel.addAction(new TaggedAction(this, 7));
      }

   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (this.reviewPanel == null) {
         return false;
      } else {
         RewardListPanel panel = this.reviewPanel;
         // Per-press state is reset before the panel is placed.
         this.pressed = false;
         this.fadeTimer = 0.0F;
         this.pressTime = System.currentTimeMillis();
         Actor target = event.b;
         ActionHost stage = (ActionHost)target.getStage();
         boolean top = false;
         Vector2 p = this.tmpCoords;
         p.x = x;
         // Tries a spot 40 units above the touch first, converted into stage-root coordinates.
         p.y = y + 40.0F;
         target.localToAscendantCoordinates(stage.getRoot(), p);
         float atop = p.y;
         // Example: the converted top is 900, the panel is 200 high and the stage is 1080 high;
         // 1100 > 1070, so the panel moves to 40 units below the touch instead.
         if (atop + panel.getHeight() > stage.getCutAndHeight() - 10.0F) {
            p.x = x;
            p.y = y - 40.0F;
            target.localToAscendantCoordinates(target.getStage().getRoot(), p);
            panel.setPosition(p.x, p.y, 2);
         } else {
            top = true;
            panel.setPosition(p.x, p.y, 4);
         }

         // Overflow past each side, with a 10-unit margin. Example: stage width 720, panel width
         // 300 and x 650 give 650 + 150 - 720 + 10 = 90, so the panel shifts 90 units left.
         float rightoff = p.x + panel.getWidth() / 2.0F - stage.getCutAndWidth() + 10.0F;
         float lelftoff = p.x - panel.getWidth() / 2.0F - 10.0F;
         if (rightoff > 0.0F) {
            panel.moveBy(-rightoff, 0.0F);
            // The shift kept for the icon is capped so the icon stays 15 units inside the panel
            // edge, even when the panel itself moved further.
            if (rightoff > panel.getWidth() / 2.0F - 15.0F - this.tipIcon.getWidth() / 2.0F) {
               rightoff = panel.getWidth() / 2.0F - 15.0F - this.tipIcon.getWidth() / 2.0F;
            }
         } else {
            rightoff = 0.0F;
         }

         if (lelftoff < 0.0F) {
            panel.moveBy(-lelftoff, 0.0F);
            if (lelftoff < -panel.getWidth() / 2.0F + 15.0F + this.tipIcon.getWidth() / 2.0F) {
               lelftoff = -panel.getWidth() / 2.0F + 15.0F + this.tipIcon.getWidth() / 2.0F;
            }
         } else {
            // With no left overflow, the icon offset takes the right-side value, which is 0 if
            // neither side overflowed.
            lelftoff = rightoff;
         }

         // The panel is added to the stage itself, because its position was computed in stage-root
         // coordinates.
         target.getStage().addActor(panel);
         if (!top) {
            this.tipIcon.setPosition(lelftoff + panel.getWidth() / 2.0F, panel.getHeight(), 4);
            // The scale is reset because an earlier press may have left the icon flipped.
            this.tipIcon.setScale(1.0F);
         } else {
            // With the panel above the touch, the icon hangs from the panel's bottom edge, flipped
            // vertically to face downward.
            this.tipIcon.setPosition(lelftoff + panel.getWidth() / 2.0F, 0.0F, 2);
            this.tipIcon.setScaleY(-1.0F);
         }

         target.getStage().addCaptureListener(this.captureListener);
         return true;
      }
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if (this.reviewPanel != null) {
         // The 150 ms threshold separates a tap, which keeps the panel up and starts the 3-second
         // timer, from a hold, whose release removes the panel.
         if (System.currentTimeMillis() - this.pressTime < 150L) {
            this.pressed = true;
            this.fadeTimer = 3.0F;
         } else {
            this.reviewPanel.remove();
         }

      }
   }
}
