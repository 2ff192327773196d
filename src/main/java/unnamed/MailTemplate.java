/*
 * Plain data record holding a label, two Vector2 sprite fields and a count.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;

public final class MailTemplate {
   public String label;
   public Vector2 normalSprite;
   public Vector2 pressedSprite;
   public int count;
}
