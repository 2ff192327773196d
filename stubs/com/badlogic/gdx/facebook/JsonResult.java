// Stand-in for the gdx-facebook extension's Graph API reply (not served here): the reply's JSON text.
package com.badlogic.gdx.facebook;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class JsonResult {
    private final String json;

    public JsonResult(String json) {
        this.json = json;
    }

    public JsonValue getJsonValue() {
        return new JsonReader().parse(json);
    }
}
