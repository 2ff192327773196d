package p.s.tools.uilib.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import p.s.tools.uilib.api.data.json.JsonEUIPageBaseElementAdapter;
import p.s.tools.uilib.api.data.json.JsonEUIPageElemTypeAdapter;
import p.s.tools.uilib.api.data.page.EUIPageBaseElement;
import p.s.tools.uilib.api.data.page.EUIPageElemType;

import unnamed.Curve;

public class EUIGson {
    public static final Gson GSON = new GsonBuilder()
    .disableHtmlEscaping()
    
    .registerTypeAdapter(EUIPageElemType.class, new JsonEUIPageElemTypeAdapter())
    .registerTypeAdapter(EUIPageBaseElement.class, new JsonEUIPageBaseElementAdapter())
    
    .create();
    
    /**
     * Returns null for a null, empty or unknown name. Matching is case-sensitive, so "FillX" gives
     * null.
     */
    public static Curve scalingOf(String scaleName) {
        // The null check is needed because switching on a null String throws NullPointerException.
        if(null != scaleName && scaleName.length() > 0) switch(scaleName) {
        case "fit":return Curve.EASE_0;
        case "fill": return Curve.EASE_1;
        case "fillX":return Curve.EASE_2;
        case "fillY":return Curve.EASE_3;
        case "stretch":return Curve.EASE_4;
        case "stretchX":return Curve.EASE_5;
        case "stretchY":return Curve.EASE_6;
        case "none":return Curve.EASE_7;
        }
        return null;
    }
}
