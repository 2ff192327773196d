/*
 * Emits CollectEvent.START to the collector. It returns the suspension marker when emit suspends,
 * and the unit value otherwise.
 */
package unnamed;

public final class StartFlowCollector implements FlowCollector2 {

    @Override
    public final Object collect(FlowCollector3 collector, SuspendContinuation continuation) {
        Object result = collector.emit(CollectEvent.START, continuation);
        if (result == CoroutineSuspended.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
