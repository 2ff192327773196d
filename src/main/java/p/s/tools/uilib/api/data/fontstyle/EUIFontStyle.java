/*
 * A named, JSON-mapped font style that is copied into a label element and can be refreshed from
 * one. apply writes the style name, colors, border and shadow onto the label, and resetBy reads
 * all of them back except the style name. fntFile, fontScale and backgroundColor are never copied
 * in either direction. Colors are assigned by reference, so the style and the label share the same
 * Color objects, and the defaults are libGDX's static Color constants.
 */
package p.s.tools.uilib.api.data.fontstyle;

import com.badlogic.gdx.graphics.Color;
import com.google.gson.annotations.SerializedName;

import p.s.tools.uilib.api.data.page.EUIPageElemLabel;

public class EUIFontStyle {
    @SerializedName("sn")
    public String styleName;
    @SerializedName("fc")
    public Color fontColor = Color.WHITE; //font color
    @SerializedName("bgc")
    public Color backgroundColor = Color.BLACK; //font background color
    @SerializedName("bw")
    public float borderWidth; //font border width
    @SerializedName("fnt")
    public String fntFile;
    @SerializedName("fs")
    public float fontScale = 1; //font scale
    @SerializedName("fbc")
    public Color borderColor = Color.BLACK; //font border color
    @SerializedName("swx")
    public int shadowX; //font shadow x
    @SerializedName("swy")
    public int shadowY; //font shadow y
    @SerializedName("swc")
    public Color shadowColor = Color.BLACK; //font shadow color

    
    /**
     * Overwrites the label's existing values for every copied field, whatever they held before.
     */
    public void apply(EUIPageElemLabel label) {
        label.styleName = styleName;
        label.fontColor = fontColor;
        label.borderWidth = borderWidth;
        label.borderColor = borderColor;
        label.shadowX = shadowX;
        label.shadowY = shadowY;
        label.shadowColor = shadowColor;
    }
    
    /**
     * styleName is left unchanged, so the style keeps its own name even when the label's name
     * differs.
     */
    public void resetBy(EUIPageElemLabel label) {
        fontColor = label.fontColor;
        borderWidth = label.borderWidth;
        borderColor = label.borderColor;
        shadowX = label.shadowX;
        shadowY = label.shadowY;
        shadowColor = label.shadowColor;
    }
}
