package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * Dialog panel that adds nothing to OnceDialog, so all behavior is inherited.
 */
public final class EmptyDialogPanel extends OnceDialog {
}
