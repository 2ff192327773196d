package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Stage capture listener of a TimedRemovalA popup: the next touch anywhere hides the popup, and the
 * listener then removes itself.
 */
public class PulseTimer extends InputListener {
    final TimedRemovalA popup;

    public PulseTimer(TimedRemovalA popup) {
        this.popup = popup;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (popup.content != null) popup.content.remove();
        event.getListenerActor().removeCaptureListener(this);
        return false;
    }
}
