/*
 * Draws one of two texture regions for this actor through DrawUtil.drawRegion with the parent
 * alpha: activeIcon while selected is true, inactiveIcon otherwise.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ToggleDrawable extends Actor {
    public qr1 activeIcon;
    public qr1 inactiveIcon;
    public boolean selected;

    @Override
    public final void draw(fd batch, float parentAlpha) {
        qr1 textureRegion;
        if (selected) {
            textureRegion = activeIcon;
        } else {
            textureRegion = inactiveIcon;
        }
        DrawUtil.drawRegion(batch, parentAlpha, textureRegion, this);
    }
}
