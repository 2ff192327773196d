package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class BottomCenterActorGroup extends Group {

    public Group container;
    public Actor anchorActor;

    /**
     * 将actor添加到锚点之前, 并放置在底部居中
     */
    public void addCenteredAtBottom(Actor actor) {
        // Placed before anchorActor in child order, then centered horizontally 36 units up.
        addActorBefore(anchorActor, actor);
        float yPosition = 36.0f;
        // 1: 以中心对齐
        actor.setPosition(getWidth() / 2.0f, yPosition, 1);
    }

}
