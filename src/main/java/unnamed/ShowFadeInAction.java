/*
 * Call action that hides an image, then after 0.3 s makes it opaque at zero scale, and over
 * another 0.3 s grows it to full size while fading it out. Both mode values do the same.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ShowFadeInAction extends CallAction {
    public final Image actor;
    public final int mode;

    public ShowFadeInAction(Image actor, int mode) {
        this.mode = mode;
        this.actor = actor;
    }

    @Override
    public final void call() {
        switch (mode) {
            case 0:
                // Alpha is zeroed first so the image stays invisible during the delay.
                actor.getColor().a = 0.0f;
                actor.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.alpha(1.0f), Actions.scaleTo(0.0f, 0.0f)), Actions.parallel(Actions.fadeOut(0.3f), Actions.scaleTo(1.0f, 1.0f, 0.3f))));
                break;
            default:
                actor.getColor().a = 0.0f;
                actor.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.alpha(1.0f), Actions.scaleTo(0.0f, 0.0f)), Actions.parallel(Actions.fadeOut(0.3f), Actions.scaleTo(1.0f, 1.0f, 0.3f))));
                break;
        }
    }
}
