package unnamed;

public class ActorPanel extends ButtonBase {
    public final Label actor;

    public ActorPanel(ImageActor background, Label title) {
        super(background);
        this.actor = title;
        this.addCenter(title);
    }

    /**
     * Both setters refresh the label after changing it so the new value is shown.
     */
    public final void setLevel(int n) {
        this.actor.setNumber(n);
        this.actor.refresh();
    }

    public final void setText(String string) {
        this.actor.setText(string);
        this.actor.refresh();
    }
}
