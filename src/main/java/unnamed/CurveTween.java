/*
 * Per-frame easing curves kept in one float array with 19 slots per frame transition: slot 0 holds
 * the type (0 linear, 1 stepped, 2 Bézier) and the other 18 hold nine x,y points. setCurve fills
 * one transition's slots by forward differencing, and getCurvePercent reads them back to map a
 * linear percent to an eased one. getFrameCount recovers the frame count from the array length.
 */
package unnamed;

public abstract class CurveTween implements TweenTimeline {
    private static final float PRECISION = 0.006F;
    private static final int BEZIER_SIZE = 19;
    public final float[] samples;

    public CurveTween(int frameCount) {

        // Example: 4 frames give 3 transitions and 57 floats; a fresh array is all zeros, so each
        // transition stays linear until setCurve writes type 2.
        if (frameCount <= 0) {
            Checks.fail(StringUtil.appendInt(frameCount, "frameCount must be > 0: "));
            throw null;
        } else this.samples = new float[(frameCount - 1) * BEZIER_SIZE];
    }

    public final float getCurvePercent(float percent, int frameIndex) {
        float x = 0.0F;
        float clamped = MathUtil.clamp(percent, 0.0F, 1.0F);
        int i = frameIndex * BEZIER_SIZE;
        float[] samples = this.samples;
        float type = samples[i];
        // linear
        if (type == 0.0F) {
            return clamped;
        }
        // stepped
        if (type == 1.0F) {
            // A stepped transition holds at 0 for its whole span.
            return 0.0F;
        }
        int start = i + 1;
        i += BEZIER_SIZE;
        int n;
        // Finds the first of the nine points whose x reaches the percent and interpolates linearly
        // from the previous point, or from (0,0) when it is the first point.
        for (n = start; n < i; n += 2) {
            x = samples[n];
            if (x >= clamped) {
                if (n == start) {
                    n++;
                    return samples[n] * clamped / x;
                }

                float prevX = samples[n - 2];
                float prevY = samples[n - 1];
                n++;
                return (clamped - prevX) * (samples[n] - prevY) / (x - prevX) + prevY;
            }
        }
        // No point reached the percent: n now sits one past the last y, so n-- selects it, and the
        // tail is interpolated from the last point toward (1,1).
        n--;
        float y = samples[n];
        return (clamped - x) * (1.0F - y) / (1.0F - x) + y;
    }

    public final void setCurve(int frame, float x, float y, float cx, float cy) {
        float tmpx = (-x * 2.0F + cx) * 0.03F;
        float tmpy = (-y * 2.0F + cy) * 0.03F;
        float dddfx = ((x - cx) * 3.0F + 1.0F) * PRECISION;
        float dddfy = ((y - cy) * 3.0F + 1.0F) * 0.006F;
        float ddfx = tmpx * 2.0F + dddfx;
        float ddfy = tmpy * 2.0F + dddfy;
        float fx = dddfx * 0.16666667F + (x * 0.3F + tmpx);
        float fy = 0.16666667F * dddfy + (y * 0.3F + tmpy);
        float dfx = fx;
        float dfy = fy;

        int i = frame * BEZIER_SIZE;
        samples[i] = 2.0F;
        // Nine passes at offsets 1, 3, …, 17; each stores the current point, then advances the
        // point by the first difference and the differences by the next order.
        for (i += 1, frame *= BEZIER_SIZE; i < frame + BEZIER_SIZE; i += 2) {
            samples[i] = fx;
            samples[i + 1] = fy;
            dfx += ddfx;
            dfy += ddfy;
            ddfx += dddfx;
            ddfy += dddfy;
            fx += dfx;
            fy += dfy;
        }
    }

    public final int getFrameCount() {
        return samples.length / BEZIER_SIZE + 1;
    }
}
