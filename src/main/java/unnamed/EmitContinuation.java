/*
 * Continuation that re-enters its collector's emit when resumed: it stores the resume result, sets
 * the top bit of label, then calls emit with itself.
 */
package unnamed;

public final class EmitContinuation
        extends InterceptedContinuation {
    public final EmittingCollector owner;
    public Object result;
    public int label;

    public EmitContinuation(EmittingCollector coroutine, Continuation continuation) {
        super(continuation);
        this.owner = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
