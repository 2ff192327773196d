/*
 * Static math helpers for float code. They cover a polynomial arctangent and a quadrant-aware
 * atan2 built on it, sine and cosine looked up from a shared table with index wrapping, clamping,
 * tolerance equality, and random values from one shared generator seeded once when the class
 * loads.
 */
package unnamed;

import java.util.Random;

public abstract class MathUtil {
   public static float atan2(float y, float x) {
      float ratio = y / x;
      // A float differs from itself only when it is NaN. So this branch catches 0/0 and
      // infinite/infinite, and replaces the ratio with +1 or -1.
      if (ratio != ratio) {
         // 0/0 or infinity/infinity
         ratio = y == x ? 1.0F : -1.0F;
      } else if (ratio - ratio != ratio - ratio) {
         // infinite ratio: treat the point as lying on the y axis
         x = 0.0F;
      }

      if (x > 0.0F) {
         return atan((double)ratio);
      } else if (x < 0.0F) {
         // In the left half-plane the arctangent of the ratio is off by half a turn, so pi is
         // added above the axis and subtracted below it.
         return y >= 0.0F ? atan((double)ratio) + 3.1415927F : atan((double)ratio) - 3.1415927F;
      } else {
         // Here x is zero, so x + 1.5707964F is plain +pi/2 or -pi/2. At the origin, x + y returns
         // a signed zero.
         return y > 0.0F ? x + 1.5707964F : (y < 0.0F ? x - 1.5707964F : x + y);
      }
   }

   public static float atan(double value) {
      // polynomial approximation around pi/4
      double abs = Math.abs(value);
      // This uses atan(a) = pi/4 + atan((a-1)/(a+1)). For a ≥ 0, t stays in [-1, 1), where the odd
      // polynomial below approximates atan(t); signum then restores the sign.
      double t = (abs - 1.0D) / (abs + 1.0D);
      double t2 = t * t;
      double t3 = t * t2;
      double t5 = t3 * t2;
      double t7 = t5 * t2;
      double t9 = t7 * t2;
      return (float)((t9 * 0.05265332D + (t5 * 0.19354346D + (t * 0.99997726D - t3 * 0.33262347D) - t7 * 0.11643287D) - t2 * t9 * 0.0117212D + 0.7853981633974483D) * Math.signum(value));
   }

   public static float clamp(float value, float min, float max) {
      if (value < min) {
         value = min;
      } else if (value > max) {
         value = max;
      }

      return value;
   }

   public static float fastCos(float radians) {
      // Cosine reuses the sine table by shifting the angle a quarter turn. The mask keeps any
      // index, including a negative one, within 0..16383, so large angles wrap.
      return SinTable.values[(int)((radians + 1.5707964F) * 2607.5945F) & 16383];
   }

   public static float fastCosDeg(float degrees) {
      return SinTable.values[(int)((degrees + 90.0F) * 45.511112F) & 16383];
   }

   public static boolean isEqual(float first, float second) {
      // The tolerance is absolute, so it is loose for tiny values and effectively exact for large
      // ones.
      return Math.abs(first - second) <= 1.0E-6F;
   }

   public static final Palette random = new Palette();
   static {
      random.setSeed(new Random().nextLong());
   }

   public static float randomFloat(float max) {
      return random.nextFloat() * max;
   }

   public static int randomInt(int max) {
      // Passes max + 1 as the bound to the shared generator.
      return (int)random.nextLong(max + 1);
   }

   public static int randomRange(int min, int max) {
      return min + (int)random.nextLong(max - min + 1);
   }

   public static float fastSin(float value) {
      return SinTable.values[(int)(value * 2607.5945F) & 0x3FFF];
   }

   public static float fastSinDeg(float value) {
      return SinTable.values[(int)(value * 45.511112F) & 0x3FFF];
   }
}
