/*
 * Final, empty Group subclass that adds no behaviour of its own.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class LayoutGroup extends Group {}
