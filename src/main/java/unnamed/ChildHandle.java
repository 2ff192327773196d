package unnamed;

/**
 * A handle linking a child job to its parent job.
 */
public interface ChildHandle extends AdRequest {
    /**
     * The parent job.
     */
    Job getParent();

    /**
     * Reports the child's cancellation cause to the parent.
     */
    boolean childCancelled(Throwable cause);
}
