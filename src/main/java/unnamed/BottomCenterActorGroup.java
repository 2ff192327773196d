/*
 * Inserts actors just before anchorActor among this group's children and centres them
 * horizontally, 36 units above the bottom.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public final class BottomCenterActorGroup extends Group {

    public Group container;
    public Actor anchorActor;

    /**
     * 将actor添加到锚点之前, 并放置在底部居中
     */
    public void addCenteredAtBottom(Actor actor) {
        addActorBefore(anchorActor, actor);
        float yPosition = 36.0f;
        // For example, a group 400 wide puts the actor's centre at (200, 36).
        actor.setPosition(getWidth() / 2.0f, yPosition, Align.center);
    }

}
