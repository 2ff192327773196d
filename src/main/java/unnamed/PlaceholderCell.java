package unnamed;

/**
 * Declares no members of its own beyond those of BaseDialogPanel.
 */
public final class PlaceholderCell extends BaseDialogPanel {
}
