/*
 * Continuation frame for a suspending emit on EmitCollector. Its fields keep the collector, a
 * saved value and a state label across a suspension. Resuming stores the result, flags the label
 * and re-enters emit with this frame.
 */
package unnamed;

public final class EmitContinuation4
extends InterceptedContinuation {
    public EmitCollector savedCollector;
    public Object result;
    public int label;
    public Object savedValue;
    public final EmitCollector owner;

    public EmitContinuation4(EmitCollector emitCollector, ContinuationHandle continuation) {
        super(continuation);
        this.owner = emitCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
