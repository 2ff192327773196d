/*
 * Show/hide group whose image fades instead of snapping. Hiding fades out over 0.1s and then sets
 * the image invisible. Showing makes the image visible and fades it in after a 0.1s delay.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class FadeActor extends ShowHideGroup {

    public Image image;

    public FadeActor(float width, float height) {
        super(width, height);
    }

    @Override
    public final void onLayout() {
        ActorUtils.centerOn(this, anchor);
    }

    @Override
    public final void onHide() {
        Image imageActor = this.image;
        // Pending actions are cleared first so that an unfinished fade from the opposite call
        // cannot override this one.
        imageActor.clearActions();
        imageActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.visible(false)));
    }

    @Override
    public final void onShow() {
        Image imageActor = this.image;
        imageActor.clearActions();
        // Visibility is set before fading in because a finished hide sequence leaves the image
        // invisible.
        imageActor.setVisible(true);
        imageActor.addAction(Actions.delay(0.1f, Actions.fadeIn(0.1f)));
    }
}
