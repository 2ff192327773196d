/*
 * Growable byte buffer in which data is the backing store and length counts the valid bytes, so
 * the copy and the size cover only length bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder2 extends ArrayBuilder {
    public byte[] data;
    public int length;

    @Override
    public final Object toByteArray() {
        return Arrays.copyOf(data, length);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        if (data.length < minCapacity) {
            // 基于旧缓冲区大小成倍扩张，以求均摊时间复杂度是O(1)
            int oldCapacity = data.length;
            // Capacity 16 with a request of 20 grows to 32, and a request of 40 goes straight to
            // 40; an empty array doubles to 0, so the request is used.
            int newCapacity = oldCapacity * 2;
            if (minCapacity > newCapacity) {
                newCapacity = minCapacity;
            }
            data = Arrays.copyOf(data, newCapacity);
        }
    }

    @Override
    public final int size() {
        return length;
    }
}
