package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * A OnceDialog with no added behaviour; it only gives this panel its own type.
 */
public final class EmptyGroup extends OnceDialog {
    public EmptyGroup() {
    }

}
