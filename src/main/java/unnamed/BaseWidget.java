/*
 * Abstract scene2d group with public image slots for top, bottom, left, right, center and extra
 * buttons, plus an int index.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class BaseWidget extends Group {
    public Image bottomButton;
    public Image centerButton;
    public Image extraButton;
    public Image leftButton;
    public int index;
    public Image rightButton;
    public Image topButton;


}
