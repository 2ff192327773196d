/*
 * Serializes a boolean by reading and writing it as a flag, and describes it with a primitive
 * descriptor named kotlin.Boolean of kind BOOLEAN.
 */
package unnamed;

public final class BooleanSerializer implements ReaderContext {
	public static final BooleanSerializer INSTANCE;

	public static final PrimitiveDescriptor descriptor;
	@Override
	public final Object deserialize(ValueReader decoder) {
		return decoder.readFlag();
	}
	@Override
	public final FieldDescriptor2 getDescriptor() {
		return descriptor;
	}
	@Override
	public final void serialize(ObjectEncoder2 encoder, Object value) {
		// The cast requires a Boolean, so any other value type throws ClassCastException.
		encoder.writeFlag(((Boolean) value).booleanValue());
	}
	static {
		INSTANCE = new BooleanSerializer();
		descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);
	}
}
