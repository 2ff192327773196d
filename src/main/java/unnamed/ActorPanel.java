/*
 * Button-style panel over a background image and a title label; setLevel writes a number into that
 * label as text and resizes the label to fit.
 */
package unnamed;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorPanel extends BtnLabel {
    public final VLabel actor;

    public ActorPanel(Image background, VLabel title) {
        super(background, title);
        this.actor = title;
    }

    public final void setLevel(int n) {
        this.actor.setText(String.valueOf(n));
        this.actor.fitSelf();
    }
}
