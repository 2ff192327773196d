package com.badlogic.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.ui.IClickable;

/**
 * The game's text label: a Label that can draw an outline (stroke) and a projected shadow under
 * its text, and shrink its font to fit a box. The fit methods never scale the font above the
 * scale last given to setFontScale.
 */
public class VLabel extends Label {

    public enum ShadowOption {
        Disable, Projection
    }

    private static final Color tmpColor = new Color();

    private Color strokeColor;
    private float strokeWidth;
    private ShadowOption shadowOption = ShadowOption.Disable;
    private final Color shadowColor = new Color(0, 0, 0, 0.5f);
    private float shadowOffsetX = 0, shadowOffsetY = -2;

    private float baseScaleX = 1, baseScaleY = 1;
    private boolean fitting;

    public VLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void setFontScale(float fontScaleX, float fontScaleY) {
        if (!fitting) {
            baseScaleX = fontScaleX;
            baseScaleY = fontScaleY;
        }
        super.setFontScale(fontScaleX, fontScaleY);
    }

    public void setStroke(Color color) {
        setStroke(color, 1);
    }

    public void setStroke(Color color, float width) {
        strokeColor = color;
        strokeWidth = width;
    }

    public void setStrokeColor(Color color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public Color getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setShadowOption(ShadowOption option) {
        shadowOption = option;
    }

    public void setShadowColor(Color color) {
        shadowColor.set(color);
    }

    public void setShadowOffsetX(float offsetX) {
        shadowOffsetX = offsetX;
    }

    public void setShadowOffsetY(float offsetY) {
        shadowOffsetY = offsetY;
    }

    /** Makes the label a button: a click on it reports the label, by its name, to the listener. */
    public void setOnClickListener(final OnClickListener listener) {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.onClick(new IClickable() {
                    @Override
                    public String getId() {
                        return getName();
                    }
                });
            }
        });
    }

    /** Shrinks the font so the text fits the label's own size. */
    public void fitSelf() {
        fit(getWidth(), getHeight(), getFontScaleX(), getFontScaleY());
    }

    /** Goes back to the font scale last set, then fits the text to the label's own size. */
    public void resetFitSelf() {
        fit(getWidth(), getHeight(), baseScaleX, baseScaleY);
    }

    public void fillSizeX(float width) {
        setWidth(width);
        fit(width, -1, baseScaleX, baseScaleY);
    }

    public void fillSizeY(float height) {
        setHeight(height);
        fit(-1, height, baseScaleX, baseScaleY);
    }

    public void fillSize(float width, float height) {
        setSize(width, height);
        fit(width, height, baseScaleX, baseScaleY);
    }

    public void resetSizeFill(float width, float height) {
        fillSize(width, height);
    }

    /**
     * Starts at the given scale and shrinks it until the preferred size fits width and height (a
     * negative bound is ignored; a wrapped label is fitted on height only).
     */
    private void fit(float width, float height, float scaleX, float scaleY) {
        fitting = true;
        setFontScale(scaleX, scaleY);
        for (int i = 0; i < 8; i++) {
            float ratio = 1;
            if (width > 0 && !getWrap() && getPrefWidth() > width) {
                ratio = width / getPrefWidth();
            }
            if (height > 0 && getPrefHeight() > height) {
                ratio = Math.min(ratio, height / getPrefHeight());
            }
            if (ratio >= 0.999f) break;
            setFontScale(getFontScaleX() * ratio, getFontScaleY() * ratio);
        }
        fitting = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        BitmapFontCache cache = getBitmapFontCache();
        float alpha = getColor().a * parentAlpha;
        if (shadowOption == ShadowOption.Projection) {
            cache.tint(tmpColor.set(shadowColor).mul(1, 1, 1, alpha));
            cache.setPosition(getX() + shadowOffsetX, getY() + shadowOffsetY);
            cache.draw(batch);
        }
        if (strokeColor != null && strokeWidth > 0) {
            cache.tint(tmpColor.set(strokeColor).mul(1, 1, 1, alpha));
            // Eight copies around the text make the outline.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if (dx == 0 && dy == 0) continue;
                    cache.setPosition(getX() + dx * strokeWidth, getY() + dy * strokeWidth);
                    cache.draw(batch);
                }
            }
        }
        super.draw(batch, parentAlpha);
    }
}
