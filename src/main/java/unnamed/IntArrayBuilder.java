/*
 * Growable int buffer; build() passes nu1 a copy trimmed to count, so later writes to values don't
 * reach the built result.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder
extends ArrayBuilder {
    public int[] values;
    public int count;

    @Override
    public final Object build() {
        int[] copy = Arrays.copyOf(this.values, this.count);
        return new nu1(copy);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        int[] values = this.values;
        // Grows to at least double the current length: a request for 10 on length 8 gives 16,
        // while a request for 40 gives exactly 40.
        if (values.length < capacity) {
            int doubled = values.length * 2;
            this.values = Arrays.copyOf(values, capacity < doubled ? doubled : capacity);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
