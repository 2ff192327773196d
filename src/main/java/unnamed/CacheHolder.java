package unnamed;

/**
 * Declares no members of its own; only a distinct type over ActorGroup.
 */
public final class CacheHolder extends ActorGroup {}
