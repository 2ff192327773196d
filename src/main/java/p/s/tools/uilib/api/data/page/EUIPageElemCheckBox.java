/*
 * Check box element data with a label text under "txt"; the initializer tags it CheckBox.
 */
package p.s.tools.uilib.api.data.page;

import com.google.gson.annotations.SerializedName;

public class EUIPageElemCheckBox extends EUIPageBaseElement {
    private static final long serialVersionUID = 1L;

    @SerializedName("txt")
    public String btnTxt;

    {
        elemType = EUIPageElemType.CheckBox;
    }
}
