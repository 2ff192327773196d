/*
 * Boxes a single value with value-based equality through Strings.areEqual and a null-safe hash of
 * that value, and SENTINEL is one shared Failure instance. toString defers to the value when it is
 * a ClosedState and otherwise prints it wrapped as Value(...).
 */
package unnamed;

public final class ValueHolder {

    public static final Failure SENTINEL = new Failure();
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueHolder) {
            return Strings.areEqual(this.value, ((ValueHolder)obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ClosedState) {
            return ((ClosedState)obj).toString();
        }
        return "Value(" + obj + ")";
    }

}
