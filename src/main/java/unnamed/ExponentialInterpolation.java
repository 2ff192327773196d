/*
 * Exponential easing curve built on ExponentialCurve's power, min and scale fields, with the
 * direction set by mode.
 */
package unnamed;

public final class ExponentialInterpolation extends ExponentialCurve {
   public final int mode;

   public ExponentialInterpolation(float exponent, int mode) {
      super(exponent);
      this.mode = mode;
   }

   @Override
   public final float apply(float a) {
      // mode 0 eases in, any other mode eases out
      switch(this.mode) {
         case 0:
            // At a = 1 the power term is 2^0 = 1, giving (1 - min) * scale.
            return ((float)Math.pow((double)2.0F, (double)((a - 1.0F) * this.power)) - this.min) * this.scale;
         default:
            // At a = 0 the term is 2^0 = 1, giving 1 - (1 - min) * scale.
            return 1.0F - ((float)Math.pow((double)2.0F, (double)(-this.power * a)) - this.min) * this.scale;
      }
   }
}
