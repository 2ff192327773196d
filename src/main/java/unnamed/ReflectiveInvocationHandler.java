/*
 * Proxy handler that forwards each call to a target object. It looks up the called method's
 * declaring type again by name through the target's class loader, then invokes the matching method
 * on the target.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
   public final Object target;

   public ReflectiveInvocationHandler(Object target) {
      this.target = target;
   }

   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      Object target = this.target;
      ClassLoader classLoader = target.getClass().getClassLoader();
      try {
         // Resolve the same interface through the target's class loader
         Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
         Class[] parameterTypes = method.getParameterTypes();
         // getDeclaredMethod only sees methods declared directly on that type, not inherited ones.
         return declaringClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(target, args);
      } catch (InvocationTargetException e) {
         // Unwrapping means the proxy's caller sees the exception the target threw rather than the
         // reflection wrapper.
         throw e.getTargetException();
      } catch (ReflectiveOperationException e) {
         // Any other reflection failure is logged and the call returns null.
         DebugLog.error("Reflection failed for method ", method, e);
         return null;
      }
   }
}
