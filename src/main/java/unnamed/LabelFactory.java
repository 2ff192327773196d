package unnamed;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;

/**
 * Labels in the bold game font at a text size in pixels, plain or outlined: LBUtils' bold labels
 * scaled to that size.
 */
public final class LabelFactory {
    /** Pixel size the bold game font is drawn at. */
    private static final float FONT_SIZE = 46f;

    public static VLabel createLabel(String text, float size, Color color) {
        return LBUtils.getBoldVLabel(text, Align.center, size / FONT_SIZE, color);
    }

    public static VLabel createLabel(String text, float size, Color color, Color outline) {
        return createLabel(text, size, color, outline, Align.center);
    }

    public static VLabel createLabel(String text, float size, Color color, Color outline, int align) {
        VLabel label = LBUtils.getBoldVLabel(text, align, size / FONT_SIZE, color);
        label.setStroke(outline, 1f);
        return label;
    }
}
