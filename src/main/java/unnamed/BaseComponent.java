package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;

/**
 * Adds nothing to OnceDialog and only gives it a public no-argument constructor.
 */
public class BaseComponent extends OnceDialog {
    public BaseComponent() {}
}
