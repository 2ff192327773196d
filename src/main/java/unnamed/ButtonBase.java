package unnamed;

import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The program's base button (Btn) under the name the event screens use: a group around its box
 * image with a click callback.
 */
public class ButtonBase extends Btn {

    public ButtonBase() {
        super();
    }

    public ButtonBase(Image box) {
        super(box);
    }
}
