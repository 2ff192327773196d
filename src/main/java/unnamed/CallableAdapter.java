/*
 * Adapts an Action to Callable: call runs the wrapped action, then always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {

    public final Action task;

    public CallableAdapter(Action runnable) {
        this.task = runnable;
    }

    @Override
    public final Object call() {
        this.task.call();
        return null;
    }
}
