/*
 * Dialog task that runs one of four actions chosen by kind, casting payload to the type that kind
 * expects; the dialog argument is not used.
 */
package unnamed;

public final class DeferredCallTask extends DialogTask {
   public final int kind;
   public final Object payload;

   public DeferredCallTask(Object payload, int kind) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void call(Dialog2 dialog) {
      int kind = this.kind;
      Object payload = this.payload;
      // kind selects how the payload is handled
      switch(kind) {
         case 0:
            // Kind 0 shows the sum of the guide context's primary and secondary int prefs on the
            // treasure star panel.
            TaskWorker worker = (TaskWorker)payload;
            TreasureStarPanel panel = (TreasureStarPanel)worker.extra;
            GuideContext context = (GuideContext)worker.payload;
            IntPref primaryPref = context.primaryPref;
            int primaryValue = primaryPref.get(primaryPref.key);
            IntPref secondaryPref = context.secondaryPref;
            panel.updateValue(secondaryPref.get(secondaryPref.key) + primaryValue);
            break;
         case 1:
            IntPref countPref = GameData.get().countPref;
            // Kind 1 removes the listener's dialog only when the stored count is above zero.
            if (countPref.get(countPref.key) > 0) {
               ((DialogButtonListener)payload).dialog.remove();
            }
            break;
         case 2:
            ((InfoPanel)payload).label.setTextValue(App.instance.getProfile().getDisplayText());
            break;
         // Any kind other than 0 to 2 treats payload as a PigBankDialog, so a payload of another
         // type throws ClassCastException.
         default:
            ((PigBankDialog)payload).refreshTask.call();
      }

   }
}
