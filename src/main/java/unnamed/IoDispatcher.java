/*
 * Singleton dispatcher that forwards every task to a shared delegate's dispatchInternal; dispatch
 * and dispatchYield differ only in the third flag they pass.
 */
package unnamed;

public final class IoDispatcher
extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE;

    @Override
    public final void dispatch(CoroutineContextHolder coroutineContextHolder, Runnable runnable) {
        DispatcherHolder.dispatcher.delegate.dispatchInternal(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContextHolder coroutineContextHolder, Runnable runnable) {
        DispatcherHolder.dispatcher.delegate.dispatchInternal(runnable, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ParallelismChecks.checkParallelism(parallelism);
        // A limit at or above the default parallelism returns this dispatcher, or a named
        // DelegatingDispatcher around it when a name is given; smaller limits go to the
        // superclass.
        if (parallelism >= DispatcherDefaults.parallelism) {
            return name != null ? new DelegatingDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        IoDispatcher ioDispatcher;
        INSTANCE = ioDispatcher = new IoDispatcher();
    }
}
