/*
 * Immutable value tying a stored event id to its transport context and event, with equality and
 * hashing over all three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContextImpl transportContext;
    public final TransportEvent event;

    public PersistedEvent(long id,
                   TransportContextImpl transportContext,
                   TransportEvent event) {
        this.eventId = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object object) {
        boolean switchResult = false;
        // The same reference is equal at once; otherwise the other object must be a PersistedEvent
        // matching id, context and event, and null fails the instanceof test.
        if (object != this) {
            if (!(object instanceof PersistedEvent)) {
                switchResult = false;
            } else {
                PersistedEvent persistedEvent = (PersistedEvent) object;
                if (this.eventId == persistedEvent.eventId &&
                        this.transportContext.equals(persistedEvent.transportContext) &&
                        this.event.equals(persistedEvent.event)) {
                    switchResult = true;
                }
            }
        } else {
            switchResult = true;
        }
        return switchResult;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, then mixes in each field with
        // multiplier 1000003; for id 1 the first step gives 1 ^ 1000003 = 1000002.
        return (((((int) (this.eventId >>> 32 ^ this.eventId)) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
