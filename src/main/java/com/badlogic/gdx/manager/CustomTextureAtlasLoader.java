/*
 * Loads a TextureAtlas through the AssetManager in two calls. First, getDependencies parses the
 * atlas file, stores the parsed data and its directory in fields, and lists one Texture descriptor
 * per page. Later, load fetches those textures by path and builds the atlas. Because the parsed
 * data lives on the loader, getDependencies for an atlas must run before its load, and the loader
 * holds one atlas's data at a time.
 */
package com.badlogic.gdx.manager;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class CustomTextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {
    TextureAtlas.TextureAtlasData data;
    String partenDir;

    public CustomTextureAtlasLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public TextureAtlas load (AssetManager assetManager, String fileName, FileHandle file, TextureAtlasLoader.TextureAtlasParameter parameter) {
        for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
            // Backslashes become '/' so the lookup key matches the forward-slash names queued as
            // dependencies in getDependencies.
            page.texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
        }

        return new TextureAtlas(data);
    }

    @Override
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle atlasFile,
                                                   TextureAtlasLoader.TextureAtlasParameter parameter) {
        // Keeps everything up to and including the last '/', so "ui/skin.atlas" gives "ui/"; a
        // name with no '/' gives -1 + 1 = 0 and an empty directory, so pages resolve as bare
        // names.
        partenDir = fileName.substring(0, fileName.lastIndexOf('/') + 1);
        FileHandle parent = new FileHandle(partenDir);

        if (parameter != null)
            data = new TextureAtlas.TextureAtlasData(atlasFile, parent, parameter.flip);
        else
            data = new TextureAtlas.TextureAtlasData(atlasFile, parent, false);

        Array<AssetDescriptor> dependencies = new Array<>();
        for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            params.format = page.format;
            params.genMipMaps = page.useMipMaps;
            params.minFilter = page.minFilter;
            params.magFilter = page.magFilter;
            String fileName2 = partenDir.concat(page.textureFile.name());
            dependencies.add(new AssetDescriptor(fileName2, Texture.class, params));
        }
        return dependencies;
    }
}
