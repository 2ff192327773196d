/*
 * Adapts int arrays to the element-wise x71 base. d reports an array's length, g wraps an existing
 * array in an xk0 builder whose count b starts at that length, f decodes one int and appends it at
 * the count, j supplies the empty array, and k encodes the first size elements by index.
 */
package unnamed;

public final class IntArraySerializer extends x71 {
    public static final IntArraySerializer instance;

    static {
        IntArraySerializer intArraySerializer = new IntArraySerializer(fl0.a);
        instance = intArraySerializer;
    }

    @Override
    public final int d(Object obj) {
        int[] values = (int[]) obj;
        values.getClass();
        return values.length;
    }

    @Override
    public final void f(er reader, int index, Object builder) {
        xk0 arrayBuilder = (xk0) builder;
        arrayBuilder.getClass();
        int i = reader.l(b, index);
        v71.c(arrayBuilder);
        int[] array = arrayBuilder.a;
        // The new value goes into slot b and b then grows by one, so with b at 3 the value lands
        // in a[3] and b becomes 4.
        int i2 = arrayBuilder.b;
        arrayBuilder.b = i2 + 1;
        array[i2] = i;
    }

    @Override
    public final Object g(Object obj) {
        int[] values = (int[]) obj;
        values.getClass();
        xk0 arrayBuilder = new xk0();
        arrayBuilder.a = values;
        arrayBuilder.b = values.length;
        arrayBuilder.b(10);
        return arrayBuilder;
    }

    @Override
    public final Object j() {
        return new int[0];
    }

    @Override
    public final void k(fr encoder, Object obj, int size) {
        int[] values = (int[]) obj;
        encoder.getClass();
        values.getClass();
        int i = 0;
        while (i < size) {
            encoder.A(i, values[i], b);
            i++;
        }
    }

    public IntArraySerializer(rq0 elementSerializer) {
        super(elementSerializer);
    }
}
