/*
 * Callback whose kind, fixed at construction, selects the action: kind 0 returns to the dialog's
 * parent, and any other kind opens the treasure box with the "fullAd" source and records a
 * full-screen ad event.
 */
package unnamed;

public final class BattlePassAdAction implements VoidCallback {
   public final int kind;
   public final GiftDialog owner;

   public BattlePassAdAction(GiftDialog owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void call() {
      switch (this.kind) {
         case 0:
            this.owner.showParent();
            break;
         default:
            this.owner.openTreasureBox("fullAd");
            Tracker.trackFullAd();
            LevelData level = this.owner.level;
            int levelIndex = level.currentLevelIndex;
      }

   }
}
