package unnamed;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Progress bar image of the events: the program's HpBar, filling from the left as far as the
 * progress (0..1) says; with animation the bar grows to the new progress.
 */
public class FillImage extends HpBar {

    /** The events all pass 2 as the kind: a bar that fills from the left. */
    public FillImage(TextureRegion region, float kind) {
        super(region, BarType.Horizon);
    }

    public void setProgress(float progress, boolean animate) {
        setPercent(progress, animate);
    }
}
