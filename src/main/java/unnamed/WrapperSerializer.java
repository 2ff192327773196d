/*
 * Serializer that only reports a single element serializer as its child and has no type-parameter
 * serializers. serialize, deserialize and getDescriptor all throw IllegalStateException.
 */
package unnamed;

public final class WrapperSerializer implements CompositeSerializer
{
    public final ReaderContext elementSerializer;
    
    public WrapperSerializer(final ReaderContext elementSerializer) {
        this.elementSerializer = elementSerializer;
    }
    
    @Override
    public final ReaderContext[] childSerializers() {
        // Builds a new one-element array on every call.
        return new ReaderContext[] { this.elementSerializer };
    }
    
    @Override
    public final void serialize(final ObjectEncoder2 objectEncoder2, final Object o) {
        throw new IllegalStateException("unsupported");
    }
    
    @Override
    public final Object deserialize(final ValueReader valueReader) {
        throw new IllegalStateException("unsupported");
    }
    
    @Override
    public final ReaderContext[] typeParametersSerializers() {
        return SerializerDefaults.EMPTY;
    }
    
    @Override
    public final FieldDescriptor2 getDescriptor() {
        throw new IllegalStateException("unsupported");
    }
}
