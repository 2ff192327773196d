/*
 * Holds a list of particle emitters, reads their definitions from an effect text file, attaches
 * sprites to them through TextureMgr, and fans the per-frame calls (start, update, draw, reset,
 * position, flip) out to the emitters in list order. Emitter definitions must be read before their
 * images; load does both in that order. The copy constructor and loadEmitters both create emitters
 * through the overridable newEmitter methods, so a subclass can swap the emitter type in one
 * place.
 */
package com.badlogic.gdx.manager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

public class PacParticleEffect extends ParticleEffect {
    public static final String TAG = ":PacParticle";
    /**
     * This class's own emitter list; every method here reads and writes it rather than any list
     * held by the parent class.
     */
    private final Array<ParticleEmitter> emitters;
    private boolean ownsTexture;
    private BoundingBox bounds;

    /**
     * Creates an uninitialized effect.
     */
    public PacParticleEffect() {
        emitters = new Array<>(8);
    }


    public PacParticleEffect(PacParticleEffect effect) {
        // Ordered array sized to the source's emitter count; each source emitter is copied through
        // newEmitter, not shared.
        emitters = new Array<>(true, effect.emitters.size);
        for (int i = 0, n = effect.emitters.size; i < n; i++)
            emitters.add(newEmitter(effect.emitters.get(i)));
    }

    public void allowCompletion() {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).allowCompletion();
    }

    public void dispose() {
    }

    public void draw(Batch spriteBatch) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).draw(spriteBatch);
    }

    public void draw(Batch spriteBatch, float delta) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).draw(spriteBatch, delta);
    }

    public ParticleEmitter findEmitter(String name) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            ParticleEmitter emitter = emitters.get(i);
            // Linear search in list order: the first emitter whose name equals the argument wins,
            // and null means no match.
            if (emitter.getName().equals(name)) return emitter;
        }
        return null;
    }

    public void flipY() {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).flipY();
    }

    public Array<ParticleEmitter> getEmitters() {
        return emitters;
    }

    /**
     * An effect with no emitters counts as complete.
     */
    public boolean isComplete() {
        for (int i = 0, n = emitters.size; i < n; i++) {
            ParticleEmitter emitter = emitters.get(i);
            if (!emitter.isComplete()) return false;
        }
        return true;
    }

    public void load(FileHandle effectFile) {
        loadEmitters(effectFile);
        loadEmitterImages("");
    }

    public void load(FileHandle effectFile, String imagePrefix) {
        loadEmitters(effectFile);
        loadEmitterImages(imagePrefix);
    }

    public void loadEmitterImages(String imagePrefix) {
        ownsTexture = true;
        // Sprites are cached by bare file name, so emitters naming the same image, even under
        // different directories, share one Sprite.
        ObjectMap<String, Sprite> spriteMap = new ObjectMap<>(emitters.size);
        for (int i = 0, n = emitters.size; i < n; i++) {
            ParticleEmitter emitter = emitters.get(i);
            // Emitters without image paths keep whatever sprites they already have.
            if (emitter.getImagePaths().size == 0) continue;
            Array<Sprite> sprites = new Array<>();
            for (String imagePath : emitter.getImagePaths()) {
                // Only the file name is kept; backslashes are turned into '/' first so File splits
                // Windows-style paths too, e.g. "fx\spark.png" gives "spark.png".
                String imageName = new File(imagePath.replace('\\', '/')).getName();
                Sprite sprite = spriteMap.get(imageName);
                if (sprite == null) {
                    // This name always maps to the texture at particles/particle.png and ignores
                    // the prefix.
                    if ("particle.png".equals(imageName)) {
                        LLU.v(TAG, "Load defaultParticle:", imageName);
                        sprite = new Sprite(TextureMgr.getInstance().getTexture("particles/particle.png"));
                    } else {
                        // Drops the extension and adds the prefix, e.g. prefix "fx/" and
                        // "spark.png" give "fx/spark"; a name with no '.' is used whole.
                        int dot = imageName.lastIndexOf('.');
                        String newImageDir = imagePrefix + (dot < 0 ? imageName : imageName.substring(0, dot));
                        // Getting back the default point texture, compared by reference, is taken
                        // to mean the extension-less name was not found, so the name is retried
                        // with ".png" appended.
                        if (TextureMgr.getInstance().getTexture(newImageDir) != TextureMgr.getInstance().getDefaultPointTexture()) {
                            LLU.v(TAG, "Load:", newImageDir);
                            sprite = new Sprite(TextureMgr.getInstance().getTexture(newImageDir));
                        } else {
                            LLU.v(TAG, "Load:", newImageDir, ".png");
                            sprite = new Sprite(TextureMgr.getInstance().getTexture(newImageDir + ".png"));
                        }
                    }
                    spriteMap.put(imageName, sprite);
                }
                sprites.add(sprite);
            }
            // The emitter receives the sprites in the same order as its image paths.
            emitter.setSprites(sprites);
        }
    }

    public void loadEmitters(FileHandle effectFile) {
        InputStream input = effectFile.read();
        emitters.clear();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input), 512);
            // Each pass parses one emitter block and then consumes one line, the blank separator
            // that save writes; end of stream stops the loop, and the first emitter is read before
            // any check.
            do {
                ParticleEmitter emitter = newEmitter(reader);
                emitters.add(emitter);
            } while (reader.readLine() != null);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
        } finally {
            // Closing the reader also closes the input stream opened from effectFile.
            StreamUtils.closeQuietly(reader);
        }
    }

    /**
     * Textures created here are built without mipmaps.
     */
    protected Texture loadTexture(FileHandle file) {
        return new Texture(file, false);
    }

    protected ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
        return new ParticleEmitter(reader);
    }

    protected ParticleEmitter newEmitter(ParticleEmitter emitter) {
        return new ParticleEmitter(emitter);
    }

    public void reset() {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).reset();
    }

    public void save(Writer output) throws IOException {
        // emitterIndex always equals i; the "\n\n" goes only between emitters, giving the
        // separator line that loadEmitters skips.
        for (int i = 0, n = emitters.size, emitterIndex = 0; i < n; i++, emitterIndex++) {
            ParticleEmitter emitter = emitters.get(i);
            if (emitterIndex > 0) output.write("\n\n");
            emitter.save(output);
        }
    }

    /**
     * Each emitter becomes one-shot with the given duration and its timer is reset to 0, so the
     * new duration counts from this call.
     */
    public void setDuration(int duration) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            ParticleEmitter emitter = emitters.get(i);
            emitter.setContinuous(false);
            emitter.duration = duration;
            emitter.durationTimer = 0;
        }
    }

    public void setFlip(boolean flipX, boolean flipY) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).setFlip(flipX, flipY);
    }

    public void setPosition(float x, float y) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).setPosition(x, y);
    }

    public void start() {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).start();
    }

    public void update(float deltaTime) {
        for (int i = 0, n = emitters.size; i < n; i++)
            emitters.get(i).update(deltaTime);
    }
}
