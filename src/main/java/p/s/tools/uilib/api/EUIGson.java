/*
 * Holds one shared, preconfigured Gson instance for the UI library's JSON. It also maps scaling
 * names to libGDX Scaling constants.
 */
package p.s.tools.uilib.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import p.s.tools.uilib.api.data.json.JsonEUIPageBaseElementAdapter;
import p.s.tools.uilib.api.data.json.JsonEUIPageElemTypeAdapter;
import p.s.tools.uilib.api.data.page.EUIPageBaseElement;
import p.s.tools.uilib.api.data.page.EUIPageElemType;

import com.badlogic.gdx.utils.Scaling;

public class EUIGson {
    /**
     * HTML escaping is off, so characters such as < and = are written as-is. The two page types
     * are handled by their own registered adapters.
     */
    public static final Gson GSON = new GsonBuilder()
    .disableHtmlEscaping()
    
    .registerTypeAdapter(EUIPageElemType.class, new JsonEUIPageElemTypeAdapter())
    .registerTypeAdapter(EUIPageBaseElement.class, new JsonEUIPageBaseElementAdapter())
    
    .create();
    
    /**
     * Matching is case-sensitive. Null, empty or unknown names all return null.
     */
    public static Scaling scalingOf(String scaleName) {
        // The null test must come first, because switching on a null String throws
        // NullPointerException.
        if(null != scaleName && scaleName.length() > 0) switch(scaleName) {
        case "fit":return Scaling.fit;
        case "fill": return Scaling.fill;
        case "fillX":return Scaling.fillX;
        case "fillY":return Scaling.fillY;
        case "stretch":return Scaling.stretch;
        case "stretchX":return Scaling.stretchX;
        case "stretchY":return Scaling.stretchY;
        case "none":return Scaling.none;
        }
        return null;
    }
}
