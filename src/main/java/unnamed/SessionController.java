/*
 * Declares what a session controller offers: building a dialog task from a callback, selecting a
 * level, applying session data, dismissing, and reporting a count, active state and text values.
 */
package unnamed;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;

public interface SessionController {
	public abstract OnceDialog createTask(CallBack createMode);
	public abstract void select(LevelData level);
	public abstract int count();
	public abstract boolean isActive();
	public abstract void dismiss();
	public abstract String describe();
	public abstract String label();
	public abstract String tag();
	public abstract void apply(SessionData data);
}
