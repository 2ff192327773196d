/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, by reflection, when
 * the class loads.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorPolicies {
   /**
    * Null if the lookup threw, so callers need a null check before invoking it.
    */
   public static final Method setRemoveOnCancelPolicyMethod;

   static {
      Method method = null;

      try {
         Class[] parameterTypes = new Class[]{Boolean.TYPE};
         method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
      } catch (Throwable e) {
         // Left null when the method cannot be looked up
      }

      setRemoveOnCancelPolicyMethod = method;
   }
}
