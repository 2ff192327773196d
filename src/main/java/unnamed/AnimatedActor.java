/*
 * Plays a texture-region animation as a scene actor. The constructor or create builds the frame
 * list and sizes the actor to the first frame, and draw both advances the playback clock and
 * renders the current frame. Because time only advances inside draw, an actor that is not drawn
 * stays paused. Once the clock passes the last frame, draw invokes onFinish and, if removeOnFinish
 * is set, removes the actor.
 */
package unnamed;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.Color;

import java.util.Locale;

public final class AnimatedActor extends Actor {
    public Animation animation;
    public boolean removeOnFinish;
    public Runnable onFinish;
    public TextureRegion[] frames;
    public float stateTime;

    /**
     * The first region sets the actor's size, so an empty list fails on frames[0]; f is the
     * per-frame duration handed to the animation.
     */
    public AnimatedActor(Array textureList, float f) {
        this.stateTime = 0.0f;
        this.removeOnFinish = false;
        this.frames = new TextureRegion[textureList.size];
        int i = 0;
        while (true) {
            TextureRegion[] textureRegionArr = this.frames;
            if (i < textureRegionArr.length) {
                textureRegionArr[i] = (TextureRegion) textureList.get(i);
                i++;
            } else {
                this.animation = new Animation(f, textureRegionArr);
                TextureRegion textureRegion = this.frames[0];
                setSize(textureRegion.regionWidth, textureRegion.regionHeight);
                // Alignment 1 is center in libGDX, so scaling and rotation pivot on the middle of
                // the frame.
                setOrigin(1);
                return;
            }
        }
    }

    /**
     * Loads i frames by formatting the pattern with 1 through i, e.g. "frame%d" with 3 gives
     * frame1, frame2, frame3; Locale.ENGLISH keeps the digits ASCII.
     */
    public static AnimatedActor create(String str, int i, float f) {
        Array arrayList = new Array();
        for (int i2 = 1; i2 <= i; i2++) {
            arrayList.add(TextureMgr.getInstance().getTexture(String.format(Locale.ENGLISH, str, Integer.valueOf(i2))));
        }
        return new AnimatedActor(arrayList, f);
    }

    @Override
    public final void draw(Batch batch, float f) {
        // The batch color is copied here and restored at the end so this actor's tint does not
        // leak into later draws.
        Color drawColor = new Color(batch.getColor());
        batch.setColor(getColor());
        // The cast requires Gdx.graphics to be the Android backend, otherwise it throws
        // ClassCastException.
        float f2 = this.stateTime + ((AndroidGraphics) Gdx.graphics).getDeltaTime();
        this.stateTime = f2;
        batch.draw((TextureRegion) this.animation.getKeyFrame(f2), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Example: 4 frames of 0.1 s give index 4 at stateTime 0.4, past the last index 3; from
        // then on onFinish runs on every draw until the actor is removed.
        int frameIndex = (int) (this.stateTime / this.animation.getFrameDuration());
        if (frameIndex > this.animation.getKeyFrames().length - 1) {
            Runnable runnable = this.onFinish;
            if (runnable != null) {
                runnable.run();
            }
            if (this.removeOnFinish) {
                remove();
            }
        }
        batch.setColor(drawColor);
    }

    /**
     * Leaves animation and frames null, so both must be assigned before draw.
     */
    public AnimatedActor() {}
}
