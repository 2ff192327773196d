/*
 * Lazily created singleton that resolves image names to TextureRegions and keeps the objects it
 * creates for later disposal. getTexture checks its region cache, then each registered entry of
 * the atlases map, then either the asset manager or a file found by resolveFile. resolveFile maps
 * names to MD5-hashed file names, except for audio and adimages/ paths. When nothing is found,
 * getTexture returns a 1x1 white region. disposeAll releases everything recorded in disposables
 * and drops the singleton, so the next getInstance() builds a fresh one. An atlas must be
 * registered through loadAtlas before getTexture can find regions in it.
 */
package unnamed;

import android.content.res.AssetManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class TextureManager {
    /**
     * Null until the first getInstance() and again after disposeAll().
     */
    public static TextureManager instance;
    public AssetManager2 assets;
    public TextureLoaderHelper resolver;
    public HashMap<String, hr1> atlases;
    /**
     * Caches getHashedName results, keyed by the original name.
     */
    public HashMap<String, String> hashes;
    /**
     * Objects released by disposeAll, keyed by file path or by "#colorPoint:" plus the colour
     * string.
     */
    public HashMap<Serializable, ManagedResource> disposables;
    /**
     * Region cache keyed by the requested name, or by Color.toString() for colour swatches.
     */
    public HashMap<String, TextureRegion> textures;

    public static void putDisposable(Serializable key, ManagedResource managedResource) {
        // Registering a different object under a key already in use is logged, but the new object
        // still replaces the old one in the map.
        if (TextureManager.getInstance().disposables.get(key) != null && TextureManager.getInstance().disposables.get(key) != managedResource) {
            Logger2.log(":TextureMgr", new Object[]{"CacheDispose key[" + key + "] multi times! Not Same Target!"}, 0);
        }
        TextureManager.getInstance().disposables.put(key, managedResource);
    }

    public static void disposeAll() {
        if (instance != null) {
            instance.atlases.clear();
            instance.assets.dispose();
            for (Map.Entry<Serializable, ManagedResource> entry : instance.disposables.entrySet()) {
                entry.getValue().dispose();
            }
            instance.disposables.clear();
        }
        instance = null;
    }

    public static String md5Hex(String text) {
        try {
            // getBytes() encodes with the platform default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                // Each digest byte becomes two uppercase hex digits, high nibble first, so 0x3A
                // gives "3A" and the 16-byte digest gives 32 characters.
                stringBuilder.append("0123456789ABCDEF".charAt(digest[i] >>> 4 & 0xF));
                stringBuilder.append("0123456789ABCDEF".charAt(digest[i] & 0xF));
            }
            return stringBuilder.toString();
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return "";
        }
    }

    public static ManagedResource getDisposable(Serializable key) {
        return TextureManager.getInstance().disposables.get(key);
    }

    public static FileHandle resolveFile(String name) {
        // ordinal() != 1 selects Android asset files or files named by hash; ordinal 1 builds
        // paths under the root's /resource/ directory.
        if (Gdx.app.getType().ordinal() != 1) {
            // Audio files and adimages/ paths keep their plain names; every other name is looked
            // up under its hash.
            if (name.endsWith(".mp3") || name.endsWith(".ogg") || name.endsWith(".wav") || name.startsWith("adimages/")) {
                AndroidPlatform files = (AndroidPlatform) Gdx.files;
                return new AssetFileHandle((AssetManager) files.assets, name, 2);
            }
            // Before a TextureManager exists, the hash is computed directly; afterwards it goes
            // through the cached getHashedName.
            String hashedName = instance == null ? TextureManager.md5Hex(name) : instance.getHashedName(name);
            return new ResolvedFileHandle(((AndroidPlatform) Gdx.files).getFile(hashedName));
        }
        String root = (String) ((AndroidPlatform) Gdx.files).root;
        if (name.endsWith(".mp3") || name.endsWith(".ogg") || name.endsWith(".wav") || name.startsWith("adimages/")) {
            return new FileHandle(StringUtil.join(root, "/resource/", name));
        }
        String hashedName = instance == null ? TextureManager.md5Hex(name) : instance.getHashedName(name);
        return new ResolvedFileHandle(new FileHandle(StringUtil.join(root, "/resource/", hashedName)));
    }

    public static TextureManager getInstance() {
        if (instance == null) {
            TextureManager textureManager = new TextureManager();
            // The pt loader for hr1 is set on the new AssetManager2 before the instance is
            // published.
            textureManager.assets = new AssetManager2(new CipherHolder(6));
            textureManager.resolver = new TextureLoaderHelper(textureManager);
            textureManager.atlases = new HashMap();
            textureManager.hashes = new HashMap();
            textureManager.disposables = new HashMap();
            textureManager.textures = new HashMap();
            textureManager.assets.setLoader(hr1.class, new pt(textureManager.assets.fileResolver));
            instance = textureManager;
        }
        return instance;
    }

    public final String getHashedName(String name) {
        String hashedName = this.hashes.get(name);
        // On a cache miss the name is hashed as in md5Hex and remembered; if MD5 is unavailable,
        // the original name is returned and nothing is cached.
        if (hashedName == null) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes());
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < digest.length; ++i) {
                    stringBuilder.append("0123456789ABCDEF".charAt(digest[i] >>> 4 & 0xF));
                    stringBuilder.append("0123456789ABCDEF".charAt(digest[i] & 0xF));
                }
                hashedName = stringBuilder.toString();
                this.hashes.put(name, hashedName);
            }
            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                noSuchAlgorithmException.printStackTrace();
            }
            return hashedName == null ? name : hashedName;
        }
        return hashedName;
    }

    public final TextureRegion getColorTexture(Color color) {
        TextureRegion textureRegion;
        // Swatches are cached by Color.toString(), so equal colours share one 1x1 texture.
        if (this.textures.get(color.toString()) != null) {
            return this.textures.get(color.toString());
        }
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // Nearest filtering keeps the single pixel flat when the region is stretched.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        // The pixmap is no longer needed once the Texture has been built from it.
        pixmap.dispose();
        this.textures.put(color.toString(), textureRegion = new TextureRegion(texture));
        TextureManager.putDisposable("#colorPoint:" + color.toString(), texture);
        return textureRegion;
    }

    public final TextureRegion getTexture(String name) {
        if (this.textures.containsKey(name)) {
            return this.textures.get(name);
        }
        TimeUtil.tick();
        TextureRegion region = null;
        for (hr1 textureAtlas : this.atlases.values()) {
            region = textureAtlas.b(name);
            // An atlas miss on a .png or .jpg name retries with the four-character extension
            // removed, so "a/b.png" is retried as "a/b".
            if (region == null && (name.endsWith(".png") || name.endsWith(".jpg"))) {
                region = textureAtlas.b(name.substring(0, name.length() - 4));
            }
            if (region == null) continue;
            // Only the first atlas that yields a region is used, and that region is cached.
            this.textures.put(name, region);
            break;
        }
        if (region != null) {
            return region;
        }
        if (!this.assets.contains(name)) {
            // a dot within the last few characters (after the last separator) means the name has an extension
            boolean hasExtension = false;
            // Scans backwards over at most the last six characters for a dot, stopping at a path
            // separator unless the separator is the final character. So "ui/icon.png" counts as
            // having an extension and "ui.v2/icon" does not.
            for (int i = name.length() - 1; i > 0 && i > name.length() - 7; --i) {
                char c = name.charAt(i);
                if (c == '.') {
                    hasExtension = true;
                    break;
                }
                if (i >= name.length() - 1 || c != '/' && c != '\\') continue;
                break;
            }
            FileHandle fileHandle = null;
            // A name without an extension tries .png first, then .jpg, and falls back to the plain
            // name if neither exists.
            if (!hasExtension) {
                fileHandle = TextureManager.resolveFile(name + ".png");
                if (!fileHandle.exists()) {
                    Logger2.log(":TextureMgr", new Object[]{"\u83b7\u53d6\u6587\u4ef6[", name, "] \u8865\u5145.png-> \u6587\u4ef6\u4e0d\u5b58\u5728"}, 0);
                    fileHandle = TextureManager.resolveFile(name + ".jpg");
                    if (!fileHandle.exists()) {
                        Logger2.log(":TextureMgr", new Object[]{"\u83b7\u53d6\u6587\u4ef6[", name, "] \u8865\u5145.jpg-> \u6587\u4ef6\u4e0d\u5b58\u5728"}, 0);
                        fileHandle = null;
                    }
                }
            }
            if (fileHandle == null) {
                fileHandle = TextureManager.resolveFile(name);
                if (!fileHandle.exists()) {
                    Logger2.log(":TextureMgr", new Object[]{"\u83b7\u53d6\u6587\u4ef6[", name, "] \u6587\u4ef6\u4e0d\u5b58\u5728"}, 0);
                    fileHandle = null;
                }
            }
            if (fileHandle != null) {
                // A Texture already registered under the same file path is reused, so two names
                // that resolve to one file share it.
                ManagedResource existing = TextureManager.getDisposable(fileHandle.path());
                Texture texture = existing instanceof Texture ? (Texture) existing : new Texture(fileHandle);
                region = new TextureRegion(texture);
                this.textures.put(name, region);
                TextureManager.putDisposable(fileHandle.path(), texture);
            }
        } else {
            // Names known to the asset manager are loaded through it, if needed, before their
            // Texture is fetched.
            if (!this.assets.isLoaded(name)) {
                this.assets.load(name);
            }
            region = new TextureRegion((Texture)this.assets.get(Texture.class, name));
            this.textures.put(name, region);
        }
        if (region != null) {
            return region;
        }
        // A name that resolves to nothing yields the white 1x1 swatch instead of null.
        return this.getColorTexture(Color.WHITE);
    }

    public final void loadAtlas(String name, boolean finishLoading) {
        hr1 textureAtlas;
        AssetManager2 assetManager = this.assets;
        HashMap<String, hr1> hashMap = this.atlases;
        // An atlas that is already registered makes this call a no-op, so repeating it is
        // harmless.
        if (hashMap.containsKey(name)) {
            return;
        }
        if (!assetManager.isLoaded(name)) {
            // A name unknown to the asset manager is queued only after its resolved file is found;
            // for a missing file the method returns without registering anything.
            if (!assetManager.contains(name)) {
                FileHandle fileHandle = TextureManager.resolveFile(name);
                if (!fileHandle.exists()) {
                    System.out.println("File[" + name + "] not exists! break loadAtlas.");
                    return;
                }
                System.out.println("File[" + name + "] exists!");
                assetManager.loadAsync(hr1.class, name);
            }
            // With finishLoading false, the atlas is only queued and not put into atlases, so
            // getTexture won't see it until a later call passes true.
            if (!finishLoading) {
                return;
            }
            assetManager.load(name);
        }
        textureAtlas = (hr1)assetManager.get(hr1.class, name);
        // Every element of the loaded atlas's a collection is treated as a Texture and switched to
        // linear filtering before the atlas is registered.
        for (Object item : textureAtlas.a) {
            Texture texture = (Texture) item;
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        hashMap.put(name, textureAtlas);
    }
}
