/*
 * Holds a boolean array with a separate logical size. Equality, hashing and printing look only at
 * the first size entries, so backing slots past size never change the result.
 */
package unnamed;

public final class BooleanArrayValue {
    public int size;
    public boolean[] values;

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof BooleanArrayValue) {
                BooleanArrayValue other = (BooleanArrayValue) obj;
                // Backing arrays of different lengths still compare equal when the sizes match,
                // but both must hold at least size entries or the indexing throws.
                if (size == other.size) {
                    boolean[] values = this.values;
                    boolean[] otherValues = other.values;
                    for (int i = 0; i < size; i++) {
                        if (values[i] != otherValues[i]) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean[] values = this.values;
        int size = this.size;
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // Each entry adds 1231 for true or 1237 for false, so size 1 holding true gives 31 +
            // 1231 = 1262.
            hash = hash * 31 + (values[i] ? 1231 : 1237);
        }
        return hash;
    }

    @Override
    public String toString() {
        // Size 0 returns before values is read, so an empty value prints as [] whatever values
        // holds.
        if (size == 0) {
            return "[]";
        }
        boolean[] values = this.values;
        StringBuilder sb = CommonUtil.newBuilder(32, '[');
        sb.append(values[0]);
        for (int i = 1; i < size; i++) {
            sb.append(", ");
            sb.append(values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
