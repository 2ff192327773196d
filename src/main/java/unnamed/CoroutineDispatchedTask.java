/*
 * Resumes a suspended continuation on a dispatcher thread. run() asks the subclass for its stored
 * state through takeState and splits it into either an exception or a plain value. It then resumes
 * the delegate's inner continuation with that result while the continuation context's thread
 * elements are installed, and restores them in a finally block. When the context's job is no
 * longer active, cancellation replaces a plain value and onCancellation is told first. Failures
 * escaping this machinery are passed to the context's exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CoroutineDispatchedTask extends TimedRunnable {
    /**
     * The mode of resumption
     */
    public int resumeMode;

    public CoroutineDispatchedTask(int resumeMode) {
        super(0, false);
        this.resumeMode = resumeMode;
    }

    /**
     * Hook run just before a cancelled continuation is resumed with the job's cancellation
     * exception; it does nothing unless overridden.
     */
    public void onCancellation(CancellationException cause) {
    }

    public abstract Continuation getDelegate();

    public abstract Object takeState();

    /**
     * Returns the error held by a ThrowableState and null for any other state, including null,
     * which run() then treats as a normal value.
     */
    public Throwable takeException(Object state) {
        final ThrowableState self = (state instanceof ThrowableState) ? (ThrowableState) state : null;
        return self != null ? self.error : null;
    }

    public Object unwrapResult(Object obj) {
        return obj;
    }

    /**
     * Reports an exception thrown by the dispatch machinery itself.
     */
    public final void handleFatalException(Throwable exception) {
        final FatalCoroutineError reason = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this + ". " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CoroutineExceptions.handle(getDelegate().getContext(), reason);
    }

    @Override
    public final void run() {
        try {
            // lets DispatchException be caught below even if it is a checked exception
            if (false) {
                throw (DispatchException) null;
            }
            // The delegate must be a DispatchedCall: its continuation is the one resumed, and
            // countOrElement is the thread-context value installed for it.
            final DispatchedCall taskContext = (DispatchedCall) getDelegate();
            final Continuation continuation = taskContext.continuation;
            Object context = taskContext.countOrElement;
            final CoroutineContextHolder continuationContext = continuation.getContext();
            // The returned old value must later be handed back to restoreThreadContext;
            // NO_THREAD_ELEMENTS means nothing was installed, so no completion owner is looked up.
            final Object oldValue = NumberParser.updateThreadContext(continuationContext, context);
            final ThreadContextOwner updateResult = oldValue != NumberParser.NO_THREAD_ELEMENTS
                    ? ArrayUtil.updateUndispatchedCompletion(continuation, continuationContext, oldValue) : null;
            try {
                final CoroutineContextHolder context1 = continuation.getContext();
                final Object takeState = takeState();
                final Throwable exception = takeException(takeState);
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                final Job job = (exception == null && (this.resumeMode == 1 || this.resumeMode == 2))
                        ? (Job) context1.get(MissingValue.jobKey) : null;
                // The job is fetched only when there is no exception and resumeMode is 1 or 2;
                // with mode 0, for example, an inactive job still lets the value through.
                if (job != null && !job.isActive()) {
                    final CancellationException cause = job.getCancellationException();
                    onCancellation(cause);
                    continuation.resumeWith(GameUtilsKt.wrapError(cause));
                } else if (exception != null) {
                    continuation.resumeWith(new ErrorResult(exception));
                } else {
                    continuation.resumeWith(unwrapResult(takeState));
                }
            } finally {
                // When an owner exists, its clearThreadContext result decides whether the old
                // context is restored here; with no owner the restore always happens.
                if (updateResult == null || updateResult.clearThreadContext()) {
                    NumberParser.restoreThreadContext(continuationContext, oldValue);
                }

            }
        } catch (DispatchException exception) {
            // The wrapped cause is reported instead of the DispatchException itself.
            CoroutineExceptions.handle(getDelegate().getContext(), exception.cause);
        } catch (Throwable exception) {
            handleFatalException(exception);
        }
    }
}
