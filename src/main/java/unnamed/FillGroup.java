/*
 * Scene2d group that carries one public fill image reference.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class FillGroup extends Group {
    public FillImage fill;
}
