/*
 * Mutable holder pairing an int index with any object value.
 */
package unnamed;

public final class IndexedValue {
    public int index;
    public Object value;

    public IndexedValue() {
    }
}
