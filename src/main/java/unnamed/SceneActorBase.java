/*
 * Abstract base for pointer handlers that subclasses complete with drag and move callbacks. Its
 * constructor builds an AnalyticsReporter that points back at this instance, gives it four fresh
 * Point2 objects and wraps it in the TouchGestureListener kept as bodyState.
 */
package unnamed;

public abstract class SceneActorBase implements PointerHandler {
    public Actor actor;
    public final TouchGestureListener bodyState;

    /**
     * These two scratch points are static, so every instance and subclass shares them.
     */
    public static final Point2 tempPosA = new Point2();
    public static final Point2 tempPosB = new Point2();

    public SceneActorBase() {
        AnalyticsReporter analyticsState = new AnalyticsReporter();
        analyticsState.watchFullCount = this;
        analyticsState.listeners = new Point2();
        analyticsState.prefStore = new Point2();
        analyticsState.levelFlags = new Point2();
        analyticsState.watchVideoCount = new Point2();
        this.bodyState = new TouchGestureListener(analyticsState);
    }

    public abstract void onPointerDragged(float x, float y);

    public abstract void onPointerMoved(float x, float y);
}
