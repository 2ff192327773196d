package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Adds nothing to Actor, so all behaviour comes from the base class.
 */
public final class DefaultDialog extends Actor {}
