/*
 * Runnable that removes its key from the entries map of the OverlayMap inside the holder. Every
 * opcode performs this removal, and the holder's overlay must be an OverlayMap or the cast fails.
 */
package unnamed;

public final class MapRemoveTask implements Runnable {
   public final int opcode;
   public final OverlayHolder holder;
   public final String key;

   public MapRemoveTask(OverlayHolder holder, String key, int opcode) {
      this.opcode = opcode;
      this.holder = holder;
      this.key = key;
   }

   @Override
   public final void run() {
      int op = this.opcode;
      String entryKey = this.key;
      OverlayHolder overlayHolder = this.holder;
      switch(op) {
      case 0:
         ((OverlayMap)overlayHolder.overlay).entries.remove(entryKey);
         return;
      default:
         ((OverlayMap)overlayHolder.overlay).entries.remove(entryKey);
      }
   }
}
