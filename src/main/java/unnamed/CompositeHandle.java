/*
 * Combines CoroutineElementKey and Invoker into one type with no members of its own.
 */
package unnamed;

public interface CompositeHandle extends CoroutineElementKey, Invoker {}
