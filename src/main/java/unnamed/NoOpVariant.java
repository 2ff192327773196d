package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Adds no behaviour to Group and exists only as a distinct type.
 */
public final class NoOpVariant extends Group {}
