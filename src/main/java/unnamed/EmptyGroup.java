package unnamed;

/**
 * A BaseDialogPanel with no added behaviour; it only gives this panel its own type.
 */
public final class EmptyGroup extends BaseDialogPanel {
    public EmptyGroup() {
    }

}
