/*
 * Continuation that, on each resume, saves the incoming result in input, sets the sign bit of
 * resumeState while keeping its lower bits, and calls emitter.emit again with itself as the
 * continuation.
 */
package unnamed;

public final class EmitContinuation2 extends InterceptedContinuation {
	public FlowEmitter collector;

	public Object result;
	public Object input;
	public int resumeState;
	public final FlowEmitter emitter;

	public EmitContinuation2(FlowEmitter emitter, Continuation completion) {
		super(completion);
		this.emitter = emitter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
        input = result;
		int i = resumeState | Integer.MIN_VALUE;
		resumeState = i;
		return emitter.emit(null, this);
	}
}
