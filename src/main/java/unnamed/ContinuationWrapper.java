/*
 * Wraps a delegate continuation with a separate context: getContext returns the held context,
 * resumeWith forwards each result unchanged to the delegate, and getCallerFrame exposes the
 * delegate as the caller frame when it is a CoroutineStackFrame and returns null otherwise.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContextHolder context;

    public ContinuationWrapper(Continuation delegate, CoroutineContextHolder coroutineContextHolder) {
        this.delegate = delegate;
        this.context = coroutineContextHolder;
    }

    @Override // unnamed.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame)continuation;
        }
        return null;
    }

    @Override // unnamed.Continuation
    public final CoroutineContextHolder getContext() {
        return this.context;
    }

    @Override  // unnamed.Continuation
    public final void resumeWith(Object arg) {
        this.delegate.resumeWith(arg);
    }
}
