/*
 * Button element data with a caption under "txt"; the initializer tags it Button for dispatch.
 */
package p.s.tools.uilib.api.data.page;

import com.google.gson.annotations.SerializedName;

public class EUIPageElemButton extends EUIPageBaseElement {
    private static final long serialVersionUID = 1L;

    @SerializedName("txt")
    public String btnTxt;

    {
        elemType = EUIPageElemType.Button;
    }

}
