/*
 * Builds a JSON object from alternating writes. A primitive write sets the pending key, and the
 * next write stores its element under that key in an insertion-ordered map, which createObject
 * then wraps.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TreeWriter extends TreeWriterBase {
    public String pendingKey;
    /**
     * true while the next write is a key; it flips after each write.
     */
    public boolean expectingKey = true;

    @Override
    public final JsonElement2 createObject() {
        return new JsonObject((LinkedHashMap) this.map);
    }

    @Override
    public final void write(JsonElement2 element, String tag) {
        if (this.expectingKey) {
            // Only primitives may be keys; object or array keys throw an unsupported error.
            // Example: writing "a" and then 1 stores 1 under "a".
            if (element instanceof JsonPrimitive) {
                this.pendingKey = ((JsonPrimitive)element).getValue();
                this.expectingKey = false;
            } else if (element instanceof JsonObject) {
                throw Gdx.unsupported(DoubleSerializer.INSTANCE);
            } else if (element instanceof JsonArray) {
                throw Gdx.unsupported(FloatSerializer.INSTANCE);
            } else {
                Assertions.fail();
            }
        } else {
            Map entries = (LinkedHashMap) this.map;
            String key = this.pendingKey;
            if (key == null) {
                Strings.checkNotNull("tag");
                throw null;
            } else {
                // The pending key is not cleared, but expectingKey makes the next write a key
                // again.
                entries.put(key, element);
                this.expectingKey = true;
            }
        }
    }

    public TreeWriter(SerialDescriptor descriptor, BuilderAction mode, int encodeDefaults) {
        super(descriptor, mode, encodeDefaults);
    }
}
