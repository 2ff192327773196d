package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;

public final class CountdownAction2 extends TimeLoopAction {
	public final Label label;
	public final long deadline;
	public CountdownAction2(long deadlineMillis, Label target) {
		super(1.0F);
		this.deadline = deadlineMillis;
		this.label = target;
	}
	@Override
	public final void loopCall() {
		long now = TimeUtil.now();
		long deadline = this.deadline;
		Label label = this.label;
		// Each tick shows the remaining milliseconds. At or after the deadline it shows the end
		// text once and stops the loop.
		if (now < deadline) {
			label.setText(UiUtils.formatCountdown(deadline - now));
		} else {
			label.setText(R.strings.end);
			isLoopDone = true;
		}
	}
}
