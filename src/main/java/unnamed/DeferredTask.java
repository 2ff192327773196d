/*
 * Runs one of two deferred jobs, chosen by kind and applied to target. Kind 0 treats target as a
 * TouchGestureListener and converts its start point into the watched actor's local coordinates.
 * Any other kind treats target as a ToggleActor and flips its state.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class DeferredTask extends Listener {
    public final int kind;
    public final Object target;

    public DeferredTask(Object object, int i) {
        super();
        this.kind = i;
        target = object;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj =  target;
        switch (i) {
            case 0:
                TouchGestureListener gesture = (TouchGestureListener) obj;
                // 不是取消操作
                if (!gesture.cancelled) {
                    AnalyticsReporter holder = gesture.stageHolder;
                    Vector2 startPoint = gesture.startPoint;
                    float x = startPoint.x;
                    float y = startPoint.y;
                    Actor actor = ((SceneActorBase) holder.watchFullCount).actor;
                    Vector2 local = SceneActorBase.tempPosA;
                    local.x = x;
                    local.y = y;
                    // The conversion is done in place on the shared static vector
                    // SceneActorBase.tempPosA, overwriting whatever that vector held before.
                    actor.stageToLocalCoordinates(local);
                    gesture.cancelled = false;
                }
                break;
            default:
                // 已离开舞台则停止, 否则切换状态并请求重绘
                ToggleActor view = (ToggleActor) obj;
                if (view.getStage() == null) {
                    cancel();
                    break;
                }
                // XOR with true flips the flag, so successive runs alternate it between true and
                // false.
                view.toggled ^= true;
                ((l5) m81.i).n();
                break;
        }
    }
}
