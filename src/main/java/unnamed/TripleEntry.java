/*
 * Holds a key with two values seen for it. Note that the first constructor argument is the key.
 * duplicateKeyError formats key k with values 1 and 2 as "Multiple entries with same key: k=1 and
 * k=2".
 */
package unnamed;

public final class TripleEntry {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public TripleEntry(Object obj1, Object obj2, Object obj3) {
        key = obj1;
        firstValue = obj2;
        secondValue = obj3;
    }

    public final IllegalArgumentException duplicateKeyError() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
    }
}
