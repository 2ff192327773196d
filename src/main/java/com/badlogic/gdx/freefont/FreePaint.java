package com.badlogic.gdx.freefont;

import com.badlogic.gdx.graphics.Color;

/**
 * The style of a FreeBitmapFont, as Android's Paint draws text: size, colour, fake bold, an outline and
 * a top-to-bottom gradient. The name tells fonts apart (it keys MainGame's glyph cache).
 */
public class FreePaint {
    private String name = "";
    private int textSize = 32;
    private boolean fakeBoldText;
    private Color color = new Color(Color.WHITE);
    private Color strokeColor;
    private int strokeWidth;
    private boolean gradient;
    private Color topGradientColor = new Color(Color.WHITE);
    private Color bottomGradientColor = new Color(Color.WHITE);
    private boolean emoji;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean getFakeBoldText() {
        return fakeBoldText;
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        this.fakeBoldText = fakeBoldText;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = new Color(color);
    }

    /**
     * Null while no outline is set.
     */
    public Color getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(Color strokeColor) {
        this.strokeColor = new Color(strokeColor);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean getGradient() {
        return gradient;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public Color getTopGradientColor() {
        return topGradientColor;
    }

    public void setTopGradientColor(Color topGradientColor) {
        this.topGradientColor = new Color(topGradientColor);
    }

    public Color getBottomGradientColor() {
        return bottomGradientColor;
    }

    public void setBottomGradientColor(Color bottomGradientColor) {
        this.bottomGradientColor = new Color(bottomGradientColor);
    }

    /**
     * The text may hold emoji, which the platform draws with its emoji font.
     */
    public boolean isEmoji() {
        return emoji;
    }

    public void setIsEmoji() {
        this.emoji = true;
    }
}
