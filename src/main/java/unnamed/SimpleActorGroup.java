package unnamed;

/**
 * Group exposing a single ImageActor through its public content field.
 */
public final class SimpleActorGroup extends ActorGroup {

    public ImageActor content;
    public static final int ZERO = 0;
}
