/*
 * Two-field pair that compares each side with Strings.areEqual and hashes both halves together.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof Pair2))
            return false;

        Pair2 pair = (Pair2) other;
        if (!Strings.areEqual(this.first, pair.first))
            return false;

        return Strings.areEqual(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        int result;
        if (first == null)
            result = 0;
        else
            result = first.hashCode();

        Object second = this.second;
        // Null halves hash as 0, so the result is 31 times the first half's hash plus the
        // second's; e.g. (null, x) hashes to x's hash.
        return result * 31 + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as (first, second).
        return "(" + this.first + ", " + this.second + ')';
    }
}
