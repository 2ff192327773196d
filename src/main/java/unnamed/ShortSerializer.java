/*
 * Serializes boxed shorts through the shared INSTANCE. deserialize returns decoder.o(), serialize
 * narrows any Number to short before encoder.w, so 70000 is written as 4464, and getDescriptor
 * always returns the a81 named kotlin.Short.
 */
package unnamed;

public final class ShortSerializer implements rq0 {
    public static final a81 descriptor;
    public static final ShortSerializer INSTANCE;

    static {
        ShortSerializer shortSerializer = new ShortSerializer();
        INSTANCE = shortSerializer;
        descriptor = new a81("kotlin.Short", y71.n);
    }

    @Override
    public final Object deserialize(ou decoder) {
        return decoder.o();
    }

    @Override
    public final lg1 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(f10 encoder, Object obj) {
        encoder.w(((Number) obj).shortValue());
    }
}
