package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

/**
 * Column of buttons at the left edge of the level screen (the piggy-bank button after a win): the
 * buttons are stacked top to bottom, spacing apart, centred in the group.
 */
public class LeftButtonGroup extends VerticalGroup {
    public float spacing;

    /** Lays the buttons out again with the current spacing, after buttons were added. */
    public void relayout() {
        space(spacing);
        invalidate();
        layout();
    }
}
