package unnamed;

/**
 * Adds no behaviour to ActorGroup and exists only as a distinct type.
 */
public final class NoOpVariant extends ActorGroup {}
