/*
 * Growable float buffer whose build returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends ArrayBuilder {
    public float[] items;
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.items, this.size);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        // Grows only when too short, to double the length or to the request if that is larger:
        // length 8 with request 10 gives 16, request 20 gives 20.
        if (this.items.length < capacity)
            this.items = Arrays.copyOf(this.items, capacity < this.items.length * 2 ? this.items.length * 2 : capacity);

    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
