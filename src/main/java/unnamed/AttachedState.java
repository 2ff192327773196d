/*
 * OnceDialog subclass that only holds a title label and an icon panel.
 */
package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

public final class AttachedState extends OnceDialog {
    public TextLabel titleLabel;
    public ActorPanel icon;

    public AttachedState() {
    }
}
