/*
 * Growable byte buffer whose build() copies the first size bytes into a ByteArrayWrapper; nothing
 * here changes size, and buf must already be set before ensureCapacity is called.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends ArrayBuilder {
    public byte[] buf;
    public int size;

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void ensureCapacity(int i) {
        byte[] oldBuf = buf;
        if (oldBuf.length < i) {
            // Grows to the larger of i and double the old length: an 8-byte buffer asked for 10
            // becomes 16, and one asked for 20 becomes 20.
            buf = Arrays.copyOf(oldBuf, i >= oldBuf.length << 1 ? i : oldBuf.length << 1);
        }
    }

    @Override
    public final Object build() {
        return new ByteArrayWrapper(Arrays.copyOf(buf, size));
    }
}
