/*
 * Builds a fixed 140 by 60 group that holds one BoxItem for each ActiveType constant and attaches
 * a LoopActionTask bound to the group.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class ActiveItemGroup extends Group {

    public final BoxItem[] buttons;

    public ActiveItemGroup() {
        setTransform(false);
        setSize(140, 60);
        ActiveType[] ii = ActiveType.values();
        // Each button's index matches its constant's ordinal, because values() returns the
        // constants in declaration order.
        buttons = new BoxItem[ii.length];
        int index = 0;
        for (ActiveType i : ii) {
            BoxItem btn = new BoxItem(i);
            addActor(btn);
            buttons[index] = btn;
            index++;
        }

        addAction(new LoopActionTask(this));
    }
}
