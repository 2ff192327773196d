/*
 * Sets a static flag, shared by all instances, once dispose is called on any of them.
 */
package unnamed;
import com.badlogic.gdx.utils.Disposable;

public final class DisposeFlag implements Disposable {
    public static boolean disposed = false;

    @Override
    public final void dispose() {
        disposed = true;
    }
}
