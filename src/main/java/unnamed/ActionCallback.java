/*
 * Adapts a no-argument callback to the one-argument Action1 form; the constructor used picks the
 * mode, 0 reading the argument as a Boolean result and 1 as an Actor.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ActionCallback implements Action1 {

    public final int mode;
    public final Action0 callback;

    public ActionCallback(String str, Action0 action) {
        mode = 0;
        callback = action;
    }

    public ActionCallback(Action0 action) {
        mode = 1;
        callback = action;
    }

    @Override
    public final void call(Object object) {
        // Mode 0 clears AdConfig.adShowing first, so the flag drops even when a false or null
        // result skips the callback.
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) object;
                AdConfig.adShowing = false;
                if (bool != null && bool) {
                    callback.call();
                }
                return;
            default:
                Actor image2 = (Actor) object;
                callback.call();
                return;
        }
    }
}
