/*
 * Element data for a text label, tagged Label: text, style name, alignment, font color and scale,
 * border and shadow settings, and fit and wrap flags. Color defaults come from cpy, so no instance
 * holds the shared mutable WHITE or BLACK constant.
 */
package p.s.tools.uilib.api.data.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.google.gson.annotations.SerializedName;

public class EUIPageElemLabel extends EUIPageBaseElement {
    private static final long serialVersionUID = 1L;

    {
        elemType = EUIPageElemType.Label;
    }

    @SerializedName("txt")
    public String text;

    @SerializedName("style")
    public String styleName;

    /** 文本居中 */
    @SerializedName("ta")
    public int textAlign = Align.center;

    /** 文本色 */
    @SerializedName("fc")
    public Color fontColor = Color.WHITE.cpy();

    /** 文本缩放 */
    @SerializedName("fs")
    public float fontScale = 1;

    /** 边框色 */
    @SerializedName("fbc")
    public Color borderColor = Color.BLACK.cpy();

    /** 边框宽度 */
    @SerializedName("bw")
    public float borderWidth;

    /** 阴影色 */
    @SerializedName("swc")
    public Color shadowColor = Color.BLACK.cpy();

    /**
     * The shadow offsets on x and y are stored as ints, unlike the float border width.
     */
    @SerializedName("swx")
    public int shadowX;
    @SerializedName("swy")
    public int shadowY;

    /** 自动适应宽高 */
    @SerializedName("autofit")
    public boolean isAutoFit;
    /** 自动换行 */
    @SerializedName("wrap")
    public boolean wrap;

    /**
     * Same as the base copy, cast to a label; the copy gets its own Color objects.
     */
    @Override
    public EUIPageBaseElement copy() {
        try {
            EUIPageElemLabel c = (EUIPageElemLabel)clone();
            // super.clone shares the mutable Color objects, so each is replaced by its own cpy; a
            // null color stays null.
            if (fontColor != null) c.fontColor = fontColor.cpy();
            if (borderColor != null) c.borderColor = borderColor.cpy();
            if (shadowColor != null) c.shadowColor = shadowColor.cpy();
            return c;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
