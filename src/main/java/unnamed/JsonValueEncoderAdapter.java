/*
 * Firebase ValueEncoder that switches on kind: with 0 it casts the value to String and calls
 * JsonDataEncoderBuilder.c, and with any other kind it casts it to Boolean and calls
 * JsonDataEncoderBuilder.a, passing the context both times.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoderAdapter implements ValueEncoder {
    public final int kind;

    public JsonValueEncoderAdapter(int i) {
        kind = i;
    }

    @SuppressWarnings("TypeMayBeWeakened")
    @Override
    public final void encode(Object it, Object obj) {
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.c((String) it, (ValueEncoderContext) obj);
                return;
            default:
                JsonDataEncoderBuilder.a((Boolean) it, (ValueEncoderContext) obj);
        }
    }
}
