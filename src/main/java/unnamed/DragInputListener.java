/*
 * Forwards only the vertical touch position to a DragTarget while a single drag is active, tracked
 * by the dragging flag.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class DragInputListener extends InputListener {
    public final DragTarget target;
    public boolean dragging;

    public DragInputListener(DragTarget target) {
        this.target = target;
    }

    /**
     * A touch that starts during a drag is refused with false. Otherwise the drag starts, and the
     * first y goes straight to the target.
     */
    @Override // unnamed.ShowListener
    public final boolean touchDown(PointerEvent event, float x, float y, int pointer, int button) {
        if (this.dragging) {
            return false;
        }
        this.dragging = true;
        this.target.dragTo(y);
        return true;
    }

    @Override // unnamed.ShowListener
    public final void touchDragged(PointerEvent event, float x, float y, int pointer) {
        if (this.dragging) {
            this.target.dragTo(y);
        }
    }

    /**
     * The final y is sent before dragging is cleared, so the release position reaches the target
     * as well.
     */
    @Override // unnamed.ShowListener
    public final void touchUp(PointerEvent event, float x, float y, int pointer, int button) {
        if (this.dragging) {
            this.target.dragTo(y);
            this.dragging = false;
        }
    }
}
