/*
 * Turns pointer events on a ball path into aiming, shooting and button taps for the game screen,
 * and filters balls against a shared list of allowed kinds. handlePointerEvent resolves an event's
 * path point, then either claims the event as the active pointer to tap a configured position or
 * aims at that point through applyDrag, which always ends in a shot. Mutable fields such as
 * activePointer carry state between events.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class TouchHandler {

    public static TouchHandler instance;
    public static final Point[] TEMP_POINTS = new Point[1];
    public static final Array SHARED_LIST = new Array();
    /**
     * Pool of PointerEvent objects, keeping at most 50 free instances.
     */
    public final Pool pool = Pools.get(PointerEvent.class, 50);
    public GameScreen scene;
    public ItemSlot selection;
    public Point[] touchPoints;
    public final GameState[] pointerTargets = new GameState[2];
    public final Array activeTargets = new Array();
    /**
     * -1 means no pointer is claimed; handlePointerEvent sets and clears it.
     */
    public int activePointer = -1;
    public boolean dragging;
    public float lastX;
    public float lastY;
    public float startDistance;
    public float accumulator = 0.0f;
    public final RewardIdComparator inputListener = new RewardIdComparator(this);

    public static boolean isValidTarget(Ball ball) {
        Array container = SHARED_LIST;
        // An empty list, or a ball with a negative kind, always passes; otherwise a ball for which
        // isTypeFortyToFortyThree is false must have its kind listed, and one for which it is true
        // must accept the mode in the first or second list entry.
        if (!container.isEmpty()) {
            int type = ball.getBallKind();
            if (type >= 0) {
                if (!ball.isTypeFortyToFortyThree()) {
                    // Passing false makes contains compare with equals, so a freshly boxed Integer
                    // still matches.
                    if (!container.contains(Integer.valueOf(type), false)) {
                        return false;
                    }
                } else if (!ball.canApplyMode(((Integer) container.get(0)).intValue())) {
                    if (container.size < 2 || !ball.canApplyMode(((Integer) container.get(1)).intValue())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean canDispatch(PointerEvent event, int flags) {
        return BallRules.matches(event.ball, flags)
        || event.ball.isTypeTwentyFive()
        || event.ball.isTypeSixty()
        || (event.ball.getBallKind() < 0 && event.ball.hasIce())
        || event.ball.hasCover();
    }

    public final int computePinchStep(Actor image2) {
        // Squared distance from the actor's centre to the first touch point; for shootType 0 with
        // two or more points, the nearer one is used.
        float dist0 = Vector2.len2(image2.getX(1) - this.touchPoints[0].x, image2.getY(1) - this.touchPoints[0].y);
        if (this.scene.levelConfig.shootType == 0 && this.touchPoints.length > 1) {
            float dist1 = Vector2.len2(image2.getX(1) - this.touchPoints[1].x, image2.getY(1) - this.touchPoints[1].y);
            if (dist0 > dist1) {
                dist0 = dist1;
            }
        }
        // Example: 770 px away with startDistance 0.5 gives (770 - 50) / 1440 / 0.5 = 1; the cast
        // truncates toward zero.
        return (int) ((((float) Math.sqrt(dist0)) - 50.0f) / 1440.0f / this.startDistance);
    }

    public final void applyDrag(float x, float y) {
        if (!this.dragging) {
            this.scene.aimAt(x, y);
        } else if (this.scene.levelConfig.shootType == 1) {
            // Only x moves; y is kept and the position is aligned at the shooter's bottom edge.
            this.scene.shooter.setPosition(x, this.scene.shooter.getY(), 4);
        }
        this.scene.shootBall();
    }

    public final void handlePointerEvent(PointerEvent event) {
        int pathIndex = event.ball.pathIndex + event.offset;
        GameState gameState = event.host.game.state;

        Array pathPoints = gameState.pathPoints;
        if (pathIndex < pathPoints.size) {
            if (scene.levelConfig.shootType == 0 && touchPoints.length > 1 && activePointer < 0) {
                activePointer = event.index;
                // A negative event index leaves no pointer claimed, so the next event takes this
                // branch again.
                if (activePointer >= 0) {
                    Point[] positions = scene.levelConfig.positions;
                    if (activePointer < positions.length) {
                        Point point = positions[activePointer];
                        scene.tryTapButtonPoints(point.x, point.y);
                    }
                }
                lastY = 10.0f;
            } else {
                if (activePointer >= 0) {
                    activePointer = -1;
                }
                float[] point = (float[]) pathPoints.get(pathIndex);
                applyDrag(point[0], point[1]);
            }
        }
    }
}
