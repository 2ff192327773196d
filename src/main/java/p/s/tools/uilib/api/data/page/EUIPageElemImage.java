/*
 * Element data for an image, tagged Image: a resource path, a scaling name, optional nine-patch
 * border sizes, a tint color and flags. EUIPageElemType.defaultImageApply moves part of this data
 * to and from an Image actor.
 */
package p.s.tools.uilib.api.data.page;

import com.badlogic.gdx.graphics.Color;
import com.google.gson.annotations.SerializedName;

public class EUIPageElemImage extends EUIPageBaseElement {

    private static final long serialVersionUID = 1L;

    @SerializedName("res")
    public String resPath;

    @SerializedName("scaling")
    public String scaling;

    @SerializedName("isNp")
    public boolean isNinePatch;

    @SerializedName("nl")
    public int left;
    @SerializedName("nr")
    public int right;
    @SerializedName("nt")
    public int top;
    @SerializedName("nb")
    public int bottom;

    @SerializedName("iout")
    public boolean isOutImage;

    @SerializedName("pc")
    public Color color;

    @SerializedName("gray")
    public boolean isGray;


    {
        elemType = EUIPageElemType.Image;
    }

    public EUIPageElemImage(String resPath) {
        // Only the path is set; nine-patch mode stays off and color stays null until the default
        // apply fills it.
        this.resPath = resPath;
    }

    /**
     * Turns nine-patch mode on with the given border sizes; note the argument order is left,
     * right, top, bottom.
     */
    public EUIPageElemImage(String resPath, int left, int right, int top, int bottom) {
        this(resPath);
        isNinePatch = true;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
