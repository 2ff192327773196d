package com.badlogic.gdx.utils;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actor.VLabel.ShadowOption;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.util.U;

/**
 * Label builders taking a text size in pixels. lbBold uses LBUtils' bold font ("font46Fake"), lb
 * the name font ("nickfont46", which also draws emoji), lbBoldG the gradient title font
 * ("winfont54Fake"). Each label is sized to its text.
 */
public class LBU {
    public static final float FONT_SIZE = 46f;
    public static final float FONT_SIZE_G = 54f;
    public static final float STROKE_WIDTH = 2f;

    public static VLabel lbBold(String text, float size, Color color) {
        return LBUtils.getBoldVLabel(text, Align.center, size / FONT_SIZE, color);
    }

    public static VLabel lbBold(String text, float size, Color color, Color stroke) {
        return lbBold(text, size, color, stroke, STROKE_WIDTH);
    }

    public static VLabel lbBold(String text, float size, Color color, Color stroke, float strokeWidth) {
        return stroke(lbBold(text, size, color), stroke, strokeWidth);
    }

    public static VLabel lb(String text, float size, Color color) {
        return LBUtils.getNickVLabel(text, Align.center, size / FONT_SIZE, color);
    }

    public static VLabel lb(String text, float size, Color color, Color stroke) {
        return lb(text, size, color, stroke, STROKE_WIDTH);
    }

    public static VLabel lb(String text, float size, Color color, Color stroke, float strokeWidth) {
        return stroke(lb(text, size, color), stroke, strokeWidth);
    }

    public static VLabel lbBoldG(String text, float size) {
        return LBUtils.getBoldWinGradientVLabel(text, Align.center, size / FONT_SIZE_G);
    }

    /** Gradient label tinted with color. */
    public static VLabel lbBoldG(String text, float size, Color color, int align) {
        VLabel label = LBUtils.getBoldWinGradientVLabel(text, align, size / FONT_SIZE_G);
        label.getStyle().fontColor = color;
        return label;
    }

    /** Projection shadow in color, offset offsetY (negative is below). */
    public static VLabel shadowLb(VLabel label, Color color, float offsetY) {
        label.setShadowOption(ShadowOption.Projection);
        label.setShadowColor(color);
        label.setShadowOffsetY(offsetY);
        return label;
    }

    /**
     * Turns on colour markup ("[#RRGGBBAA]text[]") for the label's font; set the text again
     * afterwards so it is laid out with the markup.
     */
    public static VLabel richLB(VLabel label) {
        label.getStyle().font.getData().markupEnabled = true;
        return label;
    }

    private static VLabel stroke(VLabel label, Color stroke, float width) {
        label.setStroke(stroke, width);
        U.resizeLabel(label);
        return label;
    }
}
