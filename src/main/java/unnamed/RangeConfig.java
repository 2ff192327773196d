/*
 * Config value holding a float range that is read from text and sampled. load reads the active
 * flag unless fixed is set, in which case active is forced on. The bounds are read only when
 * active, so an inactive config keeps its previous range.
 */
package unnamed;

import java.io.BufferedReader;

public class RangeConfig extends BaseConfig {
   public float lowMin;
   public float lowMax;

   public final void copyFrom(RangeConfig other) {
      this.active = other.active;
      this.fixed = other.fixed;
      this.lowMax = other.lowMax;
      this.lowMin = other.lowMin;
   }

   public void load(BufferedReader reader) {
      if (!this.fixed) {
         this.active = Boolean.parseBoolean(ResourceParser.readValue(reader, "active"));
      } else {
         this.active = true;
      }

      if (this.active) {
         this.lowMin = Float.parseFloat(ResourceParser.readValue(reader, "lowMin"));
         this.lowMax = Float.parseFloat(ResourceParser.readValue(reader, "lowMax"));
      }

   }

   public final float nextValue() {
      float min = this.lowMin;
      // Scales a random draw across the range; for example a draw of 0.25 with lowMin 2 and lowMax
      // 6 gives 3.
      return MathUtil.random.nextFloat() * (this.lowMax - min) + min;
   }
}
