/*
 * Converts floats for the serialization layer: serialize unboxes any Number to a float for the
 * encoder, deserialize reads one back, and both share the static primitive descriptor behind a
 * singleton instance.
 */
package unnamed;

public final class FloatSerializer2 implements ReaderContext {
   public static final FloatSerializer2 INSTANCE = new FloatSerializer2();
   public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Float", PrimitiveKinds.FLOAT);

   @Override
   public final void serialize(ObjectEncoder2 encoder, Object value) {
      encoder.encodeFloat(((Number)value).floatValue());
   }

   @Override
   public final Object deserialize(ValueReader decoder) {
      return decoder.decodeFloat();
   }

   @Override
   public final FieldDescriptor2 getDescriptor() {
      return DESCRIPTOR;
   }
}
