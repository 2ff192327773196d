package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Vector2;

/**
 * Press-to-show popup: pressing the listener's actor puts content on the stage at the touch point
 * (offsetY below or above it, aligned by align as libGDX Align). A quick tap leaves it shown for
 * three seconds, a long press hides it on release, and the pulse listener hides it on the next
 * touch anywhere.
 */
public class TimedRemovalA extends InputListener {
    public Group content;
    public Image background;
    public Vector2 origin = new Vector2();
    public PulseTimer pulse;
    public int align;
    public float offsetY;
    boolean pending;
    float delay;
    long pressTime;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (content == null) return false;
        Actor target = event.getListenerActor();
        pending = false;
        pressTime = System.currentTimeMillis();
        origin.set(x, y + offsetY);
        target.localToAscendantCoordinates(target.getStage().getRoot(), origin);
        content.setPosition(origin.x, origin.y, align);
        target.getStage().addActor(content);
        if (pulse != null) target.getStage().addCaptureListener(pulse);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (content == null) return;
        if (System.currentTimeMillis() - pressTime < 150L) {
            pending = true;
            delay = 3f;
        } else {
            content.remove();
        }
    }

    /** Action for content: removes it once a quick tap's three seconds are up (counted only while shown). */
    public Action timedRemoval() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                if (content.getParent() != null && pending) {
                    delay -= delta;
                    if (delay <= 0f) {
                        pending = false;
                        content.remove();
                    }
                }
                return false;
            }
        };
    }
}
