/*
 * Options for loading a texture: an existing Texture or TextureData to use, mipmaps, pixel format,
 * and filter and wrap modes.
 */
package unnamed;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public final class TextureLoaderParameters extends AssetLoaderParameters {
   public Texture texture;
   public TextureData textureData;
   public boolean useMipMaps;
   public Pixmap.Format format = null;
   public Texture.TextureFilter minFilter;
   public Texture.TextureFilter magFilter;
   public Texture.TextureWrap uWrap;
   public Texture.TextureWrap vWrap;

   public TextureLoaderParameters() {
      // Defaults are Nearest filtering both ways, ClampToEdge on both axes, no mipmaps, a null
      // format, and no supplied texture or data.
      this.magFilter = this.minFilter = Texture.TextureFilter.Nearest;
      this.vWrap = this.uWrap = Texture.TextureWrap.ClampToEdge;
      this.useMipMaps = false;
      this.texture = null;
      this.textureData = null;
   }
}
