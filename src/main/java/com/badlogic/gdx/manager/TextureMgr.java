/*
 * Loads, caches and disposes texture regions for a libGDX game through one lazily created shared
 * instance. A lookup by name checks regions already handed out, then every atlas registered with
 * loadAtlas, then the AssetManager and loose image files, and finally falls back to a 1x1 white
 * region. Every path goes through getFileHandle, which can swap the stored name for an MD5 hex
 * name when the game runs in encoded mode. Textures created here are recorded in a
 * key-to-Disposable map and released, together with the AssetManager, by the static dispose, after
 * which getInstance builds a fresh instance.
 */
package com.badlogic.gdx.manager;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ad.AdImageLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.listener.TimeUpdateListener;
import com.badlogic.gdx.rb.core.GameLog;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Disposable;

import java.io.PrintStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextureMgr
{
    /**
     * Set only by getInstance and cleared by dispose; getFileHandle reads it to decide whether
     * encoded names come from the per-instance cache.
     */
    private static TextureMgr instance;
    private AssetManager assetManager;
    /**
     * Steps the AssetManager once per tick while queued assets remain; it only runs after
     * assetManagerTimeUpdaterAppend has registered it with MainGame.
     */
    private TimeUpdateListener assetUpdater;
    private HashMap<String, TextureAtlas> atlasPool;

    /**
     * Maps a plain resource name to its MD5 hex name, filled by encodeName.
     */
    private Map<String, String> cache;
    /**
     * Resources this manager must release on dispose, keyed by file path, user image name, colour
     * key or a caller-chosen key; one Disposable per key.
     */
    private Map<Object, Disposable> disposeCache;
    /**
     * Name-to-region lookup consulted first by getTexture and isHasTexture; dispose does not clear
     * it because the whole instance is discarded.
     */
    private HashMap<String, TextureRegion> loaded;

    public static final String CHARS = "0123456789ABCDEF";
    public static final String TAG = ":TextureMgr";

    private TextureMgr()
    {
        // Sends every AssetManager path through getFileHandle, so queued assets follow the same
        // desktop or internal and encoded-name rules as direct lookups.
        assetManager = new AssetManager(new FileHandleResolver() {

            @Override
            public FileHandle resolve(String fileName)
            {
                return getFileHandle(fileName);
            }
        });
        assetUpdater = new TimeUpdateListener() {

            @Override
            public void update(float dt)
            {
                if (!assetManager.isFinished())
                    assetManager.update();
            }
        };
        atlasPool = new HashMap<String, TextureAtlas>();
        cache = new HashMap<String, String>();
        disposeCache = new HashMap<Object, Disposable>();
        loaded = new HashMap<String, TextureRegion>();
        // Atlases loaded through the AssetManager use CustomTextureAtlasLoader with the same
        // resolver, so atlas page files are looked up the same way.
        assetManager.setLoader(TextureAtlas.class, new CustomTextureAtlasLoader(assetManager.getFileHandleResolver()));
    }

    private void _dispose()
    {
        // assetManagerTimeUpdaterRemove dereferences MainGame.instance, so the listener is only
        // detached when the game object still exists.
        if (MainGame.instance != null)
            assetManagerTimeUpdaterRemove();
        atlasPool.clear();
        // Disposing the AssetManager releases the atlases and textures it loaded, so atlasPool is
        // only cleared here and not disposed entry by entry.
        assetManager.dispose();
        for(Map.Entry<Object, Disposable> entrySet : this.disposeCache.entrySet())
            entrySet.getValue().dispose();

        disposeCache.clear();
    }

    /**
     * Resolves a texture name to an existing file or null. An extensionless name such as "ui/btn"
     * tries "ui/btn.png", then "ui/btn.jpg", then "ui/btn" itself, while "ui/btn.png" is tried
     * only as given.
     */
    private FileHandle autoFile(String fileName)
    {
        FileHandle findFile;
        if (isAutoResPath(fileName))
        {
            findFile = getFileHandle(fileName + ".png");
            if ((findFile == null) || (!findFile.exists()))
                LLU.v(":TextureMgr", "获取文件[", fileName, "] 补充.png-> 文件不存在");
            else
                return findFile;
            findFile = getFileHandle(fileName + ".jpg");
            if ((findFile == null) || (!findFile.exists()))
                LLU.v(":TextureMgr", "获取文件[", fileName, "] 补充.jpg-> 文件不存在");
            else
                return findFile;
        }
        findFile = getFileHandle(fileName);
        if ((findFile == null) || (!findFile.exists()))
            LLU.v(":TextureMgr", "获取文件[", fileName, "] 文件不存在");
        else
            return findFile;
        return null;
    }

    /**
     * Registers a resource for release on dispose. A different object already stored under the key
     * is only logged and then replaced, so it stops being tracked.
     */
    public static void cacheDispose(Object key, Disposable wantDispose)
    {
        if ((getInstance().disposeCache.get(key) != null) && (getInstance().disposeCache.get(key) != wantDispose))
            LLU.v(":TextureMgr", "CacheDispose key[" + key + "] multi times! Not Same Target!");
        getInstance().disposeCache.put(key, wantDispose);
    }

    public static Disposable cacheRemove(Object key)
    {
        return getInstance().disposeCache.remove(key);
    }

    public static void dispose()
    {
        if (instance != null)
            instance._dispose();
        instance = null;
    }

    /**
     * Same MD5 hex encoding as encodeName but without the cache. If MD5 is unavailable, result
     * becomes an empty string, so the method returns "" instead of the name.
     */
    public static String encodeNameNocache(String name)
    {
        String result = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] stringToByte = name.getBytes();
            byte[] digestBytes = digest.digest(stringToByte);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++)
            {
                // Each byte gives two uppercase hex digits, high nibble first. For byte 0xA3 the
                // signed value is sign-extended, but >>> 4 & 0xF still yields 10 ('A') and & 0xF
                // yields 3 ('3').
                sb.append("0123456789ABCDEF".charAt(digestBytes[i] >>> 4 & 0xF));
                sb.append("0123456789ABCDEF".charAt(digestBytes[i] & 0xF));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            result = "";
        }
        return null == result ? name : result;
    }

    /**
     * Atlases are walked in HashMap order, so when two atlases hold the same region name the one
     * returned is not defined. A hit is cached in loaded under the name exactly as requested.
     */
    private TextureRegion findInAtlas(String name)
    {
        AppChecker.checkIds();
        for (Iterator<TextureAtlas> iterator = this.atlasPool.values().iterator(); iterator.hasNext(); )
        {
            TextureAtlas atlas = iterator.next();
            TextureAtlas.AtlasRegion region = atlas
                    .findRegion(name);
            // Atlas regions are usually named without an extension, so "icon.png" is retried as
            // "icon" by dropping the last four characters.
            if ((region == null) && ((name.endsWith(".png")) || (name.endsWith(".jpg"))))
                region = atlas
                        .findRegion(name.substring(0, name.length() - 4));
            if (region != null)
            {
                this.loaded.put(name, region);
                return region;
            }
        }
        return null;
    }

    /**
     * Assets already queued in the AssetManager take priority and are finished synchronously if
     * still loading. Otherwise a loose file is found through autoFile.
     */
    private TextureRegion findInFiles(String name)
    {
        if (this.assetManager.contains(name))
        {
            if (!this.assetManager.isLoaded(name))
                this.assetManager.finishLoadingAsset(name);
            TextureRegion region = new TextureRegion(
                    this.assetManager.get(name, Texture.class));
            this.loaded.put(name, region);
            return region;
        }
        FileHandle file = autoFile(name);
        if (file != null)
        {
            // Keying by resolved path lets two names that resolve to the same file, such as "bg"
            // and "bg.png", share one Texture instead of uploading it twice.
            Disposable cached = this.disposeCache.get(file.path());
            TextureRegion region = new TextureRegion(cached instanceof Texture ? (Texture)cached : new Texture(file));
            this.loaded.put(name, region);
            cacheDispose(file.path(), region.getTexture());
            return region;
        }
        return null;
    }

    public static Disposable getDisposeCache(Object key)
    {
        return getInstance().disposeCache.get(key);
    }

    /**
     * Builds a handle without checking that it exists. On desktop, files are read from "resource/"
     * under the local storage path, and on other platforms from internal files. In encoded mode,
     * audio files and names under "adimages/" keep their names, and everything else is looked up
     * under its MD5 hex name and wrapped in PasFileHander.
     */
    public static FileHandle getFileHandle(String fileName)
    {
        FileHandle result = null;
    switch (Gdx.app.getType())
    {
        case Desktop: if (!CooYoGame.isEncode)
        {
            result = new FileHandle(Gdx.files.getLocalStoragePath() + 
                    "/resource/" + fileName);
        }
        else if ((fileName.endsWith(".mp3")) || 
            (fileName.endsWith(".ogg")) ||
            (fileName.endsWith(".wav")) || 
            (fileName.startsWith("adimages/")))
        {
            result = new FileHandle(Gdx.files.getLocalStoragePath() + 
                    "/resource/" + fileName);
        }
        else
        {
            String path = null;
            // Uses the caching encoder once an instance exists; before that, as while the
            // constructor is running, the uncached one is used.
            if (null != instance)
                path = instance.encodeName(fileName);
            else {
                path = encodeNameNocache(fileName);
            }
            result = new PasFileHander(new FileHandle(
                    Gdx.files.getLocalStoragePath() + "/resource/" + path));
        }
        break;
    default:
        if (!CooYoGame.isEncode)
            result = Gdx.files.internal(fileName);
        else if ((fileName.endsWith(".mp3")) || 
                (fileName.endsWith(".ogg")) ||
                (fileName.endsWith(".wav")) || 
                (fileName.startsWith("adimages/"))) {
            result = Gdx.files.internal(fileName);
        }
        else {
            String path = null;
            if (null != instance)
                path = instance.encodeName(fileName);
            else {
                path = encodeNameNocache(fileName);
            }
            result = new PasFileHander(Gdx.files.internal(path));
        }

    }

    return result;
    }

    public static TextureMgr getInstance()
    {
        if (instance == null)
            instance = new TextureMgr();
        return instance;
    }

    // True when the last few characters of the name hold no extension dot, so .png/.jpg may be appended.
    private boolean isAutoResPath(String name) {
        // Only the last six characters are scanned, and index 0 is skipped. "a.png" returns false
        // at the dot, "ui/btn" returns true at the slash, and "my.longname" returns true because
        // its dot lies outside the window.
        for (int i = name.length() - 1; (i > 0) && (i > name.length() - 7); i--)
        {
            char name_char = name.charAt(i);
            if (name_char == '.')
                return false;
            // A trailing slash is skipped because the check requires i to be before the last
            // character; any earlier separator means no extension can follow in this segment.
            if ((i < name.length() - 1) && ((name_char == '/') || (name_char == '\\')))
                return true;
        }
        return true;
    }

    public void assetManagerTimeUpdaterAppend()
    {
        // The check keeps the updater from being added twice, which would step the AssetManager
        // more than once per tick.
        if (!MainGame.instance.containsTimeUpdateListener(this.assetUpdater))
            MainGame.instance.addTimeUpdateListener(this.assetUpdater);
    }

    public void assetManagerTimeUpdaterRemove()
    {
        MainGame.instance.removeTimeUpdateListener(this.assetUpdater);
    }

    /**
     * Drops the entry that getUserTexture stored under the same "<name>.jpg" key at once, so the
     * next lookup reloads the file. The old texture is disposed later on the render thread, and
     * any exception from that is printed.
     */
    public void clearUserTexture(String userName)
    {
        final String key = userName + ".jpg";
        this.loaded.remove(key);
        final Disposable old = this.disposeCache.remove(key);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (old != null) {
                    try {
                        old.dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the 32-character uppercase MD5 hex of the name's default-charset bytes and caches
     * it. If MD5 is unavailable, nothing is cached and the name comes back unchanged.
     */
    public String encodeName(String name)
    {
        String result = this.cache.get(name);
        if (result == null)
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] stringToByte = name.getBytes();
                byte[] digestBytes = digest.digest(stringToByte);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digestBytes.length; i++)
                {
                    sb.append("0123456789ABCDEF".charAt(digestBytes[i] >>> 4 & 0xF));
                    sb.append("0123456789ABCDEF".charAt(digestBytes[i] & 0xF));
                }
                result = sb.toString();
                this.cache.put(name, result);
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (result == null)
                return name;
        }
        return result;
    }

    public AssetManager getAssetManager() {
        return this.assetManager;
    }

    /**
     * Makes a 1x1 texture of the colour with nearest filtering, so it stays a flat fill when
     * stretched. It is cached in loaded under color.toString() and registered for disposal under
     * that string with a "#colorPoint:" prefix.
     */
    public TextureRegion getColorPointTexture(Color color)
    {
        if (this.loaded.get(color.toString()) != null)
            return this.loaded.get(color.toString());
        TextureRegion result = null;
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest);
        pixmap.dispose();
        result = new TextureRegion(texture);
        this.loaded.put(color.toString(), result);
        cacheDispose("#colorPoint:" + color.toString(), texture);
        return result;
    }

    public TextureRegion getDefaultPointTexture()
    {
        return getColorPointTexture(Color.WHITE);
    }

    public TextureRegion getPointTexture()
    {
        return getDefaultPointTexture();
    }

    /**
     * Like getTexture(String), but a miss on mainName falls back to getTexture(spareName), which
     * itself ends at the white point region. The debug trace runs whenever mainName is missing,
     * even if spareName is found.
     */
    public TextureRegion getTexture(String mainName, String spareName)
    {
        if (this.loaded.containsKey(mainName))
            return this.loaded.get(mainName);
        TextureRegion region = findInAtlas(mainName);
        if (region != null)
            return region;
        region = findInFiles(mainName);
        if (region != null)
            return region;
        region = getTexture(spareName);
        if (CooYoGame.is_debug)
        {
            LLU.v(":TextureMgr", "Not found texture of name:", mainName);
            // Redirects GameLog error output to standard output before printing the caller frames
            // at depths two to five.
            if (GameLog.streamError != System.out) {
                GameLog.streamError = System.out;
            }
            GameLog.printCallStackAt(2); GameLog.printCallStackAt(3);
            GameLog.printCallStackAt(4); GameLog.printCallStackAt(5);
        }
        return region;
    }

    /**
     * Reads "<userName>.jpg" from an absolute path under AdImageLoader's root rather than through
     * getFileHandle, so encoded mode does not apply. Returns null for an empty name, a missing
     * file or any Throwable during loading.
     */
    public TextureRegion getUserTexture(String userName) {
        if ((userName == null) || (userName.length() == 0))
            return null;
        userName = userName + ".jpg";
        String path = AdImageLoader.getRootPath() + userName;
        try {
            if (this.loaded.containsKey(userName))
                return this.loaded.get(userName);
            if (!Gdx.files.absolute(path).exists())
                return null;
            TextureRegion region = new TextureRegion(new Texture(
                    Gdx.files.absolute(path)));
            region.getTexture().setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
            this.loaded.put(userName, region);
            cacheDispose(userName, region.getTexture());
            return region;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Answers without creating or uploading a texture, except that a region found in an atlas is
     * cached. A cached entry equal to the white point region does not count as present.
     */
    public boolean isHasTexture(String fileName)
    {
        if ((this.loaded.containsKey(fileName)) && 
                (this.loaded.get(fileName) != getPointTexture())) {
            return true;
        }
        TextureRegion region = findInAtlas(fileName);
        if (region != null)
            return true;
        if (this.assetManager.contains(fileName))
            return true;
        FileHandle file = autoFile(fileName);
        return file != null; } 
    /**
     * Does nothing if the atlas is already pooled. When isNow is false the atlas is only queued
     * and is not added to atlasPool; a later call, after the AssetManager has finished loading it,
     * finds it loaded and pools it.
     */
    public void loadAtlas(String fileName, boolean isNow) { if (this.atlasPool.containsKey(fileName))
            return;
        if (!this.assetManager.isLoaded(fileName))
        {
            if (!this.assetManager.contains(fileName))
            {
                FileHandle handle = getFileHandle(fileName);
                if ((handle == null) || (!handle.exists()))
                {
                    System.out.println("File[" + fileName + "] not exists! break loadAtlas.");
                    return;
                }
                System.out.println("File[" + fileName + "] exists!");
                this.assetManager.load(fileName, TextureAtlas.class);
            }
            if (!isNow)
                return;
            // Blocks until this one atlas and its dependencies are loaded.
            this.assetManager.finishLoadingAsset(fileName);
        }
        TextureAtlas textureAtlas = this.assetManager
                .get(fileName, TextureAtlas.class);

        // All atlas pages get linear filtering whatever the atlas file specifies.
        for (Texture texture : textureAtlas.getTextures())
        {
            texture.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
        }
        this.atlasPool.put(fileName, textureAtlas); }

    public void putTextureRegion(String key, TextureRegion textureRegion) {
        this.loaded.put(key, textureRegion);
    }

    /**
     * Decodes Base64 image data into a pixmap, uploads it as a nearest-filtered texture and stores
     * it under key in both the region cache and the disposal map. The pixmap is freed right after
     * upload, and on any exception the error is printed and nothing is stored for the key.
     */
    public void putTextureRegionStr(String key, String str)
    {
        try {
            byte[] encode = Base64Coder.decode(str);

            Pixmap pixmap = new Pixmap(new Gdx2DPixmap(encode, 0, encode.length, 0));
            TextureRegion item1TextureRegion = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
            cacheDispose(key, item1TextureRegion.getTexture());
            item1TextureRegion.getTexture().setFilter(
                    Texture.TextureFilter.Nearest, 
                    Texture.TextureFilter.Nearest);

            getInstance().putTextureRegion(key, item1TextureRegion);
            LLU.v(":TextureMgr", "Init ", key, " Okay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named region, searching the region cache, then the atlases, then the asset
     * manager and files. It never returns null: a miss gives the shared white point region, which
     * is not cached under the missing name, so every later call searches again.
     */
    public TextureRegion getTexture(String name)
    {
        if (this.loaded.containsKey(name))
            return this.loaded.get(name);
        TextureRegion region = findInAtlas(name);
        if (region != null)
            return region;
        region = findInFiles(name);
        if (region != null)
            return region;
        if (CooYoGame.is_debug)
        {
            LLU.v(":TextureMgr", "Not found texture of name:", name);
            if (GameLog.streamError != System.out) {
                GameLog.streamError = System.out;
            }
            GameLog.printCallStackAt(2); GameLog.printCallStackAt(3);
            GameLog.printCallStackAt(4); GameLog.printCallStackAt(5);
        }
        return getPointTexture();
    }
}
