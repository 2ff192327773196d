/*
 * Runnable whose id selects one of three static TTAppEventLogger methods and calls it with the
 * stored logger.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;

public final class LoggerTask implements Runnable {
   public final int id;
   public final TTAppEventLogger logger;

   public LoggerTask(TTAppEventLogger logger, int id) {
      this.id = id;
      this.logger = logger;
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         TTAppEventLogger.j(this.logger);
         return;
      case 1:
         TTAppEventLogger.c(this.logger);
         return;
      // Any id other than 0 and 1 runs this call.
      default:
         TTAppEventLogger.e(this.logger);
      }
   }
}
