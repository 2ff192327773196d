/*
 * Resumption frame for FlowEmitter.emit: it stores the resumed result, sets the top bit of label,
 * and calls emit again passing itself.
 */
package unnamed;

public final class EmitContinuation3 extends InterceptedContinuation {
    public Object result;
    public int label;
    public final FlowEmitter owner;

    public EmitContinuation3(FlowEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override

    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
