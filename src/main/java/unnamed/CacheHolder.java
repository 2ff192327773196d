package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Declares no members of its own; only a distinct type over Group.
 */
public final class CacheHolder extends Group {}
