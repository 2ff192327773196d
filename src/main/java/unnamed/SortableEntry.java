/*
 * Map entry with a Comparable key, ordered by key alone while equality and hash follow the
 * Map.Entry rules over both key and value. setValue first calls owner.checkMutable, giving the
 * owning collection a chance to refuse the change before the value is swapped.
 */
package unnamed;

import java.util.Map;

public final class SortableEntry implements Map.Entry, Comparable {
    public final RewardEntryCollection owner;
    public final Comparable key;
    public Object value;

    public SortableEntry(RewardEntryCollection rec, Comparable comparable, Object obj) {
        this.owner = rec;
        this.key = comparable;
        this.value = obj;
    }

    @Override //java.lang.Comparable
    public final int compareTo(Object obj) {

        SortableEntry sortableEntry = (SortableEntry) obj;
        return this.key.compareTo(sortableEntry.key);
    }

    @Override //java.util.Map.Entry
    public final boolean equals(Object obj) {
        // Any Map.Entry with an equal key and value counts as equal, with nulls matching only
        // nulls.
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Comparable comparable = this.key;
                Object key = entry.getKey();
                if (comparable == null ? key == null : comparable.equals(key)) {
                    Object obj2 = this.value;
                    Object value = entry.getValue();
                    if (obj2 == null ? value == null : obj2.equals(value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override //java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override //java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // XOR of the key and value hashes, with 0 for null, matching equals for any Map.Entry.
        return hashCode ^ (obj == null ? 0 : obj.hashCode());
    }

    @Override //java.util.Map.Entry
    public final Object setValue(Object obj) {
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override 
    public final String toString() {
        return this.key + "=" + this.value;
    }

}
