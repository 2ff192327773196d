/*
 * Per-frame action that stretches and turns a laser actor so it spans from a fixed point to a
 * moving ball; all three mode values run the same steps.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class RotateToTargetAction extends Action {
    public final Ball target;
    public final float offsetX;
    public final float offsetY;
    public final LaserActor actor;
    public final int mode;

    public RotateToTargetAction(Ball target, float offsetX, float offsetY, LaserActor actor, int mode) {
        this.mode = mode;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.actor = actor;
    }

    @Override
    public final boolean act(float delta) {

        float tx;
        float ty;
        float angle;
        switch (mode) {
            case 0:
                // Align value 1 is center, so the vector runs from (offsetX, offsetY) to the
                // ball's center. 57.295776 is 180/π, and 90 degrees are subtracted because the
                // actor's length lies along its own y axis. For example, a ball 30 to the right
                // and 40 above gives height 50 and rotation 53.13 - 90 = -36.87 degrees.
                tx = target.getX(1) - offsetX;
                ty = target.getY(1) - offsetY;
                actor.setHeight(Vector2.len(tx, ty));
                angle = MathUtil.atan2(ty, tx);
                actor.setRotation((angle * 57.295776f) - 90.0f);
                break;
            case 1:
                tx = target.getX(1) - offsetX;
                ty = target.getY(1) - offsetY;
                actor.setHeight(Vector2.len(tx, ty));
                angle = MathUtil.atan2(ty, tx);
                actor.setRotation((angle * 57.295776f) - 90.0f);
                break;
            default:
                tx = target.getX(1) - offsetX;
                ty = target.getY(1) - offsetY;
                actor.setHeight(Vector2.len(tx, ty));
                angle = MathUtil.atan2(ty, tx);
                actor.setRotation((angle * 57.295776f) - 90.0f);
                break;
        }
        // Returning false keeps the action running every frame until it is removed.
        return false;
    }
}
