/*
 * Marker interface that adds no members to Job.
 */
package unnamed;

public interface CoroutineJobHandle extends Job {
}
