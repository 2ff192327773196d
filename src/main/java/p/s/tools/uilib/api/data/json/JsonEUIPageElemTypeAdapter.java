/*
 * Stores an EUIPageElemType in JSON as its bare integer id rather than its constant name, and
 * turns that id back into the constant.
 */
package p.s.tools.uilib.api.data.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import p.s.tools.uilib.api.data.page.EUIPageElemType;

public class JsonEUIPageElemTypeAdapter implements JsonSerializer<EUIPageElemType>,
        JsonDeserializer<EUIPageElemType> {

    @Override
    public EUIPageElemType deserialize(JsonElement element, Type type,
            JsonDeserializationContext context) throws JsonParseException {
        int id = element.getAsInt();
        // An id that matches no constant comes back as None; for example, 9 gives None.
        return EUIPageElemType.typeOf(id);
    }

    @Override
    public JsonElement serialize(EUIPageElemType elemType, Type type, JsonSerializationContext context) {
        // Only the id is written; the element class is found again from it on reading.
        return context.serialize(elemType.id);
    }

}
