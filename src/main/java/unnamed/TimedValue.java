/*
 * An immutable pair of a Boolean and a duration, with equality and hashing based on both fields
 * and a readable form that formats the duration.
 */
package unnamed;

public final class TimedValue {
    public final Boolean value;
    public final long duration;

    public TimedValue(Boolean bo, long t) {
        value = bo;
        duration = t;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if ( obj instanceof TimedValue) {
                TimedValue timedValue = (TimedValue) obj;
                // Two instances are equal only when their Boolean values are equal and their
                // durations match exactly.
                if (value.equals(timedValue.value) && duration == timedValue.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal instances always share a hash code.
        return Long.hashCode(duration) + (value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TimedValue(value=" + value + ", duration=" + DurationUtil.format(duration) + ")";
    }
}
