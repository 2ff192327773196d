/*
 * Holds one asset load request: a name, the class it loads as and loader options, and prints as
 * the name followed by the class name.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;

public final class AssetEntry {
    public AssetFile source;
    public final String assetName;
    public final Class assetClass;
    public final AssetParameters options;

    /**
     * Texture requests take the file's path as their name and keep the file as the source.
     */
    public AssetEntry(AssetFile file, TextureLoaderParameters textureLoaderParameters) {
        this.assetName = file.path();
        this.source = file;
        this.assetClass = Texture.class;
        this.options = textureLoaderParameters;
    }

    /**
     * The source field stays null on this path.
     */
    public AssetEntry(String name, Class type, AssetParameters parameters) {
        this.assetName = name;
        this.assetClass = type;
        this.options = parameters;
    }

    @Override
    public final String toString() {
        return this.assetName + ", " + this.assetClass.getName();
    }
}
