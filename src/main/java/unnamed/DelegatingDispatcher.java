/*
 * Wraps a coroutine dispatcher under a fixed name. Dispatch, yield and dispatch-needed calls go
 * straight to the wrapped dispatcher. Delay and timeout calls go to a delay provider chosen once
 * in the constructor. That provider is the wrapped dispatcher itself when it implements
 * DelayProvider, and FallbackDelay.instance otherwise.
 */
package unnamed;

public final class DelegatingDispatcher extends CoroutineDispatcher implements DelayProvider {
    public final DelayProvider delegate;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DelegatingDispatcher(final CoroutineDispatcher dispatcher, final String name) {
        // delays go to the wrapped dispatcher when it supports them, else to the shared fallback
        DelayProvider delegateOrNull;
        if (dispatcher instanceof DelayProvider) {
            delegateOrNull = (DelayProvider) dispatcher;
        } else {
            delegateOrNull = null;
        }
        // After this line delegate is never null, so the two delay methods call it without a
        // check.
        delegate = (delegateOrNull == null) ? FallbackDelay.instance : delegateOrNull;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final void dispatch(CoroutineContextHolder coroutineContext, Runnable block) {
        // isDispatchNeeded, dispatch and dispatchYield all consult the same wrapped dispatcher, so
        // the wrapper never changes whether or where work is dispatched.
        this.dispatcher.dispatch(coroutineContext, block);
    }

    @Override
    public final void dispatchYield(CoroutineContextHolder coroutineContext, Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, ContinuationHandle continuation) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final TimeoutHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContextHolder coroutineContext) {
        return this.delegate.invokeOnTimeout(timeMillis, runnable, coroutineContext);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContextHolder coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
