package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Adds nothing to BaseActor, so all behaviour comes from the base class.
 */
public final class DefaultDialog extends Actor {}
