/*
 * Mutable holder grouping a short array, a count and a name.
 */
package unnamed;

public final class DataRecord {
    public short[] data;
    public int count;
    public String name;
}
