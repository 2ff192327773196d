package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * Declares no members of its own beyond those of OnceDialog.
 */
public final class PlaceholderCell extends OnceDialog {
}
