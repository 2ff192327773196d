/*
 * Measures and samples a quadratic Bezier curve by arc length so that points can be spaced evenly
 * along it. prepareCurve stores the three points and the squared-speed coefficients in static
 * fields, then derives the total length and a segment count. arcLengthAt and evaluateAt read that
 * shared state, so prepareCurve must run first and only one curve is active at a time.
 */
package unnamed;

import com.badlogic.gdx.Point;

public abstract class BezierUtil {
    /**
     * The curve's squared speed is coefA·t² + coefB·t + coefC; arcLengthAt integrates it, and the
     * Newton step in evaluateAt uses its root as the derivative.
     */
    public static float coefA;
    public static float coefB;
    public static float coefC;
    public static float arcLength;
    public static int segmentCount;
    public static final Point startPoint = new Point(0, 0);
    public static final Point controlPoint = new Point(0, 0);
    public static final Point endPoint = new Point(0, 0);

    // Closed-form arc length of the quadratic curve from parameter 0 to t.
    public static float arcLengthAt(float t) {
        float c = coefC;
        float b = coefB;
        float speed = (float) Math.sqrt((coefA * t + b) * t + c);
        double quadTerm = coefA * 2.0F * t * speed;
        double linearCoef = coefB;
        double speedValue = speed;
        float linearPart = (float) ((speedValue - Math.sqrt(coefC)) * linearCoef + quadTerm);
        double startB = coefB;
        double twiceRootA = Math.sqrt(coefA) * 2.0;
        float logStart = (float) Math.log(Math.sqrt(coefC) * twiceRootA + startB);
        float b1 = coefB;
        float a = coefA;
        double endTerm = Utils.multiplyAdd(a, 2.0F, t, b1);
        float logEnd = (float) Math.log(Math.sqrt(a) * 2.0 * speedValue + endTerm);
        float rootPart = (float) (Math.sqrt(coefA) * 2.0 * linearPart);
        float b2 = coefB;
        double logPart = (logStart - logEnd) * (b2 * b2 - coefA * 4.0F * coefC);
        // A NaN log term is dropped, so the result comes from the root part alone.
        return (float) ((rootPart + (Double.isNaN(logPart) ? 0.0 : logPart)) / (Math.pow(coefA, 1.5) * 8.0));
    }

    /**
     * distance counts segments, from 0 to segmentCount inclusive, and maps to {x, y, tangent angle
     * in degrees}; anything out of range gives null. Example: with segmentCount 4 and distance 1,
     * Newton starts at t 0.25 and aims for a quarter of arcLength.
     */
    public static float[] evaluateAt(float distance) {
        if (distance >= 0.0F) {
            int count = segmentCount;
            if (distance <= count) {
                float t = distance / count;
                float targetLength = arcLength * t;
                int i = 0;
                // Newton iteration for the parameter whose arc length matches the target.
                while (true) {
                    float diff = arcLengthAt(t) - targetLength;
                    float quad = coefA * t * t;
                    // Newton step on L(t) − target, whose derivative is the speed at t.
                    float next = t - diff / (float) Math.sqrt(coefB * t + quad + coefC);
                    // A NaN step keeps the last t.
                    if (Float.isNaN(next)) {
                        break;
                    }
                    // The search counts as converged once a step is below 0.0002. After 100 steps
                    // a message is logged and the latest estimate is used.
                    if (!(Math.abs(t - next) < 0.0002)) {
                        if (++i < 100) {
                            t = next;
                            continue;
                        }
                        Logger2.log(":RBBezierUtil", new Object[]{"轨道配置 点位需要调整! 3点X或Y轴过于水平."}, 2);
                    }
                    t = next;
                    break;
                }
                // Bernstein form: s²·P0 + 2st·P1 + t²·P2, with s = 1 − t.
                float s = 1.0F - t;
                float s2 = s * s;
                Point start = startPoint;
                int x = start.x;
                float mix = 2.0F * s * t;
                Point control = controlPoint;
                int x1 = control.x;
                float t2 = t * t;
                Point end = endPoint;
                float px = end.x * t2 + (x1 * mix + x * s2);
                int y = start.y;
                int y1 = control.y;
                float py = t2 * end.y + (mix * y1 + s2 * y);
                // These are the two De Casteljau intermediate points, truncated to ints; the line
                // between them is the tangent, and its atan2 gives the angle.
                Point point = new Point((int) (x1 * t + x * s), (int) (y1 * t + y * s));
                float controlX = control.x * s;
                int x2 = (int) (end.x * t + controlX);
                float controlY = s * control.y;
                int y2 = (int) (t * end.y + controlY);
                Point point1 = new Point(x2, y2);
                float dx = point1.x - point.x;
                return new float[]{px, py, MathUtil.atan2(point1.y - point.y, dx) * 180.0F / 3.1415927F};
            }
        }
        return null;
    }

    /**
     * Fills the coefficients from a = P0 − 2·P1 + P2 and b = 2·(P1 − P0). Example: P0 (0,0), P1
     * (50,100), P2 (100,0) give coefA 160000, coefB −160000 and coefC 50000.
     */
    public static int prepareCurve(Point point, Point point1, Point point2, float segmentLength) {
        int x = point.x;
        Point start = startPoint;
        start.x = x;
        start.y = point.y;
        int x1 = point1.x;
        Point control = controlPoint;
        control.x = x1;
        control.y = point1.y;
        int x2 = point2.x;
        Point end = endPoint;
        end.x = x2;
        int y2 = end.y = point2.y;
        int x3 = start.x;
        int twoControlX = control.x * 2;
        float ax = x3 - twoControlX + x2;
        int y = start.y;
        int twoControlY = control.y * 2;
        float ay = y - twoControlY + y2;
        float bx = twoControlX - x3 * 2;
        float by = twoControlY - y * 2;
        coefA = (ay * ay + ax * ax) * 4.0F;
        coefB = (ay * by + ax * bx) * 4.0F;
        coefC = by * by + bx * bx;
        if (Float.isNaN(arcLength = arcLengthAt(1.0F))) {
            arcLength = 0.0F;
        }
        float segments = arcLength / segmentLength;
        RandomSource random = MathUtil.random;
        int count = (int) segments;
        segmentCount = count;
        // Rounds up only when the remainder exceeds half a segment: length 260 with segment 100
        // gives 3, while 250 gives 2.
        if (arcLength % segmentLength > segmentLength / 2.0F) {
            count++;
            segmentCount = count;
        }
        return count;
    }
}
