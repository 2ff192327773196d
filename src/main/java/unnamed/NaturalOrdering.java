/*
 * Singleton ordering that compares Comparable values by their own compareTo and reports its
 * reverse as the reverse-natural singleton.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends OrderingBase implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();
    private static final long serialVersionUID = 0L;

    /**
     * A deserialized copy resolves to the shared INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // getClass() makes a null argument throw NullPointerException before compareTo runs;
        // non-Comparable arguments fail the casts above.
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public final OrderingBase reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    public NaturalOrdering() {
        super(0);
    }
}
