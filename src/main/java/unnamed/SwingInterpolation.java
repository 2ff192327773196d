/*
 * Eases with the curve inherited from Interpolation, chosen by mode: mode 0 joins two half-speed
 * copies of the curve at f = 0.5, and any other mode returns 1 minus the curve applied to 1 - f.
 */
package unnamed;

public final class SwingInterpolation extends Interpolation {

    public final int mode;

    public SwingInterpolation(int mode) {
        this.mode = mode;
    }

    @Override
    public final float apply(float f) {
        switch (this.mode) {
            default: {
                return 1.0f - super.apply(1.0f - f);
            }
            case 0: {
                float f2;
                float a;
                // For positive widths[0], f = 0.5 gives 0.5 from this branch, and a value just
                // above 0.5 gives about 0.5 from the other, so the halves meet at the midpoint.
                if (f <= 0.5f) {
                    f *= 2.0f;
                    f2 = (1.0f - (((this.widths[0] / 2.0f) + (1.0f - f)) < this.widths[0] ? ((this.widths[0] / 2.0f) + (1.0f - f)) / (this.widths[0] / 2.0f) - 1.0f : super.apply(1.0f - f))) / 2.0f;
                } else {
                    a = (((((this.widths[0] / 2.0f) + ((f * 2.0f) - 1.0f)) < this.widths[0] ? ((this.widths[0] / 2.0f) + ((f * 2.0f) - 1.0f)) / (this.widths[0] / 2.0f) - 1.0f : super.apply((f * 2.0f) - 1.0f)) / 2.0f) + 0.5f);
                    return a;
                }
                return f2;
            }
        }
    }

}
