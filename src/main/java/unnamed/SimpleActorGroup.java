package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Group exposing a single Image through its public content field.
 */
public final class SimpleActorGroup extends Group {

    public Image content;
    public static final int ZERO = 0;
}
