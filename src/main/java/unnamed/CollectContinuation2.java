/*
 * Continuation that, when resumed, keeps the incoming result and re-enters flow.collect with
 * itself as the continuation.
 */
package unnamed;

public final class CollectContinuation2 extends InterceptedContinuation {
    public Object completion;
    public final SourceFlow flow;
    public int label;
    public Object result;

    public CollectContinuation2(SourceFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing sets only the top bit and leaves the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
