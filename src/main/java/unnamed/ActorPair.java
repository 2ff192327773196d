/*
 * Group holding two public keyhole effect actors as start and end bounds, which it never sets
 * itself.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class ActorPair extends Group {
    public KeyholeEffectActor startBound;
    public KeyholeEffectActor endBound;
}
