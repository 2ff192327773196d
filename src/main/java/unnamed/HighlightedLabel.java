/*
 * Extends Polygon with pressed and dirty flags, a float array and a fixed orange highlight color.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public final class HighlightedLabel extends Polygon {
    public boolean pressed;

    public float[] rawValues;
    public boolean dirty;

    public final Color highlightColor = new Color(1f, .5f, 0, 1);
    public HighlightedLabel(String tag) {
        super(tag);
    }
}
