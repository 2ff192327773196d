package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * Declares no members of its own beyond those of BaseDialogPanel.
 */
public final class PlaceholderCell extends OnceDialog {
}
