/*
 * Serializer for Kotlin Byte values, shared through INSTANCE: deserialize reads one byte from the
 * decoder, and serialize writes any Number's byteValue, so 300 would be written as 44.
 */
package unnamed;

public final class ByteSerializer implements ReaderContext {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKindType.BYTE);

    @Override
    public final Object deserialize(ValueReader decoder) {
        return decoder.readByte();
    }

    @Override
    public final FieldDescriptor2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ObjectEncoder2 encoder, Object obj) {
        encoder.writeByte(((Number) obj).byteValue());
    }
}
