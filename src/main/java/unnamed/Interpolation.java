package unnamed;

public class Interpolation extends Interpolation2 {
    // width of each bounce arc
    public final float[] widths = new float[4];
    // height of each bounce arc
    public final float[] weights = new float[4];

    {
        weights[0] = 1.0F;
        widths[0] = 0.34F;
        widths[1] = 0.34F;
        widths[2] = 0.2F;
        widths[3] = 0.15F;
        weights[1] = 0.26F;
        weights[2] = 0.11F;
        weights[3] = 0.03F;

        // Doubling the first arc to 0.68, with apply shifting a by half of it, makes a = 0 land
        // mid-arc at the peak, so apply(0) = 0.
        widths[0] = widths[0] * 2;
    }

    @Override
    public float apply(float a) {
        // Exactly 1 returns 1 directly instead of going through the arc search.
        if (a == 1) return 1;

        float maxV = 0f;
        float w = 0f;
        int count = widths.length;
        a += widths[0] / 2;
        // find the arc that contains a, leaving a as the offset inside it
        for (int i = 0; i < count; i++) {
            w = widths[i];
            if (a <= w) {
                maxV = weights[i];
                break;
            }
            a -= w;
        }

        // parabola over the arc, peaking at maxV
        float x = a / w;
        // This reduces to 1 - 4·maxV·x·(1 - x): it is 1 at the arc ends and 1 - maxV mid-arc.
        float h = 4 / w * maxV * x;
        return 1 - (h - x * h) * w;
    }
}
