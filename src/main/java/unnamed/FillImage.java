package unnamed;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Progress bar image of the events: the program's HpBar, filling from the left (or from the bottom)
 * as far as the progress (0..1) says; with animation the bar grows to the new progress.
 */
public class FillImage extends HpBar {

    /** Kind 1 (the diamond and pearl rank bars) fills from the bottom; 2 fills from the left. */
    public FillImage(TextureRegion region, float kind) {
        super(region, kind == 1 ? BarType.Vertical : BarType.Horizon);
    }

    public void setProgress(float progress, boolean animate) {
        setPercent(progress, animate);
    }
}
