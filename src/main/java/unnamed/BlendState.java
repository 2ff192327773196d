package unnamed;

/**
 * Holds the start and end labels and the easing image of a blend. It has no behaviour of its own.
 */
public final class BlendState extends ActorGroup {

    public StyledLabel start;
    public StyledLabel end;
    public ImageActor easing;
}
