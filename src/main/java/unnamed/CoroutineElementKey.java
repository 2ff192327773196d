/*
 * Marker interface that adds no members to ContextElementType.
 */
package unnamed;

public interface CoroutineElementKey extends ContextElementType {
}
