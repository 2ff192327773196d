/*
 * When called, passes the R.sound.pingguo_huode constant to e() on the object returned by
 * com.badlogic.gdx.manager.b.c().
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

public final class PlayRewardSoundAction extends CallAction {
    @Override
    public final void call() {
        com.badlogic.gdx.manager.b.c().e(R.sound.pingguo_huode);
    }
}
