/*
 * Hash key that identifies a mesh by reference together with its width, height and stride. It also
 * carries a name and two scratch vectors, none of which take part in equality or hashing.
 */
package unnamed;

import com.badlogic.gdx.graphics.Mesh;

public final class MeshKey {
   public String name;

   public int width;
   public int height;
   public int stride;

   public Mesh mesh;

   public static final Bounds tmp = new Bounds();

   @Override
   public final boolean equals(Object obj) {
      if (obj == null) {
         return false;
      } else if (obj == this) {
         return true;
      } else if (!(obj instanceof MeshKey)) {
         return false;
      } else {
         MeshKey other = (MeshKey)obj;
         if (other == this) {
            return true;
         } else if (other.mesh == this.mesh && other.width == this.width && other.height == this.height && other.stride == this.stride) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The identity hash matches the reference comparison in equals, keeping equal keys in the
      // same bucket.
      int result = System.identityHashCode(this.mesh);
      result = 31 * result + this.width;
      result = 31 * result + this.height;
      result = 31 * result + this.stride;
      return result;
   }

   /**
    * Start and end points. They are not part of the key's identity.
    */
   public final Vec3 start;
   public final Vec3 end;

   public MeshKey() {
      this.start = new Vec3();
      this.end = new Vec3();
   }
}
