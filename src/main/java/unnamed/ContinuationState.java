/*
 * Holds the resume state of a suspending call into SuspendingTask. On resume it stores the result,
 * sets the sign bit of label and re-enters owner.execute with itself.
 */
package unnamed;

public final class ContinuationState extends InterceptedContinuation {
	public final SuspendingTask owner;
	public Object result;
	public int label;
	public SuspendingTask instance;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.execute(this);
	}
	public ContinuationState(SuspendingTask owner, InterceptedContinuation prev) {
		super(prev);
		this.owner = owner;
	}
}
