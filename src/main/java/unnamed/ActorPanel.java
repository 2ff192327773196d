package unnamed;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorPanel extends ButtonBase {
    public final VLabel actor;

    public ActorPanel(Image background, VLabel title) {
        super(background);
        this.actor = title;
        this.addCenter(title);
    }

    /**
     * Both setters refresh the label after changing it so the new value is shown.
     */
    public final void setLevel(int n) {
        this.actor.setText(String.valueOf(n));
        this.actor.fitSelf();
    }

    public final void setText(String string) {
        this.actor.setText(string);
        this.actor.fitSelf();
    }
}
