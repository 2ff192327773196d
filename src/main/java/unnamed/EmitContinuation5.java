/*
 * Continuation for a flow emit: on resume it stores the incoming result, sets the top bit of label
 * and re-enters emit on the same flow, passing itself so emit can read result and label.
 */
package unnamed;

public final class EmitContinuation5 extends InterceptedContinuation {
    public final FlowCollector flow;
    public Object result;
    public int label;
    public Object value;
    public FlowCollector collector;

    public EmitContinuation5(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
