/*
 * Poolable particle record with lifetime, motion and appearance values, links to neighbouring
 * particles, and reusable index, child and value lists. reset clears the links, type and list
 * contents so a pooled instance can be reused. The float parameters are not touched by reset.
 */
package unnamed;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.utils.Pool;

public final class Particle implements Pool.Poolable {
   public ParticleType kind;
   public Particle prev;
   public Particle next;
   public boolean visible;
   public float lifeSpan;
   public float angularVelocity;
   public float endAlpha;
   public float endScale;
   public float age;
   public float endSize;
   public float startAlpha;
   public float startScale;
   public float startSize;
   public float rotation;
   public float speed;
   public float delay;
   public float fadeTime;
   public float weight;
   public final IntArray indices = new IntArray();
   public final Array children = new Array();
   public final FloatArray values;

   public Particle() {
      FloatArray floatArray = new FloatArray();
      this.values = floatArray;
   }

   /**
    * When visible, age wraps around the lifespan; for example age 2.5 with lifeSpan 1 gives 0.5. A
    * zero lifespan returns 0 instead of the NaN that float modulo by zero would give. Otherwise
    * age is capped at lifeSpan.
    */
   public final float getProgress() {
      if (this.visible) {
         float span = this.lifeSpan - 0.0F;
         if (span == 0.0F) {
            return 0.0F;
         }

         return this.age % span + 0.0F;
      }

      return Math.min(this.age + 0.0F, this.lifeSpan);
   }

   @Override
   public final void reset() {
      this.prev = null;
      this.next = null;
      this.kind = null;
      // Setting size to 0 empties the arrays but keeps their backing storage for the next user.
      this.indices.size = 0;
      this.children.clear();
      this.values.size = 0;
   }

   @Override
   public final String toString() {
      ParticleType type = this.kind;
      if (type == null) {
         return "<none>";
      } else {
         return type.name;
      }
   }
}
