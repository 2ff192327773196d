package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Declares no members of its own and behaves exactly as Group.
 */
public final class ActorGroup2 extends Group {
}
