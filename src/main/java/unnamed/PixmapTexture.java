/*
 * Keeps a CPU-side pixmap, created at the spec's size and format and filled with its colour, and
 * mirrors it into a GPU texture on demand. upload creates the texture on its first call and
 * afterwards reloads it only while dirty is set, clearing the flag after each upload.
 */
package unnamed;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public abstract class PixmapTexture {
   public final Pixmap pixmap;
   public AtlasTexture texture;
   public final EventListeners listeners;
   public final Array pending;
   public boolean dirty;

   /**
    * Returns whether anything was uploaded; the filters are applied only when the texture is first
    * created.
    */
   public final boolean upload(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
      Texture current = this.texture;
      if (current != null) {
         if (!this.dirty) {
            return false;
         }

         current.load(current.getTextureData());
      } else {
         Pixmap source = this.pixmap;
         this.texture = new AtlasTexture(this, new PixmapData(source, source.getFormat(), false, false, true));
         this.texture.setFilter(minFilter, magFilter);
      }

      this.dirty = false;
      return true;
   }

   public PixmapTexture(PixmapSpec spec) {
      this.listeners = new EventListeners();
      this.pending = new Array();
      Pixmap created = new Pixmap(spec.width, spec.height, spec.format);
      this.pixmap = created;
      // With blending off, fill writes the colour, alpha included, straight into every pixel.
      created.setBlending(Pixmap.Blending.None);
      created.setColor(spec.color);
      created.fill();
   }
}
