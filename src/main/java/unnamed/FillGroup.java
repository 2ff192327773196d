package unnamed;

/**
 * Actor group holding one FillImage field, which starts out null.
 */
public final class FillGroup extends ActorGroup {
    public FillImage fill;
}
