/*
 * Builds one reward slot as a group of three children: an icon or animation for the reward type, a
 * count label at the icon's lower right, and a completion icon that starts hidden.
 */
package unnamed;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;

public final class RewardSlotActor extends Group{
   public final com.badlogic.gdx.data.d rewardType;
   public int slotIndex;
   public int count;
   public final VLabel countLabel;
   public final Image doneIcon;
   /**
    * The fourth argument is used as the slot height. count and the label text both start from
    * slotIndex. The align codes are libGDX's: 1 is center and 10 is top-left.
    */
   public RewardSlotActor(com.badlogic.gdx.data.d type, int slotIndex, float width, float index){
      this.setSize(width, index);
      setOrigin(1);
      this.slotIndex = slotIndex;
      this.rewardType = type;
      this.count = slotIndex;
      Actor actor;
      if(type == com.badlogic.gdx.data.d.Owl){
         CatAnimationActor catAnimationActor = new CatAnimationActor();
         actor = catAnimationActor;
         catAnimationActor.spine.animationState.f();
         catAnimationActor.spine.syncTransform = true;
         // The animation is sized for a 60-unit width, so a 120-wide slot scales it by 2.
         float scale = width / 60.0f;
         catAnimationActor.spine.setScale(scale, scale);
         catAnimationActor.setSize(width, index);
         ActorUtils.bindTo(catAnimationActor.spine, catAnimationActor);
      }else{
         actor = UIUtils.getImage(type.a);
         UiUtils.fitIn(actor, width, index);
      }
      this.addActor(actor);
      // The font scale grows with the slot height: a 40-high slot gives 0.4 and an 80-high slot
      // gives 0.8.
      this.countLabel = FontLabels.createWinFontLabel("" + slotIndex, 10, index / 40.0f * 0.4f);
      this.countLabel.setPosition(actor.getRight() - 5.0f, actor.getY() + 7.0f, 1);
      this.addActor(this.countLabel);
      this.doneIcon = UIUtils.getImage("images/game/ingameui/wancheng.png");
      this.doneIcon.setSize(doneIcon.getWidth() * 0.7f, doneIcon.getHeight() * 0.7f);
      this.doneIcon.setPosition(actor.getRight() - 20.0f, actor.getY() + 10.0f, 10);
      this.doneIcon.setVisible(false);
      this.addActor(this.doneIcon);
   }
}
