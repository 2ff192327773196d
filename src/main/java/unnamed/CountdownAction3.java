/*
 * Once per loop tick, starting at one second, refreshes a champion countdown. It first shows or
 * hides the session view from the holder's config and world progress, then sets the label to no
 * data, end, or the time left. While time remains, dialogPending is set. The first tick after the
 * end time clears it, so the result dialog can open at most once per countdown that was seen
 * running.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;

public final class CountdownAction3 extends TimeLoopAction {
   public boolean dialogPending;
   public final DataRequestPresenter holder;
   public final TextLabel label;
   public final DialogCondition checker;

   public CountdownAction3(DataRequestPresenter holder, TextLabel label, DialogCondition checker) {
      super(1.0F);
      this.holder = holder;
      this.label = label;
      this.checker = checker;
   }

   @Override
   public final void loopCall() {
      DataRequestPresenter holder = this.holder;
      SessionView sessionView = holder.session;
      // A missing or ended config hides the session view; otherwise it is active only when the
      // last world is unlocked.
      if (holder.config == null) {
         sessionView.setVisible(false);
      } else if (holder.config.isEnded()) {
         sessionView.setVisible(false);
      } else if (WorldProgress.isLastWorldUnlocked()) {
         ViewStates.activate(sessionView);
      } else {
         ViewStates.deactivate(sessionView);
      }

      long now = UiUtils.getServerTime();
      TextLabel label = this.label;
      ChampionRank rank = holder.config;
      if (rank == null) {
         label.setTextValue(R.strings.nodata);
      } else if (rank.endTime <= now) {
         label.setTextValue(R.strings.end);
         // Show the result dialog once, right after the countdown has run out
         if (this.dialogPending) {
            this.dialogPending = false;

            // The flag is already cleared, so if a result dialog is open or the checker refuses,
            // no retry happens until the countdown runs again.
            if (!Dialog2.isDialogShowed(ChampionResultDialog.class, holder.getStage()) && this.checker.isSatisfied()) {
               ChampionResultDialog newDialog = new ChampionResultDialog(holder.config);
               holder.getStage().addActor(newDialog);
               newDialog.show();
               holder.onDialogShown();
            }
         }
      } else {
         // With endTime 5000 ahead of server time, remaining is 5000, which formatHms turns into
         // the label text.
         long remaining = rank.endTime - now;
         label.setTextValue(UiUtils.formatHms(remaining));
         label.applyFontScale(0.45F);
         label.applyMaxWidth(105.0F);
         this.dialogPending = true;
         // Tick faster during the last two seconds
         if (remaining <= 2000L) {
            // Nothing here restores the interval, so once lowered the action keeps ticking every
            // 0.1 for the rest of its life.
            dtTime = 0.1F;
            dt = 0.1F;
         }
      }
   }
}
