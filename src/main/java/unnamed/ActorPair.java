package unnamed;

/**
 * Group with two keyhole effect actors, both null until they are set.
 */
public final class ActorPair extends ActorGroup {
    public KeyholeEffectActor startBound;
    public KeyholeEffectActor endBound;
}
