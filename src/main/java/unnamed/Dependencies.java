/*
 * Immutable bundle handed to delivery code: an executor, a clock, a platform cache, an event store
 * and a scheduler config, plus one shared static logger.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class Dependencies {
   /**
    * The logger is named after DeliveryRuntime, not after this class.
    */
   public static final Logger logger = Logger.getLogger(DeliveryRuntime.class.getName());
   public final Executor executor;
   public final SchedulerConfig config;
   public final AndroidPlatform cache;
   public final ClockSource clock;
   public final EventStore store;

   public Dependencies(Executor executor, ClockSource clock, AndroidPlatform cache, EventStore store, SchedulerConfig config) {
      this.executor = executor;
      this.clock = clock;
      this.cache = cache;
      this.store = store;
      this.config = config;
   }
}
