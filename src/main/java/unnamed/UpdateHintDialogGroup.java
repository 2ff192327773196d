package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * A OnceDialog with no added behaviour; it gives the update-hint dialog its own type.
 */
public final class UpdateHintDialogGroup extends OnceDialog {
    public UpdateHintDialogGroup() {
    }

}
