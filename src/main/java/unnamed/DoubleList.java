/*
 * Double storage for an array builder, where size counts the used slots and toArray copies out
 * only those.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleList extends ArrayBuilder {
    public double[] values;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        double[] snapshot = this.values;
        if (snapshot.length < minCapacity) {
            // Grows to double the length, or to minCapacity if that is larger: length 4 becomes 8
            // for minCapacity 5 but 10 for 10, and length 0 takes minCapacity.
            int newCapacity = snapshot.length * 2;
            this.values = Arrays.copyOf(snapshot, minCapacity < newCapacity ? newCapacity : minCapacity);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
