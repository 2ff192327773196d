/*
 * Keeps a dialog's time label updated once per loop interval. While the current time is before the
 * end time captured at construction, it shows the formatted remaining duration; after that it
 * shows the end string.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;

public final class CountdownAction extends TimeLoopAction {
   public final GuideDialog owner;
   public final long endTime;

   public CountdownAction(GuideDialog owner) {
      super(1.0F);
      this.owner = owner;
      // Read once here, so later changes to the dialog's info do not move this countdown.
      this.endTime = owner.info.endTime;
   }

   @Override
   public final void loopCall() {
      long currentTime = TimeUtil.now();
      long endTime = this.endTime;
      if (currentTime < endTime) {
         this.owner.timeLabel.setText(UiUtils.formatDuration(endTime - currentTime));
      } else {
         AbstractLabel label = this.owner.timeLabel;
         label.setText(R.strings.end);
      }
   }
}
