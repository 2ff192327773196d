/*
 * Lets Gson read page elements polymorphically. deserialize reads the element's "etype" value and
 * maps it to an EUIPageElemType through the context. It then reads the whole object again as that
 * type's element class. serialize hands the element straight back to the context.
 */
package p.s.tools.uilib.api.data.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import p.s.tools.uilib.api.data.page.EUIPageBaseElement;
import p.s.tools.uilib.api.data.page.EUIPageElemType;

public class JsonEUIPageBaseElementAdapter implements JsonDeserializer<EUIPageBaseElement>, JsonSerializer<EUIPageBaseElement> {

    @Override
    public EUIPageBaseElement deserialize(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jObj = element.getAsJsonObject();
        JsonElement typeObj = jObj.get("etype");
        EUIPageElemType elemType = context.deserialize(typeObj, EUIPageElemType.class);
        // None carries no element class, so an element tagged None, or with an id typeOf does not
        // know, yields null instead of an object.
        if (elemType.elemCls != null) {
            return context.deserialize(element, elemType.elemCls);
        }
        return null;
    }

    @Override
    public JsonElement serialize(EUIPageBaseElement element, Type type, JsonSerializationContext context) {
        return context.serialize(element);
    }


}
