/*
 * A libGDX Texture that keeps the PixmapTexture it was built from and, on dispose, frees that
 * pixmap along with its own resources.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;

public final class AtlasTexture
extends Texture {
    public final PixmapTexture atlas;

    public AtlasTexture(PixmapTexture pixmapTexture, AtlasTextureData textureData) {
        super(textureData);
        this.atlas = pixmapTexture;
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.atlas.pixmap.dispose();
    }
}
