/*
 * Static factory for StyledLabel and FpsLabel text actors. Most methods fetch a preloaded font by
 * key from EffectCreator's font map and wrap it with a color in a TaskWorker. They then build the
 * label, pass the same align value twice to setTextAlign, set a text scale, and size the label to
 * its preferred size last. The variants differ in font key, color and whether the shadow fields
 * are set. createComboLabel instead gets its font through loadFont and skips scaling and sizing.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public abstract class FontLabels {

    /**
     * These are mutable libGDX Color objects shared by every call, so changing their components
     * affects every label built with them afterwards.
     */
    public static final Color OUTLINE_COLOR;
    public static final Color HIGHLIGHT_COLOR;
    public static final Color SHADOW_COLOR;

    /**
     * Uses HIGHLIGHT_COLOR with shadowMode 2 and offset -2. The shadow fields are set after
     * createColoredLabel has already sized the label.
     */
    public static StyledLabel createHighlightLabel(String text, int align, float scale) {
        StyledLabel label = createColoredLabel(scale, align, HIGHLIGHT_COLOR, text);
        label.shadowMode = 2;
        label.shadowOffset = -2;
        return label;
    }

    /**
     * Builds the same label as createHighlightLabel, field for field.
     */
    public static StyledLabel createHighlightLabelWithBorder(String text, int align, float scale) {
        StyledLabel label = createColoredLabel(scale, align, HIGHLIGHT_COLOR, text);
        label.shadowMode = 2;
        label.shadowOffset = -2;
        return label;
    }

    public static StyledLabel createColoredLabel(float scale, int align, Color color, String text) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("font46Fake"), color);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        // Runs after alignment and scale are set, so the size is read from the configured label.
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    public static StyledLabel createOutlineLabel(String text, int align, float scale) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("font46Fake"), OUTLINE_COLOR);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    public static StyledLabel createColoredLabelWithStroke(String text, int align, float scale, Color color, int strokeWidth) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("font46Fake"), color);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        // A strokeWidth of 0 leaves the shadow fields at the label's defaults. Any other value,
        // negative included, turns on shadowMode 2 with that value as the offset.
        if (strokeWidth != 0) {
            label.shadowMode = 2;
            label.shadowOffset = strokeWidth;
        }
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    public static StyledLabel createWinFontLabel(String text, int align, float scale) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("winfont54Fake"), Color.WHITE);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        label.shadowMode = 2;
        label.shadowOffset = -2;
        // Only the two winfont methods set shadowColor.
        label.shadowColor = SHADOW_COLOR;
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    /**
     * Identical to createWinFontLabel.
     */
    public static StyledLabel createWinFontLabelCopy(String text, int align, float scale) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("winfont54Fake"), Color.WHITE);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        label.shadowMode = 2;
        label.shadowOffset = -2;
        label.shadowColor = SHADOW_COLOR;
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    public static FpsLabel createComboLabel(String text) {
        EffectCreator effectCreator = EffectCreator.getInstance();
        // Takes its font from loadFont with the key combo and a .fnt and .png path rather than
        // from the preloaded map. No scale or setSize is applied afterwards.
        TaskWorker taskWorker = new TaskWorker(0, effectCreator.loadFont("combo", "fnt/lianji-fenshuzi.fnt", "images/game/ingameui/lianji-fenshuzi.png"), Color.WHITE);
        FpsLabel label = new FpsLabel(text, taskWorker);
        label.setTextAlign(1, 1);
        return label;
    }

    public static StyledLabel createNickLabel(float scale, int align, Color color, String text) {
        TaskWorker fakeBoldFont = new TaskWorker(0, (FontInstance) EffectCreator.getInstance().fonts.get("nickfont46"), color);
        StyledLabel label = new StyledLabel(text, fakeBoldFont);
        label.setTextAlign(align, align);
        label.setTextScale(scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        return label;
    }

    static {
        new Color(1354760191);
        // Each final color is built once, at class initialization, from a packed RGBA8888 int
        // through libGDX's Color(int) constructor.
        OUTLINE_COLOR = new Color(-271953921);
        HIGHLIGHT_COLOR = new Color(-1403137);
        SHADOW_COLOR = new Color(1141443071);
    }
}
