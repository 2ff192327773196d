/*
 * Group subclass carrying a fixed five-entry ordering table.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class DisplayOrder extends Group {
    public static final int[] ORDER = {3, 1, 5, 4, 2};
}
