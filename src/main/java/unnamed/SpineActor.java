/*
 * Puts a Spine skeleton and its AnimationState into a scene2d actor. The constructor measures the
 * skeleton's world-space bounds to set the actor size. It also sets an offset that moves the
 * lowest bound corner onto the actor's position. act advances and applies the animation. draw
 * places the skeleton at the actor position plus that offset plus an alignment offset and applies
 * alpha and tint. It then renders either into the stage batch or into its own PolygonSpriteBatch,
 * and restores the skeleton colour afterwards. The scale setters pass values to the skeleton's
 * scale state only when syncTransform is set; rotation is always passed on.
 */
package unnamed;
import com.esotericsoftware.spine.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class SpineActor extends Actor {
    /**
     * Static scratch storage that updateBounds reuses for each slot's world vertices; one array
     * serves every instance.
     */
    public static final FloatArray floatArrayPool = new FloatArray();
    public final Skeleton skeleton;
    public final AnimationState animationState;
    public final TaskWorker renderer;
    /**
     * The negated lower-left bound set by the constructor, for example (30, 0) for bounds starting
     * at (-30, 0); setAlignment with reset clears it.
     */
    public final Vector2 offset;
    /**
     * Shift derived by setAlignment from the actor's width and height; draw and positionChanged
     * add it to the skeleton position.
     */
    public final Vector2 alignOffset;
    /**
     * When false, the scale setters change only the actor, not the skeleton's scale state.
     */
    public boolean syncTransform;
    /**
     * Starts at 12, the bottom-left case, whose alignment offset is (0, 0).
     */
    public int alignment;
    /**
     * When true, act recomputes boundsMin and boundsSize every frame; the actor size and offset
     * are left unchanged.
     */
    public boolean needsLayout;
    /**
     * When null, draw renders straight into the batch it is given; otherwise that batch is ended
     * and this one is used.
     */
    public PolygonSpriteBatch batch;
    public final boolean ownsBatch;
    public final Vector2 boundsMin;
    public final Vector2 boundsSize;
    /**
     * Holds the skeleton colour for the length of draw, so the alpha and tint applied there do not
     * build up across frames.
     */
    public final Color savedColor;

    public SpineActor(TaskWorker taskWorker, Skeleton skeleton, AnimationState animationState) {
        this.renderer = taskWorker;
        this.skeleton = skeleton;
        this.animationState = animationState;
        this.offset = new Vector2();
        this.alignOffset = new Vector2();
        this.alignment = 12;
        this.needsLayout = false;
        this.ownsBatch = true;
        this.boundsMin = new Vector2();
        this.boundsSize = new Vector2();
        this.savedColor = new Color();
        // The world transform must be current before measuring, or the bounds would come from
        // stale bone positions.
        skeleton.updateWorldTransform();
        updateBounds();
        // setSize triggers sizeChanged, which applies alignment 12 and so leaves alignOffset at
        // zero.
        setSize(this.boundsSize.x, this.boundsSize.y);
        {
            // Example: bounds starting at (-30, 0) with size 60x100 give a 60x100 actor and an
            // offset of (30, 0).
            float nx = -this.boundsMin.x;
            float ny = -this.boundsMin.y;
            this.offset.x = nx;
            this.offset.y = ny;
        }
    }

    public final float getDuration(int animationIndex) {
        return ((Animation) this.skeleton.data.animations.get(animationIndex)).duration;
    }

    public final float getCurrentDuration() {
        // Returns 0 when the current track has no animation, instead of failing.
        final Animation currAnim = this.animationState.getCurrentTrack().animation;
        if (currAnim == null) return 0f;
        return currAnim.duration;
    }

    public final void playAnimationAt(int animationIndex, boolean loop) {
        final Skeleton sk = this.skeleton;
        Animation animation = (Animation) sk.data.animations.get(animationIndex);
        AnimationState as = this.animationState;
        as.setCurrent(animation, loop);
        // Updating by zero time and applying at once poses the skeleton on the first frame now,
        // instead of at the next act.
        as.update(0f);
        as.apply(sk);
    }

    /**
     * Linear search by name that takes the first match. A null name or a missing animation goes to
     * Checks.fail, and the current animation is left as it was.
     */
    public final void setAnimation(String animationName, boolean loop) {
        if (animationName == null) {
            Checks.fail("animationName cannot be null.");
            return;
        }

        final AnimationState as = this.animationState;
        SkeletonData sd = (SkeletonData) as.data.skeletonData;
        final Array animations = sd.animations;
        Animation foundAnimation = null;
        for (int i = 0, n = animations.size; i < n; i++) {
            Animation animation = (Animation) animations.get(i);
            if (animation.name.equals(animationName)) {
                foundAnimation = animation;
                break;
            }
        }

        if (foundAnimation != null) {
            as.setCurrent(foundAnimation, loop);
            as.update(0f);
            as.apply(this.skeleton);
        } else {
            String s = "Animation not found: ".concat(animationName);
            Checks.fail(s);
        }
    }

    /**
     * Stores the alignment and sets alignOffset to the matching point of the actor's box. For
     * example, a 60x100 actor with alignment 1 gets (30, 50). Unlisted values keep the previous
     * alignOffset. reset also clears the bound-derived offset set by the constructor.
     */
    public final void setAlignment(final int alignment, boolean reset) {
        if (reset) {
            this.offset.x = 0;
            this.offset.y = 0;
        }

        this.alignment = alignment;
        final Vector2 alignOffset = this.alignOffset;
        switch (alignment) {
            case 10: // top left
                alignOffset.x = 0;
                alignOffset.y = getHeight();
                break;
            case 2: // top
                alignOffset.x = getWidth() / 2;
                alignOffset.y = getHeight();
                break;
            case 18: // top right
                alignOffset.x = getWidth();
                alignOffset.y = getHeight();
                break;
            case 8: // left
                alignOffset.x = 0;
                alignOffset.y = getHeight() / 2;
                break;
            case 1: // center
                alignOffset.x = getWidth() / 2;
                alignOffset.y = getHeight() / 2;
                break;
            case 16: // right
                alignOffset.x = getWidth();
                alignOffset.y = getHeight() / 2;
                break;
            case 12: // bottom left
                alignOffset.x = 0;
                alignOffset.y = 0;
                break;
            case 4: // bottom
                alignOffset.x = getWidth() / 2;
                alignOffset.y = 0;
                break;
            case 20: // bottom right
                alignOffset.x = getWidth();
                alignOffset.y = 0;
                break;
            default:
                break;
        }
    }

    /**
     * The index is clamped to the valid range, so -3 selects skin 0 and a value past the end
     * selects the last skin. Choosing the skin already in use returns early without updating
     * slots.
     */
    public final void setSkin(int skinIndex) {
        if (skinIndex < 0) skinIndex = 0;


        SkeletonData data = skeleton.data;

        final Array skins = data.skins;
        if (skinIndex >= skins.size) {
            skinIndex = skins.size - 1;
        }
        Skin newSkin = (Skin) skins.get(skinIndex);
        final Array slots = skeleton.slotStates;
        Skin oldSkin = skeleton.currentSkin;

        if (newSkin == oldSkin) return;


        if (newSkin != null) {
            if (oldSkin != null) {
                for (ArrayIterator attachments = oldSkin.attachments.entries(); attachments.hasNext(); ) {
                    final AttachmentEntry attachmentEntry = (AttachmentEntry) attachments.next();
                    final int slotIndex = attachmentEntry.slotIndex;
                    final Slot slot = (Slot) slots.get(slotIndex);
                    // Only slots that still show the attachment the old skin gave them are
                    // switched. Attachments set some other way stay, and so does any attachment
                    // the new skin does not name.
                    if (slot.attachment == attachmentEntry.attachmentId) {
                        Attachment attachment = newSkin.getAttachment(slotIndex, attachmentEntry.attachmentName);
                        if (attachment != null) slot.setAttachment(attachment);
                    }
                }
            } else {
                // With no previous skin, each slot looks up the new skin by its own index and its
                // setup pose attachment name.
                for (int i = 0, n = slots.size; i < n; i++) {
                    Slot slot = (Slot) slots.get(i);
                    String name = slot.data.attachmentName;
                    if (name != null) {
                        final Attachment attachment = newSkin.getAttachment(i, name);
                        if (attachment != null) slot.setAttachment(attachment);
                    }
                }
            }
        }


        // The skin is recorded and updateSlots is called even when newSkin is null.
        skeleton.currentSkin = newSkin;
        skeleton.updateSlots();
    }

    /**
     * Fills boundsMin and boundsSize from the world vertices of the attachments in active slots,
     * read as x,y pairs. Region attachments give 4 corners; TransformedPolygon attachments give
     * vertexCount floats.
     */
    public final void updateBounds() {
        Skeleton skeleton = this.skeleton;


        Vector2 offset = this.boundsMin;
        Vector2 size = this.boundsSize;
        if (offset == null) {
            Checks.fail("offset cannot be null.");
            return;
        }
        if (size == null) {
            Checks.fail("size cannot be null.");
            return;
        }


        // Extremes start at the int limits so the first vertex replaces them. With no measurable
        // attachment, both sizes fall back to 1 while boundsMin keeps these start values.
        float minX = Integer.MAX_VALUE;
        float minY = Integer.MAX_VALUE;
        float maxX = Integer.MIN_VALUE;
        float maxY = Integer.MIN_VALUE;

        final FloatArray floatArrayPool = SpineActor.floatArrayPool;
        Array slots = skeleton.slots;


        for (int i = 0, n = slots.size; i < n; i++) {
            Slot slot = (Slot) slots.get(i);
            if (!slot.bone.active) continue;
            Attachment attachment = slot.attachment;

            float[] worldVertices = null;
            int verticesLength = 0;

            if (attachment instanceof RegionAttachment) {
                RegionAttachment region = (RegionAttachment) attachment;
                final float[] lol = floatArrayPool.obtain(8);

                verticesLength = 8;
                worldVertices = lol;
                region.computeWorldVertices(slot.bone, lol, 2);
            } else if (attachment instanceof TransformedPolygon) {
                TransformedPolygon mesh = (TransformedPolygon) attachment;
                final int verticesNum = mesh.vertexCount;
                worldVertices = floatArrayPool.obtain(verticesNum);
                verticesLength = verticesNum;
                mesh.computeWorldVertices(slot, 0, verticesNum, worldVertices, 0, 2);
            }


            if (worldVertices != null) {
                for (int ii = 0, nn = verticesLength; ii < nn; ii += 2) {
                    float x = worldVertices[ii];
                    float y = worldVertices[ii + 1];
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }


        offset.x = minX;
        offset.y = minY;

        float w = maxX - minX;
        float h = maxY - minY;

        size.x = w;
        size.y = h;

        // Any zero or negative extent becomes 1, so the actor never gets a zero width or height.
        if (w <= 0) size.x = 1;
        if (h <= 0) size.y = 1;
    }

    @Override
    public final void act(float delta) {
        final AnimationState as = this.animationState;

        // Applies the animation before super.act runs the actor's actions; the bounds are then
        // measured on the freshly posed skeleton.
        as.update(delta);
        as.apply(this.skeleton);
        super.act(delta);
        if (this.needsLayout) {
            updateBounds();
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        final Skeleton skeleton = this.skeleton;
        Color skeletonColor = skeleton.color;
        Color savedColor = this.savedColor;
        savedColor.set(skeletonColor);


        // Same position formula as positionChanged; it is repeated every frame so changes to the
        // offsets also take effect.
        float x = getX() + this.offset.x + this.alignOffset.x;
        float y = getY() + this.offset.y + this.alignOffset.y;

        skeleton.x = x;
        skeleton.y = y;


        skeleton.updateWorldTransform();
        // Alpha is multiplied into the skeleton's own colour and tinted by the actor colour, then
        // undone at the end from savedColor.
        skeletonColor.a *= parentAlpha;

        Color tint = skeletonColor.mul(getColor());

        if (tint == null)
        {
            Checks.fail("color cannot be null.");
            return;
        }

        skeletonColor.set(tint);

        final PolygonSpriteBatch actorBatch = this.batch;
        final TaskWorker renderer = this.renderer;

        if (actorBatch != null) {
            // The stage batch is ended so its queued sprites are drawn before the skeleton,
            // keeping draw order, and it is restarted afterwards.
            batch.end();
            Matrix4 projA = actorBatch.projectionMatrix;
            Matrix4 projB = batch.getProjectionMatrix();

            // The matrices are copied only when they differ element by element: both are set when
            // the projection differs, otherwise only when the transform differs.
            boolean pass = true;
            for (int i = 0; i < projA.val.length; i++) {
                if (projA.val[i] != projB.val[i]) {
                    pass = false;
                    break;
                }
            }
            if (!pass) {
                actorBatch.setProjectionMatrix(batch.getProjectionMatrix());
                actorBatch.setTransformMatrix(batch.getTransformMatrix());
            } else {
                Matrix4 transA = actorBatch.transformMatrix;
                Matrix4 transB = batch.getTransformMatrix();
                for (int i = 0; i < transA.val.length; i++) {
                    if (transA.val[i] != transB.val[i]) {
                        actorBatch.setProjectionMatrix(batch.getProjectionMatrix());
                        actorBatch.setTransformMatrix(batch.getTransformMatrix());
                        break;
                    }
                }
            }
            if (this.ownsBatch) {
                // Copies the outer batch's blend functions, colour and shader so that the skeleton
                // renders the same way it would in the stage batch.
                ShaderProgram originShader = batch.getShader();
                actorBatch.setBlendFunction(batch.getBlendSrcFunc(), batch.getBlendDstFunc());
                actorBatch.setColor(batch.getColor());
                ShaderProgram currentShader = actorBatch.getShader();
                if (currentShader != originShader)
                    actorBatch.setShader(originShader);

                actorBatch.begin();
                renderer.renderSkeleton(actorBatch, skeleton);
                actorBatch.end();


            } else {
                actorBatch.begin();
                renderer.renderSkeleton(actorBatch, skeleton);
                actorBatch.end();
            }
            // The stage batch is restarted so later actors and the parent's final end() still find
            // it drawing.
            batch.begin();

        } else {
            renderer.renderSkeleton(batch, skeleton);
        }

        skeletonColor.set(savedColor);
    }

    @Override
    public final void positionChanged() {
        float x = getX() + this.offset.x + this.alignOffset.x;
        float y = getY() + this.offset.y + this.alignOffset.y;
        this.skeleton.x = x;
        this.skeleton.y = y;
    }

    @Override
    public final void setRotation(float degrees) {
        super.setRotation(degrees);
        // Rotation is copied whether or not syncTransform is set, unlike scale.
        skeleton.getScaleState().rotation = getRotation();
    }


    @Override
    public final void setScale(float scaleXY) {
        // Routes through the two-argument form so the syncTransform rule lives in one place.
        this.setScale(scaleXY, scaleXY);
    }

    @Override
    public final void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        if (this.syncTransform) {
            ScaleState ss = skeleton.getScaleState();
            ss.scaleX = scaleX;
            ss.scaleY = scaleY;
        }
    }


    @Override
    public final void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        if (this.syncTransform) this.skeleton.getScaleState().scaleX = getScaleX();
    }

    @Override
    public final void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        if (this.syncTransform) this.skeleton.getScaleState().scaleY = getScaleY();
    }


    @Override
    public final void sizeChanged() {
        // The current alignment is applied again so alignOffset tracks the new size; the
        // bound-derived offset is left unchanged.
        this.setAlignment(this.alignment, false);
    }

}
