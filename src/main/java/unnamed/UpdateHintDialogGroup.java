package unnamed;

/**
 * A BaseDialogPanel with no added behaviour; it gives the update-hint dialog its own type.
 */
public final class UpdateHintDialogGroup extends BaseDialogPanel {
    public UpdateHintDialogGroup() {
    }

}
