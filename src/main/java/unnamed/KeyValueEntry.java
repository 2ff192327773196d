/*
 * Holds a mutable key and float weight. `toString` prints "key=weight" only when `kind` is 1, and
 * falls back to Object's form for every other kind.
 */
package unnamed;

public final class KeyValueEntry {
    public Object key;
    public float weight;

    public final int kind;

    public KeyValueEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return key + "=" + weight;
            default:
                return super.toString();
        }
    }
}
