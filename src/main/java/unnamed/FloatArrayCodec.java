/*
 * Encodes and decodes float arrays element by element for PrimitiveArrayCodec. While reading, it
 * grows a FloatArrayBuffer; while writing, it uses the encoder's per-element float call. INSTANCE
 * is built on FloatSerializer2.
 */
package unnamed;

public final class FloatArrayCodec extends PrimitiveArrayCodec {
    public static final FloatArrayCodec INSTANCE;

    static {
        INSTANCE = new FloatArrayCodec(FloatSerializer2.INSTANCE);
    }

    public FloatArrayCodec(Result it) {
        super(it);
    }

    @Override
    public final int sizeOf(Object builder) {
        float[] buffer = (float[]) builder;
        buffer.getClass();
        return buffer.length;
    }

    @Override
    public final void appendFromReader(MessageReader reader, int index, Object builderInstance) {
        FloatArrayBuffer builder = (FloatArrayBuffer) builderInstance;
        builder.getClass();

        float value = reader.decodeFloatElement(descriptor, index);

        // Capacity is ensured before the post-increment store, so items has room at index size
        // when the value is written.
        ArrayBuilder.ensureCapacity(builder);

        builder.items[builder.size++] = value;
    }

    @Override
    public final Object toBuilder(Object buffer) {
        float[] input = (float[]) buffer;
        input.getClass();

        FloatArrayBuffer builder = new FloatArrayBuffer();

        // The builder starts out holding the input array itself, not a copy, with size equal to
        // its length.
        builder.items = (float[]) input;
        builder.size = input.length;

        builder.ensureCapacity(10);

        return builder;
    }

    @Override
    public final Object newEmpty() {
        return new float[0];
    }

    @Override
    public final void writeTo(ValueEncoder2 encoder, Object buffer, int index) {
        float[] value = (float[]) buffer;
        encoder.getClass();
        value.getClass();

        // index is used as a count: only the first index elements are written, e.g. index 3 writes
        // value[0], value[1] and value[2].
        int i = 0;
        for (; i < index; i = i + 1) {
            encoder.encodeFloatElement(descriptor, i, value[i]);
        }
    }
}
