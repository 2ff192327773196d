/*
 * Once per loop tick, shows the time left until a fixed deadline in milliseconds on a label,
 * formatted by UiUtils.formatCountdown.
 */
package unnamed;
import com.badlogic.gdx.actor.VLabel;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;

public final class CountdownAction2 extends TimeLoopAction {
	public final VLabel label;
	public final long deadline;
	public CountdownAction2(long deadlineMillis, VLabel target) {
		super(1.0F);
		this.deadline = deadlineMillis;
		this.label = target;
	}
	@Override
	public final void loopCall() {
		long now = TimeUtil.now();
		long deadline = this.deadline;
		VLabel label = this.label;
		if (now < deadline) {
			label.setText(UiUtils.formatCountdown(deadline - now));
		} else {
			label.setText(R.strings.end);
			// Once the deadline passes, the label shows the end string and the loop stops, so it
			// is not overwritten again.
			isLoopDone = true;
		}
	}
}
