package unnamed;

/**
 * Dialog panel that adds nothing to BaseDialogPanel, so all behavior is inherited.
 */
public final class EmptyDialogPanel extends BaseDialogPanel {
}
