package com.badlogic.gdx.utils;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.util.LLU;

/**
 * Quadratic Bezier curve split into steps of equal arc length. init holds one curve at a time in
 * static fields; getAnchorPointRB then reads points of that curve.
 */
public class RBBezierUtil {
    private static float x0, y0, x1, y1, x2, y2;
    /** The curve's speed squared is A t^2 + B t + C. */
    private static float A, B, C;
    private static float totalLength;
    private static int stepCount;

    /**
     * Sets the curve start, control, end and returns its step count: the arc length divided by
     * stepLength, rounded to the nearest whole number (halves down).
     */
    public static int init(Point start, Point control, Point end, float stepLength) {
        x0 = start.x;
        y0 = start.y;
        x1 = control.x;
        y1 = control.y;
        x2 = end.x;
        y2 = end.y;
        float ax = x0 - 2 * x1 + x2, ay = y0 - 2 * y1 + y2;
        float bx = 2 * (x1 - x0), by = 2 * (y1 - y0);
        A = 4 * (ax * ax + ay * ay);
        B = 4 * (ax * bx + ay * by);
        C = bx * bx + by * by;
        totalLength = lengthAt(1);
        if (Float.isNaN(totalLength)) totalLength = 0;
        stepCount = (int) (totalLength / stepLength);
        if (totalLength % stepLength > stepLength / 2) stepCount++;
        return stepCount;
    }

    /** Arc length from t = 0 to t (closed form; A must be positive). */
    private static float lengthAt(float t) {
        double sqrtA = Math.sqrt(A), sqrtC = Math.sqrt(C);
        double speed = Math.sqrt(A * t * t + B * t + C);
        double linear = 2 * A * t * speed + B * (speed - sqrtC);
        double log = Math.log(2 * sqrtA * sqrtC + B) - Math.log(2 * sqrtA * speed + 2 * A * t + B);
        double logPart = (B * B - 4 * A * C) * log;
        if (Double.isNaN(logPart)) logPart = 0;
        return (float) ((2 * sqrtA * linear + logPart) / (8 * Math.pow(A, 1.5)));
    }

    /**
     * Point at step index (0 .. step count) as {x, y, tangent angle in degrees}; null outside that
     * range.
     */
    public static float[] getAnchorPointRB(int index) {
        if (index < 0 || index > stepCount) return null;
        float t = stepCount == 0 ? 0 : (float) index / stepCount;
        float target = totalLength * t;
        // Newton steps towards the t whose arc length is target.
        for (int i = 0; ; i++) {
            float next = t - (lengthAt(t) - target) / (float) Math.sqrt(A * t * t + B * t + C);
            if (Float.isNaN(next)) break;
            boolean done = Math.abs(t - next) < 0.0002f;
            t = next;
            if (done) break;
            if (i >= 100) {
                LLU.v(":RBBezierUtil", "轨道配置 点位需要调整! 3点X或Y轴过于水平.");
                break;
            }
        }
        float s = 1 - t;
        float x = s * s * x0 + 2 * s * t * x1 + t * t * x2;
        float y = s * s * y0 + 2 * s * t * y1 + t * t * y2;
        float dx = (s * x1 + t * x2) - (s * x0 + t * x1);
        float dy = (s * y1 + t * y2) - (s * y0 + t * y1);
        return new float[]{x, y, MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees};
    }
}
