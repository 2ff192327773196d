/*
 * Maps t from 0 to 1 onto a curve that rises as a power from both ends and passes 0.5 at t = 0.5.
 */
package unnamed;

// Symmetric power ease-in/ease-out with the given exponent.
public class PowerInterpolation extends Interpolation2 {
    public final int exponent;
    public PowerInterpolation(int exponent){ this.exponent = exponent; }
    @Override public float interpolate(float t){
        if (t <= 0.5f) return (float)Math.pow(t * 2, exponent) / 2;
        // Dividing by -2 for even exponents flips the mirrored half so it still rises to 1 at t =
        // 1.
        return (float)Math.pow((t - 1) * 2, exponent) / (exponent % 2 == 0 ? -2 : 2) + 1;
    }
}
