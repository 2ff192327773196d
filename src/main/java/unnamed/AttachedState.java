package unnamed;

/**
 * The constructor sets nothing, so titleLabel and icon stay null until assigned.
 */
public final class AttachedState extends BaseDialogPanel {
    public TextLabel titleLabel;
    public ActorPanel icon;

    public AttachedState() {
    }
}
