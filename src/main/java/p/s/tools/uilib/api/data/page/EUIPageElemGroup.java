/*
 * Element data for a container, tagged Group: its children, a transform flag, and editor-list and
 * gray flags. Cloning copies the whole tree below it.
 */
package p.s.tools.uilib.api.data.page;

import com.google.gson.annotations.SerializedName;

public class EUIPageElemGroup extends EUIPageBaseElement {

    private static final long serialVersionUID = 1L;

    @SerializedName("isT")
    public boolean isTransform;

    @SerializedName("childs")
    public EUIPageBaseElement[] childs;

    /** 不显示在列表 */
    @SerializedName("e_listHide")
    public boolean isListHide;

    /** 灰度 */
    @SerializedName("gray")
    public boolean isGray;

    {
        elemType = EUIPageElemType.Group;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        EUIPageElemGroup result = (EUIPageElemGroup)super.clone();
        if (childs != null) {
            // Each child is copied through its own copy, so nested groups and labels are copied to
            // their full depth.
            result.childs = new EUIPageBaseElement[childs.length];
            for (int i = 0; i < childs.length; i++) {
                result.childs[i] = childs[i].copy();
            }
        } else {
            result.childs = null;
        }
        return result;
    }
}
