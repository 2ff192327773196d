package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;

/**
 * Abstract base for callbacks bound to FDialogCall.Type.HideOnce.
 */
public abstract class HideOncePopup extends FDialogCall {

    public HideOncePopup() {
        super(FDialogCall.Type.HideOnce);
    }
}
