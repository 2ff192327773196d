package unnamed;

/**
 * Declares no members of its own and behaves exactly as ActorGroup.
 */
public final class ActorGroup2 extends ActorGroup {
}
