package unnamed;

/**
 * Adds nothing to BaseDialogPanel and only gives it a public no-argument constructor.
 */
public final class BaseComponent extends BaseDialogPanel {
    public BaseComponent() {}
}
