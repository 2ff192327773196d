/*
 * Fixed description of 3D texture data. It reports itself as already prepared, unmanaged and
 * without mipmaps, and returns the dimensions, internal format and GL type held in its public
 * fields, which callers set directly.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture3DData;

public final class Texture3DSpec implements Texture3DData {
    public int width;
    public int height;
    public int depth;
    public int internalFormat;
    public int glType;

    @Override
    public final boolean isManaged() {
        return false;
    }

    @Override
    public final int getGLType() {
        return this.glType;
    }

    @Override
    public final void consume3DData() {
        throw null;
    }

    @Override
    public final boolean isPrepared() {
        return true;
    }

    /**
     * Nothing to do here because isPrepared() already reports true.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final int getInternalFormat() {
        return this.internalFormat;
    }

    @Override
    public final boolean useMipMaps() {
        return false;
    }
}
