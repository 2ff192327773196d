/*
 * Failure value that wraps an optional cause. Two instances are equal when their causes compare
 * equal through Strings.areEqual.
 */
package unnamed;

public final class ClosedState extends Failure
{
    public final Throwable cause;
    
    public ClosedState(final Throwable cause) {
        this.cause = cause;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o instanceof ClosedState) {
            o = ((ClosedState)o).cause;
            if (Strings.areEqual(this.cause, o)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final Throwable cause = this.cause;
        int hashCode;
        // A null cause hashes to 0.
        if (cause != null) {
            hashCode = cause.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        // Prints the cause inside Closed(...), for example Closed(null) when there is none.
        return "Closed(" + this.cause + ')';
    }
}
