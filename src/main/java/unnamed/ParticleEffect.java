/*
 * Holds a list of particle emitters of type ResourceParser and drives them as one effect. start,
 * update, draw and setPosition each pass their call to every emitter in list order, and
 * allFinished reports whether all of them are complete. load replaces the list by parsing emitters
 * from a text file and then attaching Sprites resolved from each emitter's image paths. The copy
 * constructor builds a separate emitter list from another effect.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ParticleEffect extends ParserRegistry {
    /**
     * Only ResourceParser instances are stored here, and every loop casts each element to that
     * type.
     */
    public final ActorList emitters;

    public ParticleEffect(ParticleEffect particleEffect) {
        // Receives one new emitter per source emitter, in the same order.
        this.emitters = new ActorList(true, particleEffect.emitters.size);
        int count = particleEffect.emitters.size;
        for (int index = 0; index < count; index++) {
            ActorList actorList = this.emitters;
            ResourceParser source = (ResourceParser) particleEffect.emitters.get(index);
            ResourceParser resourceParser = new ResourceParser();
            // Every config object is created fresh here and then filled from the source, so the
            // copy never shares these config objects with the source.
            RangeConfig delayValue = resourceParser.delayValue = new RangeConfig();
            ChannelConfig lifeOffsetValue = new ChannelConfig();
            resourceParser.lifeOffsetValue = lifeOffsetValue;
            RangeConfig durationValue = resourceParser.durationValue = new RangeConfig();
            ChannelConfig lifeValue = new ChannelConfig();
            resourceParser.lifeValue = lifeValue;
            LowHighConfig emissionValue = resourceParser.emissionValue = new LowHighConfig();
            LowHighConfig xScaleValue = resourceParser.xScaleValue = new LowHighConfig();
            LowHighConfig yScaleValue = resourceParser.yScaleValue = new LowHighConfig();
            LowHighConfig rotationValue = resourceParser.rotationValue = new LowHighConfig();
            LowHighConfig velocityValue = resourceParser.velocityValue = new LowHighConfig();
            LowHighConfig angleValue = resourceParser.angleValue = new LowHighConfig();
            LowHighConfig windValue = resourceParser.windValue = new LowHighConfig();
            LowHighConfig gravityValue = resourceParser.gravityValue = new LowHighConfig();
            LowHighConfig transparencyValue = resourceParser.transparencyValue = new LowHighConfig();
            CurveData tintValue = resourceParser.tintValue = new CurveData();
            RangeConfig xOffsetValue = resourceParser.xOffsetValue = new LowHighConfig();
            RangeConfig yOffsetValue = resourceParser.yOffsetValue = new LowHighConfig();
            LowHighConfig spawnWidthValue = resourceParser.spawnWidthValue = new LowHighConfig();
            LowHighConfig spawnHeightValue = resourceParser.spawnHeightValue = new LowHighConfig();
            TintConfig spawnShapeValue = resourceParser.spawnShapeValue = new TintConfig();
            // The source's values overwrite most of these defaults below. timeScale is not copied,
            // so every copy starts at 1.0 whatever the source used.
            resourceParser.spriteMode = 1;
            resourceParser.maxParticleCount = 4;
            resourceParser.timeScale = 1.0f;
            resourceParser.additive = true;
            resourceParser.premultipliedAlpha = false;
            resourceParser.cleansUpBlendFunction = true;
            resourceParser.sprites = new ActorList(source.sprites);
            resourceParser.name = source.name;
            resourceParser.imagePaths = new ActorList(source.imagePaths);
            int maxParticleCount = source.maxParticleCount;
            resourceParser.maxParticleCount = maxParticleCount;
            // The active flags and particle slots are new arrays sized to the source's capacity,
            // and activeCount is 0, so a copy starts with every slot inactive even if the source
            // is mid-run.
            resourceParser.active = new boolean[maxParticleCount];
            resourceParser.activeCount = 0;
            resourceParser.particles = new ModifierSlot[maxParticleCount];
            resourceParser.minParticleCount = source.minParticleCount;
            delayValue.copyRange(source.delayValue);
            durationValue.copyRange(source.durationValue);
            emissionValue.copyValue(source.emissionValue);
            ChannelConfig sourceLife = source.lifeValue;
            lifeValue.copyValue(sourceLife);
            lifeValue.independent = sourceLife.independent;
            ChannelConfig sourceLifeOffset = source.lifeOffsetValue;
            lifeOffsetValue.copyValue(sourceLifeOffset);
            lifeOffsetValue.independent = sourceLifeOffset.independent;
            xScaleValue.copyValue(source.xScaleValue);
            yScaleValue.copyValue(source.yScaleValue);
            rotationValue.copyValue(source.rotationValue);
            velocityValue.copyValue(source.velocityValue);
            angleValue.copyValue(source.angleValue);
            windValue.copyValue(source.windValue);
            gravityValue.copyValue(source.gravityValue);
            transparencyValue.copyValue(source.transparencyValue);
            CurveData sourceTint = source.tintValue;
            tintValue.active = sourceTint.active;
            tintValue.alwaysActive = sourceTint.alwaysActive;
            // Colours and timeline are copied into new arrays, so either effect's tint curve can
            // be changed without affecting the other.
            int colorCount = sourceTint.colors.length;
            float[] colors = tintValue.colors = new float[colorCount];
            System.arraycopy(sourceTint.colors, 0, colors, 0, colorCount);
            int timelineCount = sourceTint.timeline.length;
            float[] timeline = tintValue.timeline = new float[timelineCount];
            System.arraycopy(sourceTint.timeline, 0, timeline, 0, timelineCount);
            xOffsetValue.copyRange(source.xOffsetValue);
            yOffsetValue.copyRange(source.yOffsetValue);
            spawnWidthValue.copyValue(source.spawnWidthValue);
            spawnHeightValue.copyValue(source.spawnHeightValue);
            TintConfig sourceShape = source.spawnShapeValue;
            spawnShapeValue.active = sourceShape.active;
            spawnShapeValue.alwaysActive = sourceShape.alwaysActive;
            spawnShapeValue.shape = sourceShape.shape;
            spawnShapeValue.edges = sourceShape.edges;
            spawnShapeValue.side = sourceShape.side;
            resourceParser.attached = source.attached;
            resourceParser.continuous = source.continuous;
            resourceParser.aligned = source.aligned;
            resourceParser.additive = source.additive;
            resourceParser.premultipliedAlpha = source.premultipliedAlpha;
            resourceParser.cleansUpBlendFunction = source.cleansUpBlendFunction;
            resourceParser.spriteMode = source.spriteMode;
            // Position is applied through setPosition rather than by copying fields, after all
            // other state is in place.
            resourceParser.setPosition(source.positionX, source.positionY);
            actorList.add(resourceParser);
        }
    }

    /**
     * Returns true for an empty list, and stops at the first emitter whose isComplete() is false.
     */
    public final boolean allFinished() {
        ActorList actorList = this.emitters;
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            if (!((ResourceParser) actorList.get(index)).isComplete()) {
                return false;
            }
        }
        return true;
    }

    public final void load(FileHandle fileHandle, String imagesDir) {
        InputStream input = fileHandle.read();
        ActorList actorList = this.emitters;
        // Clearing first makes load replace, not extend, any emitters already present.
        actorList.clear();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(input), 512);
            // The first emitter is parsed unconditionally. After each one, readLine consumes one
            // separator line, and the loop ends when that read reaches the end of the stream.
            do {
                actorList.add(new ResourceParser(bufferedReader));
            } while (bufferedReader.readLine() != null);
        } catch (IOException e) {
            // A read failure surfaces as a TaskException naming the file, and the finally block
            // still closes the reader.
            throw new TaskException("Error loading effect: " + fileHandle, e);
        } finally {
            StreamCloser.closeQuietly(bufferedReader);
        }
        // Caches Sprites by bare file name across all emitters, so an image listed by several
        // emitters is loaded once and its Sprite is shared. Two paths with the same file name in
        // different folders also share one Sprite.
        ListenerList listenerList = new ListenerList(actorList.size);
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            ResourceParser resourceParser = (ResourceParser) actorList.get(index);
            // Emitters with no image paths are skipped and keep whatever sprites they already had.
            if (resourceParser.imagePaths.size != 0) {
                ActorList spriteList = new ActorList();
                ActorIterator it = resourceParser.imagePaths.iterator();
                while (it.hasNext()) {
                    String imagePath = (String) it.next();
                    // Backslashes become slashes first, so File.getName takes the last segment of
                    // Windows-style paths too: fx\spark.png gives spark.png.
                    String name = new File(imagePath.replace('\\', '/')).getName();
                    Sprite sprite = (Sprite) listenerList.get(name);
                    if (sprite == null) {
                        // particle.png always loads from particles/particle.png and ignores
                        // imagesDir.
                        if ("particle.png".equals(name)) {
                            Logger2.log(":PacParticle", new Object[]{"Load defaultParticle:", name}, 0);
                            sprite = new Sprite(TextureManager.getInstance().getTexture("particles/particle.png"));
                        } else {
                            // 46 is '.', so the extension is dropped: imagesDir "fx/" and
                            // "spark.png" give "fx/spark". A name with no dot is used whole.
                            int dot = name.lastIndexOf(46);
                            String concat = imagesDir.concat(dot < 0 ? name : name.substring(0, dot));
                            // When the lookup without an extension returns anything other than the
                            // white colour texture, that texture is used; otherwise the same path
                            // with ".png" appended is fetched.
                            if (TextureManager.getInstance().getTexture(concat) != TextureManager.getInstance().getColorTexture(Color.WHITE)) {
                                Logger2.log(":PacParticle", new Object[]{"Load:", concat}, 0);
                                sprite = new Sprite(TextureManager.getInstance().getTexture(concat));
                            } else {
                                Logger2.log(":PacParticle", new Object[]{"Load:", concat, ".png"}, 0);
                                sprite = new Sprite(TextureManager.getInstance().getTexture(concat.concat(".png")));
                            }
                        }
                        listenerList.put(name, sprite);
                    }
                    spriteList.add(sprite);
                }
                // Sprites are attached in image-path order, and repeated names resolve to the
                // cached Sprite.
                resourceParser.setSprites(spriteList);
            }
        }
    }

    public final void setPosition(float x, float y) {
        ActorList actorList = this.emitters;
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            ((ResourceParser) actorList.get(index)).setPosition(x, y);
        }
    }

    public final void start() {
        ActorList actorList = this.emitters;
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            ResourceParser resourceParser = (ResourceParser) actorList.get(index);
            resourceParser.firstUpdate = true;
            // Every emitter is flagged firstUpdate and restarted, whether or not it had finished.
            resourceParser.restart();
        }
    }

    /**
     * The same delta reaches each emitter, in list order.
     */
    public final void update(float delta) {
        ActorList actorList = this.emitters;
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            ((ResourceParser) actorList.get(index)).update(delta);
        }
    }

    @Override // unnamed.ParserRegistry
    public final ResourceParser createParser(BufferedReader bufferedReader) {
        return new ResourceParser(bufferedReader);
    }

    @Override
    public final void dispose() {
    }

    /**
     * Emitters draw in list order with the same renderer.
     */
    public final void draw(BatchRenderer batchRenderer) {
        ActorList actorList = this.emitters;
        int count = actorList.size;
        for (int index = 0; index < count; index++) {
            ((ResourceParser) actorList.get(index)).draw(batchRenderer);
        }
    }

    /**
     * Starts empty; load or setPosition-driven use needs emitters added first, which load and the
     * copy constructor provide.
     */
    public ParticleEffect() {
        this.emitters = new ActorList(true, 8);
    }
}
