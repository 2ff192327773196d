/*
 * Handles several jobs through the same five untyped fields, whose real types depend on how the
 * object was built. The singleton from getInstance holds a listener list and preference values
 * from one save file. The static methods use it to tell listeners about milestone levels and about
 * every tenth full-screen ad. Objects built with the five-argument constructor hold transport
 * collaborators for dispatch or providers for get instead, and toLocalOffset reads a scene actor
 * from one of the fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AnalyticsReporter implements Provider, EventSink {
   /**
    * Created lazily; both static report methods reach it through getInstance and never read this
    * field directly.
    */
   public static AnalyticsReporter instance;
   public Object prefStore;
   public Object levelFlags;
   public Object listeners;
   public Object watchFullCount;
   public Object watchVideoCount;

   /**
    * Stores the arguments without casting, and the mapping is crossed (first to listeners, second
    * to prefStore, third to levelFlags), so dispatch and get must read each field by this mapping
    * rather than by its name.
    */
   public AnalyticsReporter(Object rewardName, Object pageCode, Object typeName, Object rewardCount, Object param) {
      this.listeners = rewardName;
      this.prefStore = pageCode;
      this.levelFlags = typeName;
      this.watchVideoCount = rewardCount;
      this.watchFullCount = param;
   }

   public static void recordLevelPassed(int level) {
      AnalyticsReporter obj = getInstance();
      IndexedBoolPreference levelFlags = (IndexedBoolPreference)obj.levelFlags;
      // Only the milestone levels 20, 50 and 100 are tracked, and the saved flag for a level
      // silences any later pass; passing level 50 twice notifies listeners once.
      if (level == 20 || level == 50 || level == 100) {
         boolean isPassed = levelFlags.get(level);
         if (!isPassed) {
            ActorIterator iterator = ((ActorList)obj.listeners).iterator();

            while(iterator.hasNext()) {
               AnalyzeListener listener = (AnalyzeListener) iterator.next();
               listener.levelPassed(level);
            }

            Logger2.log(":AnalyzeHelper", new Object[]{"通关统计分析>>", level}, 0);
            // The flag is set only after every listener has run, so a listener that throws leaves
            // the milestone unrecorded and it is reported again on the next pass.
            CommonUtil.setFlag(level, levelFlags, true);
         }
      }

   }

   public static void recordWatchAdFull() {
      Object[] args = new Object[2];
      args[0] = "WatchAdFull:";
      AnalyticsReporter obj = getInstance();
      IntPref watchFullCount = (IntPref)obj.watchFullCount;
      // Falls back to the preference's default when nothing is stored; a stored 9 becomes 10 and
      // reaches the listeners, while a stored 3 is saved back as 4.
      int count = watchFullCount.get(watchFullCount.defaultValue);
      ++count;
      args[1] = count;
      Logger2.log(":AnalyzeHelper", args, 0);
      // Every tenth full-screen ad notifies the listeners and restarts the count
      if (count >= 10) {
         ActorIterator iterator = ((ActorList)obj.listeners).iterator();

         while(iterator.hasNext()) {
            ((AnalyzeListener) iterator.next()).watchAdFullScreen10Times();
         }

         watchFullCount.set(0).commit();
         return;
      }

      watchFullCount.set(count).commit();
   }

   /**
    * Turns a request into an event record: the payload goes through the transformer and is wrapped
    * with the encoding, then stamped with the runtime's event and uptime clocks. The record is
    * handed to the scheduler's executor as a ScheduleTask. A null backend name fails instead.
    */
   public void dispatch(TransportEvent request) {
      ScheduleCallback callback = new ScheduleCallback(24);
      TransportRuntime runtime = (TransportRuntime)this.watchFullCount;
      TransportContext context = (TransportContext)this.listeners;
      String transportName = (String)this.prefStore;
      PayloadTransformer transformer = (PayloadTransformer)this.watchVideoCount;
      Encoding encoding = (Encoding)this.levelFlags;
      Dependencies scheduler = runtime.scheduler;
      String backendName = context.backendName;
      if (backendName != null) {
         byte[] extras = context.extras;
         // A fresh context built from the backend name and extras sends the event at DEFAULT
         // priority, whatever the stored context's priority is.
         TransportContext targetContext = new TransportContext(backendName, extras, Priority.DEFAULT);
         EventBuilder builder = new EventBuilder();
         builder.metadata = new HashMap<>();
         builder.eventMillis = runtime.eventClock.getTime();
         builder.uptimeMillis = runtime.uptimeClock.getTime();
         builder.transportName = transportName;
         builder.payload = new EncodedPayload(encoding, (byte[]) transformer.apply(request.payload));
         builder.code = null;
         EventRecord event = builder.build();
         scheduler.executor.execute(new ScheduleTask(scheduler, targetContext, callback, event));
         return;
      }

      Nulls.fail("Null backendName");
   }

   /**
    * Leaves in the shared tempPositionA the point's local coordinates minus the local position of
    * the stage origin in the same actor. tempPositionB is overwritten as scratch, so callers must
    * read tempPositionA right after this call.
    */
   public void toLocalOffset() {
      SceneActorBase actorObj = (SceneActorBase)this.watchFullCount;
      Actor actor = actorObj.actor;
      Point2 pos = SceneActorBase.tempPositionA;
      actor.stageToLocalCoordinates(pos);
      Actor targetActor = actorObj.actor;
      Point2 temp = SceneActorBase.tempPositionB;
      temp.x = 0.0F;
      temp.y = 0.0F;
      Point2 targetPos = targetActor.stageToLocalCoordinates(temp);
      pos.x -= targetPos.x;
      pos.y -= targetPos.y;
   }

   /**
    * On first use opens the named save file and binds the level flags, the video counter and the
    * full-ad counter to their keys; later calls return the same object.
    */
   public static AnalyticsReporter getInstance() {
      AnalyticsReporter obj = instance;
      if (obj == null) {
         obj = new AnalyticsReporter();
         obj.listeners = new ActorList();
         SaveFile store = ConfigStore.open("OLDZM_ANALYZE");
         obj.prefStore = store;
         obj.levelFlags = new IndexedBoolPreference(store, "LPss%s");
         obj.watchVideoCount = new IntPref(store, "WatchADVideoCount");
         obj.watchFullCount = new IntPref(store, "WatchAdFullCount");
         instance = obj;
      }

      return obj;
   }

   @Override
   public Object get() {
      // Each field must hold a provider (levelFlags a PanelHolder); they are queried in field
      // order and passed to Dependencies as executor, registry, platform, event store and guard.
      Executor executor = (Executor)((Provider)this.listeners).get();
      BackendRegistry bulkDispatcher = (BackendRegistry)((Provider)this.prefStore).get();
      AndroidPlatform platform = (AndroidPlatform)((PanelHolder)this.levelFlags).get();
      EventStore encoder = (EventStore)((Provider)this.watchVideoCount).get();
      SyncGuard time = (SyncGuard)((Provider)this.watchFullCount).get();
      return new Dependencies(executor, bulkDispatcher, platform, encoder, time);
   }

   public AnalyticsReporter() {
   }
}
