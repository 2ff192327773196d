package unnamed;

/**
 * Adds nothing to BaseActor, so all behaviour comes from the base class.
 */
public final class DefaultDialog extends BaseActor {}
