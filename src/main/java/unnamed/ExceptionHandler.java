/*
 * Declares a context element whose handleException receives a context and a thrown exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends ContextElement {
    void handleException(CoroutineContextHolder context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
