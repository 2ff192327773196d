/*
 * JSON root of the font style list, plus a base size for TTF fonts.
 */
package p.s.tools.uilib.api.data.fontstyle;

import com.google.gson.annotations.SerializedName;

public class EUIFontStyleConfigs {
    @SerializedName("styles")
    public EUIFontStyle[] styles;
    @SerializedName("ttfSize")
    public int ttfFontBaseSize; 
    
}
