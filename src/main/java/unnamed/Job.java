/*
 * Contract for a cancellable job: checks on its state, starting it, completion callbacks, linking
 * child jobs through a ChildHandle that can report a child's cancellation, and reading its
 * cancellation cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable background job.
 */
public interface Job extends ContextElement {
    boolean isActive();

    boolean start();

    AdRequest invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionListener action);

    AdRequest invokeOnCompletionHandler(BuilderAction handler);

    ChildHandle attachChild(JobNode child);

    void cancelInternal(CancellationException cancel);

    Object start(Continuation completion);

    CancellationException getCancellationException();

    boolean isCancelled();
}
