/*
 * Scene2d group with two label fields and one image field, left unset here.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class BlendState extends Group {

    public StyledLabel start;
    public StyledLabel end;
    public Image easing;
}
